/*
 * Groups the daily record, sale and expense lists into one value, so all three are handled as a
 * single unit.
 */
package com.example.ui.viewmodel

import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.SaleEntity

data class FarmCombinedData(
    val records: List<DailyRecordEntity>,
    val sales: List<SaleEntity>,
    val expenses: List<ExpenseEntity>
)
