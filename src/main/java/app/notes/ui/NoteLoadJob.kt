package app.notes.ui

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the shared content on the IO dispatcher and publishes the result if the request is still
 * the current one.
 */
class NoteLoadJob(
    private val viewModel: NoteShareViewModel,
    private val text: String,
    private val token: Long,
) {
    suspend fun run() {
        val next =
            try {
                withContext(Dispatchers.IO) { NoteFileReader(viewModel.context, text).read() }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Any other failure while reading becomes UNREADABLE.
                ErrorState(LoadError.UNREADABLE)
            }
        // The result is dropped if a newer request has bumped the version.
        if (viewModel.version == token) {
            viewModel.state.value = next
        }
    }
}
