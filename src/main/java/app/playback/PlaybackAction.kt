package app.playback

import com.calrotix.app.presentation.meditation.MeditationBarViewModel

/** Playback buttons of the meditation bar: kind 5 stops the meditation, any other kind pauses or resumes it. */
class PlaybackAction(private val viewModel: MeditationBarViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> viewModel.stop()
            else -> viewModel.toggle()
        }
    }
}
