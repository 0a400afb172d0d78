/*
 * Keeps the view model's selected farm valid whenever the farm list changes, falling back to the
 * first farm in the list.
 */
package com.example.ui.viewmodel

import com.example.data.model.FarmEntity
import kotlinx.coroutines.flow.FlowCollector

internal class SelectFarmCollector(private val viewModel: LayerFarmViewModel) : FlowCollector<List<FarmEntity>> {
    override suspend fun emit(value: List<FarmEntity>) {
        // An empty list clears the selection and leaves the farm dashboard.
        if (value.isEmpty()) {
            viewModel._selectedFarmId.value = null
            viewModel._isInsideFarmDashboard.value = false
        } else {
            val currentSelectedId = viewModel._selectedFarmId.value
            if (currentSelectedId != null) {
                val exists = value.any { it.id == currentSelectedId }
                // A selected id missing from the new list moves to the first farm.
                if (!exists) {
                    viewModel._selectedFarmId.value = value.first().id
                }
            } else {
                viewModel._selectedFarmId.value = value.first().id
            }
        }
    }
}
