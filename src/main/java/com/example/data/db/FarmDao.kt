/*
 * Room access to the farms table: a live name-sorted list, lookup by id, upserts, and deletes by
 * row, by id or of the whole table.
 */
package com.example.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.model.FarmEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FarmDao {
    @Query("SELECT * FROM farms ORDER BY name ASC")
    fun getAllFarms(): Flow<List<FarmEntity>>

    /**
     * Returns null when no farm has that id.
     */
    @Query("SELECT * FROM farms WHERE id = :id LIMIT 1")
    suspend fun getFarmById(id: String): FarmEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateFarm(farm: FarmEntity)

    /**
     * Each farm whose key already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFarms(farms: List<FarmEntity>)

    @Delete
    suspend fun deleteFarm(farm: FarmEntity)

    @Query("DELETE FROM farms WHERE id = :id")
    suspend fun deleteFarmById(id: String)

    @Query("DELETE FROM farms")
    suspend fun deleteAllFarms()
}
