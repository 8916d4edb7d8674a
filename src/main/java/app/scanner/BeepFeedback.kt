package app.scanner

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.util.Log
import com.calrotix.app.R
import com.journeyapps.barcodescanner.CaptureActivity
import java.io.IOException

/**
 * Plays the beep sound for barcode scans and reads the tracker shutdown flags.
 */
class BeepFeedback {
    private val audioService: Context
    private var overrideCheckEnabled: Boolean = false

    /**
     * Initialize the sound feedback for the scanning screen.
     * @param device The barcode scanning activity.
     */
    constructor(device: CaptureActivity) {
        audioService = device.applicationContext
        this.overrideCheckEnabled = true
        // Hardware volume keys on this screen then adjust the music stream, the same stream type
        // the beep uses.
        device.volumeControlStream = AudioManager.STREAM_MUSIC
    }

    /**
     * Initialize with a plain context.
     * @param service The context used for resources and preferences.
     */
    constructor(service: Context) : super() {
        this.audioService = service
    }

    /**
     * Retrieves the configured shared preferences for tracking background state.
     */
    fun getPreferences(): SharedPreferences {
        this.overrideCheckEnabled = true
        return audioService.getSharedPreferences("tracer-com.vk.id.tracking.tracer", Context.MODE_PRIVATE)
    }

    /**
     * Checks if system background tracker shutdown is active, globally or for this failure type.
     */
    fun isShutdownActive(className: String?): Boolean {
        // Only the plain-context constructor leaves the flag false, and getPreferences sets it
        // true. Until then, main-thread calls report no shutdown without reading preferences.
        if (!this.overrideCheckEnabled && Looper.myLooper() == Looper.getMainLooper()) {
            return false
        }
        val currentTime = System.currentTimeMillis()
        // Long.MIN_VALUE as the default means a missing key never counts as an active shutdown.
        val globalShutdownUntil = this.getPreferences().getLong("system.shutdown.until.ts", Long.MIN_VALUE)
        if (currentTime < globalShutdownUntil) return true
        
        // A null className still forms a key, with "null" as the middle segment.
        val categoryFlagName = "system.$className.shutdown.until.ts"
        val categoryShutdownUntil = this.getPreferences().getLong(categoryFlagName, Long.MIN_VALUE)
        return currentTime < categoryShutdownUntil
    }

    /**
     * Plays the beep sound at low volume.
     */
    fun playBeep() {
        val mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        mediaPlayer.setOnCompletionListener { mp -> mp.stop(); mp.reset(); mp.release() }
        mediaPlayer.setOnErrorListener { mp, what, extra -> Log.w("e", "Failed to beep $what, $extra"); mp.stop(); mp.reset(); mp.release(); true }

        try {
            val fileDescriptor = audioService.resources.openRawResourceFd(R.raw.zxing_beep)
            // The descriptor is closed whether or not setDataSource throws.
            try {
                mediaPlayer.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
            } finally {
                fileDescriptor.close()
            }
            // 0.1f is a tenth of full volume on each channel.
            mediaPlayer.setVolume(0.1f, 0.1f)
            mediaPlayer.prepare()
            mediaPlayer.start()
        } catch (ioe: IOException) {
            // On a failed load the player is reset and released here, because no playback will
            // start to reach the completion listener.
            Log.w("e", ioe)
            mediaPlayer.reset()
            mediaPlayer.release()
        }
    }
}
