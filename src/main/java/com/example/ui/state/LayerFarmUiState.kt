/*
 * Holds one read-only snapshot of everything the layer-farm screens show: the farm list and
 * current selection, per-day computed records with weekly summaries, sales, expenses, feed-shop
 * transactions, ledger entries and monthly summaries, plus chart settings, summary figures, and
 * sign-in, sync and theme flags. Every property has a default, so the no-argument constructor
 * gives an empty, signed-out, offline starting state.
 */
package com.example.ui.state

import com.example.data.model.ComputedDailyRecord
import com.example.data.model.ExpenseEntity
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopLedgerEntry
import com.example.data.model.FeedShopMonthlySummary
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.FinanceMonthSummary
import com.example.data.model.SaleEntity
import com.example.data.model.WeeklySummary

/**
 * Being a data class, a change is made with copy, and equality compares every property, lists
 * included. The selected id and the selected farm are separate properties that nothing here keeps
 * in step, so both are updated together.
 */
data class LayerFarmUiState(
    val farms: List<FarmEntity> = emptyList(),
    val selectedFarmId: String? = null,
    val selectedFarm: FarmEntity? = null,
    val computedRecords: List<ComputedDailyRecord> = emptyList(),
    val weeklySummaries: List<WeeklySummary> = emptyList(),
    val sales: List<SaleEntity> = emptyList(),
    val expenses: List<ExpenseEntity> = emptyList(),
    val feedShopTransactions: List<FeedShopTransEntity> = emptyList(),
    val financeSummaries: List<FinanceMonthSummary> = emptyList(),
    val feedShopLedgerEntries: List<FeedShopLedgerEntry> = emptyList(),
    val feedShopMonthlySummaries: List<FeedShopMonthlySummary> = emptyList(),
    
    val currentLang: String = "my", // Language state (default Burmese)
    val selectedTab: Int = 0,

    val chartMode: ChartMode = ChartMode.MONTHLY,
    val chartYear: Int = 2026,
    val chartMonth: Int = 8,
    
    // Summary Stats
    val liveBirds: Int = 0,
    val cumulativeDead: Int = 0,
    val mortalityPercent: Double = 0.0,
    val currentAgeDisplay: String = "-",
    val avgFeedGramsLast30: Double = 0.0,
    val avgHenDayPercentLast30: Double = 0.0,
    val avgTrayVissLast30: Double = 0.0,
    val totalEggsLast30: Int = 0,
    val totalVissLast30: Double = 0.0,
    val feedShopBalance: Double = 0.0,
    val feedShopTotalExpense: Double = 0.0,
    val feedShopTotalIncome: Double = 0.0,
    val feedShopTotalDeposit: Double = 0.0,
    val feedShopTotalWithdraw: Double = 0.0,
    val userEmail: String? = null,
    val isUserLoggedIn: Boolean = false,
    val syncStatusText: String = "Offline",
    val isSyncing: Boolean = false,
    val isDarkMode: Boolean = false,
    val isInsideFarmDashboard: Boolean = false
)
