package app.invite.join

import android.graphics.Bitmap
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadJoinStateLambda(
    private val context: android.content.Context,
    private val appName: String,
    private val code: String,
    private val host: String,
    private val path: String,
    private val query: String,
) {
    /**
     * Renders on Dispatchers.Default and stores the result in the produced state. The result is null
     * when rendering fails.
     */
    suspend operator fun invoke(state: ProduceStateScope<Bitmap?>) {
        state.value = withContext(Dispatchers.Default) {
            FetchJoinInfoLambda(context, appName, code, host, path, query).invoke(this)
        }
    }
}
