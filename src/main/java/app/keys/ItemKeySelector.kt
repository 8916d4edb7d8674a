package app.keys

import app.challenges.ChallengeProgress
import com.calrotix.app.domain.model.ChallengeTemplate
import java.time.LocalDate

/**
 * Key of one lazy-list element, by kind: 12 a calendar day (the date itself), 13 a joined
 * challenge (its joined id), any other kind a catalog challenge (its template id). A wrong
 * element type throws ClassCastException.
 */
class ItemKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        12 -> item as LocalDate
        13 -> (item as ChallengeProgress).joined.id
        else -> (item as ChallengeTemplate).id
    }
}
