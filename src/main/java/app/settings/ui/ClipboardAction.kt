package app.settings.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * Copy buttons of the support dialog: the dialog is closed and the phone number for an SBP
 * transfer (kind 1) is put on the clipboard. [context] is kept for the callers that pass it.
 */
@Suppress("UNCHECKED_CAST")
class ClipboardAction(
    private val context: Context,
    private val clipboard: ClipboardManager,
    private val dialogState: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        (dialogState as MutableState<Boolean>).value = false
        clipboard.setText(AnnotatedString(SUPPORT_PHONE))
    }

    companion object {
        /** The number an SBP transfer goes to; the support dialog shows its button only when it is set. */
        const val SUPPORT_PHONE = "+70000000000"
    }
}
