/*
 * Renders one sale as a card row: the left column shows the date and then either the buyer name
 * with a joined detail line, or the description as the title with viss beneath, while the right
 * column shows the amount and edit/delete buttons. It holds no state, and both buttons hand the
 * sale back through the caller's callbacks.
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

import com.example.data.model.SaleEntity
import com.example.ui.theme.EmeraldAccent as emeraldAccent
import com.example.util.DateUtils
import com.example.util.Translations

/**
 * Declared on ColumnScope, so callers must invoke it from inside a Column body.
 */
@Composable
fun ColumnScope.SaleCardContent(
    sale: SaleEntity,
    onEditSale: (SaleEntity) -> Unit,
    onDeleteSale: (SaleEntity) -> Unit
) {
    Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column the width left after the right column is measured, so
            // long text wraps instead of pushing the amount and buttons off the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = DateUtils.formatDDMMYYYY(sale.date),
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // A non-blank buyer name picks the layout: the name becomes the title and
                // description plus viss share one line; otherwise the description itself is the
                // title.
                if (sale.buyerName.isNotBlank()) {
                    Text(
                        text = sale.buyerName,
                        fontSize = 13.sp,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold
                    )
                    // Example: desc "Grade A" and viss 1.5 give "Grade A • 1.50" plus the
                    // translated unit; with a blank desc only the viss part remains, because the
                    // separator is added only after earlier text.
                    val details = buildString {
                        if (sale.desc.isNotBlank()) append(sale.desc)
                        if (sale.viss > 0.0) {
                            if (isNotEmpty()) append(" • ")
                            append("${DateUtils.formatNumber(sale.viss, 2)} ${Translations.t("vissUnit")}")
                        }
                    }
                    // Skipped when desc is blank and viss is not positive, so no empty line is
                    // drawn.
                    if (details.isNotBlank()) {
                        Text(
                            text = details,
                            fontSize = 11.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                } else {
                    // A blank description falls back to the translated generic label.
                    Text(
                        text = sale.desc.ifBlank { Translations.t("eggSaleEntry") },
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // Zero or negative viss is not shown.
                    if (sale.viss > 0.0) {
                        Text(
                            text = "${DateUtils.formatNumber(sale.viss, 2)} ${Translations.t("vissUnit")}",
                            fontSize = 11.sp,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
            Column(horizontalAlignment = Alignment.End) {
                // The amount is formatted with zero decimal places and always prefixed with "+".
                Text(
                    text = "+${DateUtils.formatNumber(sale.amount, 0)} MMK",
                    color = emeraldAccent,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold
                )
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Each button passes the whole sale entity, so the caller decides what editing
                    // or deleting does.
                    IconButton(onClick = { onEditSale(sale) }, modifier = Modifier.size(28.dp)) {
                        Icon(Icons.Default.Edit, contentDescription = "Edit", tint = MaterialTheme.colorScheme.primary, modifier = Modifier.size(16.dp))
                    }
                    IconButton(onClick = { onDeleteSale(sale) }, modifier = Modifier.size(28.dp)) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete", tint = emeraldAccent, modifier = Modifier.size(16.dp))
                    }
                }
            }
        }
}
