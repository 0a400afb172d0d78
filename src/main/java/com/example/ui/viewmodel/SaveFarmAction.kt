/*
 * Creates or updates a farm, stores it through the repository, pushes it to the sync manager, then
 * selects it and opens its dashboard.
 */
package com.example.ui.viewmodel

import kotlinx.coroutines.flow.first

suspend fun LayerFarmViewModel.saveFarmAction(
    id: String?, 
    name: String, 
    breed: String, 
    initialBirds: Int, 
    startDate: String, 
    startAgeDays: Int
) {
    // A new farm is only added while fewer than five exist
    if (id == null) {
        val currentFarms = repository.allFarms.first()
        // At the limit it returns silently, so nothing is saved, synced or selected; edits that
        // pass an existing id skip this check.
        if (currentFarms.size >= FARM_LIMIT) return
    }
    val targetId = id ?: java.util.UUID.randomUUID().toString()
    val farm = com.example.data.model.FarmEntity(
        id = targetId,
        name = name,
        breed = breed,
        initialBirds = initialBirds,
        startDate = startDate,
        startAgeDays = startAgeDays
    )
    repository.insertOrUpdateFarm(farm)
    syncManager.pushFarm(farm)
    _selectedFarmId.value = targetId
    _isInsideFarmDashboard.value = true
}
