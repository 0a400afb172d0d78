/*
 * Declares the Room database over five entity tables and serves one shared instance per process.
 * getDatabase builds it on first call, and callers then reach each table through the DAO
 * accessors. The schema is at version 1.
 */
package com.example.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.data.model.DailyRecordEntity
import com.example.data.model.ExpenseEntity
import com.example.data.model.FarmEntity
import com.example.data.model.FeedShopTransEntity
import com.example.data.model.SaleEntity

@Database(
    entities = [
        FarmEntity::class,
        DailyRecordEntity::class,
        SaleEntity::class,
        ExpenseEntity::class,
        FeedShopTransEntity::class
    ],
    version = 1,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun farmDao(): FarmDao
    abstract fun dailyRecordDao(): DailyRecordDao
    abstract fun saleDao(): SaleDao
    abstract fun expenseDao(): ExpenseDao
    abstract fun feedShopDao(): FeedShopDao

    companion object {
        /**
         * Volatile makes the write inside the synchronized block visible to threads that read
         * INSTANCE without taking the lock.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: INSTANCE is read again inside the lock, so a second caller
            // blocked in synchronized takes the instance the first one built.
            return INSTANCE ?: synchronized(this) {
                // Building from applicationContext keeps the singleton from holding an Activity.
                // fallbackToDestructiveMigration makes Room drop and recreate every table, losing
                // stored rows, when the schema version changes with no migration supplied.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "layer_farm_database.db"
                )
                .fallbackToDestructiveMigration()
                .build()
                // Storing the instance before returning lets later calls take the fast path and
                // skip the lock.
                INSTANCE = instance
                instance
            }
        }
    }
}
