package app.notes.ui

import app.account.UiActionHandler
import app.settings3.SettingsRepositoryImpl
import com.calrotix.app.domain.model.CustomTemplate

private suspend fun EditorViewModel.createTemplate(templateName: String, templateTitle: String) {
  // The cast throws ClassCastException unless settingsRepository is a SettingsRepositoryImpl; no
  // lock is taken here.
  val handler = settingsRepository as SettingsRepositoryImpl
  handler.updatePreferences(
    UiActionHandler.ListCustomTemplates(
      handler = handler,
      config = CustomTemplate(name = templateName, title = templateTitle),
    ),
  )
}
