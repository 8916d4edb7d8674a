/*
 * Carries out the install step for one offered item and passes the outcome to a settings callback.
 * For store installs it tries the store app link, then the store web page, and reports Started if
 * either opens and Failed otherwise. For site installs it hands the whole download-and-install
 * flow to UpdateInstaller.
 */
package app.update

import android.content.Intent
import android.net.Uri
import app.settings.ui.SettingsCallback
import app.model.InstallSource
import app.model.ItemModel

class RuStoreLaunchCheck(
    private val pending: SettingsCallback,
    private val installer: UpdateInstaller,
    private val item: ItemModel,
) {
    suspend fun run() {
        val result = when (item.source) {
            InstallSource.STORE -> {
                val packageName = installer.context.packageName
                val opened = installer.startActivitySafely(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("rustore://apps.rustore.ru/app/$packageName"),
                    ),
                )
                // Because || short-circuits, the web page is tried only when the app link could
                // not be opened.
                if (opened || installer.startActivitySafely(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://rustore.ru/catalog/app/$packageName"),
                        ),
                    )
                ) {
                    InstallResult.Started
                } else {
                    InstallResult.Failed
                }
            }

            InstallSource.SITE -> {
                installer.install(item)
            }
        }
        pending.invoke(result)
    }
}
