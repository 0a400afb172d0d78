/*
 * Saves a feed shop deposit or withdrawal to the repository and then pushes it through the sync
 * manager; a null id gives a new random UUID.
 */
package com.example.ui.viewmodel

suspend fun LayerFarmViewModel.saveFeedShopTransAction(
    id: String?,
    farmId: String,
    date: String,
    deposit: Double,
    withdraw: Double,
    note: String
) {
    val targetId = id ?: java.util.UUID.randomUUID().toString()
    val trans = com.example.data.model.FeedShopTransEntity(
        id = targetId,
        farmId = farmId,
        date = date,
        deposit = deposit,
        withdraw = withdraw,
        note = note
    )
    repository.insertOrUpdateFeedShopTrans(trans)
    syncManager.pushFeedShopTrans(trans)
}
