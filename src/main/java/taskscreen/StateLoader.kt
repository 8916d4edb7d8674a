/*
 * Loads the share bitmap off the main thread and publishes it into a Compose state. When enabled,
 * it builds a ResourceLoader on Dispatchers.Default, mapping its own fields to the loader's
 * parameters. It then writes the result back on the caller's context, and a failed render writes
 * null.
 */
package taskscreen

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StateLoader(private val enabled: Boolean, private val context: Context, private val defaultBG: String, private val dialogType: String, private val defaultFG: String, private val defaultItem: String, private val customResId: String) {
    suspend fun loadInto(
        assetState: MutableState<Bitmap?>
    ) {
        // When disabled, the state is left untouched and keeps its previous value.
        if (!enabled) return
        val result = withContext(Dispatchers.Default) {
            ResourceLoader(context = context,
                defaultBackgroundResId = defaultBG,
                dialogType = dialogType,
                defaultColor = defaultFG,
                tileLabel = defaultItem,
                alpha = customResId
            ).load()
        }
        // The write happens after withContext returns, on the calling coroutine's dispatcher.
        assetState.value = result
    }
}
