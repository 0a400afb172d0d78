package com.example.data.model

/** A single feed shop ledger item: a sale, expense, deposit, or withdrawal. */
data class FeedShopLedgerEntry(
    val id: String,
    val date: String,
    val title: String,
    val detail: String,
    val amountIn: Double,
    val amountOut: Double,
    val runningBalance: Double,
    val kind: FeedShopEntryKind,
)
