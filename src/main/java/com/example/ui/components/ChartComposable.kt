/*
 * Draws a weekly production chart with two value curves, egg percentage and tray viss, over a
 * 15-week window that the user picks from a dropdown or pages through with arrow buttons. The
 * composable first builds a list of week-range options from the week numbers in the summaries,
 * then picks a starting option that contains the newest data week. The selected option fixes
 * startWeek, which feeds a remembered Canvas draw lambda. That lambda draws the grid, both axis
 * scales and the week labels, then maps each summary in the window to points and joins them with
 * smoothed paths. The dropdown selection and the paging buttons share one selected index, so
 * changing either one redraws the Canvas for the new window.
 */
package com.example.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.WeeklySummary
import com.example.ui.theme.EmeraldAccent
import com.example.ui.theme.PrimaryIndigo
import com.example.ui.theme.PrimaryIndigoContainer
import com.example.util.Translations

/**
 * One entry in the range dropdown. The id is either "latest" or "start_end", and the selection
 * code looks for the "latest" id, so that value must not change.
 */
data class WeekRangeOption(
    val id: String,
    val title: String,
    val startWeek: Int,
    val endWeek: Int
)

/**
 * The options list always holds the "latest" window at index 0, followed by fixed windows in
 * ascending order. The paging arrows move through the list by index, so going back from the first
 * fixed window lands on "latest".
 */
