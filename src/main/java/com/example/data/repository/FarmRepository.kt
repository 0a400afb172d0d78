/*
 * Gives callers one entry point to the app database. Reads return Flow streams scoped to a farm
 * id, and writes are suspend functions that forward to the matching DAO. Farms, daily records,
 * sales, expenses and feed shop transactions each have an upsert and a delete. The four child
 * kinds also have bulk replace-by-farm calls. The class holds only the database handle and the
 * allFarms flow, so every call goes straight through.
 */
package com.example.data.repository

import com.example.data.db.AppDatabase
import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.SaleEntity
import kotlinx.coroutines.flow.Flow

class FarmRepository(private val db: AppDatabase) {

    // Flows for reactivity
    val allFarms: Flow<List<FarmEntity>> = db.farmDao().getAllFarms()

    fun getRecordsForFarm(farmId: String): Flow<List<DailyRecordEntity>> {
        return db.dailyRecordDao().getRecordsForFarm(farmId)
    }

    fun getSalesForFarm(farmId: String): Flow<List<SaleEntity>> {
        return db.saleDao().getSalesForFarm(farmId)
    }

    fun getExpensesForFarm(farmId: String): Flow<List<ExpenseEntity>> {
        return db.expenseDao().getExpensesForFarm(farmId)
    }

    fun getFeedShopTransactionsForFarm(farmId: String): Flow<List<FeedShopTransEntity>> {
        return db.feedShopDao().getTransactionsForFarm(farmId)
    }

    // Operations for farms
    suspend fun insertOrUpdateFarm(farm: FarmEntity) {
        db.farmDao().insertOrUpdateFarm(farm)
    }

    suspend fun deleteFarm(farmId: String) {
        // Child rows of every kind are removed before the farm row itself, so no record, sale,
        // expense or feed shop transaction stays under a farm id that no longer exists; these are
        // five separate calls made in sequence.
        db.dailyRecordDao().deleteAllRecordsForFarm(farmId)
        db.saleDao().deleteAllSalesForFarm(farmId)
        db.expenseDao().deleteAllExpensesForFarm(farmId)
        db.feedShopDao().deleteAllTransactionsForFarm(farmId)
        db.farmDao().deleteFarmById(farmId)
    }

    // Operations for daily records
    suspend fun insertOrUpdateRecord(record: DailyRecordEntity) {
        db.dailyRecordDao().insertOrUpdateRecord(record)
    }

    suspend fun deleteRecord(farmId: String, date: String) {
        // Daily records are addressed by farm id plus date rather than by their own id, unlike
        // sales, expenses and feed shop transactions, which are deleted by id alone.
        db.dailyRecordDao().deleteRecordByDate(farmId, date)
    }

    suspend fun clearAllRecordsForFarm(farmId: String) {
        db.dailyRecordDao().deleteAllRecordsForFarm(farmId)
    }

    suspend fun replaceRecordsForFarm(farmId: String, records: List<DailyRecordEntity>) {
        // Whether the old rows are cleared and the new list written as one step is decided by the
        // DAO method; this layer only passes the farm id and the full list through.
        db.dailyRecordDao().replaceRecordsForFarm(farmId, records)
    }

    suspend fun replaceSalesForFarm(farmId: String, sales: List<SaleEntity>) {
        db.saleDao().replaceSalesForFarm(farmId, sales)
    }

    suspend fun replaceExpensesForFarm(farmId: String, expenses: List<ExpenseEntity>) {
        db.expenseDao().replaceExpensesForFarm(farmId, expenses)
    }

    suspend fun replaceFeedShopTransactionsForFarm(farmId: String, transactions: List<FeedShopTransEntity>) {
        db.feedShopDao().replaceTransactionsForFarm(farmId, transactions)
    }

    // Operations for sales
    suspend fun insertOrUpdateSale(sale: SaleEntity) {
        db.saleDao().insertOrUpdateSale(sale)
    }

    suspend fun deleteSale(id: String) {
        db.saleDao().deleteSaleById(id)
    }

    // Operations for expenses
    suspend fun insertOrUpdateExpense(expense: ExpenseEntity) {
        db.expenseDao().insertOrUpdateExpense(expense)
    }

    suspend fun deleteExpense(id: String) {
        db.expenseDao().deleteExpenseById(id)
    }

    // Operations for feed shop transactions
    suspend fun insertOrUpdateFeedShopTrans(trans: FeedShopTransEntity) {
        db.feedShopDao().insertOrUpdateTransaction(trans)
    }

    suspend fun deleteFeedShopTrans(id: String) {
        db.feedShopDao().deleteTransactionById(id)
    }
}
