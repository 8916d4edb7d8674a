/*
 * Decides what shared input becomes the current content. Non-null text starts an asynchronous load
 * under a fresh token. Otherwise the initial plain text is published as ready at once. Both
 * branches record a key in lastContent so the same input is skipped on repeat runs.
 */
package app.notes.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Starts loading new shared content, or shows shared plain text as ready, unless it is already the
 * current content.
 */
class DraftSaveJob(
        private val text: String?,
        private val viewModel: NoteShareViewModel,
        private val initialText: String?,
) {
        fun run() {
                val state = viewModel.state
                if (text != null) {
                        if (text != viewModel.lastContent) {
                                // NoteLoadJob publishes its result only while viewModel.version
                                // still equals this token.
                                val token = viewModel.nextVersion()
                                viewModel.lastContent = text
                                state.value = LoadingResult
                                viewModel.job =
                                        viewModel.viewModelScope.launch {
                                                NoteLoadJob(viewModel, text, token).run()
                                        }
                        }
                } else {
                        // This branch runs only when text is null, so loaded content takes
                        // precedence over initial text.
                        val shared = initialText
                        if (shared != null) {
                                // The prefix keeps a plain-text key from matching a key that was
                                // recorded for loaded text.
                                val key = "text:" + shared
                                if (key != viewModel.lastContent) {
                                        // The returned token is unused here.
                                        viewModel.nextVersion()
                                        viewModel.lastContent = key
                                        // The title is empty and charCount is the length of the
                                        // body, so "abc" gives 3.
                                        state.value = ReadyResult("", shared, shared.length)
                                }
                        }
                }
        }
}
