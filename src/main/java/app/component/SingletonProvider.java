/*
 * Creates each singleton-graph object for a given integer id. get() switches on the id stored at
 * construction, pulls every dependency from the provider fields of the SingletonComponent2 it
 * holds, and builds the object either directly or through the AppModule, NetworkModule or
 * UpdateModule factory methods. Any caching or sharing lives in those component fields, not here:
 * every get call runs its case afresh. Results of module factory methods go through
 * checkNotNullFromProvides, which throws NullPointerException on null, while cases that call a
 * constructor directly skip the check. An id with no case throws AssertionError carrying that id.
 */
package app.component;

import dagger.internal.Preconditions;
import app.timer.CallStateChecker;
import app.timer.PomodoroTimer;
import app.timer.TimerAlarmScheduler;
import app.timer.TimerNotifier;
import app.timer.TimerSnapshotStore;
import app.engine.SessionHolder;
import app.sound.SoundEngine;
import app.reminder.HabitReminderScheduler;
import app.reminder.TaskReminderScheduler;
import app.widget.WidgetRefresher;
import app.notes.ui.DeletedNoteBuffer;
import app.schedule.DateState;
import app.schedule.SelectedDateState;
import app.settings2.FlagState;
import app.data.dao.ChallengeDao;
import app.data.dao.DeletionDao;
import app.data.dao.FocusSessionDao;
import app.data.dao.HabitDao;
import app.data.dao.MoneyTransactionDao;
import app.data.dao.NoteDao;
import app.data.dao.TaskDao;
import app.update.InstallSourceProvider;
import app.update.UpdateChecker;
import app.update.UpdateInstaller;
import app.update.UpdateStateStore;
import app.update.UpdateVersionState;
import app.data.repository.ApiClientHolder;
import app.repository.ChallengeRepository;
import com.calrotix.app.domain.repository.HabitRepository;
import app.repository.NoteRepository;
import repository.SessionRepository;
import repository.SettingsRepository;
import com.calrotix.app.domain.repository.TaskRepository;

import com.calrotix.app.data.local.GroveDatabase;
import com.calrotix.app.data.remote.AuthStore;
import com.calrotix.app.data.remote.GroveApi;
import com.calrotix.app.data.remote.LocalChangeWatcher;
import com.calrotix.app.data.remote.ProfileNameRepository;
import com.calrotix.app.data.remote.SyncManager;
import com.calrotix.app.data.remote.SyncScheduler;
import com.calrotix.app.data.remote.TokenAuthenticator;
import com.calrotix.app.di.AppModule;
import com.calrotix.app.di.NetworkModule;
import com.calrotix.app.di.UpdateModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import android.content.Context;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

import java.time.Clock;
import java.util.Objects;

/**
 * The same class serves every id; which object comes out depends only on the id passed to the
 * constructor.
 */
public final class SingletonProvider implements dagger.internal.Provider {
    /**
     * Read on every get call. The cases reach their dependencies only through this component's
     * fields and its static deletionDao helper.
     */
    public final SingletonComponent2 singletonCImpl;

    /**
     * Selects the switch case. Ids 0 through 42 each have a case; any other value ends in
     * AssertionError.
     */
    public final int id;

    public SingletonProvider(SingletonComponent2 component, int id) {
        this.singletonCImpl = component;
        this.id = id;
    }

