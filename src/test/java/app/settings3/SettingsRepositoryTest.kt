/*
 * Checks the settings repository in one test, because every repository here shares the same
 * DataStore. A fresh store reads as the default AppSettings. The first saveSettings call is
 * stored, and a second call passing revision 3 is refused with RevisionConflict. The stored values
 * then go out through exportToJson and back through the static importFromJson. A JSON entry with
 * the wrong type for its key is rejected.
 */
package app.settings3

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calrotix.app.di.AppModule
import com.calrotix.app.domain.model.AppSettings
import com.calrotix.app.domain.model.PomodoroSettings
import com.calrotix.app.domain.model.ThemeOption
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The settings store needs only a context, so the app's own start is left out here.
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** One test: the DataStore behind the settings is one per process. */
    @Test
    fun writesReadsExportsAndImports() = runBlocking<Unit> {
        // The cast to SettingsRepositoryImpl reaches exportToJson and the companion's
        // importFromJson.
        val repo = AppModule.provideSettingsRepository(context) as SettingsRepositoryImpl
        // The store can only be assumed empty here because no other test in this process writes to
        // it.
        assertEquals(AppSettings(), repo.settingsStore.first())

        val settings = AppSettings(
            theme = ThemeOption.entries.last(), font = "serif", pomodoro = PomodoroSettings(workMinutes = 50),
            weekStartMonday = false, eveningSummaryMinuteOfDay = 1290, vacationFrom = LocalDate.of(2024, 7, 1),
        )
        // Arguments after the settings are an updated-at time of 500 and revision 0, which the
        // empty store accepts.
        assertEquals(SettingsSaveResult.Saved, repo.saveSettings(settings, 500, 0))
        // Revision 3 does not match the store after a single save, so nothing is written.
        assertEquals(SettingsSaveResult.RevisionConflict, repo.saveSettings(AppSettings(), 600, 3))
        // vacationFrom is not one of the keys saveSettings writes.
        assertEquals(settings.copy(vacationFrom = null), repo.settingsStore.first())
        // 500 rather than 600 shows that the refused save left the time untouched as well.
        assertEquals(500L, repo.getLastUpdatedAt())

        val json = repo.exportToJson()
        // importFromJson returns a value that toAppSettings(context) turns back into AppSettings,
        // with no DataStore write.
        val imported = SettingsRepositoryImpl.importFromJson(json)
        assertEquals(settings.copy(vacationFrom = null), imported.toAppSettings(context))
        assertThrows(IllegalArgumentException::class.java) {
            // The font key given as type int must fail with IllegalArgumentException instead of
            // being stored.
            SettingsRepositoryImpl.importFromJson("""{"font":{"type":"int","value":"1"}}""")
        }
    }
}
