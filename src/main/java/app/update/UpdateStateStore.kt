package app.update

import android.content.Context
import app.model.UpdateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody
import java.io.File

/** The stored update state and the update-check switch. */
interface UpdateStateStore {
    val context: Context

    /** Whether automatic update checks are on (true when never set). */
    val infoFlow: Flow<Boolean>
    val stateFlow: Flow<UpdateInfo>

    suspend fun readSnapshot(): UpdateInfo

    /** Replaces the stored state with [transform] applied to it. */
    suspend fun editPreferences(transform: (Any?) -> Any?)
}

/** Tells where the installed app came from. */
interface InstallSourceProvider {
    fun getInstallSource(): app.model.InstallSource
}

/** Outcome of an update check. */
sealed interface UpdateStatus

typealias UpdateCheckResult = UpdateStatus

/** Nothing was checked: checks are off, the last one is recent, or a newer request superseded it. */
data object Skipped : UpdateStatus

data object UpToDate : UpdateStatus

data object CheckFailed : UpdateStatus

/** Outcome of an install request. */
sealed interface InstallResult {
    /** The installer or the store page was opened. */
    data object Started : InstallResult

    /** The settings page to allow installs from this app was opened. */
    data object NeedPermission : InstallResult

    /** The download page was opened instead. */
    data object FellBack : InstallResult

    data object Failed : InstallResult
}

/** Holds the app-wide scope that update downloads and installs run in, so they outlive a screen. */
class UpdateVersionState {
    val state: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}

/** Copies a download's body into the given file. */
fun BodyWriter(body: ResponseBody): suspend (File) -> Unit = { file ->
    body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
}
