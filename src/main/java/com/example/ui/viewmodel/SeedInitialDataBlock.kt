/*
 * Runs the initial seeding only when hasSeeded is false, and writes the preference flag before
 * making any other check.
 */
package com.example.ui.viewmodel

import android.content.SharedPreferences
import kotlinx.coroutines.flow.first

internal class SeedInitialDataBlock(
    private val hasSeeded: Boolean,
    private val prefs: SharedPreferences,
    private val viewModel: LayerFarmViewModel
) {
    suspend fun run() {
        if (!hasSeeded) {
            prefs.edit().putBoolean("has_seeded_initial_data_v2", true).apply()
            val currentFarmsInDb = viewModel.repository.allFarms.first()
            // Seeding needs the first emission of allFarms to be empty and no signed-in user.
            if (currentFarmsInDb.isEmpty() && viewModel.syncManager.currentUser.value == null) {
                viewModel.seedInitialData()
            }
        }
    }
}
