package app.export2

import app.sync.FocusSessionRepositoryImpl
import app.sync.PendingSessionSweeper
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import repository.SettingsRepository

/**
 * Removes withered sessions started before the retention the settings keep; a retention of 0
 * keeps withered trees for good. Start times are stored as UTC epoch seconds of the local time.
 */
internal suspend fun StatsViewModel.pruneWitheredCoroutine(settingsRepository: SettingsRepository) {
    val days = settingsRepository.settingsStore.first().witheredRetentionDays
    if (days <= 0) return
    val cutoff = LocalDate.now().minusDays(days.toLong()).atStartOfDay().toEpochSecond(ZoneOffset.UTC)
    PendingSessionSweeper(sessionRepository as FocusSessionRepositoryImpl, cutoff).sweep()
}
