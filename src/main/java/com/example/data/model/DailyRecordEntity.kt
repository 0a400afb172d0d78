package com.example.data.model

/**
 * Raw daily entry; id defaults to zero and counts to zero, medicine and note to empty.
 */
data class DailyRecordEntity(
    val id: Long = 0,
    val farmId: String,
    val date: String,
    val feedKg: Double,
    val deadBirds: Int = 0,
    val goodEggs: Int = 0,
    val badEggs: Int = 0,
    val totalEggs: Int = 0,
    val viss: Double = 0.0,
    val medicine: String = "",
    val note: String = ""
)
