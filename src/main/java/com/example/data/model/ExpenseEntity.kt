/*
 * Room row for one farm expense; only id, farmId, date, type and amount lack defaults.
 */
package com.example.data.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Index leads with farmId, serving farm-filtered, date-ordered queries.
 */
@Entity(tableName = "expenses", indices = [Index(value = ["farmId", "date"])])
data class ExpenseEntity(
    @PrimaryKey val id: String,
    val farmId: String,
    val date: String,
    val type: String,
    val name: String = "",
    val qty: Double? = null,
    val unitPrice: Double? = null,
    val amount: Double,
    val note: String = "",
    val shop: String = "other"
)
