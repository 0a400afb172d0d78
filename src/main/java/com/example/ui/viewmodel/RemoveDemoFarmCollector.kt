/*
 * Receives farm lists paired with a login flag and, when logged in, deletes the farm_demo_1 farm
 * through the repository.
 */
package com.example.ui.viewmodel

import com.example.data.model.FarmEntity
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveDemoFarmCollector(private val viewModel: LayerFarmViewModel) : FlowCollector<Pair<List<FarmEntity>, Boolean>> {
    override suspend fun emit(value: Pair<List<FarmEntity>, Boolean>) {
        val farms = value.first
        val isLogged = value.second
        if (isLogged) {
            val demoFarm = farms.find { it.id == "farm_demo_1" }
            val realFarmsCount = farms.count { it.id != "farm_demo_1" }
            // Deletes only if the demo farm is present alongside at least one other farm.
            if (demoFarm != null && realFarmsCount > 0) {
                viewModel.repository.deleteFarm("farm_demo_1")
            }
        }
    }
}
