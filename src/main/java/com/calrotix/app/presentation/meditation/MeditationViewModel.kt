package com.calrotix.app.presentation.meditation

import androidx.lifecycle.ViewModel
import app.sound.MeditationState
import app.sound.SoundEngine
import kotlinx.coroutines.flow.StateFlow

/** The meditation screen: choose a length, start, pause or resume, and stop. */
class MeditationViewModel(private val engine: SoundEngine) : ViewModel() {
    val state: StateFlow<MeditationState> = engine.state

    fun start(minutes: Int) = engine.start(minutes)

    fun toggle() = engine.toggle()

    fun stop() = engine.reset()
}
