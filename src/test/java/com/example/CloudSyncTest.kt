/*
 * Runs the cloud sync end to end under Robolectric with FirebaseAuth and Firestore: a user signs
 * up, the view model saves, and each row is checked both in the cloud and in the local tables.
 * Cloud rows sit in the users/<uid> document under the four maps allRecords, allSales, allExpenses
 * and allFeedshop, each keyed by farm id and holding a list of rows. Further cases cover a pull
 * into a fresh database, cleared rows that must stay gone, password changes, uploading the demo
 * and a snapshot with other field names.
 */
package com.example

import androidx.room.Room
import com.example.data.db.AppDatabase
import com.example.data.firebase.FirebaseSyncManager
import com.example.data.model.DailyRecordEntity
import com.example.data.model.FarmEntity
import com.example.data.model.SaleEntity
import com.example.data.repository.FarmRepository
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudSyncTest {
    private val host = ViewModelHost()
    /**
     * This is a getter, so each use asks getDatabase again, including after the database is
     * forgotten mid-test.
     */
    private val db get() = AppDatabase.getDatabase(app)

    @After
    fun tearDown() {
        // FirebaseAuth.getInstance() is shared, so the user is signed out before the app data goes
        // and the next test starts signed out.
        FirebaseAuth.getInstance().signOut()
        host.close()
        forgetAppData()
    }

    /**
     * Returns one farm's four local tables in the fixed order records, sales, expenses, feed shop,
     * which pushed() indexes by position. Record ids are zeroed so that rows pulled into a fresh
     * database match on their contents alone.
     */
    private fun localRows(farmId: String) = runBlocking {
        listOf(
            db.dailyRecordDao().getRecordsForFarm(farmId).first().map { it.copy(id = 0) },
            db.saleDao().getSalesForFarm(farmId).first(),
            db.expenseDao().getExpensesForFarm(farmId).first(),
            db.feedShopDao().getTransactionsForFarm(farmId).first()
        )
    }

    @Test
    fun whatIsSavedWhileSignedInComesBackToAFreshDatabase() {
        val vm = host.start()
        idleUntil("the demo farm") { vm.uiState.value.computedRecords.size == 41 && vm.uiState.value.feedShopTransactions.size == 1 }
        val user = runBlocking { vm.syncManager.signUp("hen@example.com", "laying1") }.getOrThrow()
        vm.saveFarm(null, "Cloud Farm", "Hy-Line Brown", 800, "2024-03-01", 14)
        // Saving the first real farm selects it and removes the demo, leaving a single farm.
        idleUntil("the new farm selected, the demo gone") {
            vm.uiState.value.selectedFarm?.name == "Cloud Farm" && vm.uiState.value.farms.size == 1
        }
        idleUntilQuiet()
        val farmId = vm.uiState.value.selectedFarmId!!
        val cloud = FirebaseFirestore.getInstance().collection("users").document(user.uid)
        // Each push also comes back through the realtime listener, which rewrites the local rows from the
        // cloud copy: the app settles before the next save, as between a user's taps.
        fun pushed(key: String, local: Int, save: () -> Unit) {
            save()
            // Passes once the cloud map under key holds one row for this farm and the matching
            // local list, picked by its index in localRows, holds one row too.
            idleUntil("$key pushed") {
                ((cloud.get().result.data.orEmpty()[key] as? Map<*, *>)?.get(farmId) as? List<*>)?.size == 1 && localRows(farmId)[local].size == 1
            }
            idleUntilQuiet()
        }
        pushed("allRecords", 0) { vm.saveDailyRecord("2024-03-02", 90.0, 1, 700, 12, 29.0, "", "first day") }
        // 20 viss at 10,000 a viss gives the 200,000 amount.
        pushed("allSales", 1) { vm.saveSale(null, "2024-03-03", "2ဆွဲ", 20.0, 10_000.0, 200_000.0, "Ko Aung", "other") }
        // Quantity and unit price are null, and only the 30,000 amount is given.
        pushed("allExpenses", 2) { vm.saveExpense(null, "2024-03-04", "medicine", "Vaccine", null, null, 30_000.0, "", "other") }
        pushed("allFeedshop", 3) { vm.saveFeedShopTrans(null, "2024-03-05", 100_000.0, 0.0, "deposit") }
        val saved = localRows(farmId)

        // Signing out, closing the view model and forgetting the database leave only the cloud
        // copy, and signing in on the fresh start pulls it back.
        vm.syncManager.signOut()
        host.close()
        forgetDatabase()
        val fresh = host.start()
        assertTrue(runBlocking { fresh.syncManager.signIn("hen@example.com", "laying1") }.isSuccess)
        // The rows pulled back equal the rows saved, apart from record ids.
        idleUntil("the pull") { localRows(farmId) == saved }
        // A start age of 14 is at or under 25, yet it comes back as 14: the weeks reading in the
        // snapshot test below does not touch the farm the app pushed itself.
        idleUntil("the farm, its age in days") { fresh.uiState.value.farms.map { it.name to it.startAgeDays } == listOf("Cloud Farm" to 14) }
    }

    @Test
    fun clearedRecordsAndADeletedFarmDoNotComeBackFromTheCloud() {
        val vm = host.start()
        idleUntil("the demo farm") { vm.uiState.value.computedRecords.size == 41 }
        val user = runBlocking { vm.syncManager.signUp("clear@example.com", "laying1") }.getOrThrow()
        vm.saveFarm(null, "Short Farm", "Hy-Line Brown", 500, "2024-03-01", 120)
        idleUntil("the new farm selected") { vm.uiState.value.selectedFarm?.name == "Short Farm" && vm.uiState.value.farms.size == 1 }
        idleUntilQuiet()
        val farmId = vm.uiState.value.selectedFarmId!!
        val cloud = FirebaseFirestore.getInstance().collection("users").document(user.uid)
        fun cloudLists() = listOf("allRecords", "allSales", "allExpenses", "allFeedshop").map { cloud.get().result.data.orEmpty()[it] as? Map<*, *> }
        vm.saveDailyRecord("2024-03-02", 60.0, 0, 450, 5, 18.0, "", "")
        idleUntil("the record pushed") { (cloudLists()[0]?.get(farmId) as? List<*>)?.size == 1 }
        idleUntilQuiet()

        // Cleared while the cloud still has the record: the upload clears it there too.
        vm.clearFarmRecords(farmId)
        idleUntil("the records cleared") { localRows(farmId)[0].isEmpty() }
        // The local table is empty while the cloud still lists the record, so uploading everything
        // sends this farm's empty list.
        vm.uploadAllToCloud()
        idleUntil("the upload") { (cloudLists()[0]?.get(farmId) as? List<*>)?.isEmpty() == true }
        idleUntilQuiet()
        // Once things settle, the realtime listener has not brought the cleared record back.
        assertEquals(emptyList<Any>(), localRows(farmId)[0])

        vm.deleteFarm(farmId)
        idleUntil("the farm gone") { vm.uiState.value.farms.isEmpty() }
        idleUntilQuiet()
        // The farm's key is gone from all four maps, not merely mapped to an empty list.
        assertFalse(cloudLists().any { it?.containsKey(farmId) == true })
    }

    @Test
    fun aWrongPasswordIsRefusedAndAChangedOneTakesOver() {
        val vm = host.start()
        runBlocking { vm.syncManager.signUp("owner@example.com", "first-pass") }.getOrThrow()
        // A second sign-up with the same email fails.
        assertTrue(runBlocking { vm.syncManager.signUp("owner@example.com", "other") }.isFailure)
        var changed: Result<Unit>? = null
        vm.changePassword("not-it", "second-pass") { changed = it }
        idleUntil("the refused change") { changed != null }
        assertTrue(changed!!.isFailure)
        changed = null
        vm.changePassword("first-pass", "second-pass") { changed = it }
        idleUntil("the change") { changed != null }
        assertTrue(changed!!.isSuccess)
        vm.syncManager.signOut()
        assertNull(vm.syncManager.currentUser.value)

        // After the change the old password is refused and no user is left signed in.
        assertTrue(runBlocking { vm.syncManager.signIn("owner@example.com", "first-pass") }.isFailure)
        assertNull(vm.syncManager.currentUser.value)
        assertTrue(runBlocking { vm.syncManager.signIn("owner@example.com", "second-pass") }.isSuccess)
        idleUntil("the signed-in state") { vm.uiState.value.isUserLoggedIn && vm.uiState.value.userEmail == "owner@example.com" }
    }

    @Test
    fun uploadAllSendsEveryLocalRowAndTheDemoStaysWithoutARealFarm() {
        val vm = host.start()
        idleUntil("the demo farm") { vm.uiState.value.computedRecords.size == 41 && vm.uiState.value.feedShopTransactions.size == 1 }
        val user = runBlocking { vm.syncManager.signUp("demo@example.com", "laying1") }.getOrThrow()
        vm.uploadAllToCloud()
        val cloud = FirebaseFirestore.getInstance().collection("users").document(user.uid)
        // The upload sends all 41 demo records under the demo farm's id.
        idleUntil("the upload") { ((cloud.get().result.data?.get("allRecords") as? Map<*, *>)?.get("farm_demo_1") as? List<*>)?.size == 41 }
        idleUntilQuiet()
        // Uploading does not turn the demo into a real farm, and it is still the only farm.
        assertEquals(listOf("farm_demo_1"), vm.uiState.value.farms.map { it.id })
        // The status text reports the 41 rows, and it also serves as the failure message.
        assertTrue(vm.uiState.value.syncStatusText, vm.uiState.value.syncStatusText.contains("41"))
    }

    @Test
    fun aPayloadWithOtherFieldNamesIsReadThroughItsFallbacks() = runBlocking {
        // An in-memory database is used, so this test leaves the app's own database alone.
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val repo = FarmRepository(db)
        // The sync manager runs in this runBlocking scope and is given the map directly rather
        // than a Firestore read.
        val counts = FirebaseSyncManager(repo, this).processUserDataSnapshot(mapOf(
            "farms" to listOf(
                mapOf("farmId" to "f9", "farmName" to "Old Farm", "birds" to "1,200", "date" to "05/03/24", "startAge" to 20),
                mapOf("name" to "A farm without an id")
            ),
            "allRecords" to mapOf("f9" to listOf(mapOf("recordDate" to "2024-03-06", "feed_kg" to "60.5", "good" to 1000, "bad" to 20, "eggViss" to 40))),
            "allSales" to mapOf("f9" to listOf(mapOf("saleDate" to 1_709_985_600_000L, "description" to "3ဆွဲ", "eggViss" to 30, "pricePerViss" to "3,000"))),
            "allExpenses" to mapOf("f9" to listOf(mapOf("date" to "2024-03-07", "category" to "vaccine", "quantity" to 4, "unitPrice" to 2500))),
            "allFeedshop" to mapOf("f9" to listOf(mapOf("date" to "2024-03-08", "in" to 5000)))
        ))
        // One row of each kind is counted. The farm with a name and no id is not stored, as
        // single() below shows. "1,200" reads as 1200 birds, "05/03/24" reads day first as
        // 2024-03-05, and 20 weeks become 140 days.
        assertEquals(FirebaseSyncManager.SyncCounts(1, 1, 1, 1, 1), counts)
        // A start age of 25 or under is read as weeks.
        assertEquals(FarmEntity("f9", "Old Farm", "Hy-Line Brown", 1200, "2024-03-05", 140, 0L), repo.allFarms.first().single().copy(createdAt = 0L))
        // The string "60.5" becomes 60.5 kg, and 1000 good plus 20 bad gives the total of 1020.
        assertEquals(DailyRecordEntity(0, "f9", "2024-03-06", 60.5, 0, 1000, 20, 1020, 40.0), repo.getRecordsForFarm("f9").first().single().copy(id = 0))
        // Epoch 1,709,985,600,000 ms is noon UTC on 2024-03-09. The price "3,000" loses its comma,
        // 30 viss × 3,000 gives 90,000, and the id is built from farm, date, viss, amount and 0.
        assertEquals(SaleEntity("sale_f9_2024-03-09_30.0_90000.0_0", "f9", "2024-03-09", "3ဆွဲ", 30.0, 3000.0, 90_000.0, "", "other"),
            repo.getSalesForFarm("f9").first().single())
        // 4 × 2,500 gives the 10,000 amount.
        assertEquals(10_000.0, repo.getExpensesForFarm("f9").first().single().amount, 0.0)
        // The "in" field becomes the deposit.
        assertEquals(5_000.0, repo.getFeedShopTransactionsForFarm("f9").first().single().deposit, 0.0)
        db.close()
    }
}
