/*
 * Drives LayerFarmViewModel through a host that starts, restarts and closes it. Each test checks
 * both uiState and the rows the DAOs read straight from the database. Most tests start from the
 * seeded demo farm and cover seeding once, saving records, the five-farm limit, deleting a farm,
 * sales and ledger rows, settings, and backup export and import.
 */
package com.example

import android.net.Uri
import com.example.data.db.AppDatabase
import com.example.ui.state.ChartMode
import com.example.ui.viewmodel.LayerFarmViewModel
import com.example.util.Translations
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayerFarmViewModelTest {
    private val host = ViewModelHost()
    private val db get() = AppDatabase.getDatabase(app)

    /**
     * Each helper takes the first emission of a DAO flow, so it reads the database as it stands,
     * apart from the view model.
     */
    private fun records(farmId: String) = runBlocking { db.dailyRecordDao().getRecordsForFarm(farmId).first() }
    private fun sales(farmId: String) = runBlocking { db.saleDao().getSalesForFarm(farmId).first() }
    private fun expenses(farmId: String) = runBlocking { db.expenseDao().getExpensesForFarm(farmId).first() }
    private fun feedShop(farmId: String) = runBlocking { db.feedShopDao().getTransactionsForFarm(farmId).first() }
    private fun farms() = runBlocking { db.farmDao().getAllFarms().first() }

    /**
     * The demo is ready once farm_demo_1 is selected with its 41 computed records and one feed
     * shop transaction.
     */
    private fun seeded(): LayerFarmViewModel {
        val vm = host.start()
        idleUntil("the demo farm") { 
            vm.uiState.value.selectedFarmId == "farm_demo_1" && vm.uiState.value.computedRecords.size == 41 &&
                vm.uiState.value.feedShopTransactions.size == 1
        }
        return vm
    }

    @After
    fun tearDown() {
        host.close()
        forgetAppData()
        // Translations.currentLang outlives the view model and setLanguage changes it, so it is
        // set back to "my" for the next test.
        Translations.currentLang = "my"
    }

    @Test
    fun firstStartSeedsTheDemoFarmOnceAndSelectsIt() {
        val state = seeded().uiState.value
        // The demo farm holds two sales and two expenses.
        assertEquals(listOf(2, 2), listOf(state.sales.size, state.expenses.size))
        val vm = host.restart()
        idleUntil("a selected farm") { vm._selectedFarmId.value != null }
        // The pause gives a second seeding time to show up before counting, and there is still one
        // farm with 41 records.
        idleFor(300)
        assertEquals(1, farms().size)
        assertEquals(41, records("farm_demo_1").size)
    }

    @Test
    fun afterARestartAFarmIsSelectedAndARecordIsStoredWithItsTotal() {
        seeded()
        val vm = host.restart()
        idleUntil("a selected farm") { vm._selectedFarmId.value == "farm_demo_1" }
        vm.saveDailyRecord("2024-03-01", 120.0, 2, 900, 40, 37.0, "", "")
        idleUntil("the record") { records("farm_demo_1").any { it.date == "2024-03-01" } }
        vm.saveDailyRecord("2024-03-01", 125.0, 1, 910, 30, 38.0, "", "")
        // A second save on the same date replaces the row rather than adding one, as single()
        // shows.
        idleUntil("the second save") { records("farm_demo_1").single { it.date == "2024-03-01" }.feedKg == 125.0 }
        // The total is good plus bad from the second save: 910 + 30 = 940.
        assertEquals(940, records("farm_demo_1").single { it.date == "2024-03-01" }.totalEggs)
    }

    @Test
    fun aNewFarmIsSelectedAndASixthIsRefused() {
        val vm = seeded()
        for (n in 2..5) {
            // Each new farm is selected with its dashboard open, and the demo counts as the first
            // farm.
            vm.saveFarm(null, "Farm $n", "Hy-Line Brown", 500, "2024-02-01", 70)
            idleUntil("farm $n, selected, its dashboard open") {
                val s = vm.uiState.value
                s.farms.size == n && s.selectedFarm?.name == "Farm $n" && s.isInsideFarmDashboard
            }
        }
        val fifth = farms().single { it.name == "Farm 5" }
        vm.saveFarm(null, "Farm 6", "Hy-Line Brown", 500, "2024-02-01", 70)
        // Farm 6 would be the sixth, so nothing is stored, and the pause would give it time to
        // appear if it were.
        idleFor(500)
        assertEquals(5, farms().size)
        // An update with an existing id is allowed at the limit and adds no farm.
        vm.saveFarm(fifth.id, "Farm 5 renamed", "Hy-Line Brown", 500, "2024-02-01", 70)
        idleUntil("the update") { farms().any { it.name == "Farm 5 renamed" } }
        assertEquals(5, farms().size)
    }

    @Test
    fun deletingAFarmRemovesItsRowsAndTheDemoDoesNotComeBack() {
        val vm = seeded()
        vm.openFarmDashboard("farm_demo_1")
        vm.deleteFarm("farm_demo_1")
        // Deleting the open farm clears the selection, closes its dashboard and removes its rows
        // from all four tables.
        idleUntil("no farm") { farms().isEmpty() && vm.uiState.value.selectedFarmId == null }
        assertEquals(false, vm.uiState.value.isInsideFarmDashboard)
        assertEquals(0, records("farm_demo_1").size + sales("farm_demo_1").size + expenses("farm_demo_1").size + feedShop("farm_demo_1").size)
        host.restart()
        // After a restart the demo is not seeded again.
        idleFor(500)
        assertTrue(farms().isEmpty())
    }

    @Test
    fun salesExpensesAndFeedShopRowsComeAndGoInTheState() {
        val vm = seeded()
        vm.saveSale(null, "2024-02-01", "10ဆွဲ", 100.0, 10000.0, 1_000_000.0, "Buyer B", "feedshop")
        vm.saveExpense(null, "2024-02-02", "feed", "Layer feed", 10.0, 60000.0, 600_000.0, "", "feedshop")
        vm.saveFeedShopTrans(null, "2024-02-03", 250_000.0, 0.0, "paid")
        // The demo shows 3 ledger entries from its 5 rows. The feedshop sale, the feedshop expense
        // and the deposit add 3 more, for 6 in all.
        idleUntil("the new rows") {
            val s = vm.uiState.value
            s.sales.any { it.buyerName == "Buyer B" } && s.expenses.any { it.name == "Layer feed" } &&
                s.feedShopTransactions.any { it.note == "paid" } && s.feedShopLedgerEntries.size == 6
        }
        val s = vm.uiState.value
        vm.deleteSale(s.sales.single { it.buyerName == "Buyer B" }.id)
        vm.deleteExpense(s.expenses.single { it.name == "Layer feed" }.id)
        vm.deleteFeedShopTrans(s.feedShopTransactions.single { it.note == "paid" }.id)
        idleUntil("the rows gone") {
            val t = vm.uiState.value
            // After the deletes, each list and the ledger are back to the demo's counts.
            t.sales.size == 2 && t.expenses.size == 2 && t.feedShopTransactions.size == 1 && t.feedShopLedgerEntries.size == 3
        }
    }

    @Test
    fun settingsReachTheStateAndTheTexts() {
        val vm = seeded()
        vm.setLanguage("en")
        vm.setDarkMode(true)
        vm.setSelectedTab(2)
        vm.setChartMode(ChartMode.MONTHLY)
        idleUntil("the settings") { vm.uiState.value.currentLang == "en" && vm.uiState.value.isDarkMode && vm.uiState.value.selectedTab == 2 }
        // setLanguage also switches the global Translations.
        assertEquals("Add Daily Record", Translations.t("addDailyRecord"))
        // Computed records are rebuilt in the new language, so the first age reads "10 Wks".
        idleUntil("ages in English") { vm.uiState.value.computedRecords.first().ageDisplay == "10 Wks" }
        vm.toggleLanguage()
        vm.toggleDarkMode()
        idleUntil("Myanmar and light") { vm.uiState.value.currentLang == "my" && !vm.uiState.value.isDarkMode }
        // The toggles leave the chart mode as it was set.
        assertEquals(ChartMode.MONTHLY, vm.uiState.value.chartMode)
    }

    @Test
    fun aBackupRestoresIntoAnEmptyDatabaseAndAFileWithoutFarmsFails() {
        val vm = seeded()
        // Record ids are zeroed, so only contents are compared across the two databases.
        val before = listOf(farms(), records("farm_demo_1").map { it.copy(id = 0) }, sales("farm_demo_1"), expenses("farm_demo_1"), feedShop("farm_demo_1"))
        val file = File(app.cacheDir, "backup.json")
        var exported: Result<Unit>? = null
        vm.exportLocalBackup(Uri.fromFile(file), null) { exported = it }
        idleUntil("the export") { exported != null }
        exported!!.getOrThrow()

        host.close()
        forgetDatabase()
        val fresh = host.start()
        var imported: Result<Int>? = null
        fresh.importLocalBackup(Uri.fromFile(file)) { imported = it }
        idleUntil("the import") { imported != null }
        // The count returned is the number of farms restored, which is one.
        assertEquals(1, imported!!.getOrThrow())
        val after = listOf(farms(), records("farm_demo_1").map { it.copy(id = 0) }, sales("farm_demo_1"), expenses("farm_demo_1"), feedShop("farm_demo_1"))
        assertEquals(before, after)

        // A JSON file with records but no farms list fails the import.
        val bad = File(app.cacheDir, "bad.json").apply { writeText("{\"records\": []}") }
        var failed: Result<Int>? = null
        fresh.importLocalBackup(Uri.fromFile(bad)) { failed = it }
        idleUntil("the failed import") { failed != null }
        assertTrue(failed!!.isFailure)
    }

    @Test
    fun aBackupImportStopsAtFiveFarms() {
        val vm = seeded()
        val farms = (1..5).joinToString(",") { """{"id": "n$it", "name": "Farm $it"}""" }
        val file = File(app.cacheDir, "five.json").apply { writeText("""{"farms": [$farms]}""") }
        var imported: Result<Int>? = null
        vm.importLocalBackup(Uri.fromFile(file)) { imported = it }
        idleUntil("the import") { imported != null }
        // With the demo farm already stored, only four of the five farms fit under the limit of
        // five, so n5 is left out.
        assertEquals(4, imported!!.getOrThrow())
        assertEquals(listOf("farm_demo_1", "n1", "n2", "n3", "n4"), farms().map { it.id }.sorted())
    }
}
