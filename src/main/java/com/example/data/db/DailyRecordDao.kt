/*
 * Room access to daily records per farm: a live newest-first query, upserts, deletes, and an
 * atomic swap of a farm's whole record set.
 */
package com.example.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.example.data.model.DailyRecordEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface DailyRecordDao {
    @Query("SELECT * FROM daily_records WHERE farmId = :farmId ORDER BY date DESC")
    fun getRecordsForFarm(farmId: String): Flow<List<DailyRecordEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateRecord(record: DailyRecordEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecords(records: List<DailyRecordEntity>)

    @Delete
    suspend fun deleteRecord(record: DailyRecordEntity)

    /**
     * Deletes every row for that farm and date; if none match, nothing happens.
     */
    @Query("DELETE FROM daily_records WHERE farmId = :farmId AND date = :date")
    suspend fun deleteRecordByDate(farmId: String, date: String)

    @Query("DELETE FROM daily_records WHERE farmId = :farmId")
    suspend fun deleteAllRecordsForFarm(farmId: String)

    @Transaction
    suspend fun replaceRecordsForFarm(farmId: String, records: List<DailyRecordEntity>) {
        // Delete then insert run in one transaction, so a failed insert rolls the delete back; an
        // empty list leaves the farm with no records.
        deleteAllRecordsForFarm(farmId)
        insertRecords(records)
    }
}
