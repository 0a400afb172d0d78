/*
 * Room row for one farm; createdAt takes current epoch milliseconds when omitted, startAgeDays
 * defaults to 1.
 */
package com.example.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "farms")
data class FarmEntity(
    @PrimaryKey val id: String,
    val name: String,
    val breed: String,
    val initialBirds: Int,
    val startDate: String,
    val startAgeDays: Int = 1,
    val createdAt: Long = System.currentTimeMillis()
)
