package app.account

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.sound.MeditationState

/**
 * Icon content that follows a state. Kind 18 is the meditation bar's pause/resume button: pause
 * while the MeditationState in [state] runs, play while it is paused.
 */
internal class StateContent(
    private val state: MutableState<*>,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
            val running = (state.value as MeditationState).isRunning
            Icon(if (running) Icons.Rounded.Pause else Icons.Rounded.PlayArrow, contentDescription = null)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
