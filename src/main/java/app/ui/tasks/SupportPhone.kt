@file:JvmMultifileClass
@file:JvmName("TaskComposablesKt")

package app.ui.tasks

import android.content.Context
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/** The number an SBP transfer goes to (the support chooser's copy button). */
private const val SUPPORT_PHONE = "+70000000000"

/**
 * Puts the phone number for an SBP transfer on the clipboard. [context] is kept for the callers
 * that pass it.
 */
fun copySupportPhone(context: Context, clipboard: ClipboardManager) {
    clipboard.setText(AnnotatedString(SUPPORT_PHONE))
}
