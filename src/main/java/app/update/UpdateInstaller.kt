/*
 * Installs an update from the site. It first checks the unknown-sources permission, then downloads
 * and verifies the APK on the IO dispatcher, exposes it through a FileProvider URI and launches
 * the system package installer. When any step fails, it opens the site's download page in a
 * browser instead, so callers get Started, NeedPermission, FellBack or Failed.
 */
package app.update

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import app.model.ItemModel
import com.calrotix.app.BuildConfig
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

private const val UPDATE_DIR = "updates"

class UpdateInstaller(
    val context: Context,
    val client: OkHttpClient,
    val coordinator: UpdateVersionState,
) {
    val scope = coordinator.state

    suspend fun install(item: ItemModel): InstallResult {
        // Without the permission, the user is sent to this app's unknown-sources settings and
        // NeedPermission is returned; nothing is downloaded, so install has to be called again
        // afterwards.
        if (!context.packageManager.canRequestPackageInstalls()) {
            val opened = startActivitySafely(
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:${context.packageName}"),
                ),
            )
            return if (opened) InstallResult.NeedPermission else openFallbackPage()
        }
        // Cancellation is rethrown so it is not treated as a download failure; any other exception
        // and a null result, from a bad response or a hash mismatch, both lead to the fallback
        // page.
        val apk = try {
            withContext(Dispatchers.IO) { downloadApk(item) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        } ?: return openFallbackPage()
        coroutineContext.ensureActive()
        // getUriForFile throws when no provider or path matches this authority and file; that
        // failure is caught and also leads to the fallback page.
        val uri =
            runCatching { FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", apk) }.getOrNull()
                ?: return openFallbackPage()
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return if (startActivitySafely(intent)) InstallResult.Started else openFallbackPage()
    }

    private suspend fun downloadApk(item: ItemModel): File? {
        val dir = File(context.cacheDir, UPDATE_DIR)
        val raw = item.apkUrl?.trim().orEmpty()
        val base = BuildConfig.GROVE_BASE_URL.trimEnd('/')
        val url = when {
            raw.isEmpty() -> base + "/download/Grove.apk"
            raw.startsWith("http://") || raw.startsWith("https://") -> raw
            else -> base + "/" + raw.trimStart('/')
        }
        val request = Request.Builder().url(url).build()
        // execute() blocks, which is why install runs this on Dispatchers.IO; use closes the
        // response only after the verifier has written and checked the body.
        return client.newCall(request).execute().use { response ->
            val body = response.body ?: return@use null
            if (!response.isSuccessful) return@use null
            ApkDownloadVerifier.instance.downloadAndVerify(
                dir = dir,
                versionName = item.versionName,
                expectedSha256 = item.sha256,
                writer = BodyWriter(body),
            )
        }
    }

    fun startActivitySafely(intent: Intent): Boolean = try {
        // NEW_TASK is added because context may not be an Activity, and starting an activity from
        // a non-Activity context requires it.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: ActivityNotFoundException) {
        false
    } catch (e: SecurityException) {
        false
    }

    fun openFallbackPage(): InstallResult {
        val opened = startActivitySafely(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(BuildConfig.GROVE_BASE_URL.trimEnd('/') + "/download"),
            ),
        )
        return if (opened) InstallResult.FellBack else InstallResult.Failed
    }
}
