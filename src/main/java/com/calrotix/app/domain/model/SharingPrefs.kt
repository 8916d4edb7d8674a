/*
 * Per-user sharing settings; by default focus is summary only, sport goes to nobody, and habit
 * names stay hidden.
 */
package com.calrotix.app.domain.model

data class SharingPrefs(
    val focus: ShareScope = ShareScope.SUMMARY_ONLY,
    val sport: ShareScope = ShareScope.NOBODY,
    val showHabitNames: Boolean = false,
)
