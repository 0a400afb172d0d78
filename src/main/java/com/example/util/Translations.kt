/*
 * Supplies the app's on-screen text in two languages from two fixed in-memory maps of key to text.
 * It also maps free-form expense type strings onto six category keys. A text lookup chooses the
 * English map only for the exact code "en" and the other map for every other code. It then falls
 * back across both maps and finally to the key itself, so it never returns null. The default
 * language comes from one mutable property shared by all callers, so setting it changes every
 * later lookup that omits the language argument. Expense category labels come from normalising the
 * type first and then looking up the matching category key.
 */
package com.example.util

/**
 * Kotlin object, so the maps are built once, when the object is first accessed, and every caller
 * reads the same instances. currentLang is the only mutable state here. Because it starts as "my",
 * t(key) with no language argument returns text from the my map until something assigns "en". The
 * maps are exposed only through the read-only Map interface and are never modified after they are
 * built.
 */
object Translations {

    // Current language code, used as the default for t()
    var currentLang: String = "my"

    // Simple helper to get the translated text by key
    fun t(key: String, lang: String = currentLang): String {
        // Only the exact, case-sensitive code "en" selects the English map; "my", "EN", "en-US" or
        // any other value select the my map. For example, t("save", "EN") returns the value stored
        // under "save" in my, not "Save".
        val dict = if (lang == "en") en else my
        // Resolution order is the chosen map, then my, then en, then the key itself, so the result
        // is never null and no lookup throws. With lang "en", a key missing from en but present in
        // my returns the my text. With any other lang, the second lookup repeats the first, so
        // only en can still supply a value. A key found in neither map comes back unchanged, e.g.
        // t("noSuchKey") returns "noSuchKey", so a misspelt key appears on screen as its own name.
        // Values that contain %d, such as "chartWeekRangeFmt" (two) or "totalWeeksCountFmt" (one),
        // are returned raw, and callers must format them.
        return dict[key] ?: my[key] ?: en[key] ?: key
    }

    // Normalize expense type values to the canonical keys
    // ('chick', 'feed', 'medicine', 'rent', 'labor', 'other').
    fun normalizeExpenseType(type: String): String {
        // Kotlin's lowercase() uses the invariant locale, so matching ignores case whatever the
        // device language: "Chicks" and "PULLETS" both give "chick", and "Labour" gives "labor".
        // The input is not trimmed, so " feed" or "feed " fall through to "other", as do the empty
        // string and any unlisted word. Each canonical key maps to itself, so normalising an
        // already normalised value changes nothing, and the result is always one of exactly six
        // strings. A new category needs a branch here, a branch in getExpenseCategoryName and an
        // expCat key in both maps.
        return when (type.lowercase()) {
            "feed" -> "feed"
            "chick", "chicks", "pullet", "pullets", "chicks_pullets" -> "chick"
            "medicine", "med", "vaccine" -> "medicine"
            "rent", "farm_rent" -> "rent"
            "labor", "labour" -> "labor"
            else -> "other"
        }
    }

    // Localized display name for expense category, based on normalized key
    fun getExpenseCategoryName(type: String): String {
        // Normalising first lets raw spellings such as "vaccine" or "farm_rent" reach the right
        // label. Each branch calls t without a language, so the text follows currentLang at call
        // time. With currentLang "en": "vaccine" becomes "medicine", then "expCatMedicine", then
        // "Medicine"; "rent" gives "Farm Rent"; any unknown type gives "General / Other". Both
        // maps define all six expCat keys, so the key-as-text fallback in t is never reached from
        // here.
        return when (normalizeExpenseType(type)) {
            "feed" -> t("expCatFeed")
            "chick" -> t("expCatChick")
            "medicine" -> t("expCatMedicine")
            "rent" -> t("expCatRent")
            "labor" -> t("expCatLabor")
            else -> t("expCatOther")
        }
    }

