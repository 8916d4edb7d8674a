package app.challenges

import com.calrotix.app.domain.model.ChallengeTemplate
import com.calrotix.app.domain.model.JoinedChallenge
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that stores a newly joined challenge for [template]
 * through the view model's repository.
 */
internal fun joinChallengeCoroutine(
    viewModel: ChallengesViewModel,
    template: ChallengeTemplate,
): suspend CoroutineScope.() -> Unit = {
    val challenge = JoinedChallenge(templateId = template.id)
    viewModel.repository.joinChallenge(challenge)
}
