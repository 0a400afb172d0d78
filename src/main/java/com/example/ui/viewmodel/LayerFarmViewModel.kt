/*
 * Holds the farm app's screen state and turns user actions into repository and cloud-sync calls.
 * Private MutableStateFlows for the selection and the settings feed combined flows that end in
 * uiState; each change to _selectedFarmId restarts the per-farm data and feed-shop flows through
 * flatMapLatest. Data-changing methods launch in viewModelScope, and each delete method removes
 * the local row before calling the matching syncManager delete. The init block starts seeding and
 * keeps the selection and dashboard flag consistent with the farm list and sign-in state. Backup
 * export and import move all five tables to and from one JSON file, with child rows grouped by
 * farm id.
 */
package com.example.ui.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.db.AppDatabase
import com.example.data.firebase.FirebaseSyncManager
import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.SaleEntity
import com.example.data.repository.FarmRepository
import com.example.ui.state.ChartMode
import com.example.ui.state.LayerFarmUiState
import com.example.util.DateUtils
import com.example.util.Translations
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Cap applied by importLocalBackup: a backup farm whose id is not yet stored is skipped once the
 * local farm list already holds this many.
 */
const val FARM_LIMIT = 5

/**
 * flatMapLatest, used for the per-farm flows below, is marked experimental in kotlinx.coroutines,
 * hence the opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class LayerFarmViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One repository instance serves every local read and write here; the sync manager below is
     * built from this same instance.
     */
    internal val repository = FarmRepository(AppDatabase.getDatabase(application))
    /**
     * It is given viewModelScope, so coroutines it starts in that scope are cancelled when the
     * view model is cleared.
     */
    val syncManager = FirebaseSyncManager(repository, viewModelScope)

    // States
    internal val _selectedFarmId = MutableStateFlow<String?>(null)
    /**
     * toggleLanguage only flips between "my" and "en", but setLanguage stores any string it is
     * given; the value starts at "my" on every construction.
     */
    private val _currentLang = MutableStateFlow("my") // "my" or "en"
    private val _selectedTab = MutableStateFlow(0)
    private val _chartMode = MutableStateFlow(ChartMode.MONTHLY)
    /**
     * The year comes from the first four characters of getTodayIso and the month below from
     * characters 5 and 6. substring(5, 7) throws on a string shorter than seven characters, while
     * the fixed fallbacks only cover text that is not a number.
     */
    private val _chartYear = MutableStateFlow(DateUtils.getTodayIso().take(4).toIntOrNull() ?: 2026)
    private val _chartMonth = MutableStateFlow(DateUtils.getTodayIso().substring(5, 7).toIntOrNull() ?: 8)
    /**
     * Starts false on every construction; nothing here reads or writes a stored preference for it.
     */
    private val _isDarkMode = MutableStateFlow(false)
    /**
     * Cleared by exitFarmDashboard, by deleteFarm for the selected farm, and by the init collector
     * when the selection is missing from the farm list.
     */
    internal val _isInsideFarmDashboard = MutableStateFlow(false)

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so code launched
     * here can run before authSyncFlow, the other flows and uiState below are assigned; only
     * members declared above this block are ready.
     */
    init {
        // deleteFarm sets this flag in the same preferences file; the file name and key must stay
        // equal in both places for a deletion to be seen here.
        val prefs = application.getSharedPreferences("layer_farm_app_prefs", android.content.Context.MODE_PRIVATE)
        // Read once, synchronously, before the seeding coroutine starts; a later change to the
        // flag does not reach the block already running.
        val hasSeeded = prefs.getBoolean("has_seeded_initial_data_v2", false)
        viewModelScope.launch {
            SeedInitialDataBlock(hasSeeded, prefs, this@LayerFarmViewModel).run()
        }

        viewModelScope.launch {
            // Runs for the view model's lifetime, once for each emission of allFarms, including
            // the first.
            repository.allFarms.collect { farms ->
                // Leave the dashboard when the selected farm no longer exists. A null selection
                // never matches any farm, so the flag is also cleared when nothing is selected.
                if (!farms.any { it.id == _selectedFarmId.value }) {
                    _isInsideFarmDashboard.value = false
                    // A signed-in user gets a non-demo farm in place of the lost selection.
                    if (syncManager.currentUser.value != null) {
                        _selectedFarmId.value = farms.firstOrNull { it.id != "farm_demo_1" }?.id
                    }
                }
                // Called after the check above, so it sees any selection just replaced; a new
                // SelectFarmCollector is made for each emission.
                SelectFarmCollector(this@LayerFarmViewModel).emit(farms)
            }
        }

        // The demo farm goes once a signed-in user has a real farm; the deletion emits a new farm
        // list, which the collector above then selects from.
        viewModelScope.launch {
            // combine waits until both allFarms and currentUser have emitted, then re-emits
            // whenever either changes; one RemoveDemoFarmCollector instance receives every pair.
            combine(repository.allFarms, syncManager.currentUser) { farms, user -> CombineFarmsWithAuth()(farms, user) }
                .collect(RemoveDemoFarmCollector(this@LayerFarmViewModel))
        }
    }

    /**
     * Emits only after each of the three sync flows has produced a value, then again whenever any
     * one of them changes.
     */
    private val authSyncFlow: Flow<AuthSyncState> = combine(
        syncManager.currentUser,
        syncManager.syncStatus,
        syncManager.isSyncing
    ) { user, status, syncing -> AuthSyncStateMapper()(user, status, syncing) }

    /**
     * flatMapLatest cancels the inner flow of the previous selection when _selectedFarmId changes,
     * so data for a farm that is no longer selected stops arriving. A null id is passed to
     * emitFarmData like any other value.
     */
    private val farmDataFlow: Flow<FarmCombinedData> = _selectedFarmId.flatMapLatest { id ->
        flow { emitFarmData(this@LayerFarmViewModel, id) }
    }

    /**
     * Switches in the same way as farmDataFlow, for the feed-shop transactions of the selected
     * farm.
     */
    private val feedShopDataFlow: Flow<List<FeedShopTransEntity>> = _selectedFarmId.flatMapLatest { id ->
        flow { emitFeedShopTransactions(this@LayerFarmViewModel, id) }
    }

    /**
     * combine with more than five flows takes an array, so each value is cast back by position.
     * The order of the flows must match the order of the casts in SettingsStateFlow.
     */
    private val settingsFlow: Flow<SettingsState> = SettingsStateFlow(
        arrayOf(_currentLang, _selectedTab, _chartMode, _chartYear, _chartMonth, _isDarkMode, _isInsideFarmDashboard)
    )

    /**
     * Re-emits when either the farm list or the selected id changes, pairing them through
     * FarmSelectionCombiner.
     */
    private val farmSelectionFlow: Flow<Pair<List<FarmEntity>, String?>> = combine(
        repository.allFarms,
        _selectedFarmId
    ) { farms, selectedId -> FarmSelectionCombiner()(farms, selectedId) }

    /**
     * The first real state is built only after all five sources have emitted; until then
     * collectors see the default LayerFarmUiState(). flowOn moves the combining and building onto
     * Dispatchers.Default. WhileSubscribed(5000) keeps the upstream running for five seconds after
     * the last collector leaves, so a quick resubscription, as after a screen rotation, does not
     * restart it.
     */
    val uiState: StateFlow<LayerFarmUiState> = combine(
        farmSelectionFlow,
        farmDataFlow,
        feedShopDataFlow,
        settingsFlow,
        authSyncFlow
    ) { farmPair, farmData, feedShop, settings, authSync ->
        buildLayerFarmUiState(farmPair, farmData, feedShop, settings, authSync)
    }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), LayerFarmUiState())

    /**
     * There is no existence check, and the dashboard flag is left as is; the init collector
     * re-checks the selection only on the next allFarms emission.
     */
    fun selectFarm(farmId: String) {
        _selectedFarmId.value = farmId
    }

    /**
     * The id is set before the flag, so anything that sees the flag turn true already sees the new
     * selection.
     */
    fun openFarmDashboard(farmId: String) {
        _selectedFarmId.value = farmId
        _isInsideFarmDashboard.value = true
    }

    fun exitFarmDashboard() {
        _isInsideFarmDashboard.value = false
    }

    fun toggleDarkMode() {
        _isDarkMode.value = !_isDarkMode.value
    }

    fun setDarkMode(dark: Boolean) {
        _isDarkMode.value = dark
    }

    /**
     * Keeps the flow behind uiState and the global Translations.currentLang in step; setting only
     * one of them would let the two disagree.
     */
    fun setLanguage(lang: String) {
        _currentLang.value = lang
        Translations.currentLang = lang
    }

    fun toggleLanguage() {
        // Any current value other than "my" switches to "my", so an unexpected stored value such
        // as "fr" becomes "my".
        val newLang = if (_currentLang.value == "my") "en" else "my"
        setLanguage(newLang)
    }

    fun setSelectedTab(tab: Int) {
        _selectedTab.value = tab
    }

    fun setChartMode(mode: ChartMode) {
        _chartMode.value = mode
    }

    // Farm operations
    fun saveFarm(id: String?, name: String, breed: String, initialBirds: Int, startDate: String, startAgeDays: Int) {
        viewModelScope.launch {
            saveFarmAction(id, name, breed, initialBirds, startDate, startAgeDays)
        }
    }

    fun deleteFarm(farmId: String) {
        // The preferences write happens before the coroutine. apply() updates the in-memory values
        // at once and writes to disk in the background, so a later construction reads
        // has_seeded_initial_data_v2 as true. Deleting any farm, not only the demo farm, sets both
        // flags.
        val prefs = getApplication<Application>().getSharedPreferences("layer_farm_app_prefs", android.content.Context.MODE_PRIVATE)
        prefs.edit()
            .putBoolean("has_seeded_initial_data_v1", true)
            .putBoolean("has_seeded_initial_data_v2", true)
            .apply()

        viewModelScope.launch {
            // The local deletion comes first and makes allFarms emit, so the init collector may
            // already have replaced the selection before the check below. In that case the
            // condition is false and the collector's choice stands.
            repository.deleteFarm(farmId)
            syncManager.deleteFarmCloud(farmId)
            if (_selectedFarmId.value == farmId) {
                _selectedFarmId.value = null
                _isInsideFarmDashboard.value = false
            }
        }
    }

    // Daily poultry operations
    fun saveDailyRecord(date: String, feedKg: Double, deadBirds: Int, goodEggs: Int, badEggs: Int, viss: Double, medicine: String, note: String) {
        // With no farm selected the call returns without saving anything. The id is read before
        // the launch, so switching farms while the save runs does not redirect it.
        val farmId = _selectedFarmId.value ?: return
        viewModelScope.launch {
            SaveDailyRecordBlock(farmId, date, feedKg, deadBirds, goodEggs, badEggs, viss, medicine, note, this@LayerFarmViewModel).run()
        }
    }

    /**
     * Daily records are addressed by farm and date here rather than by an id.
     */
    fun deleteDailyRecord(farmId: String, date: String) {
        viewModelScope.launch {
            repository.deleteRecord(farmId, date)
            syncManager.deleteDailyRecordCloud(farmId, date)
        }
    }

    /**
     * Works on the local repository only; unlike the delete methods, it makes no syncManager call.
     */
    fun clearFarmRecords(farmId: String) {
        viewModelScope.launch {
            repository.clearAllRecordsForFarm(farmId)
        }
    }

    // Sales operations
    fun saveSale(id: String?, date: String, desc: String, viss: Double, price: Double?, amount: Double, buyer: String, shop: String) {
        // Same guard as saveDailyRecord: with no selection nothing is saved, and the farm id is
        // fixed before the coroutine starts.
        val farmId = _selectedFarmId.value ?: return
        viewModelScope.launch {
            saveSaleAction(id, farmId, date, desc, viss, price, amount, buyer, shop)
        }
    }

    /**
     * Sales, expenses and feed-shop transactions are deleted by id alone, with no farm id.
     */
    fun deleteSale(id: String) {
        viewModelScope.launch {
            repository.deleteSale(id)
            syncManager.deleteSaleCloud(id)
        }
    }

    // Expenses operations
    fun saveExpense(id: String?, date: String, type: String, name: String, qty: Double?, price: Double?, amount: Double, note: String, shop: String) {
        // Guarded in the same way as saveSale.
        val farmId = _selectedFarmId.value ?: return
        viewModelScope.launch {
            SaveExpenseBlock(id, farmId, date, type, name, qty, price, amount, note, shop, this@LayerFarmViewModel).run()
        }
    }

    fun deleteExpense(id: String) {
        viewModelScope.launch {
            repository.deleteExpense(id)
            syncManager.deleteExpenseCloud(id)
        }
    }

    fun saveFeedShopTrans(id: String?, date: String, deposit: Double, withdraw: Double, note: String) {
        // Guarded in the same way as saveSale.
        val farmId = _selectedFarmId.value ?: return
        viewModelScope.launch {
            saveFeedShopTransAction(id, farmId, date, deposit, withdraw, note)
        }
    }

    fun deleteFeedShopTrans(id: String) {
        viewModelScope.launch {
            repository.deleteFeedShopTrans(id)
            syncManager.deleteFeedShopTransCloud(id)
        }
    }

    /**
     * onResult runs on the view model's main dispatcher. If the scope is cancelled while
     * changePassword is suspended, onResult may never be called.
     */
    fun changePassword(currentPass: String, newPass: String, onResult: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            val result = syncManager.changePassword(currentPass, newPass)
            onResult(result)
        }
    }

    // Sync helper wrappers
    fun uploadAllToCloud() {
        // Each first() reads one current snapshot of a flow rather than keeping it open; the
        // queries run one farm at a time, four per farm.
        viewModelScope.launch {
            val farms = repository.allFarms.first()
            val records = mutableListOf<DailyRecordEntity>()
            val sales = mutableListOf<SaleEntity>()
            val expenses = mutableListOf<ExpenseEntity>()
            val ftrans = mutableListOf<FeedShopTransEntity>()
            // Rows of all farms are flattened into four lists, each row keeping its own farmId,
            // and everything is sent in a single uploadAllLocalToCloud call.
            farms.forEach { f ->
                records.addAll(repository.getRecordsForFarm(f.id).first())
                sales.addAll(repository.getSalesForFarm(f.id).first())
                expenses.addAll(repository.getExpensesForFarm(f.id).first())
                ftrans.addAll(repository.getFeedShopTransactionsForFarm(f.id).first())
            }
            syncManager.uploadAllLocalToCloud(farms, records, sales, expenses, ftrans)
        }
    }

    fun pullAllFromCloud() {
        viewModelScope.launch {
            syncManager.pullAllFromCloud()
            // Hide local demo farm when cloud has real data
            val farms = repository.allFarms.first()
            val hasNonDemo = farms.any { it.id != "farm_demo_1" }
            // The demo farm is removed only when at least one other farm exists; a list holding
            // just the demo farm keeps it.
            if (hasNonDemo && farms.any { it.id == "farm_demo_1" }) {
                repository.deleteFarm("farm_demo_1")
            }
            val currentSelected = _selectedFarmId.value
            // farms is the snapshot taken before the demo deletion, so the fallback prefers a
            // non-demo farm and picks the demo farm only when it is the sole farm. For example,
            // [demo, A] selects A and [demo] selects demo. Each let lambda returns Unit, so the
            // second branch runs only when no non-demo farm exists.
            if (currentSelected == null || farms.none { it.id == currentSelected }) {
                farms.firstOrNull { it.id != "farm_demo_1" }?.let { _selectedFarmId.value = it.id }
                ?: farms.firstOrNull()?.let { _selectedFarmId.value = it.id }
            }
        }
    }

    fun exportLocalBackup(uri: Uri, farmId: String?, onResult: (Result<Unit>) -> Unit) {
        viewModelScope.launch {
            try {
                val resolver = getApplication<Application>().contentResolver
                // importLocalBackup reads only the five arrays, not these header fields.
                val json = JSONObject().apply {
                    put("format", "layer-farm-local-backup")
                    put("version", 1)
                    put("exportedAt", DateUtils.getTodayIso())
                }
                val farmsJson = JSONArray()
                val recordsJson = JSONArray()
                val salesJson = JSONArray()
                val expensesJson = JSONArray()
                val feedShopJson = JSONArray()

                // A null farmId exports every farm; otherwise only the farm with that id is
                // exported.
                val farms = repository.allFarms.first().filter { farmId == null || it.id == farmId }
                // An unknown id leaves the list empty, and check then throws
                // IllegalStateException, which the catch below turns into a failure result.
                check(farms.isNotEmpty()) { "Farm not found" }
                farms.forEach { farm ->
                    farmsJson.put(JSONObject().apply {
                        put("id", farm.id)
                        put("name", farm.name)
                        put("breed", farm.breed)
                        put("initialBirds", farm.initialBirds)
                        put("startDate", farm.startDate)
                        put("startAgeDays", farm.startAgeDays)
                        put("createdAt", farm.createdAt)
                    })
                    // Child rows carry their farmId, so the import can match them back to their
                    // farms within the flat arrays.
                    repository.getRecordsForFarm(farm.id).first().forEach { record ->
                        recordsJson.put(JSONObject().apply {
                            put("farmId", record.farmId)
                            put("date", record.date)
                            put("feedKg", record.feedKg)
                            put("deadBirds", record.deadBirds)
                            put("goodEggs", record.goodEggs)
                            put("badEggs", record.badEggs)
                            /**
                             * totalEggs is stored as given; the CSV export treats a value of zero
                             * or less as missing and adds good and bad eggs instead.
                             */
                            put("totalEggs", record.totalEggs)
                            put("viss", record.viss)
                            put("medicine", record.medicine)
                            put("note", record.note)
                        })
                    }
                    repository.getSalesForFarm(farm.id).first().forEach { sale ->
                        salesJson.put(JSONObject().apply {
                            put("farmId", sale.farmId)
                            put("id", sale.id)
                            put("date", sale.date)
                            put("desc", sale.desc)
                            put("viss", sale.viss)
                            // A null price is written as JSONObject.NULL rather than left out, and
                            // the import's isNull check turns it back into null; qty and unitPrice
                            // below work the same way.
                            put("pricePerViss", sale.pricePerViss ?: JSONObject.NULL)
                            put("amount", sale.amount)
                            put("buyerName", sale.buyerName)
                            put("shop", sale.shop)
                        })
                    }
                    repository.getExpensesForFarm(farm.id).first().forEach { expense ->
                        expensesJson.put(JSONObject().apply {
                            put("farmId", expense.farmId)
                            put("id", expense.id)
                            put("date", expense.date)
                            put("type", expense.type)
                            put("name", expense.name)
                            put("qty", expense.qty ?: JSONObject.NULL)
                            put("unitPrice", expense.unitPrice ?: JSONObject.NULL)
                            put("amount", expense.amount)
                            put("note", expense.note)
                            put("shop", expense.shop)
                        })
                    }
                    repository.getFeedShopTransactionsForFarm(farm.id).first().forEach { trans ->
                        feedShopJson.put(JSONObject().apply {
                            put("farmId", trans.farmId)
                            put("id", trans.id)
                            put("date", trans.date)
                            put("deposit", trans.deposit)
                            put("withdraw", trans.withdraw)
                            put("note", trans.note)
                        })
                    }
                }

                json.put("farms", farmsJson)
                json.put("records", recordsJson)
                json.put("sales", salesJson)
                json.put("expenses", expensesJson)
                json.put("feedShop", feedShopJson)

                // A null stream becomes an error. Both use blocks close their streams before
                // success is reported, and toString(2) indents the JSON by two spaces.
                resolver.openOutputStream(uri)?.use { output ->
                    OutputStreamWriter(output, StandardCharsets.UTF_8).use { writer ->
                        writer.write(json.toString(2))
                    }
                } ?: error("Backup file cannot be opened")
                // Success is reported only after the writer has been closed and flushed, so the
                // file is complete when the callback runs.
                onResult(Result.success(Unit))
            } catch (e: Exception) {
                onResult(Result.failure(e))
            }
        }
    }

    fun importLocalBackup(uri: Uri, onResult: (Result<Int>) -> Unit) {
        viewModelScope.launch {
            try {
                val resolver = getApplication<Application>().contentResolver
                // The whole file is read into memory as UTF-8 text.
                val raw = resolver.openInputStream(uri)?.use { input ->
                    BufferedReader(InputStreamReader(input, StandardCharsets.UTF_8)).readText()
                } ?: error("Backup file cannot be opened")
                // Text that is not a JSON object makes the constructor throw JSONException, which
                // the catch reports as a failure.
                val json = JSONObject(raw)
                // A file without a farms array is rejected; the child arrays may be absent and
                // then count as empty.
                val farmsJson = json.optJSONArray("farms") ?: error("Invalid backup file")
                // Mutable copy used to count farms toward FARM_LIMIT as the import adds them.
                val existingFarms = repository.allFarms.first().toMutableList()
                var importedCount = 0
                var skippedLimit = 0

                for (i in 0 until farmsJson.length()) {
                    val fObj = farmsJson.getJSONObject(i)
                    // A missing or blank id is replaced by a random UUID, so that farm is always
                    // imported as a new one.
                    val id = fObj.optString("id").ifBlank { UUID.randomUUID().toString() }

                    val alreadyExists = existingFarms.any { it.id == id }
                    // Existing ids are always overwritten, while new ids are skipped once the
                    // count reaches FARM_LIMIT. For example, with 4 local farms and 3 new farms in
                    // the backup, the first new farm is imported, making 5, and the other two are
                    // skipped.
                    if (!alreadyExists && existingFarms.size >= FARM_LIMIT) {
                        skippedLimit++
                        continue
                    }

                    // Missing fields fall back to fixed defaults; fields that are present are
                    // taken as written.
                    val farm = FarmEntity(
                        id = id,
                        name = fObj.optString("name", "ခြံအသစ်"),
                        breed = fObj.optString("breed", "Hy-Line Brown"),
                        initialBirds = fObj.optInt("initialBirds", 1000),
                        startDate = fObj.optString("startDate", DateUtils.getTodayIso()),
                        startAgeDays = fObj.optInt("startAgeDays", 70),
                        createdAt = fObj.optLong("createdAt", System.currentTimeMillis())
                    )
                    repository.insertOrUpdateFarm(farm)
                    // An overwritten farm is already in the list, so only a new farm is added and
                    // counted toward the limit.
                    if (!alreadyExists) {
                        existingFarms.add(farm)
                    }

                    val records = ArrayList<DailyRecordEntity>()
                    // For each farm the whole records array is scanned again and only rows whose
                    // farmId equals this farm's id are kept, so the work grows with farms times
                    // rows.
                    val recordsArr = json.optJSONArray("records") ?: JSONArray()
                    for (j in 0 until recordsArr.length()) {
                        val rObj = recordsArr.getJSONObject(j)
                        if (rObj.optString("farmId") == id) {
                            records.add(
                                DailyRecordEntity(
                                    farmId = id,
                                    date = rObj.optString("date", DateUtils.getTodayIso()),
                                    feedKg = rObj.optDouble("feedKg", 0.0),
                                    deadBirds = rObj.optInt("deadBirds", 0),
                                    goodEggs = rObj.optInt("goodEggs", 0),
                                    badEggs = rObj.optInt("badEggs", 0),
                                    totalEggs = rObj.optInt("totalEggs", 0),
                                    viss = rObj.optDouble("viss", 0.0),
                                    medicine = rObj.optString("medicine", ""),
                                    note = rObj.optString("note", "")
                                )
                            )
                        }
                    }
                    // This is called even when the list is empty, that is, when the backup holds
                    // no records for this farm.
                    repository.replaceRecordsForFarm(id, records)

                    // A sale without an id gets one built from the farm id and the entry's index
                    // in the whole sales array; for farm id f1, the fourth entry gets "sale_f1_3".
                    // Expense and feed-shop rows follow the same pattern.
                    val sales = ArrayList<SaleEntity>()
                    val salesArr = json.optJSONArray("sales") ?: JSONArray()
                    for (j in 0 until salesArr.length()) {
                        val sObj = salesArr.getJSONObject(j)
                        if (sObj.optString("farmId") == id) {
                            sales.add(
                                SaleEntity(
                                    id = sObj.optString("id", "sale_${id}_$j"),
                                    farmId = id,
                                    date = sObj.optString("date", DateUtils.getTodayIso()),
                                    desc = sObj.optString("desc", ""),
                                    viss = sObj.optDouble("viss", 0.0),
                                    pricePerViss = if (sObj.isNull("pricePerViss")) null else sObj.optDouble("pricePerViss"),
                                    amount = sObj.optDouble("amount", 0.0),
                                    buyerName = sObj.optString("buyerName", ""),
                                    shop = sObj.optString("shop", "other")
                                )
                            )
                        }
                    }
                    repository.replaceSalesForFarm(id, sales)

                    // qty and unitPrice use isNull, which is true for both a missing key and a
                    // JSON null, so either case becomes Kotlin null.
                    val expenses = ArrayList<ExpenseEntity>()
                    val expensesArr = json.optJSONArray("expenses") ?: JSONArray()
                    for (j in 0 until expensesArr.length()) {
                        val eObj = expensesArr.getJSONObject(j)
                        if (eObj.optString("farmId") == id) {
                            expenses.add(
                                ExpenseEntity(
                                    id = eObj.optString("id", "expense_${id}_$j"),
                                    farmId = id,
                                    date = eObj.optString("date", DateUtils.getTodayIso()),
                                    type = eObj.optString("type", "other"),
                                    name = eObj.optString("name", ""),
                                    qty = if (eObj.isNull("qty")) null else eObj.optDouble("qty"),
                                    unitPrice = if (eObj.isNull("unitPrice")) null else eObj.optDouble("unitPrice"),
                                    amount = eObj.optDouble("amount", 0.0),
                                    note = eObj.optString("note", ""),
                                    shop = eObj.optString("shop", "other")
                                )
                            )
                        }
                    }
                    repository.replaceExpensesForFarm(id, expenses)

                    val feedShopList = ArrayList<FeedShopTransEntity>()
                    val feedShopArr = json.optJSONArray("feedShop") ?: JSONArray()
                    for (j in 0 until feedShopArr.length()) {
                        val fsObj = feedShopArr.getJSONObject(j)
                        if (fsObj.optString("farmId") == id) {
                            feedShopList.add(
                                FeedShopTransEntity(
                                    id = fsObj.optString("id", "feedshop_${id}_$j"),
                                    farmId = id,
                                    date = fsObj.optString("date", DateUtils.getTodayIso()),
                                    deposit = fsObj.optDouble("deposit", 0.0),
                                    withdraw = fsObj.optDouble("withdraw", 0.0),
                                    note = fsObj.optString("note", "")
                                )
                            )
                        }
                    }
                    repository.replaceFeedShopTransactionsForFarm(id, feedShopList)
                    // Counts overwritten farms as well as new ones, but not farms skipped by the
                    // limit.
                    importedCount++
                }

                // existingFarms keeps the stored order with new farms appended. This is therefore
                // the first stored farm, or the first imported farm when none existed before.
                val firstFarm = existingFarms.firstOrNull() ?: return@launch
                // An existing selection is kept.
                if (_selectedFarmId.value == null) {
                    _selectedFarmId.value = firstFarm.id
                }
                // Push the first farm to the cloud
                syncManager.pushFarm(firstFarm)
                onResult(Result.success(importedCount))
            } catch (e: Exception) {
                onResult(Result.failure(e))
            }
        }
    }

    /**
     * Writes a demo farm with 41 days of generated records, two sales, two expenses and one
     * feed-shop deposit, then selects it; each repository write suspends in turn.
     */
    internal suspend fun seedInitialData() {
        // The same literal id is tested in the init block and in pullAllFromCloud to tell the demo
        // farm apart; all three places must match.
        val farmId = "farm_demo_1"
        val farm = FarmEntity(
            id = farmId,
            name = "\u1001\u103c\u1036\u1021\u1019\u103e\u1010\u103a (\u1041) - \u1019\u102d\u102f\u1038\u1000\u1031\u102c\u1004\u103a\u1038",
            breed = "Hy-Line Brown",
            initialBirds = 1000,
            startDate = "2024-01-01",
            startAgeDays = 70
        )
        repository.insertOrUpdateFarm(farm)

        // Same value as the farm's startDate, so day 0 falls on the farm's first day.
        val startDate = "2024-01-01"
        var runningDead = 0
        // day runs from 0 to 40, one record per day, each dated startDate plus day.
        for (day in 0 until 41) {
            val curDate = DateUtils.addDaysToIso(startDate, day)
            // Deaths fall only on days 5, 15 and 28, so runningDead ends at 3 and live birds at
            // 997.
            val dead = when (day) {
                5, 15, 28 -> 1
                else -> 0
            }
            runningDead += dead
            val live = 1000 - runningDead
            // Rises by 0.25 kg a day, from 100.0 on day 0 to 110.0 on day 40.
            val feedKg = day * 0.25 + 100.0
            // On day 0 this gives 1000 × 0.8 = 800. On day 10, live is 999 and the rate is 0.83,
            // giving 829.17, which is truncated to 829. coerceAtMost keeps the count at or below
            // the live birds.
            val eggs = (live * (day * 0.003 + 0.8)).toInt().coerceAtMost(live)
            // For 829 eggs this gives 33.8232.
            val viss = eggs * 0.0408
            // goodEggs is eggs minus 5 and badEggs is 5, so good plus bad equals eggs; medicine is
            // set on days 0, 10, 20, 30 and 40.
            repository.insertOrUpdateRecord(
                DailyRecordEntity(
                    farmId = farmId,
                    date = curDate,
                    feedKg = feedKg,
                    deadBirds = dead,
                    goodEggs = eggs - 5,
                    badEggs = 5,
                    viss = viss,
                    medicine = if (day % 10 == 0) "B-Complex + Electrolyte" else "",
                    note = if (day == 0) "\u1005\u1010\u1004\u103a\u1019\u103d\u1031\u1038\u1019\u103c\u1030\u101e\u100a\u1037\u103a\u1014\u1031\u1037" else ""
                )
            )
        }

        // amount equals viss times pricePerViss: 120 × 9800 = 1,176,000 here, and 165 × 10,200 =
        // 1,683,000 for the second sale.
        repository.insertOrUpdateSale(
            SaleEntity(
                id = "sale_1",
                farmId = farmId,
                date = "2024-01-10",
                desc = "15\u1006\u103d\u1032 + 200\u101c\u102f\u1036\u1038",
                viss = 120.0,
                pricePerViss = 9800.0,
                amount = 1176000.0,
                buyerName = "\u1000\u102d\u102f\u1021\u1031\u102c\u1004\u103a \u1000\u103c\u1000\u103a\u1025\u1012\u102d\u102f\u1004\u103a",
                shop = "other"
            )
        )
        repository.insertOrUpdateSale(
            SaleEntity(
                id = "sale_2",
                farmId = farmId,
                date = "2024-01-20",
                desc = "20\u1006\u103d\u1032",
                viss = 165.0,
                pricePerViss = 10200.0,
                amount = 1683000.0,
                buyerName = "\u101b\u103d\u103e\u1031\u1000\u103c\u1000\u103a\u1025 \u1006\u102d\u102f\u1004\u103a",
                shop = "feedshop"
            )
        )
        // amount equals qty times unitPrice: 20 × 62,000 = 1,240,000 here, and 1 × 75,000 for the
        // second expense.
        repository.insertOrUpdateExpense(
            ExpenseEntity(
                id = "exp_1",
                farmId = farmId,
                date = "2024-01-02",
                type = "feed",
                name = "Layer Feed (\u1021\u102d\u1010\u103a \u1042\u1040)",
                qty = 20.0,
                unitPrice = 62000.0,
                amount = 1240000.0,
                note = "\u1000\u103c\u1000\u103a\u1005\u102c\u1006\u102d\u102f\u1004\u103a\u1019\u103e \u101d\u101a\u103a\u101a\u1030",
                shop = "feedshop"
            )
        )
        repository.insertOrUpdateExpense(
            ExpenseEntity(
                id = "exp_2",
                farmId = farmId,
                date = "2024-01-05",
                type = "medicine",
                name = "\u1000\u102c\u1000\u103d\u101a\u103a\u1006\u1031\u1038 & \u1021\u102c\u1038\u1006\u1031\u1038",
                qty = 1.0,
                unitPrice = 75000.0,
                amount = 75000.0,
                note = "",
                shop = "other"
            )
        )
        repository.insertOrUpdateFeedShopTrans(
            FeedShopTransEntity(
                id = "fst_1",
                farmId = farmId,
                date = "2024-01-15",
                deposit = 500000.0,
                withdraw = 0.0,
                note = "\u1000\u103c\u1000\u103a\u1005\u102c\u1016\u102d\u102f\u1038 \u1015\u1031\u1038\u101e\u103d\u1004\u103a\u1038"
            )
        )
        // Selected last, after every row has been written.
        _selectedFarmId.value = farmId
    }

}
