/*
 * Composable pieces of card content: a challenge template row with a join button, a pill-shaped
 * chip that returns to today, and a centered feature card. Each one is stateless. It reads only
 * its arguments, string resources and the Material theme, and passes clicks straight to the
 * caller's lambdas. The receiver scopes mean each can only be called inside a Column or an
 * AnimatedVisibility content block.
 */
package app.challenges

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.buttons.JoinButtonLabel
import app.calendar.BackToTodayContent
import app.widgets.SubtleText
import com.calrotix.app.R
import com.calrotix.app.domain.model.ChallengeTemplate
import java.time.LocalDate

/** Card content for a challenge template: emoji, title, description and a join button. */
@Composable
fun ColumnScope.ChallengeTemplateCardContent(
    template: ChallengeTemplate,
    onJoin: () -> Unit,
    joined: Boolean,
) {
    // Padding is applied after fillMaxWidth, so the 16dp inset sits inside the full-width row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = template.emoji, fontSize = 26.sp)
        Spacer(Modifier.width(10.dp))
        // The weight lets the text column take all space left by the emoji and the button. Long
        // titles or descriptions then wrap instead of pushing the button off the card.
        Column(Modifier.weight(1f)) {
            Text(
                text = stringResource(template.titleRes),
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                text = stringResource(template.descRes),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Once joined is true the button is disabled, so onJoin cannot fire again for that
        // template. The label still reflects the joined state.
        FilledTonalButton(onClick = onJoin, enabled = !joined) {
            JoinButtonLabel(joined)
        }
    }
}

/** Small pill that jumps back to today; the arrow depends on whether [date] lies in the past. */
@Composable
fun AnimatedVisibilityScope.BackToTodayChip(
    date: LocalDate,
    onClick: () -> Unit,
    compact: Boolean,
) {
    // The date is compared against today's system date on each recomposition. Today is not before
    // itself, so date == today counts as not past. For example, yesterday gives isPast = true and
    // the forward arrow (today lies ahead), while tomorrow gives the back arrow.
    val isPast = date.isBefore(LocalDate.now())
    val label = stringResource(R.string.back_to_today_short)
    val icon = if (isPast) {
        Icons.AutoMirrored.Rounded.ArrowForward
    } else {
        Icons.AutoMirrored.Rounded.ArrowBack
    }
    // The minimum interactive size keeps the touch target at the Material minimum while the
    // visible pill is constrained to 28dp tall.
    Surface(
        onClick = onClick,
        modifier = Modifier.minimumInteractiveComponentSize().height(28.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.secondaryContainer,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        // The caller decides compact, which is passed through along with the chosen icon and the
        // isPast flag.
        BackToTodayContent(compact, icon, label, isPast)
    }
}

/** Centered card content with a title, a faded subtitle and an optional "soon" label. */
@Composable
fun ColumnScope.FeatureCardContent(
    title: String,
    subtitle: String,
    comingSoon: Boolean,
) {
    // Center arrangement and horizontal alignment stack the title, subtitle and optional label in
    // the middle of the card.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(6.dp))
        // The subtitle is drawn at 0.55 alpha so it reads as secondary to the title.
        SubtleText(text = subtitle, style = MaterialTheme.typography.labelLarge, alpha = 0.55f)
        // The "soon" label is added only when comingSoon is true. Otherwise the column ends with
        // the subtitle.
        if (comingSoon) {
            Text(
                text = stringResource(R.string.common_soon),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
