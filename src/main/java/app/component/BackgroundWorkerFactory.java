/*
 * Creates one of four WorkManager worker types, chosen by a fixed index. Each worker gets its
 * context and parameters plus repositories or services read from the singleton component through
 * the switching provider. The providers are read at create time, so each worker receives whatever
 * they return at that moment.
 */
package app.component;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.calrotix.app.domain.repository.HabitRepository;
import repository.SessionRepository;
import repository.SettingsRepository;
import app.update.UpdateChecker;

import com.calrotix.app.data.update.UpdateCheckWorker;
import com.calrotix.app.reminder.EveningSummaryWorker;
import com.calrotix.app.reminder.WaterReminderWorker;
import com.calrotix.app.reminder.WeeklySummaryWorker;

public final class BackgroundWorkerFactory implements androidx.hilt.work.WorkerAssistedFactory {
  /**
   * Selects the worker: 0 is the evening summary, 1 the update check and 2 the water reminder.
   * Every other value, such as 3 or -1, falls through to the weekly summary worker.
   */
  public final int index;

  public final SingletonProvider switchingProvider;

  public BackgroundWorkerFactory(SingletonProvider switchingProvider, int index) {
    this.index = index;
    this.switchingProvider = switchingProvider;
  }

  @Override
  public final androidx.work.ListenableWorker create(Context context, WorkerParameters workerParams) {
    switch (index) {
      case 0:
        // Dependencies are passed in the order each worker constructor expects. Each cast throws
        // ClassCastException if a provider yields a different type.
        return new EveningSummaryWorker(context, workerParams, (SettingsRepository) switchingProvider.singletonCImpl.settingsRepository.get(), (HabitRepository) switchingProvider.singletonCImpl.habitRepository.get(), (SessionRepository) switchingProvider.singletonCImpl.sessionRepository.get());

      case 1:
        return new UpdateCheckWorker(context, workerParams, (UpdateChecker) switchingProvider.singletonCImpl.updateChecker.get());

      case 2:
        return new WaterReminderWorker(context, workerParams, (HabitRepository) switchingProvider.singletonCImpl.habitRepository.get(), (SettingsRepository) switchingProvider.singletonCImpl.settingsRepository.get());

      default:
        return new WeeklySummaryWorker(context, workerParams, (SettingsRepository) switchingProvider.singletonCImpl.settingsRepository.get());
    }
  }
}
