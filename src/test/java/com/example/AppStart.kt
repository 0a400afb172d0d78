package com.example

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.lifecycle.ViewModelProvider
import com.example.ui.viewmodel.LayerFarmViewModel
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (not one of the tests): launches MainActivity under Robolectric with the
 * real ViewModel and database, as a first run that seeds the demo farm, and saves the screen as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1150dp")
class AppStart {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Asks the activity's ViewModelProvider, which hands back the instance the screen's
        // viewModel() uses.
        val vm = ViewModelProvider(compose.activity)[LayerFarmViewModel::class.java]
        // Seeding is done once the demo's 41 records and 3 ledger entries are in the state.
        idleUntil("the demo farm", 60_000) { vm.uiState.value.feedShopLedgerEntries.size == 3 && vm.uiState.value.computedRecords.size == 41 }
        // Two Delete buttons show the demo's sale cards are composed before the screen is drawn.
        compose.waitUntil(30_000) {
            compose.onAllNodesWithContentDescription("Delete").fetchSemanticsNodes().size == 2
        }
        compose.waitForIdle()
        val root = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Relative to the working directory the run starts in.
        val out = File("target/app-start.png").absoluteFile
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("The start screen is saved as $out")
    }
}
