/*
 * Immutable value holding a template's name resource, emoji, color, tree type, progress kind,
 * target and habit kind.
 */
package app.habit.ui

import com.calrotix.app.domain.model.HabitColor
import com.calrotix.app.domain.model.HabitKind
import com.calrotix.app.domain.model.TreeType

data class HabitTemplate(
    val nameRes: Int,
    val emoji: String,
    val color: HabitColor,
    val tree: TreeType,
    val progressKind: Int,
    val target: Int,
    val kind: HabitKind
)
