package com.calrotix.app.presentation.meditation

import androidx.lifecycle.ViewModel
import app.sound.MeditationState
import app.sound.SoundEngine
import kotlinx.coroutines.flow.StateFlow

/** The bar shown over the other screens while a meditation runs: time left, pause or resume, stop. */
class MeditationBarViewModel(private val engine: SoundEngine) : ViewModel() {
    val state: StateFlow<MeditationState> = engine.state

    fun toggle() = engine.toggle()

    fun stop() = engine.reset()
}
