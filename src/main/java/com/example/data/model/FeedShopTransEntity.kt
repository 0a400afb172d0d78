package com.example.data.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A deposit to, or withdrawal from, the feed shop account. */
@Entity(tableName = "feedshop_transactions", indices = [Index(value = ["farmId", "date"])])
data class FeedShopTransEntity(
    @PrimaryKey val id: String,
    val farmId: String,
    val date: String,
    val deposit: Double,
    val withdraw: Double,
    val note: String
)
