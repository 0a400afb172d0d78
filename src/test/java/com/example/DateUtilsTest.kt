/*
 * Checks day-first parsing with dashes, slashes, dots and Myanmar digits, and that two-digit years
 * read as 20xx and a month of 13 falls back to today. It also checks day arithmetic across a year
 * end and sale descriptions summed into trays and loose eggs.
 */
package com.example

import com.example.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Test

class DateUtilsTest {
    @Test
    fun typedDatesBecomeIsoAndWhatCannotBeReadIsToday() {
        assertEquals("2026-08-28", DateUtils.parseFlexibleDateToIso("28-8-2026"))
        assertEquals("2024-03-05", DateUtils.parseFlexibleDateToIso("5/3/24"))
        assertEquals("2026-08-28", DateUtils.parseFlexibleDateToIso("၂၈.၀၈.၂၀၂၆"))
        assertEquals(DateUtils.getTodayIso(), DateUtils.parseFlexibleDateToIso("28-13-2026"))
        assertEquals("2025-01-02", DateUtils.addDaysToIso("2024-12-30", 3))
        // A second date nine days earlier still gives 0, not -9.
        assertEquals(0, DateUtils.getDaysDifference("2024-03-10", "2024-03-01"))
    }

    @Test
    fun saleDescriptionsGiveTraysAndLooseEggs() {
        assertEquals(3.0 to 5, DateUtils.parseSaleDescription("2 ဆွဲ 1 ဆွဲ 5 လုံး"))
        assertEquals(15.0 to 200, DateUtils.parseSaleDescription("15ဆွဲ + 200လုံး"))
        assertEquals(4.5 to 0, DateUtils.parseSaleDescription("၄.၅"))
    }
}
