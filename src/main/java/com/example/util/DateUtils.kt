/*
 * Date and number helpers for the app, shared through one singleton object. Dates are stored as
 * yyyy-MM-dd strings: free-form or day-first input is converted into that form, and ISO strings
 * are turned back into dd-MM-yyyy, dd/MM/yyyy or localized month headers for display. Date
 * arithmetic goes through parseIsoDate, which getDaysDifference and addDaysToIso both use. The
 * formatter instances are shared mutable state, so every function that touches them holds the
 * object's monitor, and calls made inside that lock take the same reentrant lock. Other helpers
 * build week-based age labels and split a sale description into a tray count and a loose count.
 */
package com.example.util

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {
    /**
     * These SimpleDateFormat and DecimalFormat instances are shared by every caller of this object
     * and are not thread-safe, so the functions that use them are synchronized.
     */
    private val isoFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Used only as a second-chance parser in parseIsoDate, after the ISO pattern fails.
     */
    private val displayFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
    private val monthYearFormat = SimpleDateFormat("yyyy-MM", Locale.US)

    /**
     * DecimalFormat built from a pattern string takes its grouping and decimal symbols from the
     * default locale and rounds half-even, so 1234.5 with two places prints as 1,234.50 under a US
     * locale.
     */
    private val decimalFormat2 = DecimalFormat("#,##0.00")
    private val decimalFormat3 = DecimalFormat("#,##0.000")
    private val decimalFormat1 = DecimalFormat("#,##0.0")
    private val integerFormat = DecimalFormat("#,##0")

    @Synchronized
    fun getTodayIso(): String {
        // SimpleDateFormat uses the device's default time zone, so "today" is the local calendar
        // date.
        return isoFormat.format(Date())
    }

    /**
     * Delegates, so the display form uses dashes (dd-MM-yyyy), not the slashed displayFormat
     * pattern.
     */
    fun getTodayDisplay(): String {
        return getTodayDDMMYYYY()
    }

    fun getTodayDDMMYYYY(): String {
        // Calendar.MONTH is zero-based, so the +1 is required: day 5 with month index 2 gives
        // "05-03-" followed by the four-digit year.
        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val month = calendar.get(Calendar.MONTH) + 1
        val year = calendar.get(Calendar.YEAR)
        return String.format(Locale.US, "%02d-%02d-%04d", day, month, year)
    }

    fun formatDDMMYYYY(iso: String): String {
        val cleaned = iso.trim()
        if (cleaned.isEmpty()) return ""

        // Day-first input with a /, - or . separator is re-padded without range checks, so
        // "5/3/24" becomes "05-03-2024" after 2000 is added to the two-digit year.
        val regex = "^(\\d{1,2})[/\\-\\.](\\d{1,2})[/\\-\\.](\\d{2,4})$".toRegex()
        val match = regex.find(cleaned)
        if (match != null) {
            val day = match.groupValues[1].toIntOrNull() ?: 1
            val month = match.groupValues[2].toIntOrNull() ?: 1
            var year = match.groupValues[3].toIntOrNull() ?: 2026
            if (year < 100) year += 2000
            return String.format(Locale.US, "%02d-%02d-%04d", day, month, year)
        }

        // ISO input never matches the regex above, because its first group allows only two digits;
        // so a four-digit first part lands here and is reordered, e.g. "2024-03-05" becomes
        // "05-03-2024".
        val parts = cleaned.split("-")
        if (parts.size == 3 && parts[0].length == 4) {
            val year = parts[0].toIntOrNull() ?: 2026
            val month = parts[1].toIntOrNull() ?: 1
            val day = parts[2].toIntOrNull() ?: 1
            return String.format(Locale.US, "%02d-%02d-%04d", day, month, year)
        }
        // Anything else comes back trimmed but otherwise unchanged.
        return cleaned
    }

    @Synchronized
    fun parseIsoDate(iso: String): Date? {
        return try {
            // Tries yyyy-MM-dd first, then dd/MM/yyyy, and returns null only when both patterns
            // throw.
            isoFormat.parse(iso)
        } catch (e: Exception) {
            try {
                // Try parsing local preferred format as well
                displayFormat.parse(iso)
            } catch (e2: Exception) {
                null
            }
        }
    }

    // Format numbers cleanly with commas and custom decimal points (0 through 3 decimal places)
    @Synchronized
    fun formatNumber(num: Double, decimals: Int = 2): String {
        // Any decimals value other than 0, 1 or 3, including negatives, falls through to two
        // places.
        return when (decimals) {
            0 -> integerFormat.format(num)
            1 -> decimalFormat1.format(num)
            3 -> decimalFormat3.format(num)
            else -> decimalFormat2.format(num)
        }
    }

    @Synchronized
    fun formatNumber(num: Int): String {
        return integerFormat.format(num)
    }

    @Synchronized
    fun formatNumber(num: Long): String {
        return integerFormat.format(num)
    }

    /**
     * Replaces the character at index i of this string with the ASCII digit i, one pass per index;
     * all other characters are left as they are.
     */
    fun normalizeMyanmarDigits(input: String): String {
        val myanmarDigits = "၀၁၂၃၄၅၆၇၈၉"
        var out = input
        for (i in myanmarDigits.indices) {
            out = out.replace(myanmarDigits[i].toString(), i.toString())
        }
        return out
    }

    fun parseFlexibleDateToIso(input: String): String {
        val s = normalizeMyanmarDigits(input).trim()
        // Check if yyyy-MM-dd
        if (s.matches("^\\d{4}-\\d{2}-\\d{2}$".toRegex())) {
            return s
        }
        // Check dd/MM/yyyy or dd-MM-yyyy or dd.MM.yyyy
        val regex = "^(\\d{1,2})[/\\-\\.](\\d{1,2})[/\\-\\.](\\d{2,4})$".toRegex()
        val match = regex.find(s)
        if (match != null) {
            val day = match.groupValues[1].toIntOrNull() ?: return getTodayIso()
            val month = match.groupValues[2].toIntOrNull() ?: return getTodayIso()
            var year = match.groupValues[3].toIntOrNull() ?: return getTodayIso()
            // Two-digit years are placed in the 2000s, so "5.3.24" becomes "2024-03-05".
            if (year < 100) year += 2000

            // A month outside 1..12 or a day outside 1..31 drops through to the fallback below.
            if (month in 1..12 && day in 1..31) {
                return String.format(Locale.US, "%04d-%02d-%02d", year, month, day)
            }
        }
        // Unmatched or rejected input yields today's ISO date instead of an error, so callers
        // always receive a usable date string.
        return getTodayIso()
    }

    fun formatDisplayDate(iso: String): String {
        val cleaned = iso.trim()
        if (cleaned.isEmpty()) return ""
        // If it's already cleaned up
        if (cleaned.matches("^\\d{1,2}/\\d{1,2}/\\d{4}$".toRegex())) {
            val parts = cleaned.split("/")
            val day = parts[0].toIntOrNull() ?: 1
            val month = parts[1].toIntOrNull() ?: 1
            val year = parts[2].toIntOrNull() ?: 2026
            return String.format(Locale.US, "%02d/%02d/%04d", day, month, year)
        }
        // Parse yyyy-MM-dd
        val parts = cleaned.split("-")
        if (parts.size == 3) {
            val year = parts[0].toIntOrNull() ?: 2026
            val month = parts[1].toIntOrNull() ?: 1
            val day = parts[2].toIntOrNull() ?: 1
            return String.format(Locale.US, "%02d/%02d/%04d", day, month, year)
        }
        return cleaned
    }

    /**
     * The default language is read from Translations at each call. A key whose month part is "03"
     * gives "March (" + year part + ")" in English, and a month outside 1..12 gives "Month N".
     */
    fun formatMonthHeader(monthKey: String, isEnglish: Boolean = Translations.currentLang == "en"): String {
        val parts = monthKey.split("-")
        if (parts.size == 2) {
            val year = parts[0]
            val month = parts[1].toIntOrNull() ?: 1
            
            val myanmarMonths = listOf(
                "ဇန်နဝါရီ", "ဖေဖော်ဝါရီ", "မတ်", "ဧပြီ", "မေ", "ဇွန်",
                "ဇူလိုင်", "သြဂုတ်", "စက်တင်ဘာ", "အောက်တိုဘာ", "နိုဝင်ဘာ", "ဒီဇင်ဘာ"
            )
            val englishMonths = listOf(
                "January", "February", "March", "April", "May", "June",
                "July", "August", "September", "October", "November", "December"
            )
            
            val monthName = if (month in 1..12) {
                if (isEnglish) englishMonths[month - 1] else myanmarMonths[month - 1]
            } else {
                "Month $month"
            }
            
            return "$monthName ($year)"
        }
        // Keys that do not split into exactly two dash-separated parts are returned unchanged.
        return monthKey
    }

    /**
     * Whole days between the two dates, rounded so a 23- or 25-hour day across a daylight-saving
     * change still counts as one; unparseable input or a target before the start gives 0.
     */
    fun getDaysDifference(startDateIso: String, targetDateIso: String): Int {
        val startDate = parseIsoDate(startDateIso) ?: return 0
        val targetDate = parseIsoDate(targetDateIso) ?: return 0
        val diff = targetDate.time - startDate.time
        // A 23-hour span is 82,800,000 ms, and divided by 86,400,000 that is about 0.958, which
        // rounds to 1.
        val days = Math.round(diff / TimeUnit.DAYS.toMillis(1).toDouble()).toInt()
        return if (days >= 0) days else 0
    }

    @Synchronized
    fun addDaysToIso(baseDateIso: String, daysToAdd: Int): String {
        // An unparseable base date falls back to the current moment. Calendar.add carries across
        // month and year boundaries, and a negative count moves backward.
        val date = parseIsoDate(baseDateIso) ?: Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)
        return isoFormat.format(calendar.time)
    }

    fun formatAge(ageDays: Int, isEnglish: Boolean = false): String {
        // Integer division splits the days, so 23 days becomes 3 weeks with 2 days left over,
        // shown as "3 Wks 2 D".
        val weeks = ageDays / 7
        val remainderDays = ageDays % 7
        return if (isEnglish) {
            if (remainderDays == 0) {
                "${weeks} Wks"
            } else {
                "${weeks} Wks ${remainderDays} D"
            }
        } else {
            if (remainderDays == 0) {
                "${weeks} ပါတ်"
            } else {
                "${weeks} ပါတ် ${remainderDays} ရက်"
            }
        }
    }

    fun formatStartAge(startAgeDays: Int, isEnglish: Boolean = false): String {
        return if (isEnglish) {
            // A value of 1 gets its own label; every other value shows whole weeks plus the raw
            // day count, so 10 gives "1 Weeks (10 Days)".
            if (startAgeDays == 1) "1 Day-Old Chick" else "${startAgeDays / 7} Weeks ($startAgeDays Days)"
        } else {
            if (startAgeDays == 1) "၁ ရက်သား (မီးကိုင်)" else "${startAgeDays / 7} ပါတ်သား ($startAgeDays ရက်)"
        }
    }

    fun parseSaleDescription(desc: String): Pair<Double, Int> {
        val normalized = normalizeMyanmarDigits(desc)
        // Tray amounts are summed as decimals across every tray match, while loose counts are
        // summed as whole numbers.
        var trays = 0.0
        var loose = 0
        
        // Match numbers followed by "ဆွဲ" (e.g. "4.5 ဆွဲ" or "6 ဆွဲ")
        val trayRegex = Regex("(\\d+(?:\\.\\d+)?)\\s*ဆွဲ")
        val trayMatches = trayRegex.findAll(normalized)
        for (trayMatch in trayMatches) {
            trays += trayMatch.groupValues[1].toDoubleOrNull() ?: 0.0
        }
        
        // Match numbers followed by "လုံး" (e.g. "15 လုံး")
        val looseRegex = Regex("(\\d+)\\s*လုံး")
        val looseMatches = looseRegex.findAll(normalized)
        for (looseMatch in looseMatches) {
            loose += looseMatch.groupValues[1].toIntOrNull() ?: 0
        }
        
        // If neither is directly found, try standard plain numeric parsing as trays
        if (trays == 0.0 && loose == 0) {
            val pureNumRegex = Regex("(\\d+(?:\\.\\d+)?)")
            val pureMatch = pureNumRegex.find(normalized)?.groupValues?.get(1)?.toDoubleOrNull()
            if (pureMatch != null) {
                trays = pureMatch
            }
        }
        return Pair(trays, loose)
    }

    const val VISS_TO_KG = 1.63293
    const val TRAY_SIZE = 300
}
