/*
 * Decides whether the app came from the store by asking the package manager which package
 * installed it.
 */
package app.update

import android.content.Context
import android.os.Build
import app.model.InstallSource

class InstallSourceDetector(private val context: Context) : InstallSourceProvider {
    override fun getInstallSource(): InstallSource {
        val installerPackage = runCatching {
            val packageManager = context.packageManager
            // Android 11 and later use getInstallSourceInfo, while older versions use the
            // deprecated call; any exception leaves the installer null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()
        // Only this exact installer name maps to STORE, and null or any other name falls back to
        // SITE.
        return if (installerPackage == "ru.vk.store") InstallSource.STORE else InstallSource.SITE
    }
}
