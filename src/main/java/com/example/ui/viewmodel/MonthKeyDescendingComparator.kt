/*
 * Sorts monthly feed-shop summaries newest monthKey first by passing b before a to compareValues.
 */
package com.example.ui.viewmodel

import com.example.data.model.FeedShopMonthlySummary

class MonthKeyDescendingComparator : Comparator<FeedShopMonthlySummary> {
    override fun compare(a: FeedShopMonthlySummary, b: FeedShopMonthlySummary): Int {
        return compareValues(b.monthKey, a.monthKey)
    }
}
