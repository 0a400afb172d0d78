/*
 * Turns one farm's daily records, sales and expenses, plus the feed shop transactions, settings
 * and auth/sync state, into one LayerFarmUiState. Daily records are first enriched with cumulative
 * deaths, live birds, per-bird feed, hen-day percentage, tray weight and flock age. Those rows are
 * then grouped into age weeks, which are priced against matching sales. Each week's average tray
 * viss is written back into days that lack one. Monthly finance totals, a feed shop ledger with
 * running balances, and headline and last-30-record figures are derived from the same inputs.
 */
package com.example.ui.viewmodel

import com.example.data.model.ComputedDailyRecord
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopEntryKind
import com.example.data.model.FeedShopLedgerEntry
import com.example.data.model.FeedShopMonthlySummary
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.FinanceMonthSummary
import com.example.data.model.WeeklySummary
import com.example.ui.state.LayerFarmUiState
import com.example.util.DateUtils
import com.example.util.Translations
import kotlin.math.max

/**
 * Builds `LayerFarmUiState` from the farm list with the selected farm id, the farm's records/sales/expenses,
 * the feed shop transactions, the settings and the auth/sync state.
 */
internal fun buildLayerFarmUiState(
    farmPair: Pair<List<FarmEntity>, String?>,
    farmData: FarmCombinedData,
    feedShopTrans: List<FeedShopTransEntity>,
    settings: SettingsState,
    authSync: AuthSyncState
): LayerFarmUiState {
    val allFarms = farmPair.first
    val selId = farmPair.second

    // Falls back to the first farm when the selected id is null or matches no farm; with an empty
    // list currentFarm stays null and the defaults below apply.
    val currentFarm = allFarms.find { it.id == selId } ?: allFarms.firstOrNull()

    val rawRecords = farmData.records
    val rawSales = farmData.sales
    val rawExpenses = farmData.expenses
    val currentLang = settings.lang
    val currentTab = settings.tab
    val currentChartMode = settings.chartMode
    val currentYear = settings.chartYear
    val currentMonth = settings.chartMonth
    val isDarkMode = settings.isDarkMode
    val isInsideFarmDashboard = settings.isInsideFarmDashboard

    // Cumulative deaths are summed in this order, so each record's live count depends on the
    // comparator putting earlier dates first.
    val sortedRecords = rawRecords.sortedWith(DailyRecordDateComparator())

    // 1. Compute cumulative deaths and remaining live birds, plus daily productivity
    var cumulativeDead = 0
    val tempComputed = mutableListOf<ComputedDailyRecord>()

    // Without a farm, the flock is treated as 1000 birds starting today at age 1 day.
    val basePullets = currentFarm?.initialBirds ?: 1000
    val baseStartIso = currentFarm?.startDate ?: DateUtils.getTodayIso()
    val baseAgeDays = currentFarm?.startAgeDays ?: 1

    for (rec in sortedRecords) {
        cumulativeDead += rec.deadBirds
        // Example: 1000 birds with 5 dead so far gives 995 live; the count is clamped so it never
        // goes negative when recorded deaths exceed the flock.
        val live = (basePullets - cumulativeDead).coerceAtLeast(0)
        // A zero totalEggs is read as not entered, so good plus bad eggs are used instead.
        val totalEggs = if (rec.totalEggs > 0) rec.totalEggs else (rec.goodEggs + rec.badEggs)
        // Multiplying kg by 1000 gives grams per bird: 110 kg over 995 birds is about 110.55 g.
        val feedPerBird = if (live > 0) (rec.feedKg * 1000.0) / live else 0.0
        // Example: 900 eggs from 995 birds gives about 90.45 percent hen-day production.
        val henDayPercent = if (live > 0) (totalEggs.toDouble() / live) * 100.0 else 0.0
        // Viss per egg times TRAY_SIZE gives the viss of one tray; stays 0.0 when no viss or no
        // eggs were recorded, marking the day for the weekly fill-in below.
        val trayViss = if (totalEggs > 0 && rec.viss > 0.0) (rec.viss / totalEggs) * DateUtils.TRAY_SIZE else 0.0
        val trayKg = trayViss * DateUtils.VISS_TO_KG

        val dayDiff = DateUtils.getDaysDifference(baseStartIso, rec.date)
        val currentAgeDays = baseAgeDays + dayDiff
        // Integer division with a floor of 1: age 1 to 13 days falls in week 1, and age 14 starts
        // week 2.
        val ageWeeks = (currentAgeDays / 7).coerceAtLeast(1)
        val ageText = DateUtils.formatAge(currentAgeDays, currentLang == "en")

        tempComputed.add(
            ComputedDailyRecord(
                entity = rec,
                cumulativeDead = cumulativeDead,
                liveBirds = live,
                feedPerBirdGrams = feedPerBird,
                henDayPercent = henDayPercent,
                trayViss = trayViss,
                trayKg = trayKg,
                ageDays = currentAgeDays,
                ageWeeks = ageWeeks,
                ageDisplay = ageText,
                diffDays = dayDiff
            )
        )
    }

    // Pre-parse all sales into (date, viss, egg count)
    val allParsedSales = rawSales.map { sale ->
        val parsed = DateUtils.parseSaleDescription(sale.desc)
        // Egg count is whole trays times TRAY_SIZE plus loose eggs, both taken from the parsed
        // description; a fractional tray product is truncated by toInt.
        Triple(sale.date, sale.viss, (parsed.first * DateUtils.TRAY_SIZE).toInt() + parsed.second)
    }

    // 2. Group historically computed data into Weeks
    val weeklyGroups = mutableMapOf<Int, MutableList<ComputedDailyRecord>>()
    // Records are bucketed by age week, so days from different calendar weeks share a bucket when
    // their age falls in the same week.
    for (comp in tempComputed) {
        weeklyGroups.getOrPut(comp.ageWeeks) { mutableListOf() }.add(comp)
    }

    val computedWeekTrayMap = mutableMapOf<Int, Double>()

    // Each map entry yields one WeeklySummary; every bucket has at least one day, so first() and
    // last() below are safe to call.
    val weeklySummaries = weeklyGroups.map { (weekNum, daysList) ->
        val sortedDays = daysList.sortedWith(ComputedDailyRecordDateComparator())
        val daysCount = sortedDays.size
        val startDate = sortedDays.first().entity.date
        val endDate = sortedDays.last().entity.date

        // Seven-day window of this age week, counted from the flock's start date
        val totalRecordedDays = (weekNum * 7) - baseAgeDays
        // Offset from the flock start to this age week's window, clamped at 0. Example: week 20
        // with a start age of 120 days gives 140 - 120 = 20, so the window runs from start+20 to
        // start+26.
        val windowStartOffset = max(0, totalRecordedDays)
        val windowStartIso = DateUtils.addDaysToIso(baseStartIso, windowStartOffset)
        val windowEndIso = DateUtils.addDaysToIso(windowStartIso, 6)

        // Compared as strings, which orders correctly only for ISO yyyy-MM-dd dates; the range
        // spans both the recorded days and the seven-day window.
        val overlapWeekStart = minOf(startDate, windowStartIso)
        val overlapWeekEnd = maxOf(endDate, windowEndIso)

        // Sum viss and eggs of the sales dated within the recorded days or the widened week window
        var matchedViss = 0.0
        var matchedEggs = 0
        for (s in allParsedSales) {
            if ((s.first >= startDate && s.first <= endDate) || (s.first >= overlapWeekStart && s.first <= overlapWeekEnd)) {
                matchedViss += s.second
                matchedEggs += s.third
            }
        }

        // Sales give a price-independent tray weight: total viss over total eggs, scaled to one
        // tray. Without usable sales, the mean of the days' own nonzero tray viss is used, and 0.0
        // when there are none.
        val avgTrayViss = if (matchedEggs > 0 && matchedViss > 0.0) {
            (matchedViss / matchedEggs) * DateUtils.TRAY_SIZE
        } else {
            val dailyMatchingTrays = sortedDays.filter { it.trayViss > 0.0 }.map { it.trayViss }
            if (dailyMatchingTrays.isNotEmpty()) {
                dailyMatchingTrays.average()
            } else {
                0.0
            }
        }
        // Kept per week so days without their own tray viss can borrow it after the loop.
        computedWeekTrayMap[weekNum] = avgTrayViss

        // Live birds and the two per-bird ratios are plain means over recorded days, so a week
        // with three entries averages only those three.
        val avgLiveBirds = sortedDays.map { it.liveBirds }.average()
        val totalWeekDead = sortedDays.sumOf { it.entity.deadBirds }
        val totalWeekFeedKg = sortedDays.sumOf { it.entity.feedKg }
        val avgWeekFeedPerBird = sortedDays.map { it.feedPerBirdGrams }.average()
        val totalWeekGoodEggs = sortedDays.sumOf { it.entity.goodEggs }
        val totalWeekBadEggs = sortedDays.sumOf { it.entity.badEggs }
        // Uses the same good-plus-bad fallback as the daily loop so weekly totals match the daily
        // hen-day figures.
        val totalWeekEggs = sortedDays.sumOf { if (it.entity.totalEggs > 0) it.entity.totalEggs else (it.entity.goodEggs + it.entity.badEggs) }
        val avgWeekHenDayPercent = sortedDays.map { it.henDayPercent }.average()

        // Weekly viss projected from the egg count and the average tray viss
        val projectedWeeklyViss = if (avgTrayViss > 0.0 && totalWeekEggs > 0) {
            (totalWeekEggs.toDouble() / DateUtils.TRAY_SIZE) * avgTrayViss
        } else {
            // Without a tray weight the week's viss is just the sum of recorded daily viss.
            sortedDays.sumOf { it.entity.viss }
        }

        val projectedWeeklyKg = projectedWeeklyViss * DateUtils.VISS_TO_KG
        // Feed conversion ratio is kg of feed per kg of eggs; 0.0 when no egg weight could be
        // derived.
        val avgWeekFcr = if (projectedWeeklyKg > 0.0) {
            totalWeekFeedKg / projectedWeeklyKg
        } else 0.0

        WeeklySummary(
            weekNumber = weekNum,
            startDate = startDate,
            endDate = endDate,
            daysCount = daysCount,
            avgLiveBirds = avgLiveBirds,
            totalDead = totalWeekDead,
            totalFeedKg = totalWeekFeedKg,
            avgFeedPerBirdGrams = avgWeekFeedPerBird,
            totalEggs = totalWeekEggs,
            totalGoodEggs = totalWeekGoodEggs,
            totalBadEggs = totalWeekBadEggs,
            avgHenDayPercent = avgWeekHenDayPercent,
            totalViss = projectedWeeklyViss,
            avgTrayViss = avgTrayViss,
            totalEggKg = projectedWeeklyKg,
            fcr = avgWeekFcr
        )
    }.sortedWith(WeekNumberDescendingComparator())

    // Days without a tray viss take their week's average
    val computedRecords = tempComputed.map { comp ->
        if (comp.trayViss == 0.0) {
            // Replaces only zero tray viss, and only when the week produced a positive average;
            // trayKg is recomputed so the pair stays consistent.
            val proj = computedWeekTrayMap[comp.ageWeeks] ?: 0.0
            if (proj > 0.0) {
                comp.copy(trayViss = proj, trayKg = proj * DateUtils.VISS_TO_KG)
            } else comp
        } else comp
    }

    // 3. Compute monthly finance aggregates
    val salesMonths = rawSales.map { it.date.take(7) }
    // The first seven characters serve as the year-month key, for example 2024-03 from an ISO
    // date.
    val expenseMonths = rawExpenses.map { it.date.take(7) }
    // Months with only sales or only expenses still get a summary; the list is newest first.
    val allMonths = (salesMonths + expenseMonths).distinct().sortedDescending()

    val finSummaries = allMonths.map { ym ->
        val ms = rawSales.filter { it.date.startsWith(ym) }
        val me = rawExpenses.filter { it.date.startsWith(ym) }
        val revenue = ms.sumOf { it.amount }
        val totalVissSold = ms.sumOf { it.viss }
        // The description is parsed again per sale; first holds trays, second holds loose eggs, as
        // in the pre-parse above.
        val totalTraysSold = ms.sumOf { DateUtils.parseSaleDescription(it.desc).first }
        val totalLooseEggsSold = ms.sumOf { DateUtils.parseSaleDescription(it.desc).second }
        val totalEggsSold = (totalTraysSold * DateUtils.TRAY_SIZE).toInt() + totalLooseEggsSold

        // Expense types are normalized before matching, so differently written types can land in
        // one bucket; types matching none of the six keys still count toward totalExpenses.
        val costFeed = me.filter { Translations.normalizeExpenseType(it.type) == "feed" }.sumOf { it.amount }
        val costChick = me.filter { Translations.normalizeExpenseType(it.type) == "chick" }.sumOf { it.amount }
        val costMed = me.filter { Translations.normalizeExpenseType(it.type) == "medicine" }.sumOf { it.amount }
        val costRent = me.filter { Translations.normalizeExpenseType(it.type) == "rent" }.sumOf { it.amount }
        val costLabor = me.filter { Translations.normalizeExpenseType(it.type) == "labor" }.sumOf { it.amount }
        val costOther = me.filter { Translations.normalizeExpenseType(it.type) == "other" }.sumOf { it.amount }

        val totalExpenses = me.sumOf { it.amount }
        // Net profit uses every expense in the month, not just the six categorised buckets.
        val netProfit = revenue - totalExpenses

        FinanceMonthSummary(
            monthKey = ym,
            traysCount = totalTraysSold,
            looseEggsCount = totalLooseEggsSold,
            totalEggsCount = totalEggsSold,
            totalViss = totalVissSold,
            grossIncome = revenue,
            feedExpense = costFeed,
            chickExpense = costChick,
            medicineExpense = costMed,
            rentExpense = costRent,
            laborExpense = costLabor,
            otherExpense = costOther,
            totalExpense = totalExpenses,
            netProfit = netProfit,
            sales = ms,
            expenses = me
        )
    }

    // 3a. Live Feed Shop Ledger Items (Merging transactions as incoming or outgoing lines)
    val feedSales = rawSales.filter { it.shop == "feedshop" }
    // Only entries whose shop field equals feedshop belong to the feed shop ledger.
    val feedExpenses = rawExpenses.filter { it.shop == "feedshop" }

    val feedLedgerRaw = mutableListOf<FeedShopLedgerEntry>()
    for (s in feedSales) {
        // The price suffix appears only for a positive pricePerViss; null or zero gives an empty
        // string.
        val priceText = s.pricePerViss?.let { if (it > 0.0) " @ ${DateUtils.formatNumber(it, 0)}" else "" } ?: ""
        feedLedgerRaw.add(
            FeedShopLedgerEntry(
                id = s.id,
                date = s.date,
                title = "\u1025\u1021\u101b\u1031\u102c\u1004\u103a\u1038 (Egg Sale)",
                detail = "${s.desc} • ${DateUtils.formatNumber(s.viss, 2)} ပိဿာ$priceText",
                amountIn = s.amount,
                amountOut = 0.0,
                runningBalance = 0.0,
                kind = FeedShopEntryKind.SALE
            )
        )
    }
    for (e in feedExpenses) {
        // Falls back to the note when the expense name is blank.
        val detailStr = if (e.name.isNotBlank()) e.name else e.note
        // Quantity and unit price are shown only when both are present.
        val qtyPriceStr = if (e.qty != null && e.unitPrice != null) {
            " (${DateUtils.formatNumber(e.qty, 1)} × ${DateUtils.formatNumber(e.unitPrice, 0)})"
        } else ""
        // Matches the raw type string without normalization, so any other spelling gets the
        // miscellaneous label.
        val categoryLabel = when(e.type) {
            "feed" -> "ကြက်စာ (Feed)"
            "medicine" -> "ဆေးဖိုး (Med)"
            "labor" -> "လုပ်အားခ (Labor)"
            "rent" -> "ခြံငှားခ (Rent)"
            "chick" -> "\u1000\u103c\u1000\u103a\u1005\u1011\u100a\u1037\u103a (Chicks/Pullets)"
            else -> "အထွေထွေ (Misc)"
        }
        feedLedgerRaw.add(
            FeedShopLedgerEntry(
                id = e.id,
                date = e.date,
                title = categoryLabel,
                detail = "$detailStr$qtyPriceStr",
                amountIn = 0.0,
                amountOut = e.amount,
                runningBalance = 0.0,
                kind = FeedShopEntryKind.EXPENSE
            )
        )
    }
    // One transaction can produce both a deposit line and a withdrawal line, and both carry the
    // transaction's id.
    for (t in feedShopTrans) {
        if (t.deposit > 0.0) {
            feedLedgerRaw.add(
                FeedShopLedgerEntry(
                    id = t.id,
                    date = t.date,
                    title = "သွင်းငွေ (Deposit)",
                    detail = if (t.note.isNotBlank()) t.note else "ကြက်စာဖိုး ပေးချေ",
                    amountIn = t.deposit,
                    amountOut = 0.0,
                    runningBalance = 0.0,
                    kind = FeedShopEntryKind.DEPOSIT
                )
            )
        }
        if (t.withdraw > 0.0) {
            feedLedgerRaw.add(
                FeedShopLedgerEntry(
                    id = t.id,
                    date = t.date,
                    title = "ထုတ်ငွေ (Withdrawal)",
                    detail = if (t.note.isNotBlank()) t.note else "ဆိုင်မှ ထုတ်ငွေ",
                    amountIn = 0.0,
                    amountOut = t.withdraw,
                    runningBalance = 0.0,
                    kind = FeedShopEntryKind.WITHDRAWAL
                )
            )
        }
    }

    // Date first, then id, gives a stable order for entries on the same day before balances
    // accumulate.
    val feedLedgerSorted = feedLedgerRaw.sortedWith(compareBy({ it.date }, { it.id }))
    var bal = 0.0
    // Outgoing amounts raise the balance and incoming ones lower it. Example: expense 500 then
    // deposit 300 gives balances 500 and 200. The list is reversed afterwards so the newest line
    // comes first while keeping balances computed oldest to newest.
    val feedLedgerWithBal = feedLedgerSorted.map { entry ->
        bal += (entry.amountOut - entry.amountIn)
        entry.copy(runningBalance = bal)
    }.reversed()

    // 3b. Calculate Summaries, Balance & Monthly Aggregates
    val totalFSPurchased = feedExpenses.sumOf { it.amount }
    val totalFSSalesAmount = feedSales.sumOf { it.amount }
    val totalFSDeposit = feedShopTrans.sumOf { it.deposit }
    val totalFSWithdraw = feedShopTrans.sumOf { it.withdraw }
    // Same sign convention as the ledger's running balance: purchases and withdrawals minus egg
    // sales and deposits.
    val currentFSBalance = totalFSPurchased + totalFSWithdraw - (totalFSSalesAmount + totalFSDeposit)

    // Sorted ascending so cumBal accumulates in calendar order before the final reorder.
    val feedShopMonths = (feedSales.map { it.date.take(7) } + feedExpenses.map { it.date.take(7) } + feedShopTrans.map { it.date.take(7) }).distinct().sorted()
    var cumBal = 0.0
    val feedMonthlyFinance = feedShopMonths.map { ym ->
        val msales = feedSales.filter { it.date.startsWith(ym) }
        val mexp = feedExpenses.filter { it.date.startsWith(ym) }
        val mtrans = feedShopTrans.filter { it.date.startsWith(ym) }

        val sold = msales.sumOf { it.amount }
        val bought = mexp.sumOf { it.amount }
        val vissSold = msales.sumOf { it.viss }
        val traysSold = msales.sumOf { DateUtils.parseSaleDescription(it.desc).first }
        val deposit = mtrans.sumOf { it.deposit }
        val withdrawal = mtrans.sumOf { it.withdraw }

        // The operational net leaves out deposits and withdrawals and covers only goods bought
        // against eggs sold.
        val net = bought - sold
        // The balance before this month's movements; runningBalance is the balance after them.
        // Example: opening 200 plus purchases 500 minus sales 300 gives 400.
        val openingBalance = cumBal
        cumBal += (bought + withdrawal - (sold + deposit))

        FeedShopMonthlySummary(
            monthKey = ym,
            eggSalesAmount = sold,
            eggSalesTrays = traysSold,
            eggSalesViss = vissSold,
            expensesAmount = bought,
            depositAmount = deposit,
            withdrawAmount = withdrawal,
            monthlyNet = bought + withdrawal - (sold + deposit),
            runningBalance = cumBal,
            openingBalance = openingBalance,
            operationalNet = net
        )
    }.sortedWith(MonthKeyDescendingComparator())

    // 4. Determine standard farm stats
    val liveBirdsNow = computedRecords.lastOrNull()?.liveBirds ?: basePullets
    val totalDeadNow = computedRecords.sumOf { it.entity.deadBirds }
    // Example: 12 dead from 1000 starting birds gives 1.2 percent; the check guards against a zero
    // flock.
    val mortRate = if (basePullets > 0) (totalDeadNow.toDouble() / basePullets) * 100.0 else 0.0

    // Age is counted from the farm's start date to today, not to the latest record; without a farm
    // it shows a dash.
    val ageTextNow = currentFarm?.let { f ->
        val daysFromStart = DateUtils.getDaysDifference(f.startDate, DateUtils.getTodayIso())
        DateUtils.formatAge(f.startAgeDays + daysFromStart, currentLang == "en")
    } ?: "-"

    // 5. Past 30 days average aggregates (capped to the existing records)
    val last30Days = computedRecords.takeLast(30)
    val avgFeed30 = if (last30Days.isNotEmpty()) last30Days.map { it.feedPerBirdGrams }.average() else 0.0
    val avgHen30 = if (last30Days.isNotEmpty()) last30Days.map { it.henDayPercent }.average() else 0.0
    // average only days with a known tray viss, defaulting to 0.0 if none
    val validTrays = last30Days.filter { it.trayViss > 0.0 }.map { it.trayViss }
    val avgTray30 = if (validTrays.isNotEmpty()) validTrays.average() else 0.0
    // The same good-plus-bad fallback as the daily and weekly egg counts above.
    val totalEggs30 = last30Days.sumOf { if (it.entity.totalEggs > 0) it.entity.totalEggs else (it.entity.goodEggs + it.entity.badEggs) }
    // Raw recorded viss, without the tray-based projection used for weekly totals.
    val totalViss30 = last30Days.sumOf { it.entity.viss }

    return LayerFarmUiState(
        farms = allFarms,
        selectedFarmId = selId ?: currentFarm?.id,
        selectedFarm = currentFarm,
        computedRecords = computedRecords,
        weeklySummaries = weeklySummaries,
        sales = rawSales,
        expenses = rawExpenses,
        feedShopTransactions = feedShopTrans,
        financeSummaries = finSummaries,
        feedShopLedgerEntries = feedLedgerWithBal,
        feedShopMonthlySummaries = feedMonthlyFinance,
        currentLang = currentLang,
        selectedTab = currentTab,
        chartMode = currentChartMode,
        chartYear = currentYear,
        chartMonth = currentMonth,
        liveBirds = liveBirdsNow,
        cumulativeDead = totalDeadNow,
        mortalityPercent = mortRate,
        currentAgeDisplay = ageTextNow,
        avgFeedGramsLast30 = avgFeed30,
        avgHenDayPercentLast30 = avgHen30,
        avgTrayVissLast30 = avgTray30,
        totalEggsLast30 = totalEggs30,
        totalVissLast30 = totalViss30,
        feedShopBalance = currentFSBalance,
        feedShopTotalExpense = totalFSPurchased,
        feedShopTotalIncome = totalFSSalesAmount,
        feedShopTotalDeposit = totalFSDeposit,
        feedShopTotalWithdraw = totalFSWithdraw,
        userEmail = authSync.userEmail,
        isUserLoggedIn = authSync.isUserLoggedIn,
        syncStatusText = authSync.syncStatusText,
        isSyncing = authSync.isSyncing,
        isDarkMode = isDarkMode,
        isInsideFarmDashboard = isInsideFarmDashboard
    )
}
