/*
 * Immutable challenge screen state: joined progress, a template catalog loaded by default, and the
 * template ids used to mark joined cards.
 */
package app.challenges

import com.calrotix.app.domain.model.ChallengeTemplate
import com.calrotix.app.domain.model.ChallengeKt.getChallengeCatalog

data class ChallengesUiState(
    val active: List<ChallengeProgress> = emptyList(),
    val catalog: List<ChallengeTemplate> = getChallengeCatalog(),
    val activeTemplateIds: Set<String> = emptySet(),
)
