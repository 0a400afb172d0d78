/*
 * Builds an expense from the form values, writes it to the repository and then pushes the same
 * expense to the sync manager; the price argument fills unitPrice.
 */
package com.example.ui.viewmodel

import com.example.data.model.ExpenseEntity
import java.util.UUID

internal class SaveExpenseBlock(
    private val id: String?,
    private val farmId: String,
    private val date: String,
    private val type: String,
    private val name: String,
    private val qty: Double?,
    private val price: Double?,
    private val amount: Double,
    private val note: String,
    private val shop: String,
    private val viewModel: LayerFarmViewModel
) {
    suspend fun run() {
        // A null id gives a new random UUID, while a given id is kept, so an existing expense is
        // written again under its own id.
        val expId = id ?: UUID.randomUUID().toString()
        val expense = ExpenseEntity(
            id = expId,
            farmId = farmId,
            date = date,
            type = type,
            name = name,
            qty = qty,
            unitPrice = price,
            amount = amount,
            note = note,
            shop = shop
        )
        viewModel.repository.insertOrUpdateExpense(expense)
        viewModel.syncManager.pushExpense(expense)
    }
}
