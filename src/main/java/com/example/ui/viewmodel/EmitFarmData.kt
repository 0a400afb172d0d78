/*
 * Feeds a collector with one farm's records, sales and expenses merged into a FarmCombinedData
 * stream, or a single all-empty value when no farm is chosen.
 */
package com.example.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<FarmCombinedData>.emitFarmData(viewModel: LayerFarmViewModel, farmId: String?) {
    val flowToEmit = if (farmId == null) {
        flowOf(FarmCombinedData(emptyList(), emptyList(), emptyList()))
    } else {
        // combine waits until each of the three repository flows has emitted once, then rebuilds
        // the value whenever any of them emits again.
        combine(
            viewModel.repository.getRecordsForFarm(farmId),
            viewModel.repository.getSalesForFarm(farmId),
            viewModel.repository.getExpensesForFarm(farmId)
        ) { records, sales, expenses ->
            FarmDataCombiner()(records, sales, expenses)
        }
    }
    emitAll(flowToEmit)
}