    /**
     * Text for every language code other than "en", and the first fallback for English lookups.
     * Most values are Unicode escape sequences, and Kotlin accepts upper- or lower-case hex digits
     * in them, so entries that differ only in hex case are the same text. The trailing comments
     * are not used by the code; only the value is shown. Some values are plain English and display
     * as written. When mapOf sees a repeated key it keeps the later pair. "birdsUnit", "vissUnit",
     * "all" and "custom" each appear twice here, so editing only the first copy has no effect.
     */
    private val my = mapOf(
        // ── Brand ─────────────────────────────────────────────────────────────
        "appName"                   to "Egg-Laying Farm",
        "appSubtitle"               to "\u1000\u103c\u1000\u103a\u1019\u103d\u1031\u1038\u1019\u103c\u1030\u101b\u1031\u1038 \u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038", // Layer Poultry Farm Tracker

        // ── Drawer / Navigation ───────────────────────────────────────────────
        "menuTitle"                 to "Egg-Laying Farm",
        "eggLayingFarmTitle"        to "\u1001\u103c\u1036\u1005\u102c\u101b\u1004\u103a\u1038", // ခြံစာရင်း
        "navFarmList"               to "\u1001\u103c\u1036\u1005\u102c\u101b\u1004\u103a\u1038", // ခြံစာရင်း
        "menuFarmList"              to "\u1001\u103c\u1036\u1005\u102c\u101b\u1004\u103a\u1038", // ခြံစာရင်း
        "navDailyRecords"           to "\u1014\u1031\u1037\u1005\u1009\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038", // နေ့စဉ်မှတ်တမ်း
        "menuDailyRecords"          to "\u1014\u1031\u1037\u1005\u1009\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038", // နေ့စဉ်မှတ်တမ်း
        "navWeeklyReport"           to "\u1021\u1015\u1010\u103a\u1005\u1009\u103a", // အပတ်စဉ်
        "menuWeeklyReport"          to "\u1021\u1015\u1010\u103a\u1005\u1009\u103a", // အပတ်စဉ်
        "navFinanceReport"          to "\u101d\u1004\u103a\u1004\u103d\u1031/\u1011\u103d\u1000\u103a\u1004\u103d\u1031", // ဝင်ငွေ/ထွက်ငွေ
        "menuFinance"               to "\u101d\u1004\u103a\u1004\u103d\u1031/\u1011\u103d\u1000\u103a\u1004\u103d\u1031", // ဝင်ငွေ/ထွက်ငွေ
        "navFeedShopLedger"         to "\u1000\u103c\u1000\u103a\u1005\u102c\u1012\u102d\u102f\u1004\u103a", // ကြက်စာဒိုင်
        "menuFeedShop"              to "\u1000\u103c\u1000\u103a\u1005\u102c\u1012\u102d\u102f\u1004\u103a", // ကြက်စာဒိုင်
        "navSettings"               to "\u1006\u1000\u103a\u1010\u1004\u103a\u1019\u103b\u102c\u1038", // ဆက်တင်များ
        "menuSettings"              to "\u1006\u1000\u103a\u1010\u1004\u103a\u1019\u103b\u102c\u1038", // ဆက်တင်များ

        // ── Egg-Laying Farm List Screen ───────────────────────────────────────
        "farmsListTitle"            to "\u1000\u103c\u1000\u103a\u1001\u103c\u1036 \u1005\u102c\u101b\u1004\u103a\u1038", // ကြက်ခြံ စာရင်း
        "farmsListSubtitle"         to "\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u1001\u103c\u1036\u1000\u102d\u102f \u1021\u1031\u102c\u1000\u103a\u1010\u103d\u1004\u103a \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a", // ရွေးချယ်ထားသော ခြံကို အောက်တွင် ပြောင်းနိုင်ပါသည်
        "closeMenu"                 to "\u1015\u102d\u1010\u103a\u1019\u100a\u103a", // ပိတ်မည်
        "back"                      to "\u1014\u1031\u102c\u1000\u103a\u101e\u102d\u102f\u1037", // နောက်သို့
        "chooseFarm"                to "\u1001\u103c\u1036\u101b\u103d\u1031\u1038\u1015\u102b", // ခြံရွေးပါ
        "openMenu"                  to "Menu \u1016\u103d\u1004\u1037\u103a\u101b\u1014\u103a", // Menu ဖွင့်ရန်

        // ── Daily Records / Charts ─────────────────────────────────────────────
        "farmName"                  to "\u1001\u103c\u1036\u1021\u1019\u100a\u103a", // ခြံအမည်
        "farmNameLabel"             to "\u1001\u103c\u1036\u1021\u1019\u100a\u103a", // ခြံအမည်
        "initialBirds"              to "\u1000\u103c\u1000\u103a\u1000\u1031\u102c\u1004\u103a\u101b\u1031", // ကြက်ကောင်ရေ
        "initialBirdsLabel"         to "\u1000\u103c\u1000\u103a\u1000\u1031\u102c\u1004\u103a\u101b\u1031", // ကြက်ကောင်ရေ
        "arrivalDate"               to "\u1000\u103c\u1000\u103a\u1005\u1011\u100a\u1037\u103a\u101b\u1000\u103a", // ကြက်စထည့်ရက်
        "arrivalDateLabel"          to "\u1000\u103c\u1000\u103a\u1005\u1011\u100a\u1037\u103a\u101b\u1000\u103a", // ကြက်စထည့်ရက်
        "arrivalLife"               to "\u1000\u103c\u1000\u103a\u1021\u101e\u1000\u103a", // ကြက်အသက်
        "arrivalLifeLabel"          to "\u1000\u103c\u1000\u103a\u1021\u101e\u1000\u103a", // ကြက်အသက်
        "breed"                     to "\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038", // အမျိုးအစား
        "breedLabel"                to "\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038", // အမျိုးအစား
        "currentSection"            to "\u101c\u1000\u103a\u101b\u103e\u102d", // လက်ရှိ
        "population"                to "\u1021\u1000\u1031\u102c\u1004\u103a\u101b\u1031", // အကောင်ရေ
        "totalDead"                 to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038\u101e\u1031", // စုစုပေါင်းသေ
        "deadPercent"               to "\u101e\u1031\u1014\u103e\u102f\u1014\u103a\u1038", // သေနှုန်း
        "todayLife"                 to "\u101a\u1014\u1031\u1037 \u1000\u103c\u1000\u103a\u101e\u1000\u103a", // ယနေ့ ကြက်သက်
        "deadCount"                 to "\u1021\u101e\u1031", // အသေ

        "deadBirdsCount"            to "\u101e\u1031\u1000\u1031\u102c\u1004\u103a\u101b\u1031", // သေကောင်ရေ
        "avgProductionStatsHeader"  to "\u1014\u1031\u102c\u1000\u103a\u1006\u102f\u1036\u1038\u101b\u1000\u103a \u1043\u1040 \u1015\u103b\u1019\u103a\u1038\u1019\u103b\u103e", // နောက်ဆုံးရက် ၃၀ ပျမ်းမျှ
        "feedIntakePerChicken"      to "\u1010\u1000\u1031\u102c\u1004\u103a\u1005\u102c\u1038\u1014\u103e\u102f\u1014\u103a\u1038", // တကောင်စားနှုန်း
        "eggLayingPercent"          to "\u1025\u1014\u103e\u102f\u1014\u103a\u1038 %", // ဥနှုန်း %
        "egg300Viss"                to "\u1010\u1006\u103d\u1032 \u1015\u103b\u1019\u103a\u1038\u1019\u103b\u103e", // တဆွဲ ပျမ်းမျှ
        "weeksOld"                  to "\u1015\u1010\u103a", // ပတ်
        "weeks"                     to "\u1015\u1010\u103a", // ပတ်
        "days"                      to "\u101b\u1000\u103a", // ရက်
        "vissUnit"                  to "\u1015\u102d\u103f\u102c", // ပိဿာ
        "gUnit"                     to "g",
        "mmkUnit"                   to "\u1000\u103b\u1015\u103a", // ကျပ်
        "bagsUnit"                  to "\u1021\u102d\u1010\u103a", // အိတ်
        "birdsUnit"                 to "\u1000\u1031\u102c\u1004\u103a", // ကောင်

        // ── Weekly Production Chart ───────────────────────────────────────────
        "chartTitle"                to "\u1021\u1015\u1010\u103a\u1005\u1009\u103a \u1011\u102f\u1010\u103a\u101c\u102f\u1015\u103a\u1019\u103e\u102f \u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038", // အပတ်စဉ် ထုတ်လုပ်မှု မှတ်တမ်း
        "chartEggPercent"           to "\u1000\u103c\u1000\u103a\u1025\u101b\u102c\u1001\u102d\u102f\u1004\u103a\u1014\u103e\u102f\u1014\u103a\u1038 (%)", // ကြက်ဥရာခိုင်နှုန်း (%)
        "chartTrayViss"             to "\u1010\u1006\u103d\u1032\u1015\u103b\u1019\u103a\u1038\u1019\u103b\u103e \u1015\u102d\u103f\u102c", // တဆွဲပျမ်းမျှ ပိဿာ
        "chartWeeksLabel"           to "\u1015\u1010\u103a", // ပတ်
        "chartSelectWeekRange"      to "\u1021\u1015\u1010\u103a\u1005\u1009\u103a \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101b\u1014\u103a", // အပတ်စဉ် ရွေးချယ်ရန်
        "chartLatest15Weeks"        to "\u1014\u1031\u102c\u1000\u103a\u1006\u102f\u1036\u1038 \u1041\u1045 \u1015\u1010\u103a", // နောက်ဆုံး ၁၅ ပတ်
        "chartWeekRangeFmt"         to "%d \u1019\u103e %d \u1015\u1010\u103a", // %d မှ %d ပတ်

        // ── Daily Records / Weekly Filters ─────────────────────────────────────
        "all"                       to "All",
        "custom"                    to "Custom",
        "startDate"                 to "\u1005\u1010\u1004\u103a\u101b\u1000\u103a", // စတင်ရက်
        "endDate"                   to "\u1000\u102f\u1014\u103a\u1006\u102f\u1036\u1038\u101b\u1000\u103a", // ကုန်ဆုံးရက်
        "filter"                    to "\u101b\u103e\u102c\u1016\u103d\u1031\u101b\u1014\u103a", // ရှာဖွေရန်

        // ── Add / Edit Daily Record ───────────────────────────────────────────
        "addDailyRecord"            to "\u1014\u1031\u1037\u1005\u1009\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038 \u1011\u100a\u1037\u103a\u1019\u100a\u103a", // နေ့စဉ်မှတ်တမ်း ထည့်မည်
        "updateDailyRecord"         to "\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038 \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u1019\u100a\u103a", // မှတ်တမ်း ပြင်ဆင်မည်
        "datePlaceholder"           to "DD-MM-YYYY (\u1025\u1015\u1019\u102c: 28-08-2026)", // ဥပမာ: 28-08-2026
        "feedKg"                    to "\u1021\u1005\u102c (kg)", // အစာ (kg)
        "feedBags"                  to "\u1021\u1005\u102c (\u1021\u102d\u1010\u103a)", // အစာ (အိတ်)
        "deadOrCulls"               to "\u101e\u1031/\u1015\u101a\u103a", // သေ/ပယ်
        "goodEggs"                  to "\u1025\u1000\u1031\u102c\u1004\u103a\u1038", // ဥကောင်း
        "badEggs"                   to "\u1025\u1015\u101a\u103a", // ဥပယ်
        "eggWeightViss"             to "\u1025\u101d\u102d\u1010\u103a (\u1015\u102d\u103f\u102c)", // ဥဝိတ် (ပိဿာ)
        "medicine"                  to "\u1006\u1031\u1038\u1010\u102d\u102f\u1000\u103a\u1001\u103c\u1004\u103a\u1038", // ဆေးတိုက်ခြင်း
        "note"                      to "\u1019\u103e\u1010\u103a\u1001\u103b\u1000\u103a", // မှတ်ချက်
        "save"                      to "\u101e\u102d\u1019\u103a\u1038\u1019\u100a\u103a", // သိမ်းမည်
        "cancel"                    to "\u1019\u101c\u102f\u1015\u103a\u1010\u1031\u102c\u1037\u1015\u102b", // မလုပ်တော့ပါ
        "delete"                    to "\u1016\u103b\u1000\u103a\u1019\u100a\u103a", // ဖျက်မည်
        "edit"                      to "\u1015\u103c\u1004\u103a\u101b\u1014\u103a", // ပြင်ရန်
        "confirmDelete"             to "\u1024\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038\u1000\u102d\u102f \u1016\u103b\u1000\u103a\u101b\u1014\u103a \u101e\u1031\u1001\u103b\u102c\u1015\u102b\u101e\u101c\u102c\u1038?", // ဤမှတ်တမ်းကို ဖျက်ရန် သေချာပါသလား?

        // ── Weekly Report ─────────────────────────────────────────────────────
        "weeklyEggCount"            to "\u1000\u103c\u1000\u103a\u1025", // ကြက်ဥ
        "weeklyTotalDead"           to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038\u101e\u1031", // စုစုပေါင်းသေ
        "weeklyTotalFeed"           to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038\u1021\u1005\u102c\u104b", // စုစုပေါင်းအစာ။
        "weeklyFeedPerBird"         to "\u1010\u1000\u1031\u102c\u1004\u103a \u1005\u102c\u1038\u1014\u103e\u102f\u1014\u103a\u1038\u104b", // တကောင် စားနှုန်း။
        "weeklyEggPercent"          to "\u1025\u1014\u103e\u102f\u1014\u103a\u1038 %", // ဥနှုန်း %
        "weeklyTrayViss"            to "\u1010\u1006\u103d\u1032 \u1015\u103b\u1019\u103a\u1038\u1019\u103b\u103e \u1015\u102d\u103f\u102c\u104b", // တဆွဲ ပျမ်းမျှ ပိဿာ။
        "weeklyFCR"                 to "FCR.",

        // ── Finance Dashboard ─────────────────────────────────────────────────
        "netProfit"                 to "\u1021\u101e\u102c\u1038\u1010\u1004\u103a \u1021\u1019\u103c\u1010\u103a/\u1021\u101b\u103e\u102f\u1036\u1038", // အသားတင် အမြတ်/အရှုံး
        "grossIncome"               to "\u101d\u1004\u103a\u1004\u103d\u1031 (\u1025\u1021\u101b\u1031\u102c\u1004\u103a\u1038)", // ဝင်ငွေ (ဥအရောင်း)
        "totalExpense"              to "\u1000\u102f\u1014\u103a\u1000\u103b\u1005\u101b\u102d\u1010\u103a", // ကုန်ကျစရိတ်
        "addFinanceEntry"           to "\u1005\u102c\u101b\u1004\u103a\u1038 \u1011\u100a\u1037\u103a\u1019\u100a\u103a", // စာရင်း ထည့်မည်
        "chooseEntryType"           to "\u1005\u102c\u101b\u1004\u103a\u1038 \u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038 \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1015\u102b", // စာရင်း အမျိုးအစား ရွေးချယ်ပါ
        "incomeType"                to "\u1025\u1021\u101b\u1031\u102c\u1004\u103a\u1038 (Income)", // ဥအရောင်း (Income)
        "expenseType"               to "\u1000\u102f\u1014\u103a\u1000\u103b\u1005\u101b\u102d\u1010\u103a (Expense)", // ကုန်ကျစရိတ် (Expense)
        "eggSaleEntry"              to "\u1025\u1021\u101b\u1031\u102c\u1004\u103a\u1038 \u1005\u102c\u101b\u1004\u103a\u1038\u101e\u103d\u1004\u103a\u1038\u101b\u1014\u103a", // ဥအရောင်း စာရင်းသွင်းရန်
        "expenseEntry"              to "\u1000\u102f\u1014\u103a\u1000\u103b\u1005\u101b\u102d\u1010\u103a \u1005\u102c\u101b\u1004\u103a\u1038\u101e\u103d\u1004\u103a\u1038\u101b\u1014\u103a", // ကုန်ကျစရိတ် စာရင်းသွင်းရန်
        "saleChannel"               to "\u1006\u102d\u102f\u1004\u103a\u1001\u103d\u1032 / \u1021\u1000\u1031\u102c\u1004\u1037\u103a", // ဆိုင်ခွဲ / အကောင့်
        "trayOrCountDesc"           to "\u1021\u1006\u103d\u1032 / \u1021\u101b\u1031", // အဆွဲ / အရေ
        "weightViss"                to "\u1015\u102d\u103f\u102c", // ပိဿာ
        "pricePerViss"              to "\u1008\u1031\u1038\u1014\u103e\u102f\u1014\u103a\u1038 (\u1000\u103b\u1015\u103a/\u1015\u102d\u103f\u102c)", // ဈေးနှုန်း (ကျပ်/ပိဿာ)
        "buyerName"                 to "\u101d\u101a\u103a\u101e\u1030\u1021\u1019\u100a\u103a", // ဝယ်သူအမည်
        "totalAmount"               to "\u101e\u1004\u1037\u103a\u1004\u103d\u1031 (\u1000\u103b\u1015\u103a)", // သင့်ငွေ (ကျပ်)
        "expenseCategory"           to "\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038", // အမျိုးအစား
        "itemName"                  to "\u1021\u1019\u100a\u103a", // အမည်
        "quantity"                  to "\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a", // အရေအတွက်
        "unitPrice"                 to "\u1008\u1031\u1038\u1014\u103e\u102f\u1014\u103a\u1038", // ဈေးနှုန်း
        "monthDetails"              to "\u101c\u1021\u101c\u102d\u102f\u1000\u103a \u1021\u101e\u1031\u1038\u1005\u102d\u1010\u103a", // လအလိုက် အသေးစိတ်

        // ── Feed Shop Ledger ──────────────────────────────────────────────────
        "feedShopLedger"            to "\u1000\u103c\u1000\u103a\u1005\u102c\u1012\u102d\u102f\u1004\u103a \u1005\u102c\u101b\u1004\u103a\u1038\u101b\u103e\u1004\u103a\u1038\u1010\u1019\u103a\u1038", // ကြက်စာဒိုင် စာရင်းရှင်းတမ်း
        "feedShopDeposit"           to "\u101e\u103d\u1004\u103a\u1038\u1004\u103d\u1031 (\u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037 \u1015\u1031\u1038\u1004\u103d\u1031)", // သွင်းငွေ (ဆိုင်သို့ ပေးငွေ)
        "feedShopWithdraw"          to "\u1011\u102f\u1010\u103a\u1004\u103d\u1031 (\u1006\u102d\u102f\u1004\u103a\u1019\u103e \u101a\u1030\u1004\u103d\u1031)", // ထုတ်ငွေ (ဆိုင်မှ ယူငွေ)
        "addDepositWithdraw"        to "\u101e\u103d\u1004\u103a\u1038\u1004\u103d\u1031 / \u1011\u102f\u1010\u103a\u1004\u103d\u1031 \u1011\u100a\u1037\u103a\u1019\u100a\u103a", // သွင်းငွေ / ထုတ်ငွေ ထည့်မည်
        "typeDeposit"               to "\u101e\u103d\u1004\u103a\u1038\u1004\u103d\u1031 (\u1021\u1000\u103c\u103d\u1031\u1038\u101c\u103b\u1031\u102c\u1037)", // သွင်းငွေ (အကြွေးလျော့)
        "typeWithdrawal"            to "\u1011\u102f\u1010\u103a\u1004\u103d\u1031 (\u1021\u1000\u103c\u103d\u1031\u1038\u1010\u102d\u102f\u1038)", // ထုတ်ငွေ (အကြွေးတိုး)
        "amount"                    to "\u1004\u103d\u1031\u1015\u1019\u102c\u100f (\u1000\u103b\u1015\u103a)", // ငွေပမာဏ (ကျပ်)
        "runningBalance"            to "\u101c\u1000\u103a\u1000\u103b\u1014\u103a", // လက်ကျန်
        "monthSummary"              to "\u101c\u1001\u103b\u102f\u1015\u103a \u1021\u1014\u103e\u1005\u103a\u1001\u103b\u102f\u1015\u103a", // လချုပ် အနှစ်ချုပ်

        // ── Settings Screen & Account Cloud Sync Controls ─────────────────────
        "accountManagement"         to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a \u1005\u102e\u1019\u1036\u1001\u1014\u1037\u103a\u1001\u103d\u1032\u1019\u103e\u102f", // အကောင့် စီမံခန့်ခွဲမှု
        "accountManagementSub"      to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101d\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1001\u103c\u1004\u103a\u1038 \u1014\u103e\u1004\u1037\u103a \u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1015\u103c\u1004\u103a\u1006\u1004\u103a\u101b\u1014\u103a", // အကောင့်ဝင်ရောက်ခြင်း နှင့် စကားဝှက် ပြင်ဆင်ရန်
        "languageSettings"          to "\u1018\u102c\u101e\u102c\u1005\u1000\u102c\u1038 (Language)", // ဘာသာစကား (Language)
        "languageSettingsSub"       to "\u1019\u103c\u1014\u103a\u1019\u102c \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a English \u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101b\u1014\u103a", // မြန်မာ သို့မဟုတ် English ရွေးချယ်ရန်
        // ── Backup / Restore ──────────────────────────────────────────────────
        "backupRestoreTitle"        to "Data Backup / Restore",
        "backupRestoreSubtitle"     to "\u1001\u103c\u1036 \u2014 \u1016\u102d\u102f\u1004\u103a\u1021\u1016\u103c\u1005\u103a \u101e\u102d\u1019\u103a\u1038/\u1015\u103c\u1014\u103a\u1010\u1004\u103a\u101b\u1014\u103a",      // ခြံ — ဖိုင်အဖြစ် သိမ်း/ပြန်တင်ရန်
        "backupData"                to "Backup \u101e\u102d\u1019\u103a\u1038\u1019\u100a\u103a",                                          // Backup သိမ်းမည်
        "restoreData"               to "Backup \u1015\u103c\u1014\u103a\u1010\u1004\u103a\u1019\u100a\u103a",                                          // Backup ပြန်တင်မည်
        "backupSaved"               to "Backup \u1016\u102d\u102f\u1004\u103a \u101e\u102d\u1019\u103a\u1038\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e",                           // Backup ဖိုင် သိမ်းပြီးပါပြီ
        "restoreCompleted"          to "\u1001\u103c\u1036 \u1015\u103c\u1014\u103a\u1010\u1004\u103a\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e",                             // ခြံ ပြန်တင်ပြီးပါပြီ
        "backupBeforeDeleteTitle"   to "\u1016\u103b\u1000\u103a\u1001\u1004\u103a Backup \u101a\u1030\u1019\u101c\u102c\u1038?",                                // ဖျက်ခင် Backup ယူမလား?
        "backupBeforeDeleteMessage" to "\u1012\u102e\u1001\u103c\u1036\u1000\u102d\u102f \u1016\u103b\u1000\u103a\u1019\u101a\u103a\u1006\u102d\u102f\u101b\u1004\u103a \u1014\u1031\u102c\u1000\u103a\u1019\u103e \u1015\u103c\u1014\u103a\u1010\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1021\u1031\u102c\u1004\u103a Backup \u1016\u102d\u102f\u1004\u103a \u101e\u102d\u1019\u103a\u1038\u1011\u102c\u1038\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u1010\u101a\u103a\u104b", // ဒီခြံကို ဖျက်မယ်ဆိုရင် နောက်မှ ပြန်တင်နိုင်အောင် Backup ဖိုင် သိမ်းထားနိုင်ပါတယ်။
        "backupThenDelete"          to "Backup \u101a\u1030\u1015\u103c\u102e\u1038 \u1016\u103b\u1000\u103a\u1019\u100a\u103a",                                  // Backup ယူပြီး ဖျက်မည်
        "deleteWithoutBackup"       to "Backup \u1019\u101a\u1030\u1018\u1032 \u1016\u103b\u1000\u103a\u1019\u100a\u103a",                                          // Backup မယူဘဲ ဖျက်မည်
        "themeSettings"             to "\u1021\u101e\u103d\u1004\u103a\u1021\u1015\u103c\u1004\u103a Theme",                                       // အသွင်အပြင် Theme
        "themeSettingsSub"          to "Light Mode (\u1021\u101c\u1004\u103a\u1038) \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a Dark Mode (\u1021\u1019\u103e\u1031\u102c\u1004\u103a)",                                  // Light Mode (အလင်း) သို့မဟုတ် Dark Mode (အမှောင်)
        "currentPassword"           to "\u101c\u1000\u103a\u101b\u103e\u102d \u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a",                                          // လက်ရှိ စကားဝှက်
        "newPassword"               to "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1021\u101e\u1005\u103a",                                           // စကားဝှက် အသစ်
        "confirmNewPassword"        to "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1021\u101e\u1005\u103a \u1021\u1010\u100a\u103A\u1015\u103C\u102F\u101B\u1014\u103A",                                 // စကားဝှက် အသစ် အတည်ပြုရန်
        "changePasswordBtn"         to "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1015\u103c\u1031\u102c\u1004\u103A\u1038\u1019\u100a\u103A",                                    // စကားဝှက် ပြောင်းမည်
        "passwordChangedSuccess"    to "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1021\u1031\u102c\u1004\u103a\u1019\u103c\u1004\u103a\u1005\u103d\u102c \u1015\u103c\u1031\u102c\u1004\u103a\u1038\u101c\u1032\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e", // စကားဝှက် အောင်မြင်စွာ ပြောင်းလဲပြီးပါပြီ
        "passwordMismatch"          to "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a \u1021\u101e\u1005\u103a \u1014\u103e\u1005\u103a\u1001\u102f \u1010\u1030\u100a\u102e\u1019\u103e\u102f \u1019\u101b\u103e\u102d\u1015\u102b",                          // စကားဝှက် အသစ် နှစ်ခု တူညီမှု မရှိပါ
        "signOut"                   to "\u1011\u103D\u1000\u103A\u1019\u100a\u103a", // ထွက်မည်
        "signIn"                    to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101d\u1004\u103a\u101b\u1014\u103a", // အကောင့်ဝင်ရန်
        "loggedInAs"                to "\u101c\u1000\u103a\u101b\u103e\u102d \u1021\u1000\u1031\u102c\u1004\u1037\u103a", // လက်ရှိ အကောင့်
        "notLoggedIn"               to "Login \u1019\u101D\u1004\u103A\u101B\u101E\u1031\u1038\u1015\u102B", // Login မဝင်ရသေးပါ
        "connectedAccount"          to "\u1001\u103B\u102D\u1010\u103A\u1006\u1000\u103A\u1011\u102C\u1038\u101E\u1031\u102C \u1021\u1000\u1031\u102C\u1004\u1037\u103A", // ချိတ်ဆက်ထားသော အကောင့်
        "close"                     to "\u1015\u102D\u1010\u103A\u1019\u100A\u103A", // ပိတ်မည်
        "myanmar"                   to "\u1019\u103C\u1014\u103A\u1019\u102C (Myanmar)",
        "english"                   to "English",
        "lightMode"                 to "Light Mode (\u1021\u101C\u1004\u103A\u1038)", // Light Mode (အလင်း)
        "darkMode"                  to "Dark Mode (\u1021\u1019\u103E\u1031\u102C\u1004\u103A)",  // Dark Mode (အမှောင်)

        // ── Multi-Farm Management ─────────────────────────────────────────────
        "newFarm"                   to "\u1001\u103C\u1036\u101E\u1005\u103A\u1011\u100A\u1037\u103A\u1019\u100A\u103A", // ခြံသစ်ထည့်မည်
        "newFarmBtn"                to "+ \u1001\u103C\u1036\u101E\u1005\u103A",                                  // + ခြံသစ်
        "deleteFarmBtn"             to "\u1001\u103c\u1036\u1005\u102c\u101b\u1004\u103a\u1038\u1016\u103c\u1010\u103a\u1019\u100a\u103a",   // ခြံစာရင်းဖြတ်မည်
        "allFarms"                  to "\u1000\u103C\u1000\u103A\u1001\u103C\u1036 \u1005\u102C\u101B\u1004\u103A\u1038",                     // ကြက်ခြံ စာရင်း
        "swipeHint"                 to "\u2190 \u1018\u101A\u103A\u100A\u102C \u1006\u103D\u1032 \u2192",                                         // ← ဘယ်ညာ ဆွဲ →
        "editFarm"                  to "\u1001\u103C\u1036\u1015\u103C\u1004\u103A\u1006\u1004\u103A\u1019\u100A\u103A",                           // ခြံပြင်ဆင်မည်
        "addFarm"                   to "\u1001\u103C\u1036\u101E\u1005\u103A\u1011\u100A\u1037\u103A\u1019\u100A\u103A",                           // ခြံသစ်ထည့်မည်
        "farmLimitTitle"            to "\u1001\u103C\u1036 \u1045 \u1001\u103C\u1036 \u1015\u103C\u100A\u1037\u103A\u101E\u103D\u102C\u1038\u1015\u102B\u1015\u103C\u102E", // ခြံ ၅ ခြံ ပြည့်သွားပါပြီ
        "farmLimitReached"          to "\u1001\u103c\u1036 \u1045 \u1001\u102f \u1015\u103c\u100a\u1037\u103a\u101e\u103d\u102c\u1038\u1015\u102b\u1015\u103c\u102e\u104b \u1014\u1031\u102c\u1000\u103a\u1010\u1005\u103a\u1001\u103c\u1036 \u1016\u103d\u1004\u1037\u103a\u101b\u1014\u103a \u101c\u1000\u103a\u101b\u103e\u102d\u1001\u103c\u1036 \u1010\u1005\u103a\u1001\u102f\u1000\u102d\u102f \u1021\u101b\u1004\u103a \u1016\u103b\u1000\u103a\u1015\u102b\u104b", // ခြံ ၅ ခု ပြည့်သွားပါပြီ။ နောက်တစ်ခြံ ဖွင့်ရန် လက်ရှိခြံ တစ်ခုကို အရင် ဖျက်ပါ။
        "ok"                        to "\u1015\u103c\u102e\u1038\u1015\u102b\u1015\u103c\u102e", // ပြီးပါပြီ

        "currentAge"                to "\u101C\u1000\u103A\u101B\u103E\u102D\u1021\u101E\u1000\u103A",                                          // လက်ရှိအသက်
        "dayOldChick"               to "\u1000\u103C\u1000\u103A\u1015\u1031\u102B\u1000\u103A (\u1041 \u101b\u1000\u103a)",                               // ကြက်ပေါက် (၁ ရက်)
        "tenWeeks"                  to "\u1041\u1040 \u1015\u1010\u103A (\u101b\u1000\u103a \u1047\u1040)",                                                      // ၁၀ ပတ် (ရက် ၇၀)
        "elevenWeeks"               to "\u1041\u1041 \u1015\u1010\u103A (ရက် \u1047\u1047)",                                                      // ၁၁ ပတ် (ရက် ၇၇)
        "twelveWeeks"               to "\u1041\u1042 \u1015\u1010\u103A (ရက် \u1048\u1044)",                                                      // ၁၂ ပတ် (ရက် ၈၄)
        "thirteenWeeks"             to "\u1041\u1043 \u1015\u1010\u103A (ရက် \u1049\u1041)",                                                      // ၁၃ ပတ် (ရက် ၉၁)
        "fourteenWeeks"             to "\u1041\u1044 \u1015\u1010\u103A (ရက် \u1049\u1048)",                                                      // ၁၄ ပတ် (ရက် ၉၈)
        "fifteenWeeks"              to "\u1041\u1045 \u1015\u1010\u103A (ရက် \u1041\u1040\u1045)",                                               // ၁၅ ပတ် (ရက် ၁၀၅)
        "sixteenWeeks"              to "\u1041\u1046 \u1015\u1010\u103A (ရက် \u1041\u1041\u1042)",                                               // ၁၆ ပတ် (ရက် ၁၁၂)
        "deleteFarmPermanently"     to "\u1001\u103c\u1036\u1005\u102c\u101b\u1004\u103a\u1038\u1021\u102c\u1038 \u1021\u1015\u103c\u102e\u1038\u1015\u102d\u102f\u1004\u103a\u1016\u103b\u1000\u103a\u1019\u100a\u103a", // ခြံစာရင်းအား အပြီးပိုင်ဖျက်မည်
        "confirmDeleteFarmTitle"    to "\u1001\u103c\u1036\u1005\u102c\u101b\u1004\u103a\u1038\u1021\u102c\u1038 \u1021\u1015\u103c\u102e\u1038\u1015\u102d\u102f\u1004\u103a\u1016\u103b\u1000\u103a\u1019\u100a\u103a", // ခြံစာရင်းအား အပြီးပိုင်ဖျက်မည်
        "confirmDeleteFarmMessage"  to "\u1024\u1001\u103c\u1036\u1014\u103e\u1004\u1037\u103a \u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1014\u1031\u1037\u1005\u1009\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u104a \u1005\u102c\u101b\u1004\u103a\u1038\u1019\u103b\u102c\u1038\u1021\u102c\u1038\u101c\u102f\u1036\u1038\u1000\u102d\u102f \u1021\u1015\u103c\u102e\u1038\u1015\u102d\u102f\u1004\u103a \u1016\u103b\u1000\u103a\u1015\u1005\u103a\u1015\u102b\u1019\u100a\u103a\u104b \u1016\u103b\u1000\u103a\u1019\u103e\u102c \u101e\u1031\u1001\u103b\u102c\u1015\u102b\u101e\u101c\u102c\u1038?", // ဤခြံနှင့် သက်ဆိုင်သော နေ့စဉ်မှတ်တမ်းများ၊ စာရင်းများအားလုံးကို အပြီးပိုင် ဖျက်ပစ်ပါမည်။ ဖျက်မှာ သေချာပါသလား?
        "addFarmPrompt"             to "\u1005\u1010\u1004\u103a\u101b\u1014\u103a \u1001\u103C\u1036\u101E\u1005\u103A\u1011\u100A\u1037\u103A\u101E\u103D\u1004\u103A\u1038\u1015\u102B",     // စတင်ရန် ခြံသစ်ထည့်သွင်းပါ

        // ── General / Analytics ───────────────────────────────────────────────
        "remainingBirds"            to "\u1000\u103C\u1000\u103A\u101C\u1000\u103A\u1000\u103B\u1014\u103A",             // ကြက်လက်ကျန်
        "dailyFeedRate"             to "\u1010\u101B\u1000\u103A\u1005\u102C\u1038\u1014\u103E\u102F\u1014\u103A\u1038",  // တရက်စားနှုန်း
        "birdsUnit"                 to "\u1000\u1031\u102C\u1004\u103A",                                          // ကောင်
        "feedLabel"                 to "\u1021\u1005\u102C",                              // အစာ
        "perBirdLabel"              to "\u1041\u1000\u1031\u102C\u1004\u103A",                                   // ၁ကောင်
        "eggs"                      to "\u1000\u103c\u1000\u103a\u1025",          // ကြက်ဥ
        "eggsLabel"                 to "\u1000\u103C\u1000\u103A\u1025",                   // ကြက်ဥ
        "eggsUnit"                  to "\u101C\u102F\u1036\u1038",                                 // လုံး
        "eggRateLabel"              to "\u1025\u1014\u103E\u102F\u1014\u103A\u1038 %",            // ဥနှုန်း %
        "avgEggWeight"              to "\u1025\u101D\u102D\u1010\u103A\u1015\u103B\u1019\u103A\u1038\u1019\u103B\u103E",  // ဥဝိတ်ပျမ်းမျှ
        "eggWeightLabel"            to "\u1025\u101D\u102D\u1010\u103A",              // ဥဝိတ်
        "tray300WeightLabel"        to "\u1041\u1006\u103D\u1032(\u1043\u1040\u1040)\u101D\u102D\u1010\u103A",   // ၁ဆွဲ(၃၀၀)ဝိတ်
        "medicinePrefix"            to "\u1006\u1031\u1038",                                  // ဆေး
        "notePrefix"                to "\u1019\u103E\u1010\u103A\u1001\u103B\u1000\u103A",                        // မှတ်ချက်
        "noRecords"                 to "\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038 \u1019\u101b\u103e\u102d\u101e\u1031\u1038\u1015\u102b", // မှတ်တမ်း မရှိသေးပါ
        "all"                       to "All",
        "custom"                    to "Custom",
        "startWeek"                 to "\u1005\u1010\u1004\u103a\u1021\u1015\u1010\u103a",                         // စတင်အပတ်
        "endWeek"                   to "\u1015\u103C\u102E\u1038\u1006\u102F\u1036\u1038\u1021\u1015\u1010\u103A",                   // ပြီးဆုံးအပတ်
        "searchWeek"                to "\u1021\u1015\u1010\u103A\u1005\u1009\u103A (\u1025\u1015\u1019\u102C- 15 \u101E\u102D\u102F\u1037\u1019\u101F\u102F\u1010\u103A 10-20)",           // အပတ်စဉ် (ဥပမာ- 15 သို့မဟုတ် 10-20)
        "weekNumber"                to "\u1021\u1015\u1010\u103A\u1005\u1009\u103A",                              // အပတ်စဉ်
        "logout"                    to "\u1011\u103d\u1000\u103a\u1019\u100a\u103a",
        "loginRegister"             to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101d\u1004\u103a\u101b\u1014\u103a / \u1016\u103d\u1004\u1037\u103a\u101b\u1014\u103a",

        // ── Dropdown / Generic ────────────────────────────────────────────────
        "langMyanmar"               to "\u1019\u103c\u1014\u103a\u1019\u102c (Myanmar)",
        "langEnglish"               to "English (US)",
        "themeLight"                to "\u1021\u101c\u1004\u103a\u1038 (Light)",
        "themeDark"                 to "\u1021\u1019\u103e\u1031\u102c\u1004\u103a (Dark)",
        "transDeposit"              to "\u101e\u103d\u1004\u103a\u1038\u1004\u103d\u1031 (\u1015\u1031\u1038\u1004\u103d\u1031)",
        "transWithdrawal"           to "\u1011\u102f\u1010\u103a\u1004\u103d\u1031 (\u101a\u1030\u1004\u103d\u1031)",
        "shopPurchasedFeedShop"     to "\u1021\u1005\u102c\u1006\u102d\u102f\u1004\u103a\u1019\u103e \u101d\u101a\u103a\u101a\u1030\u1019\u103e\u102f",
        "shopPurchasedOther"        to "\u1021\u1001\u103c\u102c\u1038\u1006\u102d\u102f\u1004\u103a / \u1015\u103c\u1004\u103a\u1015\u1019\u103e \u101d\u101a\u103a\u101a\u1030\u1019\u103e\u102f",
        "shopType"                  to "\u1006\u102d\u102f\u1004\u103a \u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038",
        "typeFeed"                  to "\u1000\u103c\u1000\u103a\u1005\u102c",
        "typeMedicine"              to "\u1006\u1031\u1038\u1016\u102d\u102f\u1038",
        "typeEquipment"             to "\u1021\u1011\u103d\u1031\u1011\u103d\u1031",
        "typeLabor"                 to "\u101c\u102f\u1015\u103a\u1021\u102c\u1038\u1001",
        "typeOther"                 to "\u1021\u1011\u103d\u1031\u1011\u103d\u1031",
        "expCatFeed"                to "\u1000\u103c\u1000\u103a\u1005\u102c",
        "expCatChick"               to "\u1000\u103c\u1000\u103a\u1005\u1011\u100a\u1037\u103a",
        "expCatMedicine"            to "\u1006\u1031\u1038\u1016\u102d\u102f\u1038",
        "expCatRent"                to "\u1001\u103c\u1036\u1004\u103e\u102c\u1038\u1001",
        "expCatLabor"               to "\u101c\u102f\u1015\u103a\u1021\u102c\u1038\u1001",
        "expCatOther"               to "\u1021\u1011\u103d\u1031\u1011\u103d\u1031",
        "expenseByCategory"         to "\u1000\u102f\u1014\u103a\u1000\u103b\u1005\u101b\u102d\u1010\u103a \u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1021\u101c\u102d\u102f\u1000\u103a",
        "totalProfit"               to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1021\u1019\u103c\u1010\u103a",
        "totalLoss"                 to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1021\u101b\u103e\u102f\u1036\u1038",
        "profitLabel"               to "\u1021\u1019\u103c\u1010\u103a",
        "lossLabel"                 to "\u1021\u101b\u103e\u102f\u1036\u1038",
        "totalEggSales"             to "\u1025\u1021\u101b\u1031\u102c\u1004\u103a\u1038 \u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038",
        "totalTrays"                to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1021\u1006\u103d\u1032\u101b\u1031",
        "totalViss"                 to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u1015\u102d\u103f\u102c",
        "traysUnit"                 to "\u1006\u103d\u1032",
        "vissUnit"                  to "\u1015\u102d\u103f\u102c",
        "kyatsUnit"                 to "\u1000\u103b\u1015\u103a",

        // Type details
        "eggSaleTypeDirectShop"     to "\u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037 \u1025\u101b\u1031\u102c\u1004\u103a\u1038\u1004\u103d\u1031 (\u1021\u1005\u102c\u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037 \u1010\u102d\u102f\u1000\u103a\u101b\u102d\u102f\u1000\u103a\u101b\u103e\u1004\u103a\u1038)",
        "eggSaleTypeDirectCash"     to "\u101c\u1000\u103a\u1004\u1004\u103a\u1038 / \u1015\u103c\u1004\u103a\u1015\u101e\u102d\u102f\u1037 \u1025\u101b\u1031\u102c\u1004\u103a\u1038\u1004\u103d\u1031",
        "eggSaleDesc"               to "\u1021\u1006\u103d\u1032 \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a \u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a (\u1025\u1015\u1019\u102c: 15\u1006\u103d\u1032 \u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a 15)",

        // Auth & Cloud Sync
        "passwordLabel"             to "\u1005\u1000\u102c\u1038\u101d\u103e\u1000\u103a (Password)",
        "emailLabel"                to "\u1021\u102e\u1038\u1019\u1031\u1038\u101c\u103a (Email)",
        "loginPrompt"               to "\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f Cloud \u1015\u1031\u102b\u103a\u1010\u103d\u1004\u103a \u101e\u102d\u1019\u103a\u1038\u1006\u100a\u103a\u1038\u101b\u1014\u103a\u1014\u103e\u1004\u1037\u103a \u1021\u1001\u103c\u102c\u1038\u1016\u102f\u1014\u103a\u1038\u1019\u103b\u102c\u1038\u1019\u103e \u101d\u1004\u103a\u101b\u1031\u102c\u1000\u103a\u1000\u103c\u100a\u1037\u103a\u101b\u103e\u102f\u1014\u102d\u102f\u1004\u103a\u101b\u1014\u103a \u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101d\u1004\u103a\u1015\u102b",
        "loginTitle"                to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101d\u1004\u103a\u101b\u1014\u103a",
        "signUpTitle"               to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101e\u1005\u103a\u1016\u103d\u1004\u1037\u103a\u101b\u1014\u103a",
        "pullFromCloud"             to "Cloud \u1019\u103e \u1012\u1031\u1010\u102c\u1006\u103d\u1032\u101a\u1030\u1019\u100a\u103a",
        "uploadToCloud"             to "Cloud \u101e\u102d\u102f\u1037 \u1012\u1031\u1010\u102c\u1010\u1004\u103a\u1019\u100a\u103a",
        "logoutBtn"                 to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u1011\u103d\u1000\u103a\u1019\u100a\u103a",
        "cloudSync"                 to "Cloud \u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u1019\u103e\u102f",
        "offlineMode"               to "Offline \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1014\u1031\u101e\u100a\u103a",

        // Outstanding Balances
        "outstandingBalance"        to "\u1021\u1005\u102c\u1006\u102d\u102f\u1004\u103a \u101b\u103e\u1004\u103a\u1038\u1010\u1019\u103a\u1038\u101c\u1000\u103a\u1000\u103b\u1014\u103a",
        "balancePayable"            to "\u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037 \u1015\u1031\u1038\u101b\u1014\u103a\u1000\u103b\u1014\u103a",
        "balanceReceivable"         to "\u1006\u102d\u102f\u1004\u103a\u1019\u103e \u101b\u101b\u1014\u103a\u1000\u103b\u1014\u103a",
        "balanceSettled"            to "\u1000\u103b\u1031\u1015\u103c\u102e\u1038",

        // Feed Shop Ledger Summaries
        "feedShopTransEntry"        to "\u1021\u1005\u102c\u1006\u102d\u102f\u1004\u103a \u101e\u103d\u1004\u103a\u1038\u1004\u103d\u1031/\u1011\u102f\u1010\u103a\u1004\u103d\u1031 \u1005\u102c\u101b\u1004\u103a\u1038\u101e\u103d\u1004\u103a\u1038",
        "feedShopBalance"           to "\u1021\u1005\u102c\u1006\u102d\u102f\u1004\u103a \u101c\u1000\u103a\u1000\u103b\u1014\u103a\u101b\u103e\u1004\u103a\u1038\u1010\u1019\u103a\u1038",
        "remarks"                   to "\u1019\u103e\u1010\u103a\u1001\u103b\u1000\u103a",

        // Inventory / shop ledger integration
        "qty"                       to "\u1021\u101b\u1031\u1021\u1010\u103d\u1000\u103a",
        "regularSaleDirect"         to "\u101c\u1000\u103a\u1004\u1004\u103a\u1038 / \u1015\u103c\u1004\u103a\u1015\u101e\u102d\u102f\u1037 \u1025\u101b\u1031\u102c\u1004\u103a\u1038\u1004\u103d\u1031",
        "saleToFeedShop"            to "\u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037 \u1025\u101b\u1031\u102c\u1004\u103a\u1038\u1004\u103d\u1031 (\u1021\u1005\u102c\u1006\u102d\u102f\u1004\u103a\u101e\u102d\u102f\u1037 \u1010\u102d\u102f\u1000\u103a\u101b\u102d\u102f\u1000\u103a\u101b\u103e\u1004\u103a\u1038)",

        // Finance
        "category"                  to "\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038",
        "itemOrReason"              to "\u1021\u1019\u100a\u103a / \u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c",
        "lossOrGain"                to "\u101c\u102d\u102f\u1004\u103d\u1031 (\u101e\u102d\u102f\u1037) \u1015\u102d\u102f\u1004\u103d\u1031",
        "netSurplus"                to "\u1015\u102d\u102f\u1004\u103d\u1031 (\u1021\u1019\u103c\u1010\u103a)",
        "netDeficit"                to "\u101c\u102d\u102f\u1004\u103d\u1031 (\u1021\u101b\u103e\u102f\u1036\u1038)",
        "totalIncome"               to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u101d\u1004\u103a\u1004\u103d\u1031",
        "totalExpenses"             to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038\u1011\u103d\u1000\u103a\u1004\u103d\u1031",

        // Buttons
        "loginBtn"                  to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u101d\u1004\u103a\u1019\u100a\u103a",
        "signUpBtn"                 to "\u1021\u1000\u1031\u102c\u1004\u1037\u103a\u1016\u103d\u1004\u1037\u103a\u1019\u100a\u103a",

        // User Manual / Estimates
        "userManualTitle"           to "\u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1014\u100a\u103a\u1038\u101c\u1019\u103a\u1038\u100a\u103d\u103e\u1014\u103a",
        "userManualSubtitle"        to "\u1021\u1000\u103a\u1015\u101c\u102e\u1000\u1031\u1038\u101b\u103e\u1004\u103a\u1038 \u1021\u101e\u102f\u1036\u1038\u1015\u103c\u102f\u1015\u102f\u1036\u1014\u103e\u1004\u1037\u103a \u1005\u102c\u101b\u1004\u103a\u1038\u1010\u103d\u1000\u103a\u1001\u103b\u1000\u103a\u1019\u103e\u102f\u1006\u102d\u102f\u1004\u103a\u101b\u102c \u101b\u103e\u1004\u103a\u1038\u101c\u1004\u103a\u1038\u1001\u103b\u1000\u103a",
        "estRemainingEggs"          to "\u101b\u1031\u102c\u1004\u103a\u1038\u101b\u1014\u103a\u1000\u103b\u1014\u103a \u1000\u103c\u1000\u103a\u1025 (\u1001\u1014\u1037\u103a\u1019\u103e\u1014\u103a\u1038\u1001\u103c\u1031)",
        "remainingEggsTrays"        to "\u101b\u1031\u102c\u1004\u103a\u1038\u101b\u1014\u103a\u1000\u103b\u1014\u103a \u1000\u103c\u1000\u103a\u1025\u1006\u103d\u1032\u101b\u1031",
        "remainingEggsAvgViss"      to "\u1015\u103b\u1019\u103a\u1038\u1019\u103b\u103e \u1015\u102d\u103f\u102c",
        "layingRateDistribution"    to "\u1025\u1014\u103e\u102f\u1014\u103a\u1038 \u1021\u101c\u102d\u102f\u1000\u103a \u1021\u1015\u1010\u103a\u1005\u1009\u103a \u1001\u103d\u1032\u1001\u103c\u1019\u103a\u1038\u1001\u103b\u1000\u103a",
        "layingRateAbove90"         to "\u1049\u1040% \u1014\u103e\u1004\u1037\u103a \u1021\u1011\u1000\u103a",
        "layingRate80to89"          to "\u1048\u1040% \u1019\u103e \u1048\u1049% \u1011\u102d",
        "layingRate70to79"          to "\u1047\u1040% \u1019\u103e \u1047\u1049% \u1011\u102d",
        "layingRateBelow70"         to "\u1047\u1040% \u1021\u1031\u102c\u1000\u103a",
        "totalWeeksCountFmt"        to "%d \u1015\u1010\u103a",

        "openingBalance"            to "\u1021\u1016\u103d\u1004\u1037\u103a\u101c\u1000\u103a\u1000\u103b\u1014\u103a",
        "monthlySurplusDeficit"     to "\u101c\u1005\u1009\u103a \u1015\u102d\u102f\u1004\u103d\u1031/\u101c\u102d\u102f\u1004\u103d\u1031",
        "monthlySurplus"            to "\u101c\u1005\u1009\u103a \u1015\u102d\u102f\u1004\u103d\u1031",
        "monthlyDeficit"            to "\u101c\u1005\u1009\u103a \u101c\u102d\u102f\u1004\u103d\u1031",
        "closingBalance"            to "\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038 \u101c\u1000\u103a\u1000\u103b\u1014\u103a",
        "breakdownRemainingEggsNote" to "\u1014\u1031\u1037\u1005\u1009\u103a\u101b \u1025\u1000\u1031\u102c\u1004\u103a\u1038 \u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038\u1019\u103e \u101b\u1031\u102c\u1004\u103a\u1038\u1015\u103c\u102e\u1038 \u1025\u1006\u103d\u1032\u101b\u1031 \u1014\u103e\u102f\u1010\u103a\u1011\u102c\u1038\u1015\u102b\u101e\u100a\u103a",
        "avgTrayWeightNote"         to "\u1015\u103b\u1019\u103a\u1038\u1019\u103b\u103e \u1041 \u1006\u103d\u1032 (\u1043\u1040\u1040 \u101c\u102f\u1036\u1038)",
        "extEggSales"               to "\u1015\u103c\u1004\u103a\u1015\u101b\u1031\u102c\u1004\u103a\u1038 \u1000\u103c\u1000\u103a\u1025",
        "feedShopEggSales"          to "\u1000\u103c\u1000\u103a\u1005\u102c\u1006\u102d\u102f\u1004\u103a \u1000\u103c\u1000\u103a\u1025"
    )

