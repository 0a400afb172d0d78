/*
 * Shows a modal form for creating or editing one daily record of the selected farm, with fields
 * for date, feed, dead birds, good and bad eggs, viss, medicine and note. Each field is a
 * remembered string, filled once from recordToEdit or left blank. The numeric fields are parsed
 * again on every recomposition into the values that the save button passes to onSave. The two feed
 * fields keep each other in step at 50 kg per bag, but only the kilogram value is passed out. A
 * separate Material3 date picker, opened from the calendar button, writes the chosen day back into
 * the date string as DD-MM-YYYY.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Egg
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog
import com.example.data.model.DailyRecordEntity
import com.example.ui.state.LayerFarmUiState
import com.example.ui.theme.AlertRed
import com.example.ui.theme.PrimaryIndigo
import com.example.ui.theme.PrimaryIndigoContainer
import com.example.util.DateUtils
import com.example.util.Translations

/**
 * DailyRecordDialog — Typed-input entry for Feeding, Eggs, and Deaths.
 * Burmese (မြန်မာ) labels, accepting dates as typed strings or from the native picker.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DailyRecordDialog(
    uiState: LayerFarmUiState,
    recordToEdit: DailyRecordEntity? = null,
    onDismiss: () -> Unit,
    onSave: (dateIso: String, feedKg: Double, deadBirds: Int, goodEggs: Int, badEggs: Int, viss: Double, medicine: String, note: String) -> Unit
) {
    // With no farm selected the function returns before creating any state, so nothing is composed
    // here and neither callback can fire.
    if (uiState.selectedFarm == null) return

    // DATE string formatted DD-MM-YYYY e.g. "28-08-2026"
    var dateStr by remember {
        // remember has no key, so this and every other initial value below is computed only when
        // the dialog first enters composition; a different recordToEdit passed while the dialog
        // stays composed does not reload the fields.
        mutableStateOf(
            if (recordToEdit != null) DateUtils.formatDDMMYYYY(recordToEdit.date) 
            else DateUtils.getTodayDDMMYYYY()
        )
    }

    // distinct inputs for BAGS (တင်း) and KG (ကီလိုဂရမ်)
    var feedBagsStr by remember {
        mutableStateOf(
            if (recordToEdit != null && recordToEdit.feedKg > 0) {
                // Convert the stored kg back to bags (50 kg per bag)
                val bags = recordToEdit.feedKg / 50.0
                String.format(java.util.Locale.US, "%.2f", bags).removeSuffix(".00")
            } else {
                ""
            }
        )
    }
    var feedKgStr by remember {
        mutableStateOf(
            if (recordToEdit != null && recordToEdit.feedKg > 0) {
                // Same two-decimal formatting as the bags field, so a stored 100.0 reads "100" and
                // 62.5 reads "62.50"; a stored weight of zero or less leaves both feed fields
                // empty.
                String.format(java.util.Locale.US, "%.2f", recordToEdit.feedKg).removeSuffix(".00")
            } else {
                ""
            }
        )
    }

    // A zero count is shown as an empty field rather than "0"; saving an empty field still sends
    // 0, so the stored value survives the round trip.
    var deadStr by remember { mutableStateOf(if (recordToEdit != null && recordToEdit.deadBirds > 0) recordToEdit.deadBirds.toString() else "") }
    
    // good eggs taken from `goodEggs`, falling back to `totalEggs`
    var goodEggsStr by remember {
        // When goodEggs is 0 but totalEggs is above the bad count, the total less the bad eggs is
        // shown as the good count, so saving does not count the bad eggs twice.
        mutableStateOf(
            if (recordToEdit != null && recordToEdit.goodEggs > 0) {
                // A positive goodEggs always wins over the fallback, so goodEggs 20 with totalEggs
                // 30 shows "20"; with goodEggs 0, totalEggs 30 and badEggs 5 the field shows "25",
                // and with totalEggs 5 and badEggs 5 it stays empty.
                recordToEdit.goodEggs.toString()
            } else if (recordToEdit != null && recordToEdit.totalEggs > recordToEdit.badEggs) {
                (recordToEdit.totalEggs - recordToEdit.badEggs).toString()
            } else {
                ""
            }
        )
    }

    // Blank for zero, like the dead-bird field.
    var badEggsStr by remember { mutableStateOf(if (recordToEdit != null && recordToEdit.badEggs > 0) recordToEdit.badEggs.toString() else "") }

    var vissStr by remember { 
        mutableStateOf(
            if (recordToEdit != null && recordToEdit.viss > 0) {
                // Viss uses the same US-locale two-decimal format, so 3.0 shows "3" and 3.5 shows
                // "3.50".
                String.format(java.util.Locale.US, "%.2f", recordToEdit.viss).removeSuffix(".00")
            } else {
                ""
            }
        ) 
    }

    // Medicine and note are shown as stored, untrimmed; trimming happens only when saving.
    var medicineStr by remember { mutableStateOf(recordToEdit?.medicine ?: "") }
    var noteStr by remember { mutableStateOf(recordToEdit?.note ?: "") }

    // Control visibility of native picker
    var showDatePicker by remember { mutableStateOf(false) }

    // Holds the message shown under the form; in this function it is set only by the blank-date
    // check on save.
    val errorRef = remember { mutableStateOf<String?>(null) }

    // Parse parameters live
    val feedKg = feedKgStr.toDoubleOrNull() ?: 0.0
    // Like feedKg above, these are recomputed from the strings on each recomposition, so they
    // match the fields as displayed; text that does not parse, such as "" or "12a", becomes 0 or
    // 0.0, while a typed "-3" passes through as -3.
    val dead = deadStr.toIntOrNull() ?: 0
    val good = goodEggsStr.toIntOrNull() ?: 0
    val bad = badEggsStr.toIntOrNull() ?: 0
    val viss = vissStr.toDoubleOrNull() ?: 0.0

    // Rebuilt on each recomposition from the current theme, so field text follows a change of
    // color scheme.
    val smallTextStyle = TextStyle(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 12.sp
    )

    // Turning off the platform default width lets the Surface's fillMaxWidth(0.95f) take effect
    // instead of the dialog window's own width. A back press or an outside tap calls onDismiss,
    // the same callback the close and cancel buttons use.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The 580 dp height cap, together with the Column's verticalScroll, keeps the form inside
        // the window on short screens; taller content scrolls.
        Surface(
            modifier = Modifier
                .fillMaxWidth(0.95f)
                .heightIn(max = 580.dp)
                .padding(vertical = 12.dp),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface,
            tonalElevation = 6.dp
        ) {
            // verticalScroll comes after padding, so the 14 dp inset sits outside the scrolling
            // area and stays put while the fields scroll.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(14.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Header row: the title group sits on the left, and SpaceBetween pushes the close
                // button to the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(PrimaryIndigoContainer),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.Egg,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = PrimaryIndigo
                            )
                        }
                        Spacer(modifier = Modifier.width(8.dp))
                        // The title uses the add or the update key depending only on whether
                        // recordToEdit was given.
                        Text(
                            text = if (recordToEdit == null) Translations.t("addDailyRecord") 
                                   else Translations.t("updateDailyRecord"),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // The close button calls onDismiss directly and leaves the field state as it
                    // is.
                    IconButton(onClick = onDismiss, modifier = Modifier.size(28.dp)) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }

                // 1. Date input field with a calendaring picker button attached
                Column {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The date text is free-form and is not checked while typing; at save time
                        // it only has to be non-blank, and the conversion is left to
                        // DateUtils.parseFlexibleDateToIso.
                        OutlinedTextField(
                            value = dateStr,
                            onValueChange = { dateStr = it },
                            modifier = Modifier.weight(1f),
                            textStyle = smallTextStyle,
                            label = { Text(Translations.t("date"), style = TextStyle(fontSize = 10.sp)) },
                            placeholder = { Text("DD-MM-YYYY", style = TextStyle(fontSize = 10.sp)) },
                            singleLine = true,
                            shape = RoundedCornerShape(10.dp)
                        )

                        // Date Picker toggler button
                        IconButton(
                            onClick = { showDatePicker = true },
                            modifier = Modifier
                                .size(48.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f))
                        ) {
                            Icon(
                                imageVector = Icons.Default.CalendarMonth,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp)
                            )
                        }
                    }
                    // The hint gives a zero-padded and an unpadded example of the same date.
                    Text(
                        text = "ဥပမာ: 28-08-2026 သို့မဟုတ် 28-8-2026",
                        modifier = Modifier.padding(start = 4.dp, top = 2.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 10.sp
                    )
                }

                // 2. Food quantity controls (Dual Bags & Kg sync)
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Typing a bag count rewrites the kilogram field. If the text does not parse,
                    // for example after clearing it, the kilogram field keeps its last value, and
                    // that kilogram value is still what gets saved.
                    OutlinedTextField(
                        value = feedBagsStr,
                        onValueChange = {
                            feedBagsStr = it
                            val bags = it.toDoubleOrNull()
                            if (bags != null) {
                                val kg = bags * 50.0
                                // For example, 2.5 bags gives 125.0 kg, formatted "125.00" and
                                // trimmed to "125"; 0.3 bags gives "15".
                                feedKgStr = String.format(java.util.Locale.US, "%.2f", kg).removeSuffix(".00")
                            }
                        },
                        label = { Text("အစာ (တင်း)", style = TextStyle(fontSize = 10.sp)) },
                        modifier = Modifier.weight(1f),
                        textStyle = smallTextStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )

                    // The kilogram field decides the saved feed weight, since feedKg is parsed
                    // from feedKgStr and never from the bag text.
                    OutlinedTextField(
                        value = feedKgStr,
                        onValueChange = {
                            feedKgStr = it
                            val kgVal = it.toDoubleOrNull()
                            if (kgVal != null) {
                                // Writing feedBagsStr here does not call the bags field's
                                // onValueChange, which fires only on user edits, so the two fields
                                // never update each other in a loop.
                                val bags = kgVal / 50.0
                                // For example, 75 kg gives 1.5 bags, shown "1.50"; 33 kg gives
                                // 0.66 bags after rounding to two places, so the bag figure can be
                                // approximate while the kilogram figure stays as typed.
                                feedBagsStr = String.format(java.util.Locale.US, "%.2f", bags).removeSuffix(".00")
                            }
                        },
                        label = { Text("အစာ (Kg)", style = TextStyle(fontSize = 10.sp)) },
                        modifier = Modifier.weight(1f),
                        textStyle = smallTextStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )
                }

                // 3. Dead birds, good eggs and bad eggs
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The Number keyboard only suggests digits; non-numeric text can still be
                    // entered and becomes 0 when parsed.
                    OutlinedTextField(
                        value = deadStr,
                        onValueChange = { deadStr = it },
                        label = {
                            Text(
                                text = Translations.t("deadBird"),
                                style = TextStyle(fontSize = 10.sp),
                                maxLines = 1
                            )
                        },
                        modifier = Modifier.weight(0.9f),
                        textStyle = smallTextStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )

                    // Weights of 0.9, 1.1 and 0.9 give the good-egg field slightly more of the row
                    // than the two fields beside it.
                    OutlinedTextField(
                        value = goodEggsStr,
                        onValueChange = { goodEggsStr = it },
                        label = {
                            Text(
                                text = "ကောင်းသောဥ",
                                style = TextStyle(fontSize = 10.sp),
                                maxLines = 1
                            )
                        },
                        modifier = Modifier.weight(1.1f),
                        textStyle = smallTextStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )

                    // Good and bad eggs are sent as two separate counts; this dialog computes no
                    // total.
                    OutlinedTextField(
                        value = badEggsStr,
                        onValueChange = { badEggsStr = it },
                        label = { 
                            Text(
                                text = Translations.t("badEgg"), 
                                style = TextStyle(fontSize = 10.sp),
                                maxLines = 1
                            ) 
                        },
                        modifier = Modifier.weight(0.9f),
                        textStyle = smallTextStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )
                }

                // 4. Viss and medicine
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    OutlinedTextField(
                        value = vissStr,
                        onValueChange = { vissStr = it },
                        label = { 
                            Text(
                                text = Translations.t("viss"), 
                                style = TextStyle(fontSize = 10.sp),
                                maxLines = 1
                            ) 
                        },
                        modifier = Modifier.weight(1f),
                        textStyle = smallTextStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )

                    // Medicine is free text with no keyboard restriction and is trimmed only when
                    // saved.
                    OutlinedTextField(
                        value = medicineStr,
                        onValueChange = { medicineStr = it },
                        label = { 
                            Text(
                                text = Translations.t("medicine"), 
                                style = TextStyle(fontSize = 10.sp),
                                maxLines = 1
                            ) 
                        },
                        modifier = Modifier.weight(1f),
                        textStyle = smallTextStyle,
                        singleLine = true,
                        shape = RoundedCornerShape(10.dp)
                    )
                }

                // 5. Comment block (Optional) Note
                OutlinedTextField(
                    value = noteStr,
                    onValueChange = { noteStr = it },
                    label = { 
                        Text(
                            text = "မှတ်ချက် (ရွေးချယ်ရန်)", 
                            style = TextStyle(fontSize = 11.sp),
                            maxLines = 1
                        ) 
                    },
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = smallTextStyle,
                    singleLine = true,
                    shape = RoundedCornerShape(10.dp)
                )

                // Validation error
                errorRef.value?.let { msg ->
                    Text(
                        text = msg,
                        modifier = Modifier.padding(top = 2.dp),
                        color = AlertRed,
                        fontSize = 11.sp
                    )
                }

                Spacer(modifier = Modifier.height(4.dp))

                // Cancel / save row
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel calls onDismiss without saving; edits held in the remembered strings
                    // are lost once the dialog leaves composition.
                    TextButton(
                        onClick = onDismiss, 
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp)
                    ) {
                        Text(Translations.t("cancel"), fontSize = 12.sp)
                    }
                    // Save makes one check only, that the date is not blank; every numeric field
                    // is sent as parsed, with 0 or 0.0 for anything empty or invalid. The dialog
                    // does not close itself after onSave, so closing is left to the caller.
                    Button(
                        onClick = {
                            if (dateStr.isBlank()) {
                                // Setting the message causes a recomposition that shows it in
                                // AlertRed above the buttons.
                                errorRef.value = "ရက်စွဲ ထည့်ပါ"
                                // Returning here skips onSave entirely.
                                return@Button
                            }
                            // convert DD-MM-YYYY string to ISO yyyy-MM-dd
                            val isoDate = DateUtils.parseFlexibleDateToIso(dateStr)
                            onSave(isoDate, feedKg, dead, good, bad, viss, medicineStr.trim(), noteStr.trim())
                        },
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = PrimaryIndigo)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Save,
                            contentDescription = null, 
                            modifier = Modifier.size(14.dp)
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(Translations.t("save"), fontSize = 12.sp)
                    }
                }
            }
        }
    }

    // Native date picker dialog, shown on request
    if (showDatePicker) {
        // The state is created inside the if, so each opening of the picker starts fresh with no
        // date selected; it does not read the current text field.
        val datePickerState = rememberDatePickerState()
        // Composed after and outside the form Dialog, so it opens as its own window on top of the
        // form. Confirming with no day picked only closes the picker and leaves dateStr unchanged.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        val selectedMillis = datePickerState.selectedDateMillis
                        if (selectedMillis != null) {
                            // Format as DD-MM-YYYY
                            java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply {
                                // The picker reports the chosen day as milliseconds at UTC
                                // midnight, so reading it in a UTC calendar keeps the day from
                                // shifting in time zones ahead of or behind UTC.
                                timeInMillis = selectedMillis
                                val day = get(java.util.Calendar.DAY_OF_MONTH)
                                // Calendar.MONTH counts from 0, so March comes back as 2 and is
                                // shifted to 3 here.
                                val month = get(java.util.Calendar.MONTH) + 1
                                val year = get(java.util.Calendar.YEAR)
                                // For example, 5 March 2026 becomes "05-03-2026", the same
                                // zero-padded pattern shown in the field's placeholder.
                                dateStr = String.format(java.util.Locale.US, "%02d-%02d-%04d", day, month, year)
                            }
                        }
                        showDatePicker = false
                    }
                ) { Text("အတည်ပြုမည်") }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) { Text(Translations.t("cancel")) }
            }
        ) {
            DatePicker(state = datePickerState)
        }
    }
}
