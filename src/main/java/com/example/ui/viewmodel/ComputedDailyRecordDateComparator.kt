/*
 * Orders ComputedDailyRecord values by entity.date using compareValues, so earlier date values
 * come first.
 */
package com.example.ui.viewmodel

import com.example.data.model.ComputedDailyRecord

class ComputedDailyRecordDateComparator : Comparator<ComputedDailyRecord> {
    override fun compare(a: ComputedDailyRecord, b: ComputedDailyRecord): Int {
        return compareValues(a.entity.date, b.entity.date)
    }
}
