/*
 * Bundles the daily records, sales and expenses into one FarmCombinedData value, passing each list
 * through unchanged.
 */
package com.example.ui.viewmodel

import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.SaleEntity

internal class FarmDataCombiner() {
    suspend operator fun invoke(recs: List<DailyRecordEntity>, sales: List<SaleEntity>, exps: List<ExpenseEntity>): FarmCombinedData = run {
        FarmCombinedData(recs, sales, exps)
    }
}
