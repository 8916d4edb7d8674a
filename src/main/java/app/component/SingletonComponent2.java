package app.component;

import app.builder.ServiceBuilder;
import app.data.dao.DeletionDao;
import app.inject.Providers;
import app.onboarding.AppUtils;
import app.retained.RetainedComponentBuilder;

import com.calrotix.app.data.local.GroveDatabase;
import com.calrotix.app.di.AppModule;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

/**
 * One provider field per binding. SingletonProvider reads these fields by name, and each
 * Providers.create(self, n) pairs a field with case n of SingletonProvider.get().
 */
public final class SingletonComponent2 extends SingletonComponentBase {
    public final ApplicationContextModule applicationContextModule;

    /**
     * The field initializer runs before the constructor body, so every use of self below sees this
     * component.
     */
    public final SingletonComponent2 self = this;

    public final x5.e_2 settingsRepository;

    public final x5.e_2 database;

    public final x5.e_2 flagState;

    public final x5.e_2 widgetRefresher;

    public final x5.e_2 sessionRepository;

    public final x5.e_2 habitReminderScheduler;

    public final x5.e_2 habitRepository;

    public final x5.e_2 timerNotifier;

    public final x5.a_2 delegate;

    public final x5.e_2 soundEngine;

    public final x5.e_2 callStateChecker;

    public final x5.e_2 timerSnapshotStore;

    public final x5.e_2 timerAlarmScheduler;

    public final x5.e_2 comebackReminderWorkerFactory;

    public final x5.e_2 backgroundWorkerFactory;

    public final x5.e_2 authStore;

    public final x5.e_2 tokenAuthenticator;

    public final x5.e_2 okHttpClient;

    public final x5.e_2 json;

    public final x5.e_2 api;

    public final x5.e_2 taskReminderScheduler;

    public final x5.e_2 taskRepository;

    public final x5.e_2 noteRepository;

    public final x5.e_2 challengeRepository;

    public final x5.e_2 apiClientHolder;

    public final x5.e_2 syncScheduler;

    public final x5.e_2 syncManager;

    public final x5.e_2 syncWorkerFactory;

    public final x5.e_2 publicOkHttpClient;

    public final x5.e_2 publicApi;

    public final x5.e_2 updateStateStore;

    public final x5.e_2 installSourceProvider;

    public final x5.e_2 updateChecker;

    public final x5.e_2 syncWorker_AssistedFactoryProvider;

    public final x5.e_2 summaryNotificationWorker_AssistedFactoryProvider;

    public final x5.e_2 dailyRitualWorker_AssistedFactoryProvider;

    public final x5.e_2 selectedDateState;

    public final x5.e_2 dateState;

    public final x5.e_2 localChangeWatcher;

    public final x5.e_2 profileNameRepository;

    public final x5.e_2 deletedNoteBuffer;

    public final x5.e_2 updateVersionState;

    public final x5.e_2 updateInstaller;

    /**
     * Assignment order matters. Inputs come before the bindings that read them, such as database
     * before sessionRepository and authStore before okHttpClient.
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
        // delegate starts empty and is handed to SoundEngine (case 9) before the timer provider
        // exists. The timer provider is stored into it below, closing the cycle.
        this.delegate = new x5.a_2();
        this.soundEngine = Providers.create(self, 9);
        this.callStateChecker = Providers.create(self, 10);
        this.timerSnapshotStore = Providers.create(self, 11);
        this.timerAlarmScheduler = Providers.create(self, 12);
        x5.a_2 delegateRef = delegate;
        // The timer provider is created only after every binding it reads, from settingsRepository
        // through timerAlarmScheduler.
        x5.e_2 provider = Providers.create(self, 0);
        // the delegate may only be set once
        if (delegateRef.a != null) {
            throw new IllegalStateException();
        }
        // Until this line delegate.a is null.
        delegateRef.a = provider;
        // Worker factory bindings go through x5.f_2.a around a SingletonProvider instead of
        // Providers.create.
        this.comebackReminderWorkerFactory = x5.f_2.a(new SingletonProvider(self, 13));
        this.backgroundWorkerFactory = x5.f_2.a(new SingletonProvider(self, 14));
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
        this.syncWorkerFactory = x5.f_2.a(new SingletonProvider(self, 15));
        this.publicOkHttpClient = Providers.create(self, 31);
        this.publicApi = Providers.create(self, 30);
        this.updateStateStore = Providers.create(self, 32);
        this.installSourceProvider = Providers.create(self, 33);
        this.updateChecker = Providers.create(self, 29);
        this.syncWorker_AssistedFactoryProvider = x5.f_2.a(new SingletonProvider(self, 28));
        this.summaryNotificationWorker_AssistedFactoryProvider = x5.f_2.a(new SingletonProvider(self, 34));
        this.dailyRitualWorker_AssistedFactoryProvider = x5.f_2.a(new SingletonProvider(self, 35));
        this.selectedDateState = Providers.create(self, 37);
        this.dateState = Providers.create(self, 36);
        this.localChangeWatcher = Providers.create(self, 38);
        this.profileNameRepository = Providers.create(self, 39);
        this.deletedNoteBuffer = Providers.create(self, 40);
        this.updateVersionState = Providers.create(self, 42);
        this.updateInstaller = Providers.create(self, 41);
    }

    /**
     * Not a stored binding: every call asks AppModule again, using the current database provider.
     */
    public static DeletionDao deletionDao(SingletonComponent2 component) {
        GroveDatabase database = (GroveDatabase) component.database.get();
        DeletionDao deletionDao = AppModule.instance.provideDeletionDao(database);
        AppUtils.requireProvided(deletionDao);
        return deletionDao;
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        int ignored = s3.f_2.c;
        return s3.m_2.g;
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a new builder on each call, bound to this component.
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
