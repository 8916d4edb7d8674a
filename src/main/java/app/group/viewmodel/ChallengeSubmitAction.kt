package app.group.viewmodel

import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.task.ui.RefreshJob

/**
 * Copy-prompt button of a schedule format card: puts the AI prompt, the format's rule and its
 * example on the clipboard, one after another, and confirms with [copiedMessage] in the snackbar, in place of one still shown.
 * [kind] only tells the callers apart.
 */
class ChallengeSubmitAction(
    private val clipboard: ClipboardManager,
    private val prompt: String,
    private val rule: String,
    private val example: String,
    private val scope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val copiedMessage: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString("$prompt\n\n$rule\n\n$example"))
        scope.launch { RefreshJob(snackbarHostState, copiedMessage)() }
    }
}
