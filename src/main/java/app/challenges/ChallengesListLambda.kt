/*
 * Small composables for a lazy list of challenge and group sections: two section headers, a
 * daily-message card, an action prompt, a "more" button and a weekly card. Most simply wrap a
 * shared widget with a string resource or modifier and forward their click lambda unchanged. The
 * item scopes restrict them to LazyColumn or LazyRow item content.
 */
package app.challenges

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.SectionHeader
import app.dashboard.EmojiActionCard
import app.dashboard.MoreButtonLabel
import app.home.DailyMessageActionLabel
import app.widgets.ActionPromptCard
import app.widgets.rememberDailyMessage
import com.calrotix.app.R

@Composable
fun LazyItemScope.ChallengesHeaderItem(onSeeAll: () -> Unit) {
    // The title comes from a string resource, and onSeeAll is handed to SectionHeader untouched.
    SectionHeader(stringResource(R.string.ch_challenges), onSeeAll)
}

/** Card content showing the daily message with an action button below it. */
@Composable
fun ColumnScope.DailyMessageCardContent(onClick: () -> Unit) {
    // The text and the button are stacked inside the 16dp padding.
    Column(Modifier.padding(16.dp)) {
        Text(
            text = rememberDailyMessage(),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(8.dp))
        Button(onClick = onClick) {
            DailyMessageActionLabel()
        }
    }
}

@Composable
fun LazyItemScope.MyGroupsHeaderItem(onSeeAll: () -> Unit) {
    SectionHeader(stringResource(R.string.grp_my_groups), onSeeAll)
}

@Composable
fun LazyItemScope.ActionPromptItem(onClick: () -> Unit) {
    ActionPromptCard(onClick)
}

@Composable
fun LazyItemScope.MoreButtonItem(onClick: () -> Unit) {
    // The 8dp vertical padding separates the button from neighbouring list items.
    TextButton(onClick = onClick, modifier = Modifier.padding(vertical = 8.dp)) {
        MoreButtonLabel()
    }
}

@Composable
fun LazyItemScope.WeeklyCardItem(onClick: () -> Unit) {
    // Arguments are positional, so their order must match EmojiActionCard's parameter list. The
    // trailing false is passed as a fixed value.
    EmojiActionCard(
        "\ud83d\uddd3",
        stringResource(R.string.weekly_title),
        onClick,
        Modifier.fillMaxWidth(),
        false,
    )
}
