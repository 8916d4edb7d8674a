/*
 * Holds many small conversions in one function object from Any? to Any?, chosen by the integer
 * fixed at construction: JSON builder settings, field extractors over models, cause unwrapping for
 * throwables, navigation options and fade transitions. Each branch casts its argument to the type
 * it expects, so passing the wrong type for a kind throws ClassCastException.
 */
package app.lambdas

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

// Several small lambda bodies share this class; kind picks which one runs.
internal class MappingLambda(private val kind: Int) : (Any?) -> Any? {
    /**
     * Negative kinds and kinds above 27 fall to else and give the same fade-in as kind 26.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        // The builder branches return Unit because each block ends in an assignment; only the
        // changed builder matters. Kind 0 keeps defaults in output, while kinds 1 to 3 drop
        // default and null-valued properties.
        0 -> { val holder = it as kotlinx.serialization.json.JsonBuilder; holder.encodeDefaults = true; holder.ignoreUnknownKeys = true }
        1 -> { val holder = it as kotlinx.serialization.json.JsonBuilder; holder.encodeDefaults = false; holder.explicitNulls = false; holder.ignoreUnknownKeys = true }
        2 -> { val holder = it as kotlinx.serialization.json.JsonBuilder; holder.encodeDefaults = false; holder.explicitNulls = false; holder.ignoreUnknownKeys = true }
        3 -> { val holder = it as kotlinx.serialization.json.JsonBuilder; holder.encodeDefaults = false; holder.explicitNulls = false; holder.ignoreUnknownKeys = true }
        4 -> (it as MatchResult).value
        5 -> (it as com.calrotix.app.domain.model.Task).id
        6 -> (it as com.calrotix.app.domain.model.Task).parentId
        7 -> (it as com.calrotix.app.domain.model.Task).visibility
        // Kind 8 ignores its argument and returns Unit; kind 9 returns the argument unchanged.
        8 -> Unit
        9 -> it
        10 -> (it as app.export.Span).text
        11 -> (it as com.calrotix.app.domain.model.AchievementState).achievement.name
        12 -> (it as java.time.LocalDate).toEpochDay()
        // Sets launchSingleTop, so navigating to the destination already on top reuses it instead
        // of pushing a copy.
        13 -> (it as app.challenges.ChallengeProgress).joined.id
        14 -> (it as com.calrotix.app.domain.model.ChallengeTemplate).id
        // Returns null when there is no cause or the cause is the throwable itself, so following
        // causes stops at a self-reference.
        15 -> { val e = (it as Throwable); if (e.cause == null || e.cause === e) null else e.cause }
        16 -> { val e = (it as Throwable); if (e.cause == null || e.cause === e) null else e.cause }
        17 -> (it as com.calrotix.app.domain.model.FocusSession).id
        18 -> (it as com.calrotix.app.domain.model.FocusSession).id
        // The prefixes keep ids of different types apart: bet id 7 gives "bet-7" while user id 7
        // gives "act-7".
        19 -> "bet-" + (it as com.calrotix.app.domain.model.RemoteBet).id
        20 -> "act-" + (it as com.calrotix.app.domain.model.MemberActivity).userId
        21 -> "prop-" + (it as com.calrotix.app.domain.model.GroupChallengeProposal).id
        22 -> (it as com.calrotix.app.domain.model.SharedHabit).id
        23 -> (it as com.calrotix.app.domain.model.RemoteGroup).id
        24 -> { val builder = it as androidx.navigation.NavOptionsBuilder; builder.launchSingleTop = true }
        25 -> { val builder = it as androidx.navigation.NavOptionsBuilder; builder.launchSingleTop = true }
        // Both fades last 150 milliseconds with the default tween easing.
        26 -> fadeIn(tween(150))
        27 -> fadeOut(tween(150))
        else -> fadeIn(tween(150))
    }
}
