/*
 * Wraps a challenge's catalog content in a card that fills the width.
 */
package app.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.challenges.ChallengeTemplateCardContent
import com.calrotix.app.domain.model.ChallengeTemplate

/** Catalog card of a challenge, with its join button. */
@Composable
fun ChallengeTemplateCard(template: ChallengeTemplate, joined: Boolean, onJoin: () -> Unit) {
    // The content takes onJoin before joined, which is the reverse of this function's parameter
    // order.
    Card(Modifier.fillMaxWidth()) { ChallengeTemplateCardContent(template, onJoin, joined) }
}
