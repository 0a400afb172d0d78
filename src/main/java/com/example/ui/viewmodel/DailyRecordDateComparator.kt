/*
 * Orders daily records by ascending date, using compareValues on each record's date.
 */
package com.example.ui.viewmodel

import com.example.data.model.DailyRecordEntity

class DailyRecordDateComparator : Comparator<DailyRecordEntity> {
    override fun compare(a: DailyRecordEntity, b: DailyRecordEntity): Int = compareValues(a.date, b.date)
}
