package app.challenges

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calrotix.app.R

/** The fixed title rows of the challenges list. */
object ChallengesComposableSingletons {
    /** Above the joined challenges. */
    val activeTitle: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.ch_joined), style = MaterialTheme.typography.titleMedium)
    }

    /** Above the catalog to join from. */
    val catalogTitle: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.ch_challenges), style = MaterialTheme.typography.titleMedium)
    }
}
