/*
 * Keeps a local farm repository and one Firestore user document in step for the signed-in Firebase
 * user, and exposes the user, a status text and a busy flag as state flows. Sign-in and auth-state
 * changes start a snapshot listener on users/{uid} and a one-off pull; both feed the same map into
 * processUserDataSnapshot, which replaces each farm's local lists. Local edits go the other way:
 * every push or delete call rebuilds the whole payload from the repository under cloudSaveMutex
 * and merges it into the same document. uploadAllLocalToCloud does a single merge from lists the
 * caller passes in. Both directions use the same field names, and the reader also accepts several
 * alternative spellings of them.
 */
package com.example.data.firebase

import android.util.Log
import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.SaleEntity
import com.example.data.repository.FarmRepository
import com.example.util.DateUtils
import com.google.firebase.Timestamp
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

/**
 * The repository is the only local store read and written here, and every background job (pulls,
 * snapshot processing, cloud saves) is launched in coroutineScope, which by default runs on the IO
 * dispatcher.
 */
class FirebaseSyncManager(
    private val repository: FarmRepository,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
) {
    /**
     * Both Firebase handles are lazy, but init reads auth at once, so only firestore is actually
     * deferred until the first listener, pull or save.
     */
    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    private val firestore: FirebaseFirestore by lazy { FirebaseFirestore.getInstance() }

    /**
     * Holds the signed-in user; it is set from init, the auth listener, signIn, signUp and
     * signOut, so it can be written by more than one path for the same event.
     */
    private val _currentUser = MutableStateFlow<FirebaseUser?>(null)
    val currentUser: StateFlow<FirebaseUser?> = _currentUser.asStateFlow()

    /**
     * Free-text status shown to the user; each step of listening, pulling, saving and error
     * handling overwrites it, so it only ever shows the latest event.
     */
    private val _syncStatus = MutableStateFlow("Offline / Ready")
    val syncStatus: StateFlow<String> = _syncStatus.asStateFlow()

    /**
     * True only while pullAllFromCloud or uploadAllLocalToCloud is running; the finally blocks
     * reset it even when they fail. Background cloud saves never set it.
     */
    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()

    /**
     * At most one document listener exists at a time, because startRealtimeSync removes the
     * previous one before registering a new one.
     */
    private var userDocListener: ListenerRegistration? = null
    /**
     * Serialises snapshot processing so two snapshots never replace the same farm's lists
     * concurrently.
     */
    private val snapshotMutex = Mutex()
    /**
     * Serialises background cloud saves; see scheduleCloudSave.
     */
    private val cloudSaveMutex = Mutex()

    /**
     * Firebase calls an auth state listener once when it is registered, so a user already signed
     * in at construction gets a listener and a pull straight away, without waiting for a sign-in.
     */
    init {
        try {
            _currentUser.value = auth.currentUser
            auth.addAuthStateListener { firebaseAuth ->
                val user = firebaseAuth.currentUser
                _currentUser.value = user
                // Every change to a non-null user restarts the listener for that uid and launches
                // a fresh pull in the background; the listener itself does not wait for the pull.
                if (user != null) {
                    startRealtimeSync(user.uid)
                    coroutineScope.launch {
                        pullAllFromCloud(user)
                    }
                } else {
                    // A null user means sign-out, so the document listener is removed; the local
                    // repository data is left as it is.
                    stopRealtimeSync()
                }
            }
        } catch (e: Exception) {
            Log.e("FirebaseSyncManager", "Init error: ${e.message}", e)
        }
    }

    // Auth Methods
    suspend fun signIn(email: String, pass: String): Result<FirebaseUser> {
        return try {
            val res = auth.signInWithEmailAndPassword(email.trim(), pass).await()
            // The pull is launched rather than awaited, so this returns as soon as authentication
            // succeeds, while local data may still be loading.
            val user = res.user ?: throw Exception("User is null after sign in")
            _currentUser.value = user
            // Pull cloud data into the local repository
            coroutineScope.launch {
                pullAllFromCloud(user)
            }
            Result.success(user)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Same flow as signIn, but creates the account first; a brand-new account usually has no cloud
     * document, so the pull then reports zero counts.
     */
    suspend fun signUp(email: String, pass: String): Result<FirebaseUser> {
        return try {
            val res = auth.createUserWithEmailAndPassword(email.trim(), pass).await()
            val user = res.user ?: throw Exception("User is null after sign up")
            _currentUser.value = user
            // Pull cloud data into the local repository
            coroutineScope.launch {
                pullAllFromCloud(user)
            }
            Result.success(user)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Both early failures are returned before any network call, so there is nothing to catch for
     * them.
     */
    suspend fun changePassword(currentPass: String, newPass: String): Result<Unit> {
        val user = auth.currentUser ?: return Result.failure(Exception("Not logged in"))
        val email = user.email ?: return Result.failure(Exception("No email associated"))
        return try {
            // Re-authenticate
            val credential = EmailAuthProvider.getCredential(email, currentPass)
            // Firebase refuses a password change unless the sign-in is recent, so the current
            // password is checked first through reauthentication; if it is wrong, the await throws
            // and the password is left unchanged.
            user.reauthenticate(credential).await()
            // Update password
            user.updatePassword(newPass).await()
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    fun signOut() {
        try {
            // The listener is removed before auth.signOut. The auth listener then fires with null
            // and calls stopRealtimeSync again, which does nothing because userDocListener is
            // already null.
            stopRealtimeSync()
            auth.signOut()
            _currentUser.value = null
            _syncStatus.value = "Signed Out"
        } catch (e: Exception) {
            Log.e("FirebaseSyncManager", "Sign out error", e)
        }
    }

    /**
     * Public so callers can start listening for a given uid directly; init already calls it on
     * every sign-in.
     */
    fun startRealtimeSync(userId: String) {
        stopRealtimeSync()
        _syncStatus.value = "Cloud သို့ ချိတ်ဆက်နေပါသည်..."
        val userDoc = firestore.collection("users").document(userId)
        // Firestore calls this for the first document state and for each later change. Errors are
        // only logged and shown in the status; the listener is not removed or re-registered here.
        userDocListener = userDoc.addSnapshotListener { snapshot, e ->
            if (e != null) {
                Log.e("FirebaseSyncManager", "Snapshot error", e)
                _syncStatus.value = "Sync error: ${e.localizedMessage}"
                return@addSnapshotListener
            }

            // A missing document is skipped silently, so an account without cloud data keeps
            // whatever is stored locally.
            if (snapshot != null && snapshot.exists()) {
                val isLocalWrites = snapshot.metadata.hasPendingWrites()
                
                if (isLocalWrites) {
                    // Local writes not yet confirmed by the server; skip applying them back
                    return@addSnapshotListener
                }

                // A document that exists but has no fields is also ignored.
                val data = snapshot.data ?: return@addSnapshotListener
                // Repository writes are suspend calls, so they run in the manager's scope rather
                // than on the snapshot callback. Started undispatched, each snapshot queues on the
                // fair lock in arrival order, so an older one never finishes after a newer one.
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    snapshotMutex.withLock { processUserDataSnapshot(data) }
                }
            }
        }
    }

    /**
     * Safe to call at any time, including when no listener is registered.
     */
    fun stopRealtimeSync() {
        userDocListener?.remove()
        userDocListener = null
    }

    /**
     * Number of entries accepted from each section of a cloud payload. Entries that are not maps,
     * and farms without both an id and a name, are not counted.
     */
    data class SyncCounts(
        val farms: Int,
        val records: Int,
        val sales: Int,
        val expenses: Int,
        val feedshop: Int
    )

    companion object {
        /**
         * Calendar numbers months from 0, hence the +1; the fields come from the default time zone
         * of the Calendar passed in, which every caller here creates with Calendar.getInstance.
         * For example, the 5th of March gives month field 2 and prints as yyyy-03-05.
         */
        private fun isoDate(cal: Calendar): String {
            return String.format(Locale.US, "%04d-%02d-%02d", 
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH))
        }

        /**
         * Tries each key in order and returns the first value whose text, after trimming, is not
         * blank. Non-string values are converted through toString, so a number 12 becomes "12".
         */
        fun extractString(data: Map<*, *>?, keys: Array<String>, default: String = ""): String {
            if (data == null) return default
            for (k in keys) {
                val v = data[k]
                if (v != null && v.toString().trim().isNotEmpty()) {
                    return v.toString().trim()
                }
            }
            return default
        }

        /**
         * Returns the first key whose value is a Number or a string that parses once commas are
         * removed; "1,250.5" gives 1250.5. Keys holding text that cannot be parsed are skipped,
         * and the next key is tried.
         */
        fun extractDouble(data: Map<*, *>?, keys: Array<String>, default: Double = 0.0): Double {
            if (data == null) return default
            for (k in keys) {
                val v = data[k] ?: continue
                if (v is Number) return v.toDouble()
                if (v is String) {
                    val clean = v.replace(",", "").trim()
                    clean.toDoubleOrNull()?.let { return it }
                }
            }
            return default
        }

        /**
         * Same lookup as extractDouble but returns null when nothing parses, so callers can tell
         * an absent price or quantity from a real zero.
         */
        fun extractDoubleOrNull(data: Map<*, *>?, vararg keys: String): Double? {
            if (data == null) return null
            for (k in keys) {
                val v = data[k] ?: continue
                if (v is Number) return v.toDouble()
                if (v is String) {
                    val clean = v.replace(",", "").trim()
                    clean.toDoubleOrNull()?.let { return it }
                }
            }
            return null
        }

        /**
         * Numbers are truncated: 12.9 gives 12. Strings are tried as an integer first, then as a
         * decimal that is truncated, so "1,200" gives 1200 and "7.8" gives 7.
         */
        fun extractInt(data: Map<*, *>?, keys: Array<String>, default: Int = 0): Int {
            if (data == null) return default
            for (k in keys) {
                val v = data[k] ?: continue
                if (v is Number) return v.toInt()
                if (v is String) {
                    val clean = v.replace(",", "").trim()
                    clean.toIntOrNull()?.let { return it }
                    clean.toDoubleOrNull()?.let { return it.toInt() }
                }
            }
            return default
        }

        /**
         * Accepts Timestamp, Date, epoch-millisecond numbers and free-form strings, in key order.
         * A null map or no usable key falls back to today's date, so a record is never left
         * without a date.
         */
        fun extractDateIso(data: Map<*, *>?, vararg keys: String): String {
            if (data == null) return DateUtils.getTodayIso()
            for (k in keys) {
                val v = data[k] ?: continue
                if (v is Timestamp) {
                    return isoDate(Calendar.getInstance().apply { time = v.toDate() })
                } else if (v is Date) {
                    return isoDate(Calendar.getInstance().apply { time = v })
                } else if (v is Number) {
                    // The threshold is 100_000_000_000 milliseconds; a smaller number, such as a
                    // day count of 45, is skipped and the next key is tried.
                    val num = v.toLong()
                    // Only values large enough to be epoch milliseconds count as dates
                    if (num > 100_000_000_000L) {
                        return isoDate(Calendar.getInstance().apply { timeInMillis = num })
                    }
                } else if (v is String) {
                    val str = v.trim()
                    // The first non-blank string wins and is handed to DateUtils; later keys are
                    // not consulted even if that string turns out to be hard to parse.
                    if (str.isNotEmpty()) {
                        return DateUtils.parseFlexibleDateToIso(str)
                    }
                }
            }
            return DateUtils.getTodayIso()
        }

        /**
         * The result is always a positive day count or the default, which farms use as 70.
         */
        fun extractAgeDays(data: Map<*, *>?, default: Int = 70): Int {
            if (data == null) return default
            // The app's own field is written in days, so it is taken as it is
            val ownDays = extractInt(data, arrayOf("startAgeDays", "start_age_days"), 0)
            if (ownDays > 0) return ownDays
            // Try other day fields; small values are taken as weeks
            val daysVal = extractInt(data, arrayOf("startAgeDays", "start_age_days", "startAge", "start_age", "ageDays", "age_days"), 0)
            if (daysVal > 0) {
                // A day count of 25 or less is treated as weeks. A value of 20 becomes 140 days,
                // while 26 stays 26 days.
                return if (daysVal <= 25) daysVal * 7 else daysVal
            }
            // Try week fields
            val weeksVal = extractInt(data, arrayOf("startAgeWeeks", "start_age_weeks", "startWeeks", "start_weeks", "weeks"), 0)
            // Week fields are always multiplied: 10 weeks gives 70 days.
            if (weeksVal > 0) {
                return weeksVal * 7
            }
            return default
        }
    }

    // Save the entire cloud payload into the local repository
    suspend fun processUserDataSnapshot(data: Map<String, Any?>): SyncCounts {
        var farmsCount = 0
        var recordsCount = 0
        var salesCount = 0
        var expensesCount = 0
        var feedshopCount = 0

        // Farms
        val farmsList = data["farms"] as? List<*>
        // Only ids of farms that were actually stored are kept, in payload order, so the first
        // stored farm can serve as a fallback owner.
        val farmIdList = mutableListOf<String>()
        farmsList?.forEach { mapObj ->
            if (mapObj is Map<*, *>) {
                val id = extractString(mapObj, arrayOf("id", "_id", "farmId"))
                val name = extractString(mapObj, arrayOf("name", "farmName", "title"))
                // A farm needs both an id and a name; otherwise it is skipped and not counted.
                if (id.isNotEmpty() && name.isNotEmpty()) {
                    // Missing fields get fixed defaults: breed "Hy-Line Brown", 1000 birds, today
                    // as start date and 70 days of age.
                    val breed = extractString(mapObj, arrayOf("breed", "type"), "Hy-Line Brown")
                    val initBirds = extractInt(mapObj, arrayOf("initialBirds", "birds"), 1000)
                    val startDate = extractDateIso(mapObj, "startDate", "date")
                    val ageDays = extractAgeDays(mapObj, 70)
                    
                    val entity = FarmEntity(id, name, breed, initBirds, startDate, ageDays)
                    repository.insertOrUpdateFarm(entity)
                    farmIdList.add(id)
                    farmsCount++
                }
            }
        }

        // Empty when no farm was stored, in which case a null section key leaves its list
        // unapplied.
        val firstFarmId = farmIdList.firstOrNull() ?: ""

        // Records
        val allRecordsMap = data["allRecords"] as? Map<*, *>
        allRecordsMap?.forEach { (key, value) ->
            val farmIdKey = key?.toString() ?: firstFarmId
            if (farmIdKey.isNotEmpty() && value is List<*>) {
                val recordEntities = mutableListOf<DailyRecordEntity>()
                value.forEach { mapObj ->
                    if (mapObj is Map<*, *>) {
                        val date = extractDateIso(mapObj, "date", "recordDate")
                        val feedKg = extractDouble(mapObj, arrayOf("feed", "feedKg", "feed_kg"))
                        val deadBirds = extractInt(mapObj, arrayOf("dead", "deadBirds", "dead_birds"))
                        val goodEggs = extractInt(mapObj, arrayOf("eggsGood", "good", "eggs_good"))
                        val badEggs = extractInt(mapObj, arrayOf("eggsBad", "bad", "eggs_bad"))
                        var totalEggs = extractInt(mapObj, arrayOf("eggs", "totalEggs"))
                        // Fills a missing total from the parts: good 90 and bad 5 with no total
                        // gives 95.
                        if (totalEggs == 0 && (goodEggs > 0 || badEggs > 0)) {
                            totalEggs = goodEggs + badEggs
                        }
                        val viss = extractDouble(mapObj, arrayOf("viss", "eggViss", "weight"))
                        val medicine = extractString(mapObj, arrayOf("medicine", "meds"))
                        val note = extractString(mapObj, arrayOf("note", "notes", "remark"))

                        // A missing good count is derived from the total, never negative: total
                        // 100 and bad 5 with good 0 gives 95, and total 3 with bad 5 gives 0.
                        recordEntities.add(
                            DailyRecordEntity(
                                farmId = farmIdKey,
                                date = date,
                                feedKg = feedKg,
                                deadBirds = deadBirds,
                                goodEggs = if (goodEggs > 0) goodEggs else (totalEggs - badEggs).coerceAtLeast(0),
                                badEggs = badEggs,
                                totalEggs = totalEggs,
                                viss = viss,
                                medicine = medicine,
                                note = note
                            )
                        )
                        recordsCount++
                    }
                }
                // Replaces this farm's records with exactly this list, even when it is empty, so
                // rows deleted in the cloud disappear locally.
                repository.replaceRecordsForFarm(farmIdKey, recordEntities)
            }
        }

        // Sales
        val allSalesMap = data["allSales"] as? Map<*, *>
        allSalesMap?.forEach { (key, value) ->
            val farmIdKey = key?.toString() ?: firstFarmId
            if (farmIdKey.isNotEmpty() && value is List<*>) {
                val saleEntities = mutableListOf<SaleEntity>()
                value.forEachIndexed { index, mapObj ->
                    if (mapObj is Map<*, *>) {
                        val date = extractDateIso(mapObj, "date", "saleDate")
                        val desc = extractString(mapObj, arrayOf("desc", "description"))
                        val viss = extractDouble(mapObj, arrayOf("viss", "eggViss"))
                        val price = extractDoubleOrNull(mapObj, "price", "pricePerViss")
                        var amount = extractDouble(mapObj, arrayOf("amount", "totalAmount"))
                        // An amount is derived only when it is zero and both viss and a positive
                        // price exist: 10 viss at 2500 gives 25000.
                        if (amount == 0.0 && viss > 0.0 && price != null && price > 0.0) {
                            amount = viss * price
                        }
                        val buyerName = extractString(mapObj, arrayOf("buyer", "buyerName"))
                        val shop = extractString(mapObj, arrayOf("shop", "channel"), "other")
                        
                        // Without a stored id, the id is built from the farm, date, viss, amount
                        // and list position, so identical rows still get distinct ids, but the id
                        // changes if the row moves in the list or its values change.
                        val recordId = extractString(mapObj, arrayOf("id", "_id"), "sale_${farmIdKey}_${date}_${viss}_${amount}_${index}")

                        saleEntities.add(
                            SaleEntity(
                                id = recordId,
                                farmId = farmIdKey,
                                date = date,
                                desc = desc,
                                viss = viss,
                                pricePerViss = price,
                                amount = amount,
                                buyerName = buyerName,
                                shop = shop
                            )
                        )
                        salesCount++
                    }
                }
                // Same whole-list replacement as for records, keyed by farm.
                repository.replaceSalesForFarm(farmIdKey, saleEntities)
            }
        }

        // Expenses
        val allExpensesMap = data["allExpenses"] as? Map<*, *>
        allExpensesMap?.forEach { (key, value) ->
            val farmIdKey = key?.toString() ?: firstFarmId
            if (farmIdKey.isNotEmpty() && value is List<*>) {
                val expenseEntities = mutableListOf<ExpenseEntity>()
                value.forEachIndexed { index, mapObj ->
                    if (mapObj is Map<*, *>) {
                        val date = extractDateIso(mapObj, "date", "expenseDate")
                        val type = extractString(mapObj, arrayOf("type", "category"), "other")
                        val name = extractString(mapObj, arrayOf("name", "itemName"))
                        // Quantity and unit price stay null when absent, so null is written
                        // locally rather than 0.
                        val qty = extractDoubleOrNull(mapObj, "qty", "quantity")
                        val unitPrice = extractDoubleOrNull(mapObj, "price", "unitPrice")
                        var amount = extractDouble(mapObj, arrayOf("amount", "totalAmount"))
                        // Amount is derived only if zero and both factors are positive: qty 4 at
                        // unit price 1500 gives 6000.
                        if (amount == 0.0 && qty != null && unitPrice != null && qty > 0.0 && unitPrice > 0.0) {
                            amount = qty * unitPrice
                        }
                        val note = extractString(mapObj, arrayOf("note", "notes", "remark"))
                        val shop = extractString(mapObj, arrayOf("shop", "channel"), "other")
                        
                        // Same generated-id scheme as sales, built from the type instead of viss.
                        val recordId = extractString(mapObj, arrayOf("id", "_id"), "exp_${farmIdKey}_${date}_${type}_${amount}_${index}")

                        expenseEntities.add(
                            ExpenseEntity(
                                id = recordId,
                                farmId = farmIdKey,
                                date = date,
                                type = type,
                                name = name,
                                qty = qty,
                                unitPrice = unitPrice,
                                amount = amount,
                                note = note,
                                shop = shop
                            )
                        )
                        expensesCount++
                    }
                }
                repository.replaceExpensesForFarm(farmIdKey, expenseEntities)
            }
        }

        // FeedShop transactions
        val allFeedshopMap = data["allFeedshop"] as? Map<*, *>
        allFeedshopMap?.forEach { (key, value) ->
            val farmIdKey = key?.toString() ?: firstFarmId
            if (farmIdKey.isNotEmpty() && value is List<*>) {
                val shopEntities = mutableListOf<FeedShopTransEntity>()
                value.forEachIndexed { index, mapObj ->
                    if (mapObj is Map<*, *>) {
                        val date = extractDateIso(mapObj, "date", "transDate")
                        // Accepts "inn", "deposit" or "in" for money paid in, in that order;
                        // absent values become 0.0.
                        val deposit = extractDouble(mapObj, arrayOf("inn", "deposit", "in"))
                        val withdraw = extractDouble(mapObj, arrayOf("out", "withdraw"))
                        val note = extractString(mapObj, arrayOf("note", "notes", "remark"))
                        
                        val recordId = extractString(mapObj, arrayOf("id", "_id"), "fs_${farmIdKey}_${date}_${deposit}_${withdraw}_${index}")

                        shopEntities.add(
                            FeedShopTransEntity(
                                id = recordId,
                                farmId = farmIdKey,
                                date = date,
                                deposit = deposit,
                                withdraw = withdraw,
                                note = note
                            )
                        )
                        feedshopCount++
                    }
                }
                // Replaces the farm's feed-shop list with this one, even when it is empty.
                repository.replaceFeedShopTransactionsForFarm(farmIdKey, shopEntities)
            }
        }

        // Reports the counts as a status; pullAllFromCloud overwrites it afterwards with its own
        // summary.
        _syncStatus.value = "Cloud Sync Active (ခြံ $farmsCount, မှတ်တမ်း $recordsCount, အရောင်း $salesCount, စရိတ် $expensesCount, ဆိုင် $feedshopCount)"
        return SyncCounts(farmsCount, recordsCount, salesCount, expensesCount, feedshopCount)
    }

    // Pull data from Cloud directly
    suspend fun pullAllFromCloud(user: FirebaseUser? = auth.currentUser): Result<String> {
        // The default argument is read from auth at each call, so a call without arguments uses
        // whoever is signed in at that moment.
        if (user == null) return Result.failure(Exception("Not logged in"))
        // The flag and status are set only after the login check, so a call without a user never
        // touches them.
        _isSyncing.value = true
        _syncStatus.value = "Cloud မှ အချက်အလက်များ ရယူနေပါသည်..."

        return try {
            val uid = user.uid
            val email = user.email ?: ""
            
            // Retrieve user doc from users collection (by uid or email)
            val userDoc = firestore.collection("users").document(uid).get().await()
            val data = userDoc.data
            var counts = SyncCounts(0, 0, 0, 0, 0)
            if (userDoc.exists() && data != null) {
                counts = processUserDataSnapshot(data)
            } else if (email.isNotEmpty()) {
                // If not found by UID, try finding by email
                val docByEmail = firestore.collection("users").document(email).get().await()
                val dataByEmail = docByEmail.data
                if (docByEmail.exists() && dataByEmail != null) {
                    counts = processUserDataSnapshot(dataByEmail)
                }
            }
            // When neither document exists, the counts stay zero and the pull still reports
            // success.
            val summary = "Cloud မှ အောင်မြင်စွာ ရယူပြီး (ခြံ: ${counts.farms}, နေ့စဉ်မှတ်တမ်း: ${counts.records}, အရောင်း: ${counts.sales}, စရိတ်: ${counts.expenses}, ဆိုင်: ${counts.feedshop})"
            _syncStatus.value = summary
            Result.success(summary)
        } catch (e: Exception) {
            Log.e("FirebaseSyncManager", "Pull error", e)
            _syncStatus.value = "Data ရယူရာတွင် အမှားဖြစ်ပွား: ${e.localizedMessage}"
            Result.failure(e)
        } finally {
            // Runs on success and on failure, so the busy flag cannot stay set.
            _isSyncing.value = false
        }
    }

    // Push data to cloud dynamically when local actions occur
    private fun scheduleCloudSave(deletedFarmId: String? = null) {
        val user = auth.currentUser ?: return
        // One save at a time, each reading the local data inside the lock, so the last write to
        // the cloud always holds the newest local state.
        coroutineScope.launch { cloudSaveMutex.withLock {
            try {
                // first() takes the current list once instead of collecting; the per-farm reads
                // below do the same.
                val farms = repository.allFarms.first()
                
                val allRecordsMap = mutableMapOf<String, Any>()
                val allSalesMap = mutableMapOf<String, Any>()
                val allExpensesMap = mutableMapOf<String, Any>()
                val allFeedshopMap = mutableMapOf<String, Any>()
                // A deleted farm's lists are removed from the cloud, not left behind as orphans.
                deletedFarmId?.let { id -> listOf(allRecordsMap, allSalesMap, allExpensesMap, allFeedshopMap).forEach { it[id] = FieldValue.delete() } }

                // A deleted farm's delete marker survives only if that farm is no longer in
                // allFarms; if it is still there, this loop overwrites the marker with its current
                // lists.
                for (farm in farms) {
                    val recs = repository.getRecordsForFarm(farm.id).first()
                    // Records are written without an id field; on the way back,
                    // processUserDataSnapshot reads them by date and values only.
                    allRecordsMap[farm.id] = recs.map { r ->
                        mapOf(
                            "date" to r.date,
                            "feed" to r.feedKg,
                            "dead" to r.deadBirds,
                            "eggs" to r.totalEggs,
                            "eggsGood" to r.goodEggs,
                            "eggsBad" to r.badEggs,
                            "viss" to r.viss,
                            "medicine" to r.medicine,
                            "note" to r.note
                        )
                    }

                    val sales = repository.getSalesForFarm(farm.id).first()
                    // Field names match the first key that processUserDataSnapshot looks up, so a
                    // saved sale reads back with the same values, id included.
                    allSalesMap[farm.id] = sales.map { s ->
                        mapOf(
                            "id" to s.id,
                            "date" to s.date,
                            "desc" to s.desc,
                            "viss" to s.viss,
                            "price" to s.pricePerViss,
                            "amount" to s.amount,
                            "buyer" to s.buyerName,
                            "shop" to s.shop
                        )
                    }

                    val expenses = repository.getExpensesForFarm(farm.id).first()
                    allExpensesMap[farm.id] = expenses.map { e ->
                        mapOf(
                            "id" to e.id,
                            "date" to e.date,
                            "type" to e.type,
                            "name" to e.name,
                            "qty" to e.qty,
                            "price" to e.unitPrice,
                            "amount" to e.amount,
                            "note" to e.note,
                            "shop" to e.shop
                        )
                    }

                    val trans = repository.getFeedShopTransactionsForFarm(farm.id).first()
                    // "inn" and "out" are the first keys that the reader tries for deposit and
                    // withdrawal.
                    allFeedshopMap[farm.id] = trans.map { t ->
                        mapOf(
                            "id" to t.id,
                            "date" to t.date,
                            "inn" to t.deposit,
                            "out" to t.withdraw,
                            "note" to t.note
                        )
                    }
                }

                // Two writes in a row are both complete snapshots, so a later save fully
                // supersedes an earlier one for the farms it lists.
                val fullPayload = hashMapOf<String, Any?>(
                    "farms" to farms.map { f ->
                        mapOf(
                            "id" to f.id,
                            "name" to f.name,
                            "breed" to f.breed,
                            "initialBirds" to f.initialBirds,
                            "startDate" to f.startDate,
                            "startAgeDays" to f.startAgeDays,
                            "createdAt" to f.createdAt
                        )
                    },
                    "allRecords" to allRecordsMap,
                    "allSales" to allSalesMap,
                    "allExpenses" to allExpensesMap,
                    "allFeedshop" to allFeedshopMap,
                    "updatedAt" to FieldValue.serverTimestamp()
                )

                // SetOptions.merge only merges map fields. The per-farm keys inside allRecords,
                // allSales, allExpenses and allFeedshop are overwritten one key at a time, a
                // deleted farm's keys are removed, and cloud keys for other farms not in this
                // payload are left as they are. Lists such as farms are replaced whole.
                firestore.collection("users").document(user.uid)
                    .set(fullPayload, SetOptions.merge())
                    .await()
            } catch (e: Exception) {
                // Errors are only logged and shown; the save is not retried and the caller is not
                // told.
                Log.e("FirebaseSyncManager", "ScheduleCloudSave error", e)
                _syncStatus.value = "Cloud save error: ${e.localizedMessage}"
            }
        } }
    }

    /**
     * Each push or delete re-saves the full local data set for the signed-in user; only a farm
     * delete uses its argument, to remove that farm's lists from the cloud.
     */
    fun pushFarm(farm: FarmEntity) {
        // The pushed entity is not read; the whole local state is saved instead.
        scheduleCloudSave()
    }

    /**
     * The only caller that passes an id, so that the farm's four list keys are deleted in the
     * cloud.
     */
    fun deleteFarmCloud(farmId: String) {
        scheduleCloudSave(farmId)
    }

    fun pushDailyRecord(record: DailyRecordEntity) {
        scheduleCloudSave()
    }

    fun deleteDailyRecordCloud(farmId: String, date: String) {
        // Deletes rely on the full re-save: the row is absent from the rebuilt list and so drops
        // out of the cloud list.
        scheduleCloudSave()
    }

    fun pushSale(sale: SaleEntity) {
        scheduleCloudSave()
    }

    fun deleteSaleCloud(id: String) {
        scheduleCloudSave()
    }

    fun pushExpense(expense: ExpenseEntity) {
        scheduleCloudSave()
    }

    fun deleteExpenseCloud(id: String) {
        scheduleCloudSave()
    }

    fun pushFeedShopTrans(trans: FeedShopTransEntity) {
        scheduleCloudSave()
    }

    fun deleteFeedShopTransCloud(id: String) {
        scheduleCloudSave()
    }

    // Push all given local data up to the cloud in a single write
    suspend fun uploadAllLocalToCloud(
        farms: List<FarmEntity>,
        records: List<DailyRecordEntity>,
        sales: List<SaleEntity>,
        expenses: List<ExpenseEntity>,
        feedShopTrans: List<FeedShopTransEntity>
    ) {
        val user = auth.currentUser ?: return
        _isSyncing.value = true
        _syncStatus.value = "ဖုန်းဒေတာများကို Cloud သို့ သိမ်းဆည်းနေပါသည်..."

        try {
            val allRecordsMap = mutableMapOf<String, MutableList<Map<String, Any?>>>()
            val allSalesMap = mutableMapOf<String, MutableList<Map<String, Any?>>>()
            val allExpensesMap = mutableMapOf<String, MutableList<Map<String, Any?>>>()
            val allFeedshopMap = mutableMapOf<String, MutableList<Map<String, Any?>>>()
            // Every farm gets a key, empty when it has no rows, so the merge also clears the cloud
            // lists of a farm whose rows were all deleted.
            for (f in farms) listOf(allRecordsMap, allSalesMap, allExpensesMap, allFeedshopMap).forEach { it[f.id] = mutableListOf() }

            // getOrPut also creates keys for rows whose farm is not in the farms argument, so
            // those rows are uploaded under their own farm id.
            for (r in records) {
                allRecordsMap.getOrPut(r.farmId) { mutableListOf() }.add(
                    mapOf(
                        "date" to r.date,
                        "feed" to r.feedKg,
                        "dead" to r.deadBirds,
                        "eggs" to r.totalEggs,
                        "eggsGood" to r.goodEggs,
                        "eggsBad" to r.badEggs,
                        "viss" to r.viss,
                        "medicine" to r.medicine,
                        "note" to r.note
                    )
                )
            }
            for (s in sales) {
                allSalesMap.getOrPut(s.farmId) { mutableListOf() }.add(
                    mapOf(
                        "id" to s.id,
                        "date" to s.date,
                        "desc" to s.desc,
                        "viss" to s.viss,
                        "price" to s.pricePerViss,
                        "amount" to s.amount,
                        "buyer" to s.buyerName,
                        "shop" to s.shop
                    )
                )
            }
            for (e in expenses) {
                allExpensesMap.getOrPut(e.farmId) { mutableListOf() }.add(
                    mapOf(
                        "id" to e.id,
                        "date" to e.date,
                        "type" to e.type,
                        "name" to e.name,
                        "qty" to e.qty,
                        "price" to e.unitPrice,
                        "amount" to e.amount,
                        "note" to e.note,
                        "shop" to e.shop
                    )
                )
            }
            for (t in feedShopTrans) {
                allFeedshopMap.getOrPut(t.farmId) { mutableListOf() }.add(
                    mapOf(
                        "id" to t.id,
                        "date" to t.date,
                        "inn" to t.deposit,
                        "out" to t.withdraw,
                        "note" to t.note
                    )
                )
            }

            // This list replaces the cloud farms list whole, so a farm missing from the farms
            // argument is dropped from it.
            val farmsPayload = farms.map { f ->
                mapOf(
                    "id" to f.id,
                    "name" to f.name,
                    "breed" to f.breed,
                    "initialBirds" to f.initialBirds,
                    "startDate" to f.startDate,
                    "startAgeDays" to f.startAgeDays,
                    "createdAt" to f.createdAt
                )
            }

            val fullPayload = hashMapOf<String, Any?>(
                "farms" to farmsPayload,
                "allRecords" to allRecordsMap,
                "allSales" to allSalesMap,
                "allExpenses" to allExpensesMap,
                "allFeedshop" to allFeedshopMap,
                "updatedAt" to FieldValue.serverTimestamp()
            )

            // A merge like scheduleCloudSave: farm keys sent here replace their lists, and cloud
            // keys for farms not sent are kept.
            firestore.collection("users").document(user.uid)
                .set(fullPayload, SetOptions.merge())
                .await()

            // Reports farms, records, sales and expenses counts from the input lists, not from the
            // server.
            _syncStatus.value = "Cloud Sync ပြီးဆုံးပါပြီ (ခြံ ${farms.size} ခု၊ မှတ်တမ်း ${records.size} ခု၊ အရောင်း ${sales.size} ခု၊ စရိတ် ${expenses.size} ခု တင်ပြီး)"
        } catch (e: Exception) {
            _syncStatus.value = "Upload error: ${e.localizedMessage}"
            Log.e("FirebaseSyncManager", "Upload all error", e)
        } finally {
            // Cleared on every exit, including failures.
            _isSyncing.value = false
        }
    }
}
