package com.calrotix.app.domain.model

import java.time.LocalDate

/**
 * Enregistrement d'une habitude (événement).
 */
data class HabitCompletion(
    val habitId: String,
    val date: LocalDate,
    val count: Int,
)
