package app.settings3

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calrotix.app.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Importing settings (as a failed restore puts the device's back) keeps what belongs to this device. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SettingsImportTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun importKeepsTheSharedHabitCacheAndMovesRevisionAndTimeOn() = runBlocking<Unit> {
        val repo = AppModule.provideSettingsRepository(context) as SettingsRepositoryImpl
        repo.updatePreferences {
            it[SettingsKeys.fontKey] = "serif"
            it[SettingsKeys.settingsUpdatedAtKey] = 9_999_999_999
        }
        val export = repo.exportToJson()
        repo.updatePreferences {
            it[SettingsKeys.fontKey] = "mono"
            it[SettingsKeys.sharedHabitsCacheKey] = "[cached]"
            it[SettingsKeys.localRevisionKey] = 4
        }
        repo.importFromJson(export)

        val stored = context.dataStore.data.first()
        assertEquals("serif" to "[cached]", stored[SettingsKeys.fontKey] to stored[SettingsKeys.sharedHabitsCacheKey])
        // A write built on revision 4 (a sync in flight) no longer applies, and the time never goes back.
        assertEquals(5L to 10_000_000_000L, stored[SettingsKeys.localRevisionKey] to stored[SettingsKeys.settingsUpdatedAtKey])
    }
}
