package com.example.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.`annotation`.processing.Generated

import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  private val _farmDao: Lazy<FarmDao> = lazy {
    FarmDao_Impl(this)
  }

  private val _dailyRecordDao: Lazy<DailyRecordDao> = lazy {
    DailyRecordDao_Impl(this)
  }

  private val _saleDao: Lazy<SaleDao> = lazy {
    SaleDao_Impl(this)
  }

  private val _expenseDao: Lazy<ExpenseDao> = lazy {
    ExpenseDao_Impl(this)
  }

  private val _feedShopDao: Lazy<FeedShopDao> = lazy {
    FeedShopDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "ecadb862cd984079ed0bb5b9a7e48736", "0dc349185174ba20eccc819376db3be3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `farms` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `breed` TEXT NOT NULL, `initialBirds` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `startAgeDays` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `daily_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `farmId` TEXT NOT NULL, `date` TEXT NOT NULL, `feedKg` REAL NOT NULL, `deadBirds` INTEGER NOT NULL, `goodEggs` INTEGER NOT NULL, `badEggs` INTEGER NOT NULL, `totalEggs` INTEGER NOT NULL, `viss` REAL NOT NULL, `medicine` TEXT NOT NULL, `note` TEXT NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_daily_records_farmId_date` ON `daily_records` (`farmId`, `date`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sales` (`id` TEXT NOT NULL, `farmId` TEXT NOT NULL, `date` TEXT NOT NULL, `desc` TEXT NOT NULL, `viss` REAL NOT NULL, `pricePerViss` REAL, `amount` REAL NOT NULL, `buyerName` TEXT NOT NULL, `shop` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sales_farmId_date` ON `sales` (`farmId`, `date`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `expenses` (`id` TEXT NOT NULL, `farmId` TEXT NOT NULL, `date` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `qty` REAL, `unitPrice` REAL, `amount` REAL NOT NULL, `note` TEXT NOT NULL, `shop` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_expenses_farmId_date` ON `expenses` (`farmId`, `date`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `feedshop_transactions` (`id` TEXT NOT NULL, `farmId` TEXT NOT NULL, `date` TEXT NOT NULL, `deposit` REAL NOT NULL, `withdraw` REAL NOT NULL, `note` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_feedshop_transactions_farmId_date` ON `feedshop_transactions` (`farmId`, `date`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ecadb862cd984079ed0bb5b9a7e48736')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `farms`")
        connection.execSQL("DROP TABLE IF EXISTS `daily_records`")
        connection.execSQL("DROP TABLE IF EXISTS `sales`")
        connection.execSQL("DROP TABLE IF EXISTS `expenses`")
        connection.execSQL("DROP TABLE IF EXISTS `feedshop_transactions`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsFarms: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFarms.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFarms.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFarms.put("breed", TableInfo.Column("breed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFarms.put("initialBirds", TableInfo.Column("initialBirds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFarms.put("startDate", TableInfo.Column("startDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFarms.put("startAgeDays", TableInfo.Column("startAgeDays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFarms.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFarms: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFarms: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFarms: TableInfo = TableInfo("farms", _columnsFarms, _foreignKeysFarms, _indicesFarms)
        val _existingFarms: TableInfo = TableInfo.read(connection, "farms")
        if (!_infoFarms.equals(_existingFarms)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |farms(com.example.data.model.FarmEntity).
              | Expected:
              |""".trimMargin() + _infoFarms + """
              |
              | Found:
              |""".trimMargin() + _existingFarms)
        }
        val _columnsDailyRecords: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDailyRecords.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("farmId", TableInfo.Column("farmId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("feedKg", TableInfo.Column("feedKg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("deadBirds", TableInfo.Column("deadBirds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("goodEggs", TableInfo.Column("goodEggs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("badEggs", TableInfo.Column("badEggs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("totalEggs", TableInfo.Column("totalEggs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("viss", TableInfo.Column("viss", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("medicine", TableInfo.Column("medicine", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDailyRecords.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDailyRecords: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesDailyRecords: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesDailyRecords.add(TableInfo.Index("index_daily_records_farmId_date", true, listOf("farmId", "date"), listOf("ASC", "ASC")))
        val _infoDailyRecords: TableInfo = TableInfo("daily_records", _columnsDailyRecords, _foreignKeysDailyRecords, _indicesDailyRecords)
        val _existingDailyRecords: TableInfo = TableInfo.read(connection, "daily_records")
        if (!_infoDailyRecords.equals(_existingDailyRecords)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |daily_records(com.example.data.model.DailyRecordEntity).
              | Expected:
              |""".trimMargin() + _infoDailyRecords + """
              |
              | Found:
              |""".trimMargin() + _existingDailyRecords)
        }
        val _columnsSales: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSales.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("farmId", TableInfo.Column("farmId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("desc", TableInfo.Column("desc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("viss", TableInfo.Column("viss", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("pricePerViss", TableInfo.Column("pricePerViss", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("buyerName", TableInfo.Column("buyerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSales.put("shop", TableInfo.Column("shop", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSales: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSales: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSales.add(TableInfo.Index("index_sales_farmId_date", false, listOf("farmId", "date"), listOf("ASC", "ASC")))
        val _infoSales: TableInfo = TableInfo("sales", _columnsSales, _foreignKeysSales, _indicesSales)
        val _existingSales: TableInfo = TableInfo.read(connection, "sales")
        if (!_infoSales.equals(_existingSales)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sales(com.example.data.model.SaleEntity).
              | Expected:
              |""".trimMargin() + _infoSales + """
              |
              | Found:
              |""".trimMargin() + _existingSales)
        }
        val _columnsExpenses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsExpenses.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("farmId", TableInfo.Column("farmId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("qty", TableInfo.Column("qty", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("unitPrice", TableInfo.Column("unitPrice", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("amount", TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsExpenses.put("shop", TableInfo.Column("shop", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysExpenses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesExpenses: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesExpenses.add(TableInfo.Index("index_expenses_farmId_date", false, listOf("farmId", "date"), listOf("ASC", "ASC")))
        val _infoExpenses: TableInfo = TableInfo("expenses", _columnsExpenses, _foreignKeysExpenses, _indicesExpenses)
        val _existingExpenses: TableInfo = TableInfo.read(connection, "expenses")
        if (!_infoExpenses.equals(_existingExpenses)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |expenses(com.example.data.model.ExpenseEntity).
              | Expected:
              |""".trimMargin() + _infoExpenses + """
              |
              | Found:
              |""".trimMargin() + _existingExpenses)
        }
        val _columnsFeedshopTransactions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFeedshopTransactions.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedshopTransactions.put("farmId", TableInfo.Column("farmId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedshopTransactions.put("date", TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedshopTransactions.put("deposit", TableInfo.Column("deposit", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedshopTransactions.put("withdraw", TableInfo.Column("withdraw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFeedshopTransactions.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFeedshopTransactions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFeedshopTransactions: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFeedshopTransactions.add(TableInfo.Index("index_feedshop_transactions_farmId_date", false, listOf("farmId", "date"), listOf("ASC",
            "ASC")))
        val _infoFeedshopTransactions: TableInfo = TableInfo("feedshop_transactions", _columnsFeedshopTransactions, _foreignKeysFeedshopTransactions,
            _indicesFeedshopTransactions)
        val _existingFeedshopTransactions: TableInfo = TableInfo.read(connection, "feedshop_transactions")
        if (!_infoFeedshopTransactions.equals(_existingFeedshopTransactions)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |feedshop_transactions(com.example.data.model.FeedShopTransEntity).
              | Expected:
              |""".trimMargin() + _infoFeedshopTransactions + """
              |
              | Found:
              |""".trimMargin() + _existingFeedshopTransactions)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "farms", "daily_records",
        "sales", "expenses", "feedshop_transactions")
  }

  public override fun clearAllTables() {
    super.performClear(false, "farms", "daily_records", "sales", "expenses",
        "feedshop_transactions")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FarmDao::class, FarmDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DailyRecordDao::class, DailyRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SaleDao::class, SaleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ExpenseDao::class, ExpenseDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FeedShopDao::class, FeedShopDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun farmDao(): FarmDao = _farmDao.value

  public override fun dailyRecordDao(): DailyRecordDao = _dailyRecordDao.value

  public override fun saleDao(): SaleDao = _saleDao.value

  public override fun expenseDao(): ExpenseDao = _expenseDao.value

  public override fun feedShopDao(): FeedShopDao = _feedShopDao.value
}
