package app.challenges

import com.calrotix.app.domain.model.ChallengeTemplate
import com.calrotix.app.domain.model.getChallengeCatalog

/**
 * activeTemplateIds sets each catalog card's active flag.
 */
data class ChallengesUiState(
    val active: List<ChallengeTemplate> = emptyList(),
    val catalog: List<ChallengeTemplate> = getChallengeCatalog(),
    val activeTemplateIds: Set<String> = emptySet(),
)