    /**
     * English text, used only when the code is exactly "en", and the last map consulted for every
     * other code. As in my, "birdsUnit", "vissUnit", "all" and "custom" each appear twice, and the
     * later pair is the one kept. The "myanmar" and "langMyanmar" values are the same escape
     * sequences as in my, so those labels look identical in both languages. Keys match
     * case-sensitively and must be spelt the same here, in my and at the call site. A key added to
     * only one map still resolves in either language through the fallback in t.
     */
    private val en = mapOf(
        // ── Brand ─────────────────────────────────────────────────────────────
        "appName"                   to "Egg-Laying Farm",
        "appSubtitle"               to "Layer Poultry Farm Tracker",

        // ── Drawer / Navigation ───────────────────────────────────────────────
        "menuTitle"                 to "Egg-Laying Farm",
        "eggLayingFarmTitle"        to "Egg-Laying Farm",
        "navFarmList"               to "Egg-Laying Farm",
        "menuFarmList"              to "Egg-Laying Farm",
        "navDailyRecords"           to "Daily Records",
        "menuDailyRecords"          to "Daily Records",
        "navWeeklyReport"           to "Weekly Summary",
        "menuWeeklyReport"          to "Weekly Summary",
        "navFinanceReport"          to "Finance",
        "menuFinance"               to "Finance",
        "navFeedShopLedger"         to "Feed Shop",
        "menuFeedShop"              to "Feed Shop",
        "navSettings"               to "Settings",
        "menuSettings"              to "Settings",

        // ── Egg-Laying Farm List Screen ───────────────────────────────────────
        "farmsListTitle"            to "Farm List",
        "farmsListSubtitle"         to "Select a farm below to switch the active farm",
        "closeMenu"                 to "Close",
        "back"                      to "Back",
        "chooseFarm"                to "Choose farm",
        "openMenu"                  to "Open Menu",

        // ── Daily Records / Charts ─────────────────────────────────────────────
        "farmName"                  to "Farm Name",
        "farmNameLabel"             to "Farm Name",
        "initialBirds"              to "Number of hens",
        "initialBirdsLabel"         to "Number of hens",
        "arrivalDate"               to "Arrival Date",
        "arrivalDateLabel"          to "Arrival Date",
        "arrivalLife"               to "Arrival Life",
        "arrivalLifeLabel"          to "Arrival Life",
        "breed"                     to "Breed",
        "breedLabel"                to "Breed",
        "currentSection"            to "Current",
        "population"                to "Live Birds",
        "totalDead"                 to "Total Dead",
        "deadPercent"               to "Dead %",
        "todayLife"                 to "Today Life",
        "deadCount"                 to "Dead Birds",
        "deadBirdsCount"            to "Dead Birds",
        "avgProductionStatsHeader"  to "Average Stats At least 30 days",
        "feedIntakePerChicken"      to "Feed intake",
        "eggLayingPercent"          to "Egg Laying %",
        "egg300Viss"                to "300 Eggs viss %",
        "weeksOld"                  to "weeks old",
        "weeks"                     to "weeks",
        "days"                      to "days",
        "vissUnit"                  to "viss",
        "gUnit"                     to "g",
        "mmkUnit"                   to "MMK",
        "bagsUnit"                  to "bags",
        "birdsUnit"                 to "birds",

        // ── Weekly Production Chart ───────────────────────────────────────────
        "chartTitle"                to "Weekly Production Chart",
        "chartEggPercent"           to "Egg Laying %",
        "chartTrayViss"             to "Tray Weight (300) viss",
        "chartWeeksLabel"           to "weeks",
        "chartSelectWeekRange"      to "Select Week Range",
        "chartLatest15Weeks"        to "Latest 15 Weeks",
        "chartWeekRangeFmt"         to "Weeks %d - %d",

        // ── Daily Records / Weekly Filters ─────────────────────────────────────
        "all"                       to "All",
        "custom"                    to "Custom",
        "startDate"                 to "Start Date",
        "endDate"                   to "End Date",
        "filter"                    to "Filter",

        // ── Add / Edit Daily Record ───────────────────────────────────────────
        "addDailyRecord"            to "Add Daily Record",
        "updateDailyRecord"         to "Update Daily Record",
        "datePlaceholder"           to "DD-MM-YYYY (e.g. 28-08-2026)",
        "feedKg"                    to "Feed (kg)",
        "feedBags"                  to "Feed (Bags)",
        "deadOrCulls"               to "Dead / Culls",
        "goodEggs"                  to "Good Eggs",
        "badEggs"                   to "Reject Eggs",
        "eggWeightViss"             to "Egg Weight (Viss)",
        "medicine"                  to "Medicine / Vaccine",
        "note"                      to "Remarks",
        "save"                      to "Save",
        "cancel"                    to "Cancel",
        "delete"                    to "Delete",
        "edit"                      to "Edit",
        "confirmDelete"             to "Are you sure you want to delete this record?",

        // ── Weekly Report ─────────────────────────────────────────────────────
        "weeklyEggCount"            to "Eggs Produced",
        "weeklyTotalDead"           to "Total Dead",
        "weeklyTotalFeed"           to "Total Feed",
        "weeklyFeedPerBird"         to "Feed / Bird Rate",
        "weeklyEggPercent"          to "Laying Rate %",
        "weeklyTrayViss"            to "Avg. Tray Viss (300)",
        "weeklyFCR"                 to "FCR.",

        // ── Finance Dashboard ─────────────────────────────────────────────────
        "netProfit"                 to "Net Profit / Loss",
        "grossIncome"               to "Gross Income (Eggs)",
        "totalExpense"              to "Total Expenses",
        "addFinanceEntry"           to "Add Entry",
        "chooseEntryType"           to "Choose Transaction Type",
        "incomeType"                to "Egg Sale (Income)",
        "expenseType"               to "Expense",
        "eggSaleEntry"              to "Record Egg Sale",
        "expenseEntry"              to "Record Expense",
        "saleChannel"               to "Sales Channel",
        "trayOrCountDesc"           to "Trays / Quantity",
        "weightViss"                to "Weight (Viss)",
        "pricePerViss"              to "Price (MMK / Viss)",
        "buyerName"                 to "Buyer Name",
        "totalAmount"               to "Total Amount (MMK)",
        "expenseCategory"           to "Category",
        "itemName"                  to "Item Description",
        "quantity"                  to "Quantity",
        "unitPrice"                 to "Unit Price",
        "monthDetails"              to "Monthly Details",

        // ── Feed Shop Ledger ──────────────────────────────────────────────────
        "feedShopLedger"            to "Feed Supplier Ledger",
        "feedShopDeposit"           to "Deposit",
        "feedShopWithdraw"          to "Withdrawal",
        "addDepositWithdraw"        to "Add Deposit / Withdrawal",
        "typeDeposit"               to "Deposit (Reduces balance)",
        "typeWithdrawal"            to "Withdrawal (Increases balance)",
        "amount"                    to "Amount (MMK)",
        "runningBalance"            to "Balance",
        "monthSummary"              to "Monthly Summary",

        // ── Settings Screen & Account Cloud Sync Controls ─────────────────────
        "accountManagement"         to "Account Management",
        "accountManagementSub"      to "Sign In, Sign Out and Change Password",
        "languageSettings"          to "Language",
        "languageSettingsSub"       to "Select Myanmar or English",
        // ── Backup / Restore ──────────────────────────────────────────────────
        "backupRestoreTitle"        to "Data Backup / Restore",
        "backupRestoreSubtitle"     to "farms — save or restore a local file",
        "backupData"                to "Save Backup",
        "restoreData"               to "Restore Backup",
        "backupSaved"               to "Backup file saved",
        "restoreCompleted"          to "farms restored",
        "backupBeforeDeleteTitle"   to "Back up before deleting?",
        "backupBeforeDeleteMessage" to "Save a backup file first so this farm can be restored later.",
        "backupThenDelete"          to "Backup then delete",
        "deleteWithoutBackup"       to "Delete without backup",
        "themeSettings"             to "Theme Settings",
        "themeSettingsSub"          to "Toggle Light Mode or Dark Mode",
        "currentPassword"           to "Current Password",
        "newPassword"               to "New Password",
        "confirmNewPassword"        to "Confirm New Password",
        "changePasswordBtn"         to "Change Password",
        "passwordChangedSuccess"    to "Password changed successfully",
        "passwordMismatch"          to "New passwords do not match",
        "signOut"                   to "Sign Out",
        "signIn"                    to "Sign In",
        "loggedInAs"                to "Logged In As",
        "notLoggedIn"               to "Not Logged In",
        "connectedAccount"          to "Connected Account",
        "close"                     to "Close",
        "myanmar"                   to "\u1019\u103C\u1014\u103A\u1019\u102C (Myanmar)",
        "english"                   to "English",
        "lightMode"                 to "Light Mode",
        "darkMode"                  to "Dark Mode",

        // ── Multi-Farm Management ─────────────────────────────────────────────
        "newFarm"                   to "Add New Farm",
        "newFarmBtn"                to "+ New Farm",
        "deleteFarmBtn"             to "Delete Farm",
        "allFarms"                  to "Farm List",
        "swipeHint"                 to "\u2190 Swipe \u2192",
        "editFarm"                  to "Edit Farm",
        "addFarm"                   to "Add Farm",
        "farmLimitTitle"            to "Farm limit reached",
        "farmLimitReached"          to "You already have 5 farms. Delete an existing farm before adding a new one.",
        "ok"                        to "OK",

        "currentAge"                to "Current Age",
        "dayOldChick"               to "Day-old Chick (1 day)",
        "tenWeeks"                  to "10 weeks (70 days)",
        "elevenWeeks"               to "11 weeks (77 days)",
        "twelveWeeks"               to "12 weeks (84 days)",
        "thirteenWeeks"             to "13 weeks (91 days)",
        "fourteenWeeks"             to "14 weeks (98 days)",
        "fifteenWeeks"              to "15 weeks (105 days)",
        "sixteenWeeks"              to "16 weeks (112 days)",
        "deleteFarmPermanently"     to "Delete Farm Permanently",
        "confirmDeleteFarmTitle"    to "Delete Farm Permanently",
        "confirmDeleteFarmMessage"  to "Are you sure you want to permanently delete this farm and all its associated records?",
        "addFarmPrompt"             to "Add a new farm to get started",

        // ── General / Analytics ───────────────────────────────────────────────
        "remainingBirds"            to "Birds Left",
        "dailyFeedRate"             to "Daily Feed",
        "birdsUnit"                 to "birds",
        "feedLabel"                 to "Feed",
        "perBirdLabel"              to "Per Bird",
        "eggs"                      to "Eggs",
        "eggsLabel"                 to "Eggs",
        "eggsUnit"                  to "pcs",
        "eggRateLabel"              to "Lay %",
        "avgEggWeight"              to "Avg Tray Weight",
        "eggWeightLabel"            to "Egg Wt",
        "tray300WeightLabel"        to "Tray(300) Wt",
        "medicinePrefix"            to "Med",
        "notePrefix"                to "Note",
        "noRecords"                 to "No records found",
        "all"                       to "All",
        "custom"                    to "Custom",
        "startWeek"                 to "Start Week",
        "endWeek"                   to "End Week",
        "searchWeek"                to "Week No. (e.g. 15 or 10-20)",
        "weekNumber"                to "Week No.",
        "logout"                    to "Logout",
        "loginRegister"             to "Login / Register",

        // ── Dropdown / Generic ────────────────────────────────────────────────
        "langMyanmar"               to "\u1019\u103C\u1014\u103A\u1019\u102C (Myanmar)",
        "langEnglish"               to "English (US)",
        "themeLight"                to "Light Mode",
        "themeDark"                 to "Dark Mode",
        "transDeposit"              to "Deposit / Payment",
        "transWithdrawal"           to "Withdrawal / Loan",
        "shopPurchasedFeedShop"     to "Purchased from Feed Shop",
        "shopPurchasedOther"        to "Other / External Shop",
        "shopType"                  to "Shop Type",
        "typeFeed"                  to "Feed",
        "typeMedicine"              to "Medicine",
        "typeEquipment"             to "Other",
        "typeLabor"                 to "Labor",
        "typeOther"                 to "Other",
        "expCatFeed"                to "Feed",
        "expCatChick"               to "Chicks / 16-Wk Pullets",
        "expCatMedicine"            to "Medicine",
        "expCatRent"                to "Farm Rent",
        "expCatLabor"               to "Labor",
        "expCatOther"               to "General / Other",
        "expenseByCategory"         to "Expenses by Category",
        "totalProfit"               to "Total Profit",
        "totalLoss"                 to "Total Loss",
        "profitLabel"               to "Profit",
        "lossLabel"                 to "Loss",
        "totalEggSales"             to "Total Egg Sales",
        "totalTrays"                to "Total Trays",
        "totalViss"                 to "Total Viss",
        "traysUnit"                 to "trays",
        "vissUnit"                  to "viss",
        "kyatsUnit"                 to "MMK",

        // Type details
        "eggSaleTypeDirectShop"     to "Sale to Feed Shop (Direct Settle)",
        "eggSaleTypeDirectCash"     to "Cash / External Sale",
        "eggSaleDesc"               to "Trays or quantity (e.g. 15 trays or 15)",

        // Auth & Cloud Sync
        "passwordLabel"             to "Password",
        "emailLabel"                to "Email",
        "loginPrompt"               to "Sign in to backup data to Cloud and sync across devices",
        "loginTitle"                to "Sign In",
        "signUpTitle"               to "Sign Up",
        "pullFromCloud"             to "Pull Data from Cloud",
        "uploadToCloud"             to "Upload Data to Cloud",
        "logoutBtn"                 to "Log Out",
        "cloudSync"                 to "Cloud Sync",
        "offlineMode"               to "Offline Mode",

        // Outstanding Balances
        "outstandingBalance"        to "Feed Shop Balance",
        "balancePayable"            to "Payable to Shop",
        "balanceReceivable"         to "Receivable from Shop",
        "balanceSettled"            to "Settled",

        // Feed Shop Ledger Summaries
        "feedShopTransEntry"        to "Feed Shop Transaction",
        "feedShopBalance"           to "Feed Shop Balance",
        "remarks"                   to "Remarks",

        // Inventory / shop ledger integration
        "qty"                       to "Qty",
        "regularSaleDirect"         to "Cash / Direct Sale",
        "saleToFeedShop"            to "Sale to Feed Shop",

        // Finance
        "category"                  to "Category",
        "itemOrReason"              to "Item Description",
        "lossOrGain"                to "Net Profit / Loss",
        "netSurplus"                to "Net Surplus (Profit)",
        "netDeficit"                to "Net Deficit (Loss)",
        "totalIncome"               to "Total Income",
        "totalExpenses"             to "Total Outflow",

        // Buttons
        "loginBtn"                  to "Login",
        "signUpBtn"                 to "Sign Up",

        // User Manual / Estimates
        "userManualTitle"           to "User Manual & Guide",
        "userManualSubtitle"        to "App usage instructions and metrics guide",
        "estRemainingEggs"          to "Estimated Remaining Eggs",
        "remainingEggsTrays"        to "Remaining Egg Trays",
        "remainingEggsAvgViss"      to "Average Viss",
        "layingRateDistribution"    to "Egg Laying Rate Distribution",
        "layingRateAbove90"         to "> 90%",
        "layingRate80to89"          to "80% - 89%",
        "layingRate70to79"          to "70% - 79%",
        "layingRateBelow70"         to "< 70%",
        "totalWeeksCountFmt"        to "%d weeks",

        "openingBalance"            to "Opening Balance",
        "monthlySurplusDeficit"     to "Monthly Net (Goods vs Eggs)",
        "monthlySurplus"            to "Monthly Surplus",
        "monthlyDeficit"            to "Monthly Deficit",
        "closingBalance"            to "Closing Balance",
        "breakdownRemainingEggsNote" to "Deducted sold trays from total good eggs collected",
        "avgTrayWeightNote"         to "Avg 1 tray (300 eggs)",
        "extEggSales"               to "External Egg Sales",
        "feedShopEggSales"          to "Feed Shop Egg Sales"
    )
}
