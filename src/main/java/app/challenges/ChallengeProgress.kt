/*
 * Bundles a joined challenge with its template and precomputed progress, days left and
 * done/expired flags for display.
 */
package app.challenges

import com.calrotix.app.domain.model.ChallengeTemplate
import com.calrotix.app.domain.model.JoinedChallenge

data class ChallengeProgress(
    val joined: JoinedChallenge,
    val template: ChallengeTemplate,
    val progress: Int,
    val daysLeft: Int,
    val isDone: Boolean,
    val isExpired: Boolean,
)
