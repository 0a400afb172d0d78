/*
 * Builds one CSV report in memory from a farm and four precomputed lists, writes it to the app's
 * cache directory and offers it through the system share chooser. Daily records are sorted newest
 * first here, while weekly, finance and ledger rows are written in the order the caller passes
 * them. Each section has its own header row, whose column count must match the values appended per
 * row. The file is shared as a FileProvider content uri with read permission granted to the
 * receiving app, and any error ends in a Toast instead of propagating.
 */
package com.example.util

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.core.content.FileProvider

import com.example.data.model.ComputedDailyRecord
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopLedgerEntry
import com.example.data.model.FinanceMonthSummary
import com.example.data.model.WeeklySummary

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

/**
 * CSV reporting for farm records.
 * Combines daily records, weekly summaries, monthly finance summaries and the feed supplier ledger
 * into a single CSV file.
 */
object CsvExporter {

    /**
     * Builds the full structured report and triggers system share intent.
     */
    fun exportAndShareCsv(
        context: Context,
        farm: FarmEntity,
        dailyRecords: List<ComputedDailyRecord>,
        weeklySummaries: List<WeeklySummary>,
        financeSummaries: List<FinanceMonthSummary>,
        feedShopEntries: List<FeedShopLedgerEntry>
    ) {
        // The whole report is built in the StringBuilder before any file is opened. The leading
        // byte order mark lets spreadsheet apps detect UTF-8 and show the Myanmar text correctly.
        try {
            val csv = StringBuilder()
            
            // UTF-8 byte order mark
            csv.append("\uFEFF")

            // 1. SECTION: HOUSE / BATCH SUMMARY INFORMATION
            csv.append("=== Layer ကြက်မွေးမြူရေး မှတ်တမ်း (House Report) ===\n")
            // Names are free text and go through escapeCsv; initialBirds and startAgeDays are Ints
            // and are appended as they are.
            csv.append("ခြံအမည် (House),").append(escapeCsv(farm.name)).append("\n")
            csv.append("အမျိုးအစား (Breed),").append(escapeCsv(farm.breed)).append("\n")
            csv.append("စတင်ကောင်ရေ (Initial Birds),").append(farm.initialBirds).append("\n")
            csv.append("စတင်ရက်စွဲ (Start Date),").append(DateUtils.formatDisplayDate(farm.startDate)).append("\n")
            csv.append("စတင်အသက် (Start Age),").append(farm.startAgeDays).append(" ရက်သား\n\n")

            // 2. SECTION: DAILY DETAILED RECORDS
            csv.append("--- နေ့စဉ် ထုတ်လုပ်မှု မှတ်တမ်း (Daily Production Records) ---\n")
            // 15 columns; the 15 appends per record below must keep this order and count.
            csv.append("နေ့စွဲ,ကြက်သက်,ကျန်ကြက်,ကြက်သေ,အစာ(kg),အစာ(အိတ်),၁ကောင်အစာ(g),ဥအကောင်း,ဥပယ်,စုစုပေါင်းဥ,ဥနှုန်း%,ဥဝိတ်(ပိဿာ),၁ဆွဲ(၃၀၀)ပိဿာ,ဆေး,မှတ်ချက်\n")

            // Sorted descending by the date string, newest first.
            val sortedRecords = dailyRecords.sortedByDescending { it.entity.date }
            for (record in sortedRecords) {
                // Feed in 50 kg bags, so 102.5 kg gives 2.05 bags.
                val bag50kg = record.entity.feedKg / 50.0
                csv.append(DateUtils.formatDisplayDate(record.entity.date)).append(",")
                csv.append(record.ageDisplay).append(",")
                csv.append(record.liveBirds).append(",")
                csv.append(record.entity.deadBirds).append(",")
                // Formatted numbers pass through escapeCsv, which quotes them only when the
                // formatted text contains a comma, quote or newline.
                csv.append(escapeCsv(DateUtils.formatNumber(record.entity.feedKg, 2))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(bag50kg, 2))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(record.feedPerBirdGrams, 1))).append(",")
                csv.append(record.entity.goodEggs).append(",")
                csv.append(record.entity.badEggs).append(",")
                // A stored total of zero or less is replaced by good plus bad eggs, so a stored 0
                // with 824 good and 5 bad eggs gives 829.
                csv.append(if (record.entity.totalEggs > 0) record.entity.totalEggs else record.entity.goodEggs + record.entity.badEggs).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(record.henDayPercent, 2) + "%")).append(",")
                // A viss of zero or less is written as "-", and trayViss below is handled the same
                // way.
                csv.append(escapeCsv(if (record.entity.viss > 0.0) DateUtils.formatNumber(record.entity.viss, 2) else "-")).append(",")
                csv.append(escapeCsv(if (record.trayViss > 0.0) DateUtils.formatNumber(record.trayViss, 3) else "-")).append(",")
                csv.append(escapeCsv(record.entity.medicine)).append(",")
                csv.append(escapeCsv(record.entity.note)).append("\n")
            }
            csv.append("\n")

            // 3. SECTION: WEEKLY SUMMARY METRICS & ANALYTICS
            csv.append("--- အပတ်စဉ် အစီရင်ခံစာ (Weekly Performance Summary) ---\n")
            // 12 columns, matched one to one by the appends in the loop.
            csv.append("ကြက်သက်(ပါတ်),ရက်အပိုင်းအခြား,ရက်ပေါင်း,ပျမ်းမျှကျန်ကြက်,စုစုပေါင်းသေ,စုအစာ(kg),၁ကောင်အစာ(g),စုစုပေါင်းဥ,ဥနှုန်း%,စုဥဝိတ်(ပိဿာ),ပျမ်းမျှ၁ဆွဲ(၃၀၀)ပိဿာ,FCR\n")
            for (summary in weeklySummaries) {
                csv.append(summary.weekNumber).append(" ပါတ်သား,")
                // The range cell holds two formatted dates joined by " ~ " and is not escaped.
                csv.append(DateUtils.formatDisplayDate(summary.startDate)).append(" ~ ").append(DateUtils.formatDisplayDate(summary.endDate)).append(",")
                csv.append(summary.daysCount).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.avgLiveBirds, 0))).append(",")
                csv.append(summary.totalDead).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.totalFeedKg, 2))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.avgFeedPerBirdGrams, 1))).append(",")
                csv.append(summary.totalEggs).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.avgHenDayPercent, 2) + "%")).append(",")
                csv.append(escapeCsv(if (summary.totalViss > 0.0) DateUtils.formatNumber(summary.totalViss, 2) else "-")).append(",")
                csv.append(escapeCsv(if (summary.avgTrayViss > 0.0) DateUtils.formatNumber(summary.avgTrayViss, 3) else "-")).append(",")
                // An FCR of zero or less is written as "-".
                csv.append(escapeCsv(if (summary.fcr > 0.0) DateUtils.formatNumber(summary.fcr, 2) else "-")).append("\n")
            }
            csv.append("\n")

            // 4. SECTION: MONTHLY P&L FINANCE LEDGER
            csv.append("--- ဝင်ငွေ / ကုန်ကျစရိတ် (လချုပ်) ---\n")
            // 12 columns, matched one to one by the appends in the loop.
            csv.append("လ,ဥအရောင်း(ဆွဲ),ဥအရောင်း(ပိဿာ),ဝင်ငွေ(ကျပ်),ကြက်စာစရိတ်,ကြက်ပေါက်,ဆေးဖိုး,ခြံငှားခ,လုပ်အားခ,အထွေထွေ,စုစုပေါင်းစရိတ်,အမြတ်(ကျပ်)\n")
            for (summary in financeSummaries) {
                csv.append(summary.monthKey).append(",")
                // Unit suffixes are added before escaping, so the quoting check sees the full cell
                // text.
                csv.append(escapeCsv(DateUtils.formatNumber(summary.traysCount, 1) + " ဆွဲ")).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.totalViss, 2) + " ပိဿာ")).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.grossIncome, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.feedExpense, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.chickExpense, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.medicineExpense, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.rentExpense, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.laborExpense, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.otherExpense, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.totalExpense, 0))).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(summary.netProfit, 0))).append("\n")
            }
            csv.append("\n")

            // 5. SECTION: FEED SUPPLIER BALANCE SHEET LEDGER
            csv.append("--- ကြက်စာဆိုင် စာရင်းမှတ်တမ်း (Feed Supplier Ledger) ---\n")
            // Six columns. Amounts of zero show as "-", while the running balance is always
            // written, even when it is zero or negative.
            csv.append("နေ့စွဲ,အမျိုးအစား,အကြောင်းအရာ,သွင်း/ဝင်(+),ထုတ်/ထွက်(-),လက်ကျန်\n")
            for (entry in feedShopEntries) {
                csv.append(DateUtils.formatDisplayDate(entry.date)).append(",")
                csv.append(entry.title).append(",")
                csv.append(escapeCsv(entry.detail)).append(",")
                csv.append(escapeCsv(if (entry.amountIn > 0) DateUtils.formatNumber(entry.amountIn, 0) else "-")).append(",")
                csv.append(escapeCsv(if (entry.amountOut > 0) DateUtils.formatNumber(entry.amountOut, 0) else "-")).append(",")
                csv.append(escapeCsv(DateUtils.formatNumber(entry.runningBalance, 0))).append("\n")
            }

            // Write to the cache directory
            val safeFileName = farm.name.replace("[^a-zA-Z0-9_\\-\\u1000-\\u109F]".toRegex(), "_")
            // The same farm name exported twice on one day gives the same file name, and
            // FileOutputStream then overwrites the earlier file.
            val fileName = "${safeFileName}_Report_${DateUtils.getTodayIso()}.csv"
            val cacheFile = File(context.cacheDir, fileName)

            // Write with UTF-8 encoding
            val fos = FileOutputStream(cacheFile)
            val osw = OutputStreamWriter(fos, StandardCharsets.UTF_8)
            osw.write(csv.toString())
            osw.flush()
            osw.close()
            fos.close()

            // Get Uri for sharing
            val contentUri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileprovider",
                cacheFile
            )

            // getUriForFile above uses the package name plus ".fileprovider" as authority and
            // throws IllegalArgumentException if no such provider covers the cache directory; the
            // catch reports that case.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"
                putExtra(Intent.EXTRA_SUBJECT, "${farm.name} Daily Record & Report")
                putExtra(Intent.EXTRA_STREAM, contentUri)
                // Without this grant, the receiving app could not open the content uri.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooser = Intent.createChooser(shareIntent, "Share CSV Report")
            // NEW_TASK lets a non-Activity context start the chooser; without it, startActivity
            // from such a context throws.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)

        } catch (e: Exception) {
            // Any failure, from file writing to no share target, is logged and shown to the user.
            e.printStackTrace()
            // localizedMessage can be null, and it then appears in the text as "null".
            Toast.makeText(context, "CSV export failed: ${e.localizedMessage}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Quotes values containing commas, quotes, or line breaks.
     */
    private fun escapeCsv(value: String): String {
        // Double any quotes within the value
        val clean = value.replace("\"", "\"\"")
        // Enclose in double quotes if it contains comma, quote, or newline
        return if (clean.contains(",") || clean.contains("\n") || clean.contains("\"")) {
            "\"$clean\""
        } else {
            // Reached only when the text has no comma, newline or quote, so 102.5 comes back
            // unchanged. By contrast, a"b,c first becomes a""b,c and is then wrapped as "a""b,c".
            clean
        }
    }
}
