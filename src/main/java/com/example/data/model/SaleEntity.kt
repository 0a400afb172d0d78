package com.example.data.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One egg sale; pricePerViss may be null, and shop is "feedshop" for sales through the feed shop. */
@Entity(tableName = "sales", indices = [Index(value = ["farmId", "date"])])
data class SaleEntity(
    @PrimaryKey val id: String,
    val farmId: String,
    val date: String,
    val desc: String,
    val viss: Double,
    val pricePerViss: Double?,
    val amount: Double,
    val buyerName: String,
    val shop: String
)
