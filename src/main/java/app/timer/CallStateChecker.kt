/*
 * Reports whether the audio mode shows a phone call or a communication call; a missing audio
 * service counts as not in a call.
 */
package app.timer

import android.content.Context
import android.media.AudioManager

class CallStateChecker(context: Context) {
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    fun isInCall(): Boolean {
        val mode = audioManager?.mode
        return mode == AudioManager.MODE_IN_CALL || mode == AudioManager.MODE_IN_COMMUNICATION
    }
}
