/*
 * Runs Room under Robolectric against an in-memory AppDatabase through FarmRepository. One test
 * writes one row of each entity kind and reads each back through the repository's flows. It then
 * checks that a same-day record replaces the earlier one, that a deleted record is gone, and that
 * deleting the farm leaves no rows of any kind for it. The other test forces two threads into
 * AppDatabase.getDatabase at once and checks that both get the same instance.
 */
package com.example

import androidx.room.Room
import com.example.data.db.AppDatabase
import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.SaleEntity
import com.example.data.repository.FarmRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomDaoTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own empty
     * in-memory database; close() shuts it after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
    private val repo = FarmRepository(db)

    @After
    fun close() = db.close()

    @Test
    fun eachEntityIsStoredAndReadBackThroughTheSchemaAndDaoSql() = runBlocking {
        val farm = FarmEntity("f1", "Farm", "Hy-Line Brown", 500, "2024-01-01", 70, createdAt = 1L)
        val sale = SaleEntity("s1", "f1", "2024-01-03", "2ဆွဲ", 20.0, null, 200_000.0, "Ko Aung", "other")
        val expense = ExpenseEntity("e1", "f1", "2024-01-02", "feed", "Layer feed", 2.0, null, 120_000.0)
        val trans = FeedShopTransEntity("t1", "f1", "2024-01-04", 50_000.0, 0.0, "paid")
        repo.insertOrUpdateFarm(farm)
        repo.insertOrUpdateRecord(DailyRecordEntity(farmId = "f1", date = "2024-01-01", feedKg = 50.0, goodEggs = 400))
        repo.insertOrUpdateRecord(DailyRecordEntity(farmId = "f1", date = "2024-01-02", feedKg = 51.0))
        // A second record for the same farm and date replaces the first.
        repo.insertOrUpdateRecord(DailyRecordEntity(farmId = "f1", date = "2024-01-01", feedKg = 55.0, goodEggs = 410))
        repo.insertOrUpdateSale(sale)
        repo.insertOrUpdateExpense(expense)
        repo.insertOrUpdateFeedShopTrans(trans)

        assertEquals(listOf(farm), repo.allFarms.first())
        // The records come back newest date first. The upsert on 2024-01-01 leaves one row for
        // that day, holding 55.0 and not 50.0.
        assertEquals(listOf("2024-01-02" to 51.0, "2024-01-01" to 55.0), repo.getRecordsForFarm("f1").first().map { it.date to it.feedKg })
        assertEquals(listOf(sale), repo.getSalesForFarm("f1").first())
        assertEquals(listOf(expense), repo.getExpensesForFarm("f1").first())
        assertEquals(listOf(trans), repo.getFeedShopTransactionsForFarm("f1").first())

        repo.deleteRecord("f1", "2024-01-02")
        assertEquals(listOf("2024-01-01"), repo.getRecordsForFarm("f1").first().map { it.date })
        repo.deleteFarm("f1")
        // The sum is zero only if deleting the farm also removed its records, sales, expenses and
        // feed-shop transactions.
        assertEquals(0, repo.allFarms.first().size + repo.getRecordsForFarm("f1").first().size + repo.getSalesForFarm("f1").first().size +
            repo.getExpensesForFarm("f1").first().size + repo.getFeedShopTransactionsForFarm("f1").first().size)
    }

    @Test
    fun callersWaitingForTheFirstDatabaseAllGetThatOne() {
        // Clears the shared instance so that neither thread can find one already built.
        forgetDatabase()
        val got = arrayOfNulls<AppDatabase>(2)
        // Each thread writes only its own slot, so the two results never overwrite each other.
        val callers = List(2) { i -> Thread { got[i] = AppDatabase.getDatabase(app) } }
        // Both callers find no instance and wait on the lock that the first build takes.
        synchronized(AppDatabase) {
            callers.forEach { it.start() }
            // Both threads must be BLOCKED before the monitor is released, so each has reached a
            // lock before either could build. This forces the race instead of leaving it to
            // timing.
            while (callers.any { it.state != Thread.State.BLOCKED }) Thread.sleep(1)
        }
        callers.forEach { it.join() }
        // This is an identity check, so two separately built databases fail it even if they are
        // equal.
        assertSame(got[0], got[1])
        // Leaves no instance behind for later tests.
        forgetDatabase()
    }
}
