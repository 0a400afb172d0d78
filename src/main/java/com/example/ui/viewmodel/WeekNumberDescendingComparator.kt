/*
 * Orders weekly summaries with the highest weekNumber first by comparing b against a.
 */
package com.example.ui.viewmodel

import com.example.data.model.WeeklySummary

class WeekNumberDescendingComparator : Comparator<WeeklySummary> {
    override fun compare(a: WeeklySummary, b: WeeklySummary): Int {
        return compareValues(b.weekNumber, a.weekNumber)
    }
}
