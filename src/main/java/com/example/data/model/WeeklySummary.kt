/*
 * Holds one week's figures as an immutable value: bird counts, deaths, feed totals, egg counts and
 * weights, averages, and fcr, with no logic of its own.
 */
package com.example.data.model

data class WeeklySummary(
    val weekNumber: Int,
    val startDate: String,
    val endDate: String,
    val daysCount: Int,
    val avgLiveBirds: Double,
    val totalDead: Int,
    val totalFeedKg: Double,
    val avgFeedPerBirdGrams: Double,
    val totalEggs: Int,
    val totalGoodEggs: Int,
    val totalBadEggs: Int,
    val avgHenDayPercent: Double,
    val totalViss: Double,
    val avgTrayViss: Double,
    val totalEggKg: Double,
    val fcr: Double
)
