/*
 * Pairs one ledger entry with a delete callback as a no-argument function that passes that entry
 * on each call.
 */
package com.example.ui.components

import com.example.data.model.FeedShopLedgerEntry

private class FeedShopDeleteTransAction(
    private val onDeleteTrans: (FeedShopLedgerEntry) -> Unit,
    private val item: FeedShopLedgerEntry
) : () -> Unit {
    override fun invoke() = onDeleteTrans(item)
}
