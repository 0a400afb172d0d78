/*
 * Draws one scrolling Compose screen from LayerFarmViewModel's uiState. It shows the selected
 * farm's name, the production chart of weekly summaries and a button that opens the daily record
 * dialog, then one card per sale and one per feed shop ledger entry. Each delete tap goes to the
 * view model, whose new state then redraws the lists, and the theme follows state.isDarkMode.
 */
package com.example

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.data.model.FeedShopEntryKind
import com.example.ui.components.DailyRecordDialog
import com.example.ui.components.FeedShopLedgerRowContent
import com.example.ui.components.LayerProductionChart
import com.example.ui.components.SaleCardContent
import com.example.ui.viewmodel.LayerFarmViewModel
import com.example.util.Translations

/** The start: the selected farm's chart, its sales and its feed shop ledger, and the daily record dialog. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Inside an activity, viewModel() returns the activity-scoped instance, which is the
            // same one the tests fetch with ViewModelProvider(activity).
            val viewModel: LayerFarmViewModel = viewModel()
            // The state is collected only while the activity is at least STARTED, and each new
            // state recomposes the screen.
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            // The flag is held with remember, not rememberSaveable, so the dialog closes if the
            // activity is recreated.
            var showDialog by remember { mutableStateOf(false) }
            MaterialTheme(colorScheme = if (state.isDarkMode) darkColorScheme() else lightColorScheme()) {
                Surface(Modifier.fillMaxSize()) {
                    Column(
                        Modifier.verticalScroll(rememberScrollState()).padding(12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // When no farm is selected the title is empty rather than null.
                        Text(state.selectedFarm?.name.orEmpty(), style = MaterialTheme.typography.titleLarge)
                        LayerProductionChart(state.weeklySummaries)
                        Button(onClick = { showDialog = true }) { Text(Translations.t("addDailyRecord")) }
                        state.sales.forEach { sale ->
                            Card { SaleCardContent(sale, onEditSale = {}, onDeleteSale = { viewModel.deleteSale(it.id) }) }
                        }
                        // Ledger entries mix four kinds that live in three tables, so the delete
                        // is routed by kind: sales and expenses go to their own deletes, and
                        // deposits and withdrawals are deleted as feed shop transactions.
                        state.feedShopLedgerEntries.forEach { entry ->
                            val row = FeedShopLedgerRowContent(entry, onEditTrans = {}, onDeleteTrans = {
                                when (it.kind) {
                                    FeedShopEntryKind.SALE -> viewModel.deleteSale(it.id)
                                    FeedShopEntryKind.EXPENSE -> viewModel.deleteExpense(it.id)
                                    FeedShopEntryKind.DEPOSIT, FeedShopEntryKind.WITHDRAWAL -> viewModel.deleteFeedShopTrans(it.id)
                                }
                            })
                            // The row content is applied to the Card's ColumnScope receiver.
                            Card { row(this) }
                        }
                    }
                    if (showDialog) {
                        // The eight values arrive in saveDailyRecord's own parameter order, and
                        // the flag is cleared only after the save is handed off.
                        DailyRecordDialog(state, onDismiss = { showDialog = false }) { date, feedKg, dead, good, bad, viss, medicine, note ->
                            viewModel.saveDailyRecord(date, feedKg, dead, good, bad, viss, medicine, note)
                            showDialog = false
                        }
                    }
                }
            }
        }
    }
}
