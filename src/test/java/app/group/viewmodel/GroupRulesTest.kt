/*
 * Checks `canManageMember` on the group detail state: an owner may manage others, a moderator only
 * plain members, and nobody manages the owner, themselves or an unknown id. The helper builds a
 * state from the viewer's id and id-role pairs, passing each id for both of the first two fields
 * of `GroupMemberInfo`.
 */
package app.group.viewmodel

import com.calrotix.app.domain.model.GroupMemberInfo
import com.calrotix.app.domain.model.GroupRole
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GroupRulesTest {

    private fun state(me: String, vararg roles: Pair<String, GroupRole>) = GroupDetailUiState(
        myUserId = me,
        members = roles.map { (id, role) -> GroupMemberInfo(id, id, "", role) },
    )

    @Test
    fun ownerManagesOthersButNobodyManagesTheOwnerOrThemselves() {
        val s = state("o", "o" to GroupRole.OWNER, "m" to GroupRole.MODERATOR, "u" to GroupRole.MEMBER)
        assertTrue(s.canManageMember("m"))
        // The owner cannot manage their own entry, and on the next line a moderator cannot manage
        // the owner.
        assertFalse(s.canManageMember("o"))
        assertFalse(state("m", "o" to GroupRole.OWNER, "m" to GroupRole.MODERATOR).canManageMember("o"))
    }

    @Test
    fun moderatorManagesMembersOnlyAndAMissingOwnEntryHasMemberRights() {
        val s = state("m", "m" to GroupRole.MODERATOR, "m2" to GroupRole.MODERATOR, "u" to GroupRole.MEMBER)
        assertTrue(s.canManageMember("u"))
        // A moderator may not manage another moderator.
        assertFalse(s.canManageMember("m2"))
        // A viewer with no entry in the list is treated as a plain member and so manages nobody.
        assertFalse(state("x", "u" to GroupRole.MEMBER).canManageMember("u"))
        assertFalse(s.canManageMember("unknown"))
    }
}
