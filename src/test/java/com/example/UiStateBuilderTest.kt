/*
 * Builds one UI state from a farm, two daily records, one sale, two expenses and two feed-shop
 * transactions. It then checks the weekly summary, the finance month and the feed-shop ledger
 * against hand-worked figures. The state is built once per test instance, and every test reads
 * from it.
 */
package com.example

import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopEntryKind
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.SaleEntity
import com.example.ui.state.ChartMode
import com.example.ui.viewmodel.AuthSyncState
import com.example.ui.viewmodel.FarmCombinedData
import com.example.ui.viewmodel.SettingsState
import com.example.ui.viewmodel.buildLayerFarmUiState
import org.junit.Assert.assertEquals
import org.junit.Test

/** Figures worked out by hand for a 100-bird farm at age one week on 2024-01-01. */
class UiStateBuilderTest {
    private val farm = FarmEntity("f", "Farm", "Hy-Line Brown", 100, "2024-01-01", 7)
    private val records = listOf(
        // Given newest first: the builder sorts them before counting the dead.
        DailyRecordEntity(farmId = "f", date = "2024-01-02", feedKg = 11.0, goodEggs = 90, totalEggs = 90),
        DailyRecordEntity(farmId = "f", date = "2024-01-01", feedKg = 10.0, deadBirds = 1, goodEggs = 90, badEggs = 9, viss = 3.3)
    )
    private val sales = listOf(SaleEntity("s1", "f", "2024-01-02", "1ဆွဲ", 10.0, 1000.0, 10_000.0, "B", "feedshop"))
    private val expenses = listOf(
        ExpenseEntity("e1", "f", "2024-01-05", "feed", amount = 5_000.0, shop = "feedshop"),
        ExpenseEntity("e2", "f", "2024-01-06", "Labour", amount = 2_000.0)
    )
    private val feedShop = listOf(
        FeedShopTransEntity("t1", "f", "2024-01-03", 4_000.0, 0.0, ""),
        FeedShopTransEntity("t2", "f", "2024-01-04", 0.0, 1_500.0, "")
    )

    private val state = buildLayerFarmUiState(
        listOf(farm) to "f",
        FarmCombinedData(records, sales, expenses),
        feedShop,
        SettingsState("en", 0, ChartMode.MONTHLY, 2024, 1, false, false),
        AuthSyncState(null, false, "Offline", false)
    )

    @Test
    fun weeklySummaryTakesTheTrayWeightFromTheWeeksSales() {
        val week = state.weeklySummaries.single()
        assertEquals(1, week.weekNumber)
        assertEquals(99.0, week.avgLiveBirds, 1e-9)
        assertEquals(189, week.totalEggs)
        // Day one has 90 good + 9 bad = 99 eggs from 99 birds, which is 100%. Day two has 90 of
        // 99. The figure is the mean of the two days.
        assertEquals((100.0 + 90.0 / 99 * 100) / 2, week.avgHenDayPercent, 1e-9)
        // 10 viss sold for one tray of 300 eggs: 189 eggs are 6.3 viss.
        assertEquals(10.0, week.avgTrayViss, 1e-9)
        // Day one's weighed 3.3 viss does not enter this figure. totalViss is the week's 189 eggs
        // / 300 × 10 viss.
        assertEquals(6.3, week.totalViss, 1e-9)
        // 10 + 11 = 21 kg of feed over the week's 6.3 viss, scaled by 1.63293.
        assertEquals(21.0 / (6.3 * 1.63293), week.fcr, 1e-9)
        // The one death on the first day leaves 99 birds from that day on.
        assertEquals(listOf(99, 99), state.computedRecords.map { it.liveBirds })
        assertEquals(10.0, state.computedRecords[1].trayViss, 1e-9) // the unweighed day takes its week's figure
        assertEquals(189, state.totalEggsLast30) // the day with no recorded total counts its good and bad eggs
    }

    @Test
    fun financeMonthSortsExpensesByTheirNormalizedType() {
        val month = state.financeSummaries.single()
        assertEquals("2024-01", month.monthKey)
        // Gross is the single 10,000 sale. "feed" goes to feed and "Labour" counts as labour. That
        // makes 7,000 spent and 3,000 net. Feed-shop deposits and withdrawals do not count here.
        assertEquals(listOf(10_000.0, 5_000.0, 2_000.0, 0.0, 7_000.0, 3_000.0),
            listOf(month.grossIncome, month.feedExpense, month.laborExpense, month.otherExpense, month.totalExpense, month.netProfit))
        // The single sale counts as one tray, which is 300 eggs.
        assertEquals(1.0, month.traysCount, 1e-9)
        assertEquals(300, month.totalEggsCount)
    }

    @Test
    fun feedShopBalanceIsWhatIsOwedAfterSalesAndDeposits() {
        // bought 5,000 + withdrawn 1,500 - (eggs sold 10,000 + deposited 4,000)
        assertEquals(-7_500.0, state.feedShopBalance, 1e-9)
        assertEquals(listOf(FeedShopEntryKind.EXPENSE, FeedShopEntryKind.WITHDRAWAL, FeedShopEntryKind.DEPOSIT, FeedShopEntryKind.SALE),
            state.feedShopLedgerEntries.map { it.kind })
        // Entries are listed newest first. In date order the balance runs: sale to -10,000,
        // deposit to -14,000, withdrawal +1,500 to -12,500, expense +5,000 to -7,500. Only e1,
        // which is marked for the feed shop, enters the ledger.
        assertEquals(listOf(-7_500.0, -12_500.0, -14_000.0, -10_000.0), state.feedShopLedgerEntries.map { it.runningBalance })
        val month = state.feedShopMonthlySummaries.single()
        // Opening is 0 because no earlier month exists. operationalNet is the 5,000 of feed bought
        // less the 10,000 of eggs sold, leaving out the deposit and the withdrawal.
        assertEquals(listOf(0.0, -7_500.0, -7_500.0, -5_000.0), listOf(month.openingBalance, month.monthlyNet, month.runningBalance, month.operationalNet))
    }
}
