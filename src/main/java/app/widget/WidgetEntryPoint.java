package app.widget;

import app.component.SingletonComponent2;
import app.data.repository.ApiClientHolder;
import app.reminder.TaskReminderScheduler;

import com.calrotix.app.data.remote.AuthStore;
import com.calrotix.app.domain.repository.HabitRepository;
import com.calrotix.app.domain.repository.TaskRepository;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import repository.SessionRepository;
import repository.SettingsRepository;

/**
 * Lets the widget, its actions and the reminder receivers, which are built outside injection, fetch
 * singletons. The singleton component implements it; each member reads that component's binding.
 */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface WidgetEntryPoint {
    default HabitRepository habitRepository() {
        return (HabitRepository) ((SingletonComponent2) this).habitRepository.get();
    }

    default TaskRepository taskRepository() {
        return (TaskRepository) ((SingletonComponent2) this).taskRepository.get();
    }

    default SessionRepository sessionRepository() {
        return (SessionRepository) ((SingletonComponent2) this).sessionRepository.get();
    }

    default SettingsRepository settingsRepository() {
        return (SettingsRepository) ((SingletonComponent2) this).settingsRepository.get();
    }

    default TaskReminderScheduler taskReminderScheduler() {
        return (TaskReminderScheduler) ((SingletonComponent2) this).taskReminderScheduler.get();
    }

    /** The signed-in session whose id gates the shared-habit toggles. */
    default AuthStore gate() {
        return (AuthStore) ((SingletonComponent2) this).authStore.get();
    }

    default ApiClientHolder remoteRepository() {
        return (ApiClientHolder) ((SingletonComponent2) this).apiClientHolder.get();
    }
}
