package com.example.data.model

/** The four kinds of feed shop ledger movement. */
enum class FeedShopEntryKind { SALE, EXPENSE, DEPOSIT, WITHDRAWAL }
