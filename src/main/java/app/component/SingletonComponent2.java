/*
 * Builds the application-wide dependency graph. The constructor gives each dependency a provider
 * field keyed by an integer id, and those ids match the case labels in SingletonProvider.get,
 * which builds each object by reading the other fields of this component. Objects are created on
 * demand when a provider's get is called, not here. The timer and the sound engine need each
 * other, so the timer is reached through a DelegateFactory that is created empty and filled in
 * partway through the constructor. The builders at the end hand this component on to retained and
 * service components.
 */
package app.component;

import app.builder.ServiceBuilder;
import app.inject.Providers;
import app.data.dao.DeletionDao;
import dagger.internal.Preconditions;
import app.retained.RetainedComponentBuilder;

import com.calrotix.app.data.local.GroveDatabase;
import com.calrotix.app.di.AppModule;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

public final class SingletonComponent2 extends SingletonComponentBase {
    /**
     * Source of the application Context: SingletonProvider passes it to
     * ApplicationContextModule_ProvideContextFactory.provideContext wherever a case needs one.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Field initializers run before the constructor body, so every Providers.create call and
     * SingletonProvider built below receives a non-null reference to this component.
     */
    public final SingletonComponent2 self = this;

    public final dagger.internal.Provider settingsRepository;

    public final dagger.internal.Provider database;

    public final dagger.internal.Provider flagState;

    public final dagger.internal.Provider widgetRefresher;

    public final dagger.internal.Provider sessionRepository;

    public final dagger.internal.Provider habitReminderScheduler;

    public final dagger.internal.Provider habitRepository;

    public final dagger.internal.Provider timerNotifier;

    /**
     * Stands in for the PomodoroTimer provider (id 0); SoundEngine, case 9, reads this field
     * before the real provider is attached.
     */
    public final dagger.internal.DelegateFactory delegate;

    public final dagger.internal.Provider soundEngine;

    public final dagger.internal.Provider callStateChecker;

    public final dagger.internal.Provider timerSnapshotStore;

    public final dagger.internal.Provider timerAlarmScheduler;

    public final dagger.internal.Provider comebackReminderWorkerFactory;

    public final dagger.internal.Provider eveningSummaryWorkerFactory;

    public final dagger.internal.Provider authStore;

    public final dagger.internal.Provider tokenAuthenticator;

    public final dagger.internal.Provider okHttpClient;

    public final dagger.internal.Provider json;

    public final dagger.internal.Provider api;

    public final dagger.internal.Provider taskReminderScheduler;

    public final dagger.internal.Provider taskRepository;

    public final dagger.internal.Provider noteRepository;

    public final dagger.internal.Provider challengeRepository;

    public final dagger.internal.Provider apiClientHolder;

    public final dagger.internal.Provider syncScheduler;

    public final dagger.internal.Provider syncManager;

    public final dagger.internal.Provider syncWorkerFactory;

    public final dagger.internal.Provider publicOkHttpClient;

    public final dagger.internal.Provider publicApi;

    public final dagger.internal.Provider updateStateStore;

    public final dagger.internal.Provider installSourceProvider;

    public final dagger.internal.Provider updateChecker;

    public final dagger.internal.Provider updateCheckWorkerFactory;

    public final dagger.internal.Provider waterReminderWorkerFactory;

    public final dagger.internal.Provider weeklySummaryWorkerFactory;

    public final dagger.internal.Provider selectedDateState;

    public final dagger.internal.Provider dateState;

    public final dagger.internal.Provider localChangeWatcher;

    public final dagger.internal.Provider profileNameRepository;

    public final dagger.internal.Provider deletedNoteBuffer;

    public final dagger.internal.Provider updateVersionState;

    public final dagger.internal.Provider updateInstaller;

