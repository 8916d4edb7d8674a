@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.settings.ui.ClipboardAction

/**
 * Puts the phone number for an SBP transfer on the clipboard. [context] is kept for the callers
 * that pass it.
 */
fun copySupportPhone(context: Context, clipboard: ClipboardManager) {
    clipboard.setText(AnnotatedString(ClipboardAction.SUPPORT_PHONE))
}
