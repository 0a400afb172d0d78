package com.example.data.model

/**
 * createdAt defaults to the clock time when the instance is built, in epoch milliseconds.
 */
data class FarmEntity(
    val id: String,
    val name: String,
    val breed: String,
    val initialBirds: Int,
    val startDate: String,
    val startAgeDays: Int = 1,
    val createdAt: Long = System.currentTimeMillis()
)