    /**
     * Only wires providers and builds no dependency itself. Ids are not assigned in ascending
     * order (sessionRepository gets 2 after database gets 3), but each field is matched to its
     * case by id. The delegate must be assigned before the steps that refer to it.
     */
    public SingletonComponent2(ApplicationContextModule applicationContextModuleParam) {
        this.applicationContextModule = applicationContextModuleParam;
        this.settingsRepository = Providers.create(self, 1);
        this.database = Providers.create(self, 3);
        this.flagState = Providers.create(self, 4);
        this.widgetRefresher = Providers.create(self, 5);
        this.sessionRepository = Providers.create(self, 2);
        this.habitReminderScheduler = Providers.create(self, 7);
        this.habitRepository = Providers.create(self, 6);
        this.timerNotifier = Providers.create(self, 8);
        // Created empty here and completed by setDelegate below, after the soundEngine provider
        // that reads it already exists.
        this.delegate = new dagger.internal.DelegateFactory();
        this.soundEngine = Providers.create(self, 9);
        this.callStateChecker = Providers.create(self, 10);
        this.timerSnapshotStore = Providers.create(self, 11);
        this.timerAlarmScheduler = Providers.create(self, 12);
        dagger.internal.DelegateFactory delegateRef = delegate;
        // The real PomodoroTimer provider is made only after soundEngine, so the cycle is closed
        // by attaching it to the delegate rather than by passing it into SoundEngine's provider.
        dagger.internal.Provider provider = Providers.create(self, 0);
        // the delegate may only be set once; until this line it is empty.
        dagger.internal.DelegateFactory.setDelegate(delegateRef, provider);
        // SingleCheck caches the first object its wrapped provider returns, so in single-threaded
        // use each worker factory is built once per component; id 13 builds
        // ComebackReminderWorkerFactory.
        this.comebackReminderWorkerFactory = dagger.internal.SingleCheck.provider(new SingletonProvider(self, 13));
        // Id 14 builds BackgroundWorkerFactory with the integer 0; ids 28, 34 and 35 below build
        // the same class with 1, 2 and 3.
        this.eveningSummaryWorkerFactory = dagger.internal.SingleCheck.provider(new SingletonProvider(self, 14));
        // The authenticated network group: api (17) needs okHttpClient (18) and json (21), and
        // okHttpClient in turn needs authStore (19) and tokenAuthenticator (20).
        this.authStore = Providers.create(self, 19);
        this.tokenAuthenticator = Providers.create(self, 20);
        this.okHttpClient = Providers.create(self, 18);
        this.json = Providers.create(self, 21);
        this.api = Providers.create(self, 17);
        this.taskReminderScheduler = Providers.create(self, 23);
        this.taskRepository = Providers.create(self, 22);
        this.noteRepository = Providers.create(self, 24);
        this.challengeRepository = Providers.create(self, 25);
        this.apiClientHolder = Providers.create(self, 26);
        this.syncScheduler = Providers.create(self, 27);
        this.syncManager = Providers.create(self, 16);
        this.syncWorkerFactory = dagger.internal.SingleCheck.provider(new SingletonProvider(self, 15));
        // A second network stack for update checks: publicApi (30) uses publicOkHttpClient (31),
        // which providePublicOkHttp builds without the auth store or the token authenticator.
        this.publicOkHttpClient = Providers.create(self, 31);
        this.publicApi = Providers.create(self, 30);
        this.updateStateStore = Providers.create(self, 32);
        this.installSourceProvider = Providers.create(self, 33);
        this.updateChecker = Providers.create(self, 29);
        this.updateCheckWorkerFactory = dagger.internal.SingleCheck.provider(new SingletonProvider(self, 28));
        this.waterReminderWorkerFactory = dagger.internal.SingleCheck.provider(new SingletonProvider(self, 34));
        this.weeklySummaryWorkerFactory = dagger.internal.SingleCheck.provider(new SingletonProvider(self, 35));
        this.selectedDateState = Providers.create(self, 37);
        this.dateState = Providers.create(self, 36);
        this.localChangeWatcher = Providers.create(self, 38);
        this.profileNameRepository = Providers.create(self, 39);
        this.deletedNoteBuffer = Providers.create(self, 40);
        this.updateVersionState = Providers.create(self, 42);
        this.updateInstaller = Providers.create(self, 41);
    }

    /**
     * Not cached: each call reads the database from its provider and asks AppModule for a
     * DeletionDao. checkNotNullFromProvides throws NullPointerException if that DAO is null. Cases
     * 2, 6, 22 and 24 of SingletonProvider call this helper.
     */
    public static DeletionDao deletionDao(SingletonComponent2 component) {
        GroveDatabase database = (GroveDatabase) component.database.get();
        DeletionDao deletionDao = AppModule.INSTANCE.provideDeletionDao(database);
        Preconditions.checkNotNullFromProvides(deletionDao);
        return deletionDao;
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        return com.google.common.collect.ImmutableSet.of();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        SingletonComponent2 self = this.self;
        RetainedComponentBuilder builder = new RetainedComponentBuilder();
        builder.singletonComponent = self;
        return builder;
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceBuilder(self, 10);
    }
}
