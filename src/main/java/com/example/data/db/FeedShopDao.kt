/*
 * Room access to feed shop transactions per farm: a live query sorted by date with the newest
 * first, upserts, deletes by row, id or farm, and an atomic replace of one farm's transactions.
 */
package com.example.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.data.model.FeedShopTransEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FeedShopDao {
    @Query("SELECT * FROM feedshop_transactions WHERE farmId = :farmId ORDER BY date DESC")
    fun getTransactionsForFarm(farmId: String): Flow<List<FeedShopTransEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateTransaction(trans: FeedShopTransEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTransactions(transactions: List<FeedShopTransEntity>)

    @Delete
    suspend fun deleteTransaction(trans: FeedShopTransEntity)

    @Query("DELETE FROM feedshop_transactions WHERE id = :id")
    suspend fun deleteTransactionById(id: String)

    @Query("DELETE FROM feedshop_transactions WHERE farmId = :farmId")
    suspend fun deleteAllTransactionsForFarm(farmId: String)

    @Transaction
    suspend fun replaceTransactionsForFarm(farmId: String, transactions: List<FeedShopTransEntity>) {
        // Inside one transaction, a failure in the insert undoes this delete.
        deleteAllTransactionsForFarm(farmId)
        insertTransactions(transactions)
    }
}
