package com.example.data.model

/**
 * Only amount is required; qty and unitPrice may be null, and shop falls back to "other".
 */
data class ExpenseEntity(
    val id: String,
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
