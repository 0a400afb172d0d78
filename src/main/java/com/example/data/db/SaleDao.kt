/*
 * Room access to sales per farm: a live newest-first list, upserts, deletes by row, id or farm,
 * and an atomic swap of a farm's sales.
 */
package com.example.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.data.model.SaleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SaleDao {
    @Query("SELECT * FROM sales WHERE farmId = :farmId ORDER BY date DESC")
    fun getSalesForFarm(farmId: String): Flow<List<SaleEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateSale(sale: SaleEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSales(sales: List<SaleEntity>)

    @Delete
    suspend fun deleteSale(sale: SaleEntity)

    /**
     * Deleting an id that does not exist changes nothing and does not throw.
     */
    @Query("DELETE FROM sales WHERE id = :id")
    suspend fun deleteSaleById(id: String)

    @Query("DELETE FROM sales WHERE farmId = :farmId")
    suspend fun deleteAllSalesForFarm(farmId: String)

    @Transaction
    suspend fun replaceSalesForFarm(farmId: String, sales: List<SaleEntity>) {
        // Clearing first, then inserting, makes the new list the farm's complete set of sales.
        deleteAllSalesForFarm(farmId)
        insertSales(sales)
    }
}
