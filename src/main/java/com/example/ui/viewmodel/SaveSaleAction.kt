/*
 * Builds a sale from form values, stores it in the repository and then hands it to the sync
 * manager.
 */
package com.example.ui.viewmodel

suspend fun LayerFarmViewModel.saveSaleAction(
    id: String?, 
    farmId: String, 
    date: String, 
    desc: String, 
    viss: Double, 
    price: Double?, 
    amount: Double, 
    buyer: String, 
    shop: String
) {
    // A null id creates a new random UUID; a given id is passed to insertOrUpdateSale unchanged.
    val targetId = id ?: java.util.UUID.randomUUID().toString()
    val sale = com.example.data.model.SaleEntity(
        id = targetId,
        farmId = farmId,
        date = date,
        desc = desc,
        viss = viss,
        pricePerViss = price,
        amount = amount,
        buyerName = buyer,
        shop = shop
    )
    repository.insertOrUpdateSale(sale)
    syncManager.pushSale(sale)
}
