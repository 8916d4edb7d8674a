package app.ui.notes

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Helpers of the app's screens. */
object NoteUiUtils {
    /** The note editor, for callers that reach the screens through this object. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun NoteEditorScreen(onBack: () -> Unit, viewModel: app.notes.ui.EditorViewModel) = app.ui.notes.NoteEditorScreen(onBack, viewModel)

    /** The month calendar, for callers that reach the screens through this object. */
    @JvmStatic
    @androidx.compose.runtime.Composable
    fun CalendarScreen(onBack: () -> Unit, viewModel: app.calendar.CalendarViewModel) = app.ui.notes.CalendarScreen(onBack, viewModel)

    /** True when the active network goes through a VPN. */
    @JvmStatic
    fun isVpnActive(context: Context): Boolean {
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }
}
