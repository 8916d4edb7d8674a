package app.view

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * The tone generators the focus timer beeps with: one on the notification stream and one on the
 * alarm stream, which plays on the speaker. Each is null where the device cannot make it.
 */
class ToneHolder {
    val toneGenerator: ToneGenerator? by lazy { runCatching { ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80) }.getOrNull() }
    val speakerToneGenerator: ToneGenerator? by lazy { runCatching { ToneGenerator(AudioManager.STREAM_ALARM, 80) }.getOrNull() }
}
