package com.example

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.example.data.db.AppDatabase
import com.example.ui.viewmodel.LayerFarmViewModel
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf

val app: Application get() = ApplicationProvider.getApplicationContext()

/** Runs the main looper until [done] holds; Room and the flows work on other threads meanwhile. */
fun idleUntil(what: String, timeoutMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // idle runs only what is already queued; Room's threads post more later, hence the loop.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
        Thread.sleep(10)
    }
}

/** Runs the main looper until nothing has come to it for [quietMs]: the app's queued work is done. */
fun idleUntilQuiet(quietMs: Long = 500) {
    val looper = shadowOf(Looper.getMainLooper())
    // A hard limit of 20 s, whatever quietMs is.
    val end = System.currentTimeMillis() + 20_000
    var quietSince = System.currentTimeMillis()
    // Any queued work restarts the quiet clock, so this takes at least quietMs: 500 ms by default.
    while (System.currentTimeMillis() - quietSince < quietMs) {
        if (!looper.isIdle) {
            looper.idle()
            quietSince = System.currentTimeMillis()
        }
        if (System.currentTimeMillis() > end) throw AssertionError("the app never settled")
        Thread.sleep(10)
    }
}

/** For what must not happen: runs the main looper for a while. */
fun idleFor(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Closes the app's database and deletes it, as a new install has none. */
fun forgetDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
    app.deleteDatabase("layer_farm_database.db")
}

/**
 * The next test starts as a new install: the database and settings go, and so does the factory that
 * Activities share, which keeps the first Application it was given (a device has one a process).
 */
fun forgetAppData() {
    forgetDatabase()
    // commit, not apply, so the clear is written before the next test.
    app.getSharedPreferences("layer_farm_app_prefs", 0).edit().clear().commit()
    ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
}

/** Makes ViewModels as an Activity does, and clears them as its end does. */
class ViewModelHost {
    private var store = ViewModelStore()

    fun start(): LayerFarmViewModel {
        val vm = ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[LayerFarmViewModel::class.java]
        // A collector keeps uiState running as a screen would. Clearing the store cancels
        // viewModelScope and this collector with it.
        vm.viewModelScope.launch { vm.uiState.collect {} }
        return vm
    }

    fun restart(): LayerFarmViewModel {
        store.clear()
        store = ViewModelStore()
        return start()
    }

    fun close() = store.clear()
}
