/*
 * Builds one daily record for a farm and date from the entered values, saves it locally through
 * the repository, then pushes it to the sync manager.
 */
package com.example.ui.viewmodel

import com.example.data.model.DailyRecordEntity

internal class SaveDailyRecordBlock(
    private val farmId: String,
    private val date: String,
    private val feedKg: Double,
    private val deadBirds: Int,
    private val goodEggs: Int,
    private val badEggs: Int,
    private val viss: Double,
    private val medicine: String,
    private val note: String,
    private val viewModel: LayerFarmViewModel
) {
    suspend fun run() {
        // The total is derived, for example 120 good plus 5 bad gives 125.
        val totalEggs = goodEggs + badEggs
        val record = DailyRecordEntity(
            farmId = farmId,
            date = date,
            feedKg = feedKg,
            deadBirds = deadBirds,
            goodEggs = goodEggs,
            badEggs = badEggs,
            totalEggs = totalEggs,
            viss = viss,
            medicine = medicine,
            note = note
        )
        viewModel.repository.insertOrUpdateRecord(record)
        // Pushes the same record only after the local save has returned.
        viewModel.syncManager.pushDailyRecord(record)
    }
}
