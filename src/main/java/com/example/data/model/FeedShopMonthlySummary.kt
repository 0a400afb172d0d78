package com.example.data.model

/** Per-month feed shop rollup. */
data class FeedShopMonthlySummary(
    val monthKey: String,
    val eggSalesAmount: Double,
    val eggSalesTrays: Double,
    val eggSalesViss: Double,
    val expensesAmount: Double,
    val depositAmount: Double,
    val withdrawAmount: Double,
    val monthlyNet: Double,
    val runningBalance: Double,
    val openingBalance: Double = 0.0,
    val operationalNet: Double = 0.0,
)
