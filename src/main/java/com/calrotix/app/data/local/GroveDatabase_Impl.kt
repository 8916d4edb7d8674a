/*
 * Implements the Room database: it builds the SQLite open helper with a schema callback, registers
 * the tables the invalidation tracker watches, and hands out DAO instances. Every DAO gets this
 * database in its constructor, so all of them share one open helper and one tracker. Four
 * accessors reuse DeletionDaoImpl, built with different selector arguments. The type-converter and
 * auto-migration declarations are all empty.
 */
package com.calrotix.app.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.ChallengeDao
import app.data.dao.DeletionDao
import app.data.dao.FocusSessionDao
import app.data.dao.DeletionDaoImpl
import app.data.dao.FocusSessionDaoImpl
import app.data.dao.GroveDao
import app.data.dao.HabitDao
import app.data.dao.HabitDaoImpl
import app.data.dao.MoneyTransactionDao
import app.data.dao.NoteDao
import app.data.dao.NoteDao_Impl
import app.data.dao.TaskDao
import app.data.dao.TaskDaoImpl
import app.settings2.SettingsDao
import schema.SchemaCallback

@Suppress("ClassName", "UNCHECKED_CAST", "OVERRIDE_DEPRECATION")
public class GroveDatabase_Impl : GroveDatabase() {
  /**
   * Each DAO field uses Kotlin's default synchronized lazy. The instance is built once on first
   * access, even with concurrent callers, and reused afterwards.
   */
  private val _habitDao: Lazy<HabitDaoImpl> = lazy {
    HabitDaoImpl(this)
  }

  private val _taskDao: Lazy<TaskDaoImpl> = lazy {
    TaskDaoImpl(this)
  }

  private val _focusSessionDao: Lazy<FocusSessionDaoImpl> = lazy {
    FocusSessionDaoImpl(this)
  }

  private val _noteDao: Lazy<NoteDao_Impl> = lazy {
    NoteDao_Impl(this)
  }

  private val _challengeDao: Lazy<GroveDao> = lazy {
    GroveDao(this)
  }

  // Shared implementation; the second argument selects the DAO it acts as.
  private val _deletionDao: Lazy<DeletionDaoImpl> = lazy {
    DeletionDaoImpl(this, 14)
  }

  /**
   * This is a separate lazy instance of the same class as above, so calling one accessor never
   * creates the others.
   */
  private val _challengeTransactionDao: Lazy<DeletionDaoImpl> = lazy {
    DeletionDaoImpl(this, 15)
  }

  private val _syncRevisionDao: Lazy<DeletionDaoImpl> = lazy {
    DeletionDaoImpl(this, 16)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // SchemaCallback receives this database, and RoomOpenHelper uses it together with the two hash
    // strings when the database file is created or opened.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, SchemaCallback(this), "78e60260d405ac6415b60bf9d325cfd6", "8a601c13aa1381fbfef8fe97cda27ba4")
    // The file name comes from config.name; under SupportSQLiteOpenHelper's rules, a null name
    // gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty: no table has a shadow table, and no view maps to base tables.
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // Only the eleven tables named here can be observed. A write to any of them notifies observers
    // registered on that table name.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sync_revisions", "habits", "habit_completions", "tasks", "task_completions", "focus_sessions", "notes", "note_versions", "deletions", "challenges", "task_money_transactions")
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Each DAO class maps to an empty list, which declares that none of them needs a type
    // converter.
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(GroveDao::class.java, emptyList())
    _typeConvertersMap.put(HabitDao::class.java, emptyList())
    _typeConvertersMap.put(TaskDao::class.java, emptyList())
    _typeConvertersMap.put(FocusSessionDao::class.java, emptyList())
    _typeConvertersMap.put(NoteDao::class.java, emptyList())
    _typeConvertersMap.put(DeletionDao::class.java, emptyList())
    _typeConvertersMap.put(ChallengeDao::class.java, emptyList())
    _typeConvertersMap.put(MoneyTransactionDao::class.java, emptyList())
    _typeConvertersMap.put(SettingsDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // The set is empty, so no AutoMigrationSpec must be supplied. getAutoMigrations likewise
    // ignores its argument and returns no migrations.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Each accessor returns the lazy value, so the DAO is constructed on its first call.
   */
  public override fun habitDao(): HabitDao = _habitDao.value

  public override fun taskDao(): TaskDao = _taskDao.value

  public override fun focusSessionDao(): FocusSessionDao = _focusSessionDao.value

  public override fun noteDao(): NoteDao = _noteDao.value

  public override fun groveDao(): GroveDao = _challengeDao.value

  public override fun deletionDao(): DeletionDao = _deletionDao.value

  public override fun challengeDao(): ChallengeDao = _challengeTransactionDao.value

  public override fun moneyTransactionDao(): MoneyTransactionDao = _challengeTransactionDao.value

  public override fun syncRevisionDao(): SettingsDao = _syncRevisionDao.value

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      SchemaCallback.EXPECTED.keys.forEach { _db.execSQL("DELETE FROM `$it`") }
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /** SchemaCallback's onOpen: the protected open steps of a generated database. */
  public fun attach(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }

  /** Runs the callbacks added through the builder (such as AppModule's). */
  public fun callbacksOf(action: RoomDatabase.Callback.() -> Unit) {
    mCallbacks?.forEach(action)
  }
}