    @Override
    public final Object get() {
        // The module singletons are read up front for every id, including cases that use none of
        // them.
        UpdateModule updateModule = UpdateModule.INSTANCE;
        NetworkModule networkModule = NetworkModule.INSTANCE;
        AppModule appModule = AppModule.INSTANCE;
        SingletonComponent2 component = this.singletonCImpl;
        int id = this.id;
        switch (id) {
            // Two objects are made here rather than fetched: a new SessionHolder over the habit
            // and session repositories, and the wall Clock from AppModule. HabitRepository is
            // requested twice through the same habitRepository field, once for the holder and once
            // for the timer.
            case 0: // PomodoroTimer
                {
                    SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepository.get();
                    SessionRepository sessionRepository = (SessionRepository) component.sessionRepository.get();
                    HabitRepository habitRepository = (HabitRepository) component.habitRepository.get();
                    SessionHolder sessionHolder = new SessionHolder(habitRepository, sessionRepository);
                    TimerNotifier timerNotifier = (TimerNotifier) component.timerNotifier.get();
                    // Passing a Lazy means SoundEngine is not built along with the timer; building
                    // SoundEngine in case 9 reaches back to the timer through component.delegate.
                    dagger.internal.Provider soundEngineProvider = component.soundEngine;
                    // A provider that already is a dagger.Lazy is passed through; any other is wrapped
                    // in x5.b_2. A null field fails here with NullPointerException rather than
                    // inside the timer.
                    dagger.Lazy soundEngine = soundEngineProvider instanceof dagger.Lazy
                            ? (dagger.Lazy) soundEngineProvider
                            : dagger.internal.DoubleCheck.lazy(Objects.requireNonNull(soundEngineProvider));
                    CallStateChecker callStateChecker = (CallStateChecker) component.callStateChecker.get();
                    TimerSnapshotStore timerSnapshotStore = (TimerSnapshotStore) component.timerSnapshotStore.get();
                    TimerAlarmScheduler timerAlarmScheduler = (TimerAlarmScheduler) component.timerAlarmScheduler.get();
                    HabitRepository timerHabitRepository = (HabitRepository) component.habitRepository.get();
                    // The clock from provideWallClock is null-checked like any other module result
                    // before it reaches the timer.
                    Clock clock = appModule.provideWallClock();
                    Preconditions.checkNotNullFromProvides(clock);
                    return new PomodoroTimer(settingsRepository, sessionHolder, timerNotifier, soundEngine,
                            callStateChecker, timerSnapshotStore, timerAlarmScheduler, timerHabitRepository, clock);
                }

            case 1: // SettingsRepository
                {
                    // Settings are built from the application Context alone.
                    SettingsRepository settingsRepository = appModule.provideSettingsRepository(
                            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
                    Preconditions.checkNotNullFromProvides(settingsRepository);
                    return settingsRepository;
                }

            // The database provider is read three times here, for the session DAO, the habit DAO
            // and the repository itself, and a fourth time inside deletionDao.
            case 2: // SessionRepository
                {
                    FocusSessionDao sessionDao = appModule.provideSessionDao((GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(sessionDao);
                    DeletionDao deletionDao = SingletonComponent2.deletionDao(component);
                    HabitDao habitDao = appModule.provideHabitDao((GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(habitDao);
                    SessionRepository sessionRepository = appModule.provideSessionRepository(sessionDao, deletionDao, habitDao,
                            (FlagState) component.flagState.get(), (GroveDatabase) component.database.get(),
                            (WidgetRefresher) component.widgetRefresher.get());
                    Preconditions.checkNotNullFromProvides(sessionRepository);
                    return sessionRepository;
                }

            case 3: // GroveDatabase
                {
                    // Every DAO case, and several repositories, start from this object through
                    // component.database.
                    GroveDatabase database = appModule.provideDatabase(
                            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
                    Preconditions.checkNotNullFromProvides(database);
                    return database;
                }

            case 4: // FlagState
                // A new FlagState on each call; the repositories in cases 2, 6, 22 and 24 receive
                // it through component.flagState.
                return new FlagState();

            case 5: // WidgetRefresher
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    // The widget refresher is passed on to the session, habit and task
                    // repositories and to DateState.
                    return new WidgetRefresher(context);
                }

            case 6: // HabitRepository
                {
                    HabitDao habitDao = appModule.provideHabitDao((GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(habitDao);
                    // Needs the habit reminder scheduler (id 7) together with the widget
                    // refresher, deletion DAO, flag state and database.
                    HabitRepository habitRepository = appModule.provideHabitRepository(habitDao,
                            (HabitReminderScheduler) component.habitReminderScheduler.get(),
                            (WidgetRefresher) component.widgetRefresher.get(), SingletonComponent2.deletionDao(component),
                            (FlagState) component.flagState.get(), (GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(habitRepository);
                    return habitRepository;
                }

            case 7: // HabitReminderScheduler
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    return new HabitReminderScheduler(context);
                }

            case 8: // TimerNotifier
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    return new TimerNotifier(context);
                }

            // delegate is filled only after this case's provider exists, which is what breaks the
            // timer/SoundEngine cycle. It is passed directly when it already is a dagger.Lazy, else
            // wrapped.
            case 9: // SoundEngine
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    // The field is read when SoundEngine is built, not when its provider is
                    // created, so it refers to the DelegateFactory assigned in the constructor.
                    // DoubleCheck.lazy delays the delegate's get until SoundEngine first asks for
                    // the timer.
                    dagger.internal.DelegateFactory timerProvider = component.delegate;
                    dagger.Lazy timer = (Object) timerProvider instanceof dagger.Lazy
                            ? (dagger.Lazy) (Object) timerProvider
                            : dagger.internal.DoubleCheck.lazy(Objects.requireNonNull(timerProvider));
                    return new SoundEngine(context, timer);
                }

            case 10: // CallStateChecker
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    return new CallStateChecker(context);
                }

            case 11: // TimerSnapshotStore
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    return new TimerSnapshotStore(context);
                }

            case 12: // TimerAlarmScheduler
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    return new TimerAlarmScheduler(context);
                }

            case 13: // ComebackReminderWorkerFactory
                return new ComebackReminderWorkerFactory();

            // Receives this provider and 0. Cases 28, 34 and 35 build the same class with 1, 2 and
            // 3, so the integer is the only argument that differs between the four.
            case 14: // BackgroundWorkerFactory
                return new BackgroundWorkerFactory(this, 0);

            case 15: // SyncWorkerFactory
                // SyncWorkerFactory receives this provider, which holds the component in
                // singletonCImpl.
                return new SyncWorkerFactory(this);

            // Gathers twelve arguments. Asking for api can build the whole authenticated network
            // chain: GroveApi (17) needs OkHttpClient (18), which needs AuthStore (19) and
            // TokenAuthenticator (20), plus Json (21).
            case 16: // SyncManager
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    GroveDatabase database = (GroveDatabase) component.database.get();
                    GroveApi api = (GroveApi) component.api.get();
                    AuthStore store = (AuthStore) component.authStore.get();
                    TaskRepository taskRepository = (TaskRepository) component.taskRepository.get();
                    HabitRepository habitRepository = (HabitRepository) component.habitRepository.get();
                    NoteRepository noteRepository = (NoteRepository) component.noteRepository.get();
                    SessionRepository sessionRepository = (SessionRepository) component.sessionRepository.get();
                    ChallengeRepository challengeRepository = (ChallengeRepository) component.challengeRepository.get();
                    SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepository.get();
                    ApiClientHolder apiClientHolder = (ApiClientHolder) component.apiClientHolder.get();
                    SyncScheduler scheduler = (SyncScheduler) component.syncScheduler.get();
                    return new SyncManager(context, database, api, store, taskRepository, habitRepository, noteRepository,
                            sessionRepository, challengeRepository, settingsRepository, apiClientHolder, scheduler);
                }

            case 17: // GroveApi
                {
                    // The authenticated API: its client comes from okHttpClient, the one built
                    // with the auth store and the token authenticator.
                    GroveApi api = networkModule.provideApi((OkHttpClient) component.okHttpClient.get(),
                            (Json) component.json.get());
                    Preconditions.checkNotNullFromProvides(api);
                    return api;
                }

            case 18: // OkHttpClient
                {
                    // Takes the Context, the auth store and the token authenticator, unlike case
                    // 31, which takes no arguments.
                    OkHttpClient client = networkModule.provideOkHttp(
                            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule),
                            (AuthStore) component.authStore.get(), (TokenAuthenticator) component.tokenAuthenticator.get());
                    Preconditions.checkNotNullFromProvides(client);
                    return client;
                }

            case 19: // AuthStore
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    return new AuthStore(context);
                }

            case 20: // TokenAuthenticator
                // Built straight from AuthStore, with no module call and no null check.
                return new TokenAuthenticator((AuthStore) component.authStore.get());

            case 21: // Json
                {
                    // Both API cases, 17 and 30, read this Json through component.json.
                    Json json = networkModule.provideJson();
                    Preconditions.checkNotNullFromProvides(json);
                    return json;
                }

            case 22: // TaskRepository
                {
                    // The database is read three times here, for the task DAO, the money
                    // transaction DAO and the repository, besides the read inside deletionDao.
                    TaskDao taskDao = appModule.provideTaskDao((GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(taskDao);
                    TaskReminderScheduler taskReminderScheduler = (TaskReminderScheduler) component.taskReminderScheduler.get();
                    WidgetRefresher widgetRefresher = (WidgetRefresher) component.widgetRefresher.get();
                    DeletionDao deletionDao = SingletonComponent2.deletionDao(component);
                    FlagState flagState = (FlagState) component.flagState.get();
                    MoneyTransactionDao moneyTransactionDao = appModule.provideMoneyTransactionDao(
                            (GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(moneyTransactionDao);
                    TaskRepository taskRepository = appModule.provideTaskRepository(taskDao, taskReminderScheduler,
                            widgetRefresher, deletionDao, flagState, moneyTransactionDao,
                            (GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(taskRepository);
                    return taskRepository;
                }

            case 23: // TaskReminderScheduler
                return new TaskReminderScheduler(
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));

            case 24: // NoteRepository
                {
                    NoteDao noteDao = appModule.provideNoteDao((GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(noteDao);
                    // Follows the same deletion DAO and flag state pattern as the task, habit and
                    // session repositories, but needs no scheduler and no widget refresher.
                    NoteRepository noteRepository = appModule.provideNoteRepository(noteDao,
                            SingletonComponent2.deletionDao(component), (FlagState) component.flagState.get(),
                            (GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(noteRepository);
                    return noteRepository;
                }

            case 25: // ChallengeRepository
                {
                    ChallengeDao challengeDao = appModule.provideChallengeDao((GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(challengeDao);
                    // Needs only the challenge DAO and the database: no deletion DAO and no flag
                    // state.
                    ChallengeRepository challengeRepository = appModule.provideChallengeRepository(challengeDao,
                            (GroveDatabase) component.database.get());
                    Preconditions.checkNotNullFromProvides(challengeRepository);
                    return challengeRepository;
                }

            case 26: // ApiClientHolder
                {
                    // provideGroupRepository returns the ApiClientHolder. It combines the session
                    // repository with the authenticated api, so requesting it also reaches the
                    // network chain of case 17.
                    ApiClientHolder apiClientHolder = appModule.provideGroupRepository(
                            (SessionRepository) component.sessionRepository.get(), (GroveApi) component.api.get());
                    Preconditions.checkNotNullFromProvides(apiClientHolder);
                    return apiClientHolder;
                }

            case 27: // SyncScheduler
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    return new SyncScheduler(context);
                }

            case 28: // BackgroundWorkerFactory
                // Same class as case 14, here with 1.
                return new BackgroundWorkerFactory(this, 1);

            case 29: // UpdateChecker
                {
                    // Update checks use publicApi (case 30), not the authenticated api of case 17,
                    // so they need neither AuthStore nor TokenAuthenticator.
                    GroveApi api = (GroveApi) component.publicApi.get();
                    UpdateStateStore updateStateStore = (UpdateStateStore) component.updateStateStore.get();
                    InstallSourceProvider installSourceProvider = (InstallSourceProvider) component.installSourceProvider.get();
                    return new UpdateChecker(api, updateStateStore, installSourceProvider);
                }

            case 30: // public GroveApi
                {
                    GroveApi api = networkModule.providePublicApi((OkHttpClient) component.publicOkHttpClient.get(),
                            (Json) component.json.get());
                    Preconditions.checkNotNullFromProvides(api);
                    return api;
                }

            case 31: // public OkHttpClient
                {
                    // Takes no arguments, unlike the authenticated client in case 18.
                    OkHttpClient client = networkModule.providePublicOkHttp();
                    Preconditions.checkNotNullFromProvides(client);
                    return client;
                }

            case 32: // UpdateStateStore
                {
                    UpdateStateStore updateStateStore = updateModule.provideUpdateStateStore(
                            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
                    Preconditions.checkNotNullFromProvides(updateStateStore);
                    return updateStateStore;
                }

            case 33: // InstallSourceProvider
                {
                    InstallSourceProvider installSourceProvider = updateModule.provideInstallSourceProvider(
                            ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
                    Preconditions.checkNotNullFromProvides(installSourceProvider);
                    return installSourceProvider;
                }

            case 34: // BackgroundWorkerFactory
                // Same class as case 14, here with 2.
                return new BackgroundWorkerFactory(this, 2);

            case 35: // BackgroundWorkerFactory
                // Same class as case 14, here with 3.
                return new BackgroundWorkerFactory(this, 3);

            case 36: // DateState
                {
                    // DateState wraps SelectedDateState (case 37) together with the widget
                    // refresher.
                    SelectedDateState selectedDateState = (SelectedDateState) component.selectedDateState.get();
                    WidgetRefresher widgetRefresher = (WidgetRefresher) component.widgetRefresher.get();
                    return new DateState(selectedDateState, widgetRefresher);
                }

            case 37: // SelectedDateState
                return new SelectedDateState();

            case 38: // LocalChangeWatcher
                {
                    // Holds the database, the settings and the sync scheduler; the same
                    // syncScheduler field also feeds SyncManager in case 16.
                    GroveDatabase database = (GroveDatabase) component.database.get();
                    SettingsRepository settingsRepository = (SettingsRepository) component.settingsRepository.get();
                    SyncScheduler scheduler = (SyncScheduler) component.syncScheduler.get();
                    return new LocalChangeWatcher(database, settingsRepository, scheduler);
                }

            case 39: // ProfileNameRepository
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    // Uses the authenticated api and AuthStore, unlike the update cases.
                    GroveApi api = (GroveApi) component.api.get();
                    AuthStore store = (AuthStore) component.authStore.get();
                    return new ProfileNameRepository(context, api, store);
                }

            case 40: // DeletedNoteBuffer
                return new DeletedNoteBuffer();

            case 41: // UpdateInstaller
                {
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                    // Downloads go through the public client from case 31, the same one behind
                    // publicApi.
                    OkHttpClient client = (OkHttpClient) component.publicOkHttpClient.get();
                    UpdateVersionState updateVersionState = (UpdateVersionState) component.updateVersionState.get();
                    return new UpdateInstaller(context, client, updateVersionState);
                }

            case 42: // UpdateVersionState
                return new UpdateVersionState();

            // Reached only for an id outside 0 to 42; the id becomes the error's detail.
            default: throw new AssertionError(id);
        }
    }
}
