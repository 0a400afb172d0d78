/*
 * Pairs a stored daily record entity with extra per-day figures, such as cumulative and live bird
 * counts and age in days and weeks.
 */
package com.example.data.model

data class ComputedDailyRecord(
    val entity: DailyRecordEntity,
    val cumulativeDead: Int,
    val liveBirds: Int,
    val feedPerBirdGrams: Double,
    val henDayPercent: Double,
    val trayViss: Double,
    val trayKg: Double,
    val ageDays: Int,
    val ageWeeks: Int,
    val ageDisplay: String,
    val diffDays: Int
)
