/*
 * Runs MainActivity under Robolectric with the real view model and database, starting from the
 * seeded demo farm. The tests work the screen through Compose test actions: adding a daily record,
 * rejecting a blank date, deleting a sale from its card, and writing and sharing the CSV report.
 */
package com.example

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.example.data.db.AppDatabase
import com.example.ui.viewmodel.LayerFarmViewModel
import com.example.util.CsvExporter
import com.example.util.DateUtils
import com.example.util.Translations
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class MainActivityTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The outer rule's after() runs once the compose rule has torn the activity down, so app data
     * is forgotten only after the activity is gone.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun after() = forgetAppData()
    }).around(compose)

    /**
     * The activity is the store owner, so this is the instance its viewModel() call made.
     */
    private val vm get() = ViewModelProvider(compose.activity)[LayerFarmViewModel::class.java]
    private val db get() = AppDatabase.getDatabase(app)
    private fun records() = runBlocking { db.dailyRecordDao().getRecordsForFarm("farm_demo_1").first() }

    private fun demoShown() {
        idleUntil("the demo farm") { vm.uiState.value.computedRecords.size == 41 && vm.uiState.value.feedShopLedgerEntries.size == 3 }
        // Two nodes carry the Delete description once the demo is drawn. Deleting the first leaves
        // only sale_1, so that node belongs to a sale.
        compose.waitUntil(20_000) { compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 2 }
    }

    private fun openDialog() {
        demoShown()
        compose.onNodeWithText(Translations.t("addDailyRecord")).performClick()
    }

    @Test
    fun aRecordTypedIntoTheDialogIsStored() {
        openDialog()
        // The date field starts at today, and 15-2-2024 is stored as 2024-02-15.
        compose.onNodeWithText(DateUtils.getTodayDDMMYYYY()).performTextReplacement("15-2-2024")
        // Typing 2 in the bags field gives 100 kg, at 50 kg a bag.
        compose.onNodeWithText("အစာ (တင်း)").performTextInput("2")
        compose.onNodeWithText("ကောင်းသောဥ").performTextInput("850")
        compose.onNodeWithText(Translations.t("badEgg")).performTextInput("6")
        compose.onNodeWithText(Translations.t("save")).performClick()
        idleUntil("the record") { records().any { it.date == "2024-02-15" } }
        val record = records().single { it.date == "2024-02-15" }
        // 850 good plus 6 bad gives the stored total of 856.
        assertEquals(listOf(100.0, 850.0, 6.0, 856.0), listOf(record.feedKg, record.goodEggs.toDouble(), record.badEggs.toDouble(), record.totalEggs.toDouble()))
        // The dialog closes after a save, taking its save button with it.
        compose.onNodeWithText(Translations.t("save")).assertDoesNotExist()
    }

    @Test
    fun aBlankDateShowsAnErrorAndStoresNothing() {
        openDialog()
        compose.onNodeWithText(DateUtils.getTodayDDMMYYYY()).performTextClearance()
        compose.onNodeWithText(Translations.t("save")).performClick()
        // The error text appears, and after a pause the demo's 41 records are still all that is
        // stored.
        compose.onNodeWithText("ရက်စွဲ ထည့်ပါ").assertIsDisplayed()
        idleFor(300)
        assertEquals(41, records().size)
    }

    @Test
    fun deletingASaleFromItsCardRemovesIt() {
        demoShown()
        compose.onAllNodesWithContentDescription("Delete")[0].performClick()
        // The delete reaches the database and leaves sale_1 alone, after which the screen shows
        // one Delete node.
        idleUntil("one sale left") { runBlocking { db.saleDao().getSalesForFarm("farm_demo_1").first() }.map { it.id } == listOf("sale_1") }
        compose.waitUntil(5_000) { compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 1 }
    }

    @Test
    fun theCsvReportIsWrittenAndSharedThroughTheFileProvider() {
        demoShown()
        val state = vm.uiState.value
        // The report is built from the state's current lists for the selected farm.
        CsvExporter.exportAndShareCsv(compose.activity, state.selectedFarm!!, state.computedRecords, state.weeklySummaries,
            state.financeSummaries, state.feedShopLedgerEntries)
        // Exactly one file in the cache ends with _Report_ and today's ISO date.
        val report = compose.activity.cacheDir.listFiles()!!.single { it.name.endsWith("_Report_${DateUtils.getTodayIso()}.csv") }
        assertTrue(report.readText().contains("\n2024-01,35.0 ဆွဲ,285.00 ပိဿာ,"))
        // Read back as CSV: a number with thousands commas is one quoted cell, so rows keep their header's width.
        val lines = report.readLines()
        // Takes the rows after a section's title line up to the first empty line and splits each
        // into cells.
        fun sectionRows(title: String) = lines.drop(lines.indexOfFirst { it.startsWith(title) } + 1).takeWhile { it.isNotEmpty() }.map(::csvFields)
        val finance = sectionRows("--- ဝင်ငွေ")
        val january = finance.single { it[0] == "2024-01" }
        assertEquals(finance[0].size, january.size)
        // Formatted with no decimals, January's gross income has a thousands comma, so the cell
        // count only holds if that cell is quoted.
        val income = DateUtils.formatNumber(state.financeSummaries.single { it.monthKey == "2024-01" }.grossIncome, 0)
        assertTrue(income.contains(','))
        assertEquals(income, january[3])
        val ledger = sectionRows("--- ကြက်စာဆိုင်")
        // The header and the demo's three ledger entries each have six cells.
        assertEquals(listOf(6, 6, 6, 6), ledger.map { it.size })
        // The share goes out as a chooser wrapping an intent whose stream is a FileProvider URI
        // for the report file.
        val chooser = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("com.example.fileprovider", stream.authority)
        assertEquals(report.name, File(stream.path!!).name)
    }
}

/** Splits one CSV line into its cells, quotes respected. */
private fun csvFields(line: String): List<String> =
    Regex("(?:^|,)(\"(?:[^\"]|\"\")*\"|[^,]*)").findAll(line).map { match ->
        match.groupValues[1].let { if (it.startsWith('"')) it.substring(1, it.length - 1).replace("\"\"", "\"") else it }
    }.toList()
