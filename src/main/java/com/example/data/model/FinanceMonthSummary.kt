package com.example.data.model

/** One month's egg sales against its expenses, by expense category. */
data class FinanceMonthSummary(
    val monthKey: String,
    val traysCount: Double,
    val looseEggsCount: Int,
    val totalEggsCount: Int,
    val totalViss: Double,
    val grossIncome: Double,
    val feedExpense: Double,
    val chickExpense: Double,
    val medicineExpense: Double,
    val rentExpense: Double,
    val laborExpense: Double,
    val otherExpense: Double,
    val totalExpense: Double,
    val netProfit: Double,
    val sales: List<SaleEntity>,
    val expenses: List<ExpenseEntity>
)
