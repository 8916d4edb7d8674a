/*
 * Turns share and open intents into a ShareRequest held in Compose state, so UI reading that state
 * recomposes when a request arrives. handleIntent only ever writes the state and never clears it,
 * so a request stays until other code resets it.
 */
package app.component

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Handles sharing/opening files or text into the app, via a queued share request. */
class IncomingIntentHandler {

    @JvmField val state: MutableState<ShareRequest?> =
        mutableStateOf(null)

    /** Parse an incoming share/open intent into a [ShareRequest]; ignores anything else. */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        when (intent.action) {
            Intent.ACTION_SEND -> {
                val stream =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                        // API 34 and up use the typed lookup; older releases read any Parcelable
                        // and cast it with as?, so a non-Uri extra becomes null.
                        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    else
                        @Suppress("DEPRECATION")
                        (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)
                when {
                    // Only content and file schemes count as a file; any other scheme or a missing
                    // stream falls back to the text extra, and blank or missing text leaves the
                    // state unchanged.
                    stream?.scheme == "content" || stream?.scheme == "file" ->
                        state.value = ShareRequest(uri = stream.toString())
                    // ACTION_SEND with no stream → treat as text share
                    intent.action == Intent.ACTION_SEND -> {
                        val text =
                            intent.getCharSequenceExtra(Intent.EXTRA_TEXT)?.toString()
                        if (!text.isNullOrBlank()) {
                            state.value = ShareRequest(text = text)
                        }
                    }
                }
            }
            // The URI comes from the intent data under the same scheme rule; actions other than
            // SEND and VIEW are ignored.
            Intent.ACTION_VIEW -> {
                val uri = intent.data
                if (uri?.scheme == "content" || uri?.scheme == "file") {
                    state.value = ShareRequest(uri = uri.toString())
                }
            }
        }
    }
}
