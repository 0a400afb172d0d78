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
    // A null id creates a new sale. An existing id replaces it.
    val targetId = id ?: java.util.UUID.randomUUID().toString()
    // The form fields map to differently named columns: desc becomes type, viss becomes visAmount,
    // and buyer becomes saleReceiptId.
    val sale = com.example.data.model.SaleEntity(
        id = targetId,
        farmId = farmId,
        date = date,
        type = desc,
        visAmount = viss,
        priceOrPercentage = price,
        totalAmount = amount,
        saleReceiptId = buyer,
        feedShopName = shop
    )
    repository.insertOrUpdateSale(sale)
    syncManager.pushSale(sale)
}
