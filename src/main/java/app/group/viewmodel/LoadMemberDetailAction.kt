package app.group.viewmodel

import androidx.lifecycle.viewModelScope
import com.calrotix.app.domain.model.MemberActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.LocalDate

fun GroupViewModel2.loadMemberDetail(groupId: Long, userId: String, day: LocalDate) {
    viewModelScope.launch {
        state.update { it.copy(memberDetailLoading = true) }
        // A failed fetch counts as empty, so the feed fallback below is used.
        val fetched = runCatching {
            repository.groupActivity(inviteCode, day.toString())
        }.getOrDefault(emptyList())
            .firstOrNull { it.userId == userId }
        // Drop the result if the sheet closed or moved on before we got here.
        if (groupId != requestSeq) return@launch
        val cur = state.value
        // Skip if the sheet now shows another member or day.
        if (cur.memberDetailUserId != userId || cur.memberDetailDay != day) return@launch

        state.update { s ->
            val resolved = fetched ?: run {
                // Not in the day's result: fall back to the activity feed
                // for the display name / emoji.
                val fromFeed = s.activity.firstOrNull { it.userId == userId }
                MemberActivity(
                    userId,
                    fromFeed?.displayName.orEmpty(),
                    fromFeed?.emoji.orEmpty(),
                    null,
                    null,
                    emptyList(),
                )
            }
            // Loading is cleared only on this path.
            s.copy(memberDetailActivity = resolved, memberDetailLoading = false)
        }
    }
}
