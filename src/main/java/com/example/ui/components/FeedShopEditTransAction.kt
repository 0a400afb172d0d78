/*
 * Pairs one ledger entry with an edit callback as a no-argument function that passes that entry on
 * each call.
 */
package com.example.ui.components

import com.example.data.model.FeedShopLedgerEntry

private class FeedShopEditTransAction(
    private val onEditTrans: (FeedShopLedgerEntry) -> Unit,
    private val item: FeedShopLedgerEntry
) : () -> Unit {
    override fun invoke() = onEditTrans(item)
}
