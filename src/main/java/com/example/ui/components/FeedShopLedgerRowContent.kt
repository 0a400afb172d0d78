/*
 * Draws one feed shop ledger entry as a row, with the class itself being a composable
 * (ColumnScope) -> Unit function object, so an instance can be passed wherever such a content
 * lambda is taken. The left column shows the entry's date, title and optional detail. The right
 * column shows its amounts and two icon buttons. Edit and delete hand the same entry back through
 * the callbacks given at construction, and the class keeps no state of its own.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.data.model.FeedShopLedgerEntry
import com.example.ui.theme.AlertRed as alertRed
import com.example.ui.theme.EmeraldAccent as emeraldAccent
import com.example.util.DateUtils

/** Feed shop ledger row body. */
internal class FeedShopLedgerRowContent(
    private val item: FeedShopLedgerEntry,
    private val onEditTrans: (FeedShopLedgerEntry) -> Unit,
    private val onDeleteTrans: (FeedShopLedgerEntry) -> Unit
) : @Composable (ColumnScope) -> Unit {
    /**
     * The cardScope parameter is not used; layout comes from the Row below.
     */
    @Composable
    override fun invoke(cardScope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight of 1f gives this text column all width left over after the right column
            // takes its natural size, so long titles wrap here instead of pushing the amounts and
            // buttons off the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(DateUtils.formatDDMMYYYY(item.date), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                Text(item.title, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // A detail that is empty or only whitespace gets no line at all.
                if (item.detail.isNotBlank()) {
                    Text(item.detail, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                }
            }
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.End) {
                // Each amount line appears only when its value is above zero, so zero or negative
                // amounts are hidden and both lines show when both are positive; an entry with
                // amountOut 1500 and amountIn 0 shows only the red plus line.
                if (item.amountOut > 0) Text("+${DateUtils.formatNumber(item.amountOut, 0)} MMK", color = alertRed, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                if (item.amountIn > 0) Text("-${DateUtils.formatNumber(item.amountIn, 0)} MMK", color = emeraldAccent, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Both buttons capture the entry held by this instance, so a click reports
                    // that entry rather than anything read at click time.
                    IconButton(onClick = { onEditTrans(item) }, modifier = Modifier.size(28.dp)) { Icon(Icons.Default.Edit, null, tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(14.dp)) }
                    IconButton(onClick = { onDeleteTrans(item) }, modifier = Modifier.size(28.dp)) { Icon(Icons.Default.Delete, null, tint = alertRed.copy(alpha = 0.8f), modifier = Modifier.size(14.dp)) }
                }
            }
        }
    }
}
