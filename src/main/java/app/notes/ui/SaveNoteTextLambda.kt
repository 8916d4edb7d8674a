/*
 * Runs gumtreeDiff on Dispatchers.Default inside produceState. It clears the value first, then
 * publishes the result paired with the text it was computed for.
 */
package app.notes.ui

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProduceStateScope<Pair<String, List<DiffEdit>>?>.saveNoteTextLambda(
    result: String,
    body: String,
) {
    value = null
    val updated = withContext(Dispatchers.Default) { gumtreeDiff(result, body) }
    value = Pair(result, updated)
}
