/*
 * Saves a custom template by handing a UiActionHandler's invoke to the settings repository's
 * updatePreferences as a MutablePreferences edit.
 */
package app.notes.ui

import androidx.datastore.preferences.core.MutablePreferences
import app.account.UiActionHandler
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.domain.model.CustomTemplate

internal suspend fun EditorViewModel.createTemplate(templateName: String, templateTitle: String) {
  val handler = settingsRepository as SettingsRepositoryImpl
  // templateName fills the template's title and templateTitle its body, and no mutex or lock check
  // is taken here.
  handler.updatePreferences(
    UiActionHandler<MutablePreferences>(
      kind = 25,
      owner = handler,
      state = CustomTemplate(title = templateName, body = templateTitle),
    )::invoke,
  )
}
