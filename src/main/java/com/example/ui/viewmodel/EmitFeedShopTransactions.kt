/*
 * Forwards a farm's feed shop transactions to the collector; with no farm id it emits one empty
 * list and then completes.
 */
package com.example.ui.viewmodel

import com.example.data.model.FeedShopTransEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

suspend fun FlowCollector<List<FeedShopTransEntity>>.emitFeedShopTransactions(viewModel: LayerFarmViewModel, farmId: String?) {
    val flowToEmit: Flow<List<FeedShopTransEntity>> = if (farmId == null) {
        flowOf(emptyList())
    } else {
        viewModel.repository.getFeedShopTransactionsForFarm(farmId)
    }
    // emitAll suspends while the chosen flow emits and returns only once that flow completes.
    emitAll(flowToEmit)
}
