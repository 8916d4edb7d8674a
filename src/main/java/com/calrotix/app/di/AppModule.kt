/*
 * Hilt bindings for the singleton component that build one Room database file with its migrations
 * and callback, expose its DAOs, and assemble repository implementations from those DAOs plus
 * reminder schedulers, the widget refresher, the FlagState flag and the database itself. The
 * database and repositories are singleton-scoped, so every consumer shares one instance. The DAO
 * providers are unscoped, but they all read from that single database. Hilt resolves the build
 * order from the parameters: the database comes first, then the DAOs, then the repositories that
 * need them.
 */
package com.calrotix.app.di

import android.content.Context
import androidx.room.Room
import app.data.dao.ChallengeDao
import app.data.dao.DeletionDao
import app.data.dao.FocusSessionDao
import app.data.dao.HabitDao
import app.data.dao.MoneyTransactionDao
import app.data.dao.NoteDao
import app.data.dao.TaskDao
import com.calrotix.app.data.local.GroveDatabase
import app.data.repository.RemoteRepository
import app.data.repository.ApiClientHolder
import app.repository.ChallengeRepository
import com.calrotix.app.domain.repository.HabitRepository
import app.repository.NoteRepository
import repository.SessionRepository
import repository.SettingsRepository
import com.calrotix.app.domain.repository.TaskRepository
import app.reminder.HabitReminderScheduler
import app.reminder.TaskReminderScheduler
import com.calrotix.app.settings2.DatabaseCallbacks
import app.settings2.FlagState
import app.settings2.Migrations
import app.settings3.SettingsRepositoryImpl
import app.sync.ChallengeRepositoryImpl
import app.sync.FocusSessionRepositoryImpl
import app.sync.HabitRepository as HabitRepositoryImpl
import app.sync.NoteRepositoryImpl
import app.sync.TaskRepositoryImpl
import app.widget.WidgetRefresher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.time.Clock
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Unscoped, so Hilt calls this for each injection point; the system UTC clock reports instants
     * with no local zone offset.
     */
    @Provides
    fun provideWallClock(): Clock = Clock.systemUTC()

    /**
     * Singleton so the whole app shares one Room connection to grove.db. Room chains the listed
     * migrations, so an install at schema version 5 runs 5→6 and each step through 33→34 in order.
     * If a step were missing, Room would find no path for older versions and would fail to open.
     * The callback is registered on the builder so Room invokes it on its lifecycle events.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): GroveDatabase =
        Room.databaseBuilder(context, GroveDatabase::class.java, "grove.db")
            .addMigrations(
                Migrations.MIGRATION_1_2,
                Migrations.MIGRATION_2_3,
                Migrations.MIGRATION_3_4,
                Migrations.MIGRATION_4_5,
                Migrations.MIGRATION_5_6,
                Migrations.MIGRATION_6_7,
                Migrations.MIGRATION_7_8,
                Migrations.MIGRATION_8_9,
                Migrations.MIGRATION_9_10,
                Migrations.MIGRATION_10_11,
                Migrations.MIGRATION_11_12,
                Migrations.MIGRATION_12_13,
                Migrations.MIGRATION_13_14,
                Migrations.MIGRATION_14_15,
                Migrations.MIGRATION_15_16,
                Migrations.MIGRATION_16_17,
                Migrations.MIGRATION_17_18,
                Migrations.MIGRATION_18_19,
                Migrations.MIGRATION_19_20,
                Migrations.MIGRATION_20_21,
                Migrations.MIGRATION_21_22,
                Migrations.MIGRATION_22_23,
                Migrations.MIGRATION_23_24,
                Migrations.MIGRATION_24_25,
                Migrations.MIGRATION_25_26,
                Migrations.MIGRATION_26_27,
                Migrations.MIGRATION_27_28,
                Migrations.MIGRATION_28_29,
                Migrations.MIGRATION_29_30,
                Migrations.MIGRATION_30_31,
                Migrations.MIGRATION_31_32,
                Migrations.MIGRATION_32_33,
                Migrations.MIGRATION_33_34,
            )
            .addCallback(DatabaseCallbacks.callback)
            .build()

    /**
     * Each DAO call goes to the singleton database, so repositories that receive the same DAO type
     * share one Room instance underneath.
     */
    @Provides fun provideSessionDao(db: GroveDatabase): FocusSessionDao = db.focusSessionDao()
    @Provides fun provideChallengeDao(db: GroveDatabase): ChallengeDao = db.challengeDao()
    @Provides fun provideHabitDao(db: GroveDatabase): HabitDao = db.habitDao()
    @Provides fun provideTaskDao(db: GroveDatabase): TaskDao = db.taskDao()
    @Provides fun provideMoneyTransactionDao(db: GroveDatabase): MoneyTransactionDao = db.moneyTransactionDao()
    @Provides fun provideNoteDao(db: GroveDatabase): NoteDao = db.noteDao()
    @Provides fun provideDeletionDao(db: GroveDatabase): DeletionDao = db.deletionDao()

    /**
     * Bound to the SessionRepository interface. Besides its own DAO it receives the deletion and
     * habit DAOs, the FlagState flag, the database and the widget refresher. The arguments are
     * positional, so this order must match the constructor.
     */
    @Provides @Singleton
    fun provideSessionRepository(
        dao: FocusSessionDao,
        deletions: DeletionDao,
        habitDao: HabitDao,
        secretMode: FlagState,
        database: GroveDatabase,
        widgetRefresher: WidgetRefresher,
    ): SessionRepository = FocusSessionRepositoryImpl(dao, deletions, habitDao, secretMode, database, widgetRefresher)

    @Provides @Singleton
    fun provideChallengeRepository(dao: ChallengeDao, database: GroveDatabase): ChallengeRepository =
        ChallengeRepositoryImpl(dao, database)

    /**
     * HabitRepositoryImpl is the import alias for app.sync.HabitRepository. The alias keeps that
     * class apart from the domain HabitRepository interface it is bound to here.
     */
    @Provides @Singleton
    fun provideHabitRepository(
        dao: HabitDao,
        reminderScheduler: HabitReminderScheduler,
        widgetRefresher: WidgetRefresher,
        deletions: DeletionDao,
        secretMode: FlagState,
        database: GroveDatabase,
    ): HabitRepository = HabitRepositoryImpl(dao, reminderScheduler, widgetRefresher, deletions, secretMode, database)

    @Provides @Singleton
    fun provideGroupRepository(
        sessionRepository: SessionRepository,
        api: com.calrotix.app.data.remote.GroveApi,
    ): ApiClientHolder = RemoteRepository(api)

    /**
     * The task repository also receives the money-transaction DAO. The arguments are positional,
     * so reordering the constructor means updating this call.
     */
    @Provides @Singleton
    fun provideTaskRepository(
        dao: TaskDao,
        reminderScheduler: TaskReminderScheduler,
        widgetRefresher: WidgetRefresher,
        deletions: DeletionDao,
        secretMode: FlagState,
        moneyTransactions: MoneyTransactionDao,
        database: GroveDatabase,
    ): TaskRepository = TaskRepositoryImpl(dao, reminderScheduler, widgetRefresher, deletions, secretMode, moneyTransactions, database)

    @Provides @Singleton
    fun provideNoteRepository(
        dao: NoteDao,
        deletions: DeletionDao,
        secretMode: FlagState,
        database: GroveDatabase,
    ): NoteRepository = NoteRepositoryImpl(dao, deletions, secretMode, database)

    /**
     * Built from the application context, so the singleton holds no reference to a shorter-lived
     * context such as an activity.
     */
    @Provides @Singleton
    fun provideSettingsRepository(@ApplicationContext context: Context): SettingsRepository =
        SettingsRepositoryImpl(context)
}
