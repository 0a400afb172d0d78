/*
 * Shows DailyRecordDialog in edit mode for a stored record. It checks that the fields start from
 * that record, that the bags and kilogram fields follow each other, and what save hands back.
 */
package com.example

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.example.data.model.DailyRecordEntity
import com.example.data.model.FarmEntity
import com.example.ui.components.DailyRecordDialog
import com.example.ui.state.LayerFarmUiState
import com.example.util.Translations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h900dp")
class DailyRecordDialogTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun editModeFillsTheFieldsAndKeepsBagsAndKgInStep() {
        val farm = FarmEntity("f", "Farm", "Hy-Line Brown", 1000, "2024-01-01")
        val record = DailyRecordEntity(farmId = "f", date = "2024-03-02", feedKg = 125.0, deadBirds = 2, totalEggs = 640, badEggs = 0, viss = 26.0)
        var saved: List<Any>? = null
        // Robolectric knows only manifest activities, so the bare ComponentActivity is registered
        // before ActivityScenario launches it.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            it.setContent {
                DailyRecordDialog(LayerFarmUiState(selectedFarm = farm), record, onDismiss = {}) { date, kg, dead, good, bad, viss, medicine, note ->
                    saved = listOf(date, kg, dead, good, bad, viss, medicine, note)
                }
            }
        }
        compose.onNodeWithText(Translations.t("updateDailyRecord")).assertExists()
        // The stored ISO date 2024-03-02 is shown day first.
        compose.onNodeWithText("02-03-2024").assertExists()
        // 125 kg shows as 2.50 bags, so a bag is 50 kg, and typing 3 bags sets 150 kg.
        compose.onNodeWithText("2.50").performTextReplacement("3")
        compose.onNodeWithText("150").assertExists()
        // Save hands back the ISO date, the new 150 kg and the record's other values unchanged.
        compose.onNodeWithText(Translations.t("save")).performClick()
        // With no good eggs stored, the total stands in for them.
        assertEquals(listOf("2024-03-02", 150.0, 2, 640, 0, 26.0, "", ""), saved)
    }
}
