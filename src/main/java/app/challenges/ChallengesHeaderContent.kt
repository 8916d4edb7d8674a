/*
 * Draws the header item of the challenges list with the composer and change flags passed in as
 * plain parameters, and skips redrawing when Compose allows it.
 */
package app.challenges

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/**
 * Header row of the challenges list: a back button that runs [onBack], then the screen title.
 * [kind] is the caller's content id.
 */
class ChallengesHeaderContent(
    private val onBack: () -> Any?,
    private val kind: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The mask 17 tests two flag bits. For example, changed = 16 gives 16 and 17 = 16, so the
        // row is skipped if the composer is skipping. Changed = 17 gives 17, so the row is drawn.
        if ((changed and 17) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            (@Composable {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The value onBack returns is discarded.
                    TextButton(onClick = { onBack() }) { Text("←") }
                    Text(stringResource(R.string.ch_challenges), style = MaterialTheme.typography.titleLarge)
                }
            } as (Composer, Int) -> Unit)(composer, 0)
        }
    }
}
