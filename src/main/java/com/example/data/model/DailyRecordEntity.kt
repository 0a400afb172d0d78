/*
 * Defines the Room table of daily records, at most one row per farm and date.
 */
package com.example.data.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "daily_records", indices = [Index(value = ["farmId", "date"], unique = true)])
data class DailyRecordEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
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
