package app.export2

import java.time.LocalDate
import kotlinx.coroutines.flow.first
import repository.SettingsRepository

/**
 * Removes withered sessions started before the retention the settings keep; a retention of 0
 * keeps withered trees for good.
 */
internal suspend fun StatsViewModel.pruneWitheredCoroutine(settingsRepository: SettingsRepository) {
    val days = settingsRepository.settingsStore.first().witheredRetentionDays
    if (days <= 0) return
    val cutoff = LocalDate.now().minusDays(days.toLong()).atStartOfDay()
    sessionRepository.getAllSessions()
        .filter { !it.isCompleted && it.startedAt.isBefore(cutoff) }
        .forEach { sessionRepository.deleteSession(it.id) }
}