@Composable
fun LayerProductionChart(
    weeklySummaries: List<WeeklySummary>,
    modifier: Modifier = Modifier
) {
    /**
     * Any language code other than "en" gets the non-English titles. The flag is a remember key,
     * so the titles are rebuilt when the language changes.
     */
    val isEnglish = Translations.currentLang == "en"

    /**
     * With no summaries, the newest week falls back to 34. This makes the default "latest" window
     * weeks 20 to 34.
     */
    val maxDataWeek = weeklySummaries.maxOfOrNull { it.weekNumber } ?: 34
    val minDataWeek = weeklySummaries.minOfOrNull { it.weekNumber } ?: 1

    // Construct generous range selections to let users navigate up to week 100 and beyond
    val rangeOptions = remember(weeklySummaries, isEnglish) {
        val list = mutableListOf<WeekRangeOption>()

        // 1. Latest Range
        val latestEnd = maxOf(34, maxDataWeek)
        val latestStart = maxOf(1, latestEnd - 14)
        list.add(
            WeekRangeOption(
                id = "latest",
                title = if (isEnglish) "Latest 15 Weeks ($latestStart - $latestEnd)" else "နောက်ဆုံး ၁၅ ပတ် ($latestStart - $latestEnd)",
                startWeek = latestStart,
                endWeek = latestEnd
            )
        )

        // 2. Predefined fixed 15-week windows up to 100 weeks and beyond!
        // Start chunks from week 20 up to the max needed weeks (ensure 100 is completely covered)
        val chunkSize = 15
        // Sets the last start week the loop may reach, so a window covering the newest week always
        // exists and week 100 is always covered. With a newest week of 120, (134 / 15) * 15 + 4 =
        // 124, so windows start at 20, 35, …, 110, and the last one, 110 to 124, holds week 120.
        // With smaller data, the floor of 109 stops the list at 95 to 109.
        val maxWeekTarget = maxOf(109, (maxDataWeek + 14) / chunkSize * chunkSize + 4)
        // The fixed windows start at week 20. Because "latest" also never starts below 20, weeks 1
        // to 19 never appear on the axis.
        var currentStart = 20
        while (currentStart <= maxWeekTarget) {
            val currentEnd = currentStart + chunkSize - 1
            list.add(
                WeekRangeOption(
                    id = "${currentStart}_$currentEnd",
                    title = if (isEnglish) "Weeks $currentStart - $currentEnd" else "$currentStart မှ $currentEnd ပတ်",
                    startWeek = currentStart,
                    endWeek = currentEnd
                )
            )
            // Windows do not overlap and leave no gaps: 20 to 34, then 35 to 49, and so on.
            currentStart += chunkSize
        }

        // The list is never empty, because the "latest" entry is always added first.
        list
    }

    // Define active selected range state index in the dropdown options
    var selectedIndex by remember(rangeOptions) {
        // Starts on the first fixed window that contains the newest data week, skipping "latest".
        // For a newest week of 50, that is the window 50 to 64. If no fixed window matches,
        // indexOfFirst returns -1, and coerceAtLeast(0) turns that into the "latest" entry. This
        // state is keyed on rangeOptions, so new summaries or a language change reset the user's
        // choice.
        mutableIntStateOf(
            rangeOptions.indexOfFirst { it.id != "latest" && maxDataWeek in (it.startWeek..it.endWeek) }
                .coerceAtLeast(0)
        )
    }
    /**
     * Whether the range dropdown is open. The selector row sets it to true, and both a menu click
     * and a dismissal set it back to false.
     */
    var dropdownExpanded by remember { mutableStateOf(false) }

    /**
     * getOrNull only guards against an out-of-range index. first() is always safe because the list
     * always holds "latest".
     */
    val currentRange = rangeOptions.getOrNull(selectedIndex) ?: rangeOptions.first()
    val startWeek = currentRange.startWeek
    val endWeek = currentRange.endWeek
    /**
     * Every option spans exactly 15 weeks, so the x axis always has 15 slots from startWeek,
     * whatever endWeek is.
     */
    val totalWeeksCount = 15 // Fixed to 15 weeks

    // Group summaries by their week number for quick lookups
    val summaryMap = remember(weeklySummaries) {
        // If two summaries share a week number, the later one in the list replaces the earlier one
        // in the map.
        weeklySummaries.associateBy { it.weekNumber }
    }

    /**
     * The measurer, grid colour and text style are remember keys for the draw lambda below, so a
     * theme change rebuilds it.
     */
    val textMeasurer = rememberTextMeasurer()
    val gridColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.45f)
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 9.sp,
        fontWeight = FontWeight.Medium
    )

    // Chart drawing, remembered until its inputs change
    val onDraw: DrawScope.() -> Unit = remember(gridColor, textMeasurer, textStyle, startWeek, summaryMap) {
        {
            // The lambda reads size on each draw, so all positions follow the Canvas's current
            // size. startWeek is captured through the remember keys, so changing the range builds
            // a new lambda.
            val canvasWidth = size.width
            val canvasHeight = size.height
            // The side paddings make room for the left and right scale labels drawn outside the
            // plot. The bottom padding holds the week numbers and the bold axis title below them.
            val paddingLeft = 32.dp.toPx()
            val paddingRight = 32.dp.toPx()
            val paddingTop = 12.dp.toPx()
            val paddingBottom = 34.dp.toPx()

            // chartW and chartH are the plot area that every grid line and data point is mapped
            // into.
            val chartW = canvasWidth - paddingLeft - paddingRight
            val chartH = canvasHeight - paddingTop - paddingBottom

            // Fixed down axis gridlines representing typical Viss and Egg percent values
            val vissSteps = listOf(8.5, 9.0, 9.5, 10.0, 10.5, 11.0, 11.5, 12.0, 12.5)
            // These bounds must match the first and last entries of vissSteps. The grid labels are
            // placed by index, while data points are placed by value.
            val minViss = 8.5
            val maxViss = 12.5

            // Fixed down axis gridlines representing Egg% (percentage range 60% to 100%)
            val eggSteps = listOf(60, 65, 70, 75, 80, 85, 90, 95, 100)
            val minEgg = 60.0
            val maxEgg = 100.0

            // Both step lists have 9 entries, giving 8 intervals. Entry i of each list shares the
            // same grid line, so the two lists must stay the same length.
            val numSteps = vissSteps.size - 1
            for (i in 0..numSteps) {
                // Step 0 is at the bottom and step 8 at the top. For example, i = 2 gives norm
                // 0.25, a y of paddingTop + 0.75 × chartH, and the labels 9.5 and 70.
                val norm = i.toFloat() / numSteps
                val yPos = paddingTop + (1f - norm) * chartH

                // Reference horizontal guide grid
                drawLine(
                    color = gridColor,
                    start = Offset(paddingLeft, yPos),
                    end = Offset(canvasWidth - paddingRight, yPos),
                    strokeWidth = 1.dp.toPx()
                )

                // Render left-hand axis Viss (Emerald)
                val vissVal = vissSteps[i]
                // Whole values drop the ".0", so 9.0 prints as "9" while 9.5 stays "9.5".
                val vissText = if (vissVal % 1.0 == 0.0) vissVal.toInt().toString() else vissVal.toString()
                val vissMeasured = textMeasurer.measure(vissText, textStyle.copy(color = EmeraldAccent))
                // Subtracting the measured width right-aligns the label 5 dp left of the plot.
                // Subtracting half its height centres it on the grid line.
                drawText(
                    textMeasurer = textMeasurer,
                    text = vissText,
                    topLeft = Offset(paddingLeft - vissMeasured.size.width - 5.dp.toPx(), yPos - vissMeasured.size.height / 2),
                    style = textStyle.copy(color = EmeraldAccent)
                )

                // Render right-hand axis Egg% (Indigo)
                val eggVal = eggSteps[i]
                val eggText = eggVal.toString()
                val eggMeasured = textMeasurer.measure(eggText, textStyle.copy(color = PrimaryIndigo))
                // Egg labels start 5 dp right of the plot, so they are left-aligned on the
                // right-hand axis.
                drawText(
                    textMeasurer = textMeasurer,
                    text = eggText,
                    topLeft = Offset(canvasWidth - paddingRight + 5.dp.toPx(), yPos - eggMeasured.size.height / 2),
                    style = textStyle.copy(color = PrimaryIndigo)
                )
            }

            // Map week labels along X-axis
            val stepX = chartW / (totalWeeksCount - 1)
            // stepX divides the width by 14 intervals, so the 15 week labels run from the left
            // edge of the plot to the right edge.
            for (wIdx in 0 until totalWeeksCount) {
                val weekNum = startWeek + wIdx
                val xPos = paddingLeft + wIdx * stepX

                val weekLabel = weekNum.toString()
                val measured = textMeasurer.measure(weekLabel, textStyle)
                drawText(
                    textMeasurer = textMeasurer,
                    text = weekLabel,
                    topLeft = Offset(xPos - measured.size.width / 2, canvasHeight - paddingBottom + 4.dp.toPx()),
                    style = textStyle
                )
            }

            // Centered bold bottom label indicating that labels are weeks
            val bottomLabel = Translations.t("chartWeeksLabel")
            // The title is measured in bold so that its centring matches the bold text that is
            // drawn.
            val bottomMeasured = textMeasurer.measure(bottomLabel, textStyle.copy(fontWeight = FontWeight.Bold))
            drawText(
                textMeasurer = textMeasurer,
                text = bottomLabel,
                topLeft = Offset(paddingLeft + chartW / 2f - bottomMeasured.size.width / 2, canvasHeight - bottomMeasured.size.height - 1.dp.toPx()),
                style = textStyle.copy(fontWeight = FontWeight.Bold)
            )

            // Pre-calculate coordinates for all records
            val eggOffsets = mutableListOf<Offset>()
            val vissOffsets = mutableListOf<Offset>()

            // Points use the same x positions as the week labels, so each point sits exactly above
            // its week number.
            for (wIdx in 0 until totalWeeksCount) {
                val weekNum = startWeek + wIdx
                val summary = summaryMap[weekNum]
                val x = paddingLeft + wIdx * stepX

                // Weeks without a summary add no point. The curve then runs straight from the
                // previous point to the next one, across the gap.
                if (summary != null) {
                    // Egg percent coordinate
                    if (summary.avgHenDayPercent > 0.0) {
                        // Values are clamped to the 60 to 100 scale. For example, 82.5 gives 22.5
                        // / 40 = 0.5625, so y = paddingTop + 0.4375 × chartH. A value of 55 sits
                        // on the bottom line.
                        val normEgg = ((summary.avgHenDayPercent - minEgg) / (maxEgg - minEgg)).coerceIn(0.0, 1.0)
                        val yEgg = paddingTop + (1.0 - normEgg).toFloat() * chartH
                        eggOffsets.add(Offset(x, yEgg))
                    }

                    // Viss coordinate
                    if (summary.avgTrayViss > 0.0) {
                        // For example, a viss of 10.5 gives 2 / 4 = 0.5, the middle of the plot.
                        // Values above 12.5 are pinned to the top edge.
                        val normViss = ((summary.avgTrayViss - minViss) / (maxViss - minViss)).coerceIn(0.0, 1.0)
                        val yViss = paddingTop + (1.0 - normViss).toFloat() * chartH
                        vissOffsets.add(Offset(x, yViss))
                    }
                }
            }

            // Render Egg% Curve (Indigo line chart)
            if (eggOffsets.isNotEmpty()) {
                // With a single point, the path is only a moveTo, so just that point's marker is
                // visible.
                val path = Path().apply {
                    moveTo(eggOffsets.first().x, eggOffsets.first().y)
                    for (i in 1 until eggOffsets.size) {
                        val p0 = eggOffsets[i - 1]
                        val p1 = eggOffsets[i]
                        val midX = (p0.x + p1.x) / 2f
                        // Both control points sit at the horizontal midpoint, one at each end's
                        // height. This makes the curve flat at every data point and keeps it
                        // between the two points' heights, so it never overshoots the data.
                        cubicTo(midX, p0.y, midX, p1.y, p1.x, p1.y)
                    }
                }

                // Area fill for Indigo
                val fillPath = Path().apply {
                    // The fill reuses the curve and then closes it along the bottom of the plot,
                    // under the first and last points. The gradient fades the fill from 20% alpha
                    // at the top of the plot to clear at the bottom.
                    addPath(path)
                    lineTo(eggOffsets.last().x, paddingTop + chartH)
                    lineTo(eggOffsets.first().x, paddingTop + chartH)
                    close()
                }
                drawPath(
                    path = fillPath,
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            PrimaryIndigo.copy(alpha = 0.20f),
                            PrimaryIndigo.copy(alpha = 0.0f)
                        ),
                        startY = paddingTop,
                        endY = paddingTop + chartH
                    )
                )

                // Draw Spline line
                drawPath(
                    path = path,
                    color = PrimaryIndigo,
                    style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round)
                )

                // Points
                for (offset in eggOffsets) {
                    // The larger white disk is drawn first, so the smaller coloured disk on top
                    // leaves a white ring around each point. Reversing the order would hide the
                    // coloured dot.
                    drawCircle(color = Color.White, radius = 4.dp.toPx(), center = offset)
                    drawCircle(color = PrimaryIndigo, radius = 2.5.dp.toPx(), center = offset)
                }
            }

            // Render Viss Curve (Emerald line chart)
            if (vissOffsets.isNotEmpty()) {
                // The viss curve uses the same smoothing but has no area fill. It is drawn after
                // the egg curve, so it appears on top where they cross.
                val path = Path().apply {
                    moveTo(vissOffsets.first().x, vissOffsets.first().y)
                    for (i in 1 until vissOffsets.size) {
                        val p0 = vissOffsets[i - 1]
                        val p1 = vissOffsets[i]
                        val midX = (p0.x + p1.x) / 2f
                        cubicTo(midX, p0.y, midX, p1.y, p1.x, p1.y)
                    }
                }

                // Spline line
                drawPath(
                    path = path,
                    color = EmeraldAccent,
                    style = Stroke(width = 2.5.dp.toPx(), cap = StrokeCap.Round)
                )

                // Points
                for (offset in vissOffsets) {
                    drawCircle(color = Color.White, radius = 3.5.dp.toPx(), center = offset)
                    drawCircle(color = EmeraldAccent, radius = 2.dp.toPx(), center = offset)
                }
            }
        }
    }

    /**
     * The card stacks the title and selector, the paging row, the legend and then the fixed-height
     * Canvas.
     */
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(16.dp))
            .padding(14.dp)
    ) {
        // Title & range selection row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = Translations.t("chartTitle"),
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )

            // Dropdown Selector in a Box
            Box {
                // The whole chip is the click target, and it only opens the menu. The menu itself
                // changes the selection.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(PrimaryIndigoContainer)
                        .clickable { dropdownExpanded = true }
                        .padding(horizontal = 10.dp, vertical = 5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = currentRange.title,
                        color = PrimaryIndigo,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = "Select Range",
                        modifier = Modifier.size(18.dp),
                        tint = PrimaryIndigo
                    )
                }

                // The menu sits in the same Box as the chip, so it opens anchored to the chip.
                DropdownMenu(
                    expanded = dropdownExpanded,
                    onDismissRequest = { dropdownExpanded = false }
                ) {
                    // Choosing an item sets the shared index directly, so the paging row and the
                    // Canvas follow the new selection.
                    rangeOptions.forEachIndexed { i, option ->
                        DropdownMenuItem(
                            text = {
                                val selected = i == selectedIndex
                                Text(
                                    text = option.title,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                    color = if (i == selectedIndex) PrimaryIndigo else MaterialTheme.colorScheme.onSurface
                                )
                            },
                            onClick = {
                                selectedIndex = i
                                dropdownExpanded = false
                            }
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(6.dp))

        // Week Paging controls row (Navigating back and forth through range clusters)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the enabled flag and the onClick guard stop the index at 0, which is the
            // "latest" entry.
            IconButton(
                onClick = {
                    if (selectedIndex > 0) selectedIndex--
                },
                modifier = Modifier.size(28.dp),
                enabled = selectedIndex > 0
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Previous Range",
                    modifier = Modifier.size(16.dp),
                    tint = if (selectedIndex > 0) PrimaryIndigo else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                )
            }
            // Shows the real start and end of the selected option, so it always matches the
            // dropdown title's range.
            Text(
                text = "${Translations.t("chartWeeksLabel")} $startWeek - $endWeek",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
            // Stops at the last fixed window. The list always ends at a window that holds the
            // newest data week.
            IconButton(
                onClick = {
                    if (selectedIndex < rangeOptions.size - 1) selectedIndex++
                },
                modifier = Modifier.size(28.dp),
                enabled = selectedIndex < rangeOptions.size - 1
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                    contentDescription = "Next Range",
                    modifier = Modifier.size(16.dp),
                    tint = if (selectedIndex < rangeOptions.size - 1) PrimaryIndigo else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Description / Legend keys matching both axes
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Viss Key
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The legend dots use the same colours as the two curves and their axis labels.
                // The viss key matches the left axis and the egg key matches the right axis.
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(EmeraldAccent, CircleShape)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = Translations.t("chartTrayViss"),
                    color = EmeraldAccent,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            }

            // Egg% Key
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .background(PrimaryIndigo, CircleShape)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = Translations.t("chartEggPercent"),
                    color = PrimaryIndigo,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        // The Canvas height is fixed at 220 dp. The plot area inside it is that height minus the
        // 46 dp of top and bottom padding.
        Spacer(modifier = Modifier.height(10.dp))

        // Graphic Chart Area
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            onDraw = onDraw
        )
    }
}
