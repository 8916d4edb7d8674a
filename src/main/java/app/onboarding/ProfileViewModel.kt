package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.engine.CreateHabit
import com.calrotix.app.data.remote.AuthStore
import com.calrotix.app.data.remote.GroveApi
import com.calrotix.app.data.remote.ProfileNameRepository
import com.calrotix.app.data.remote.ProfileNameRules
import com.calrotix.app.domain.model.Habit
import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.TreeType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the user's editable display name.
 *
 * Seed priority on first load of [displayName] (skipped if the user already typed something):
 *   1. The pending name stored via [ProfileNameRepository.set].
 *   2. The display name returned by [GroveApi.me], requested only when an access token is
 *      stored. Failed requests and placeholder names leave the field empty.
 */
class ProfileViewModel(
    val repository: CreateHabit,
    val profileName: ProfileNameRepository,
    val authStore: AuthStore,
    private val api: GroveApi,
) : ViewModel() {
    val displayNameState = MutableStateFlow("")
    val displayName: StateFlow<String> = displayNameState.asStateFlow()

    private var initialLoadedDisplayName: String? = null

    /** The last name handed to [saveProfileName], so the same name is not saved twice. */
    var savedName: String? = null

    init {
        start()
    }

    /** Loads the display name; the onboarding screen runs it again each time it shows. */
    fun start() {
        viewModelScope.launch {
            // 1) A pending local name is used as-is.
            val pending = profileName.pending()
            // A pending name wins even when it is empty, and the server is then not asked.
            if (pending != null) {
                initialLoadedDisplayName = pending
            } else {
                // 2) Otherwise ask the server, but only with a stored session; any failure or a
                //    placeholder name counts as no value.
                val cached = runCatching {
                    // Without a stored token no network call is made and no name is loaded.
                    val token = authStore.accessToken()
                    // An exception from either call becomes null through getOrNull. Names that
                    // ProfileNameRules marks as placeholders are dropped as well.
                    if (token == null) null else api.me().displayName
                }.getOrNull()?.takeUnless { ProfileNameRules.isPlaceholder(it) }

                initialLoadedDisplayName = cached
            }
            // Only seed the field if the user hasn't already typed something — once they touch
            // it, we keep their input even if a load completes late.
            if (displayNameState.value.isEmpty() && initialLoadedDisplayName != null) {
                displayNameState.value = initialLoadedDisplayName!!
            }
        }
    }

    /** Adds the habit of the preset picked at the end of onboarding. */
    fun onOptionSelected(preset: Preset) {
        val input = preset.input()
        val habit = Habit(title = input.title, emoji = preset.emoji, color = HabitColor.SAGE, treeType = TreeType.OAK)
        viewModelScope.launch { saveHabit(this@ProfileViewModel, habit) }
    }
}
