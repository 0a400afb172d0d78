/*
 * Room access to expenses per farm: a live newest-first query, upserts by key, deletes by row, id
 * or farm, and an atomic replace of a farm's expenses.
 */
package com.example.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.data.model.ExpenseEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ExpenseDao {
    @Query("SELECT * FROM expenses WHERE farmId = :farmId ORDER BY date DESC")
    fun getExpensesForFarm(farmId: String): Flow<List<ExpenseEntity>>

    /**
     * REPLACE removes any row with a clashing key before inserting, so this both adds and updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateExpense(expense: ExpenseEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExpenses(expenses: List<ExpenseEntity>)

    @Delete
    suspend fun deleteExpense(expense: ExpenseEntity)

    @Query("DELETE FROM expenses WHERE id = :id")
    suspend fun deleteExpenseById(id: String)

    @Query("DELETE FROM expenses WHERE farmId = :farmId")
    suspend fun deleteAllExpensesForFarm(farmId: String)

    @Transaction
    suspend fun replaceExpensesForFarm(farmId: String, expenses: List<ExpenseEntity>) {
        // Only rows with this farmId are cleared; the inserted expenses keep whatever farmId they
        // carry.
        deleteAllExpensesForFarm(farmId)
        insertExpenses(expenses)
    }
}
