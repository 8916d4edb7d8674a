/*
 * Top-level filters that hide SECRET items, taking accessor lambdas so they work for any item
 * type. secretIds feeds withoutSecretTree, and dailyFocusMinutes reuses withoutSecretOwners before
 * summing one day's sessions.
 */
@file:JvmName("VisibilityKt")

package com.calrotix.app.domain.model

import java.time.LocalDate

/**
 * An unknown or misspelled name falls back to SECRET, so unreadable data is hidden rather than
 * shown.
 */
fun visibilityOf(raw: String): Visibility =
    Visibility.entries.firstOrNull { it.name == raw } ?: Visibility.SECRET

/**
 * In screen mode all items are returned, secret ones included.
 */
fun <T> visibleItems(items: List<T>, screenMode: Boolean, visibility: (T) -> Visibility): List<T> =
    if (screenMode) items else items.filterNot { visibility(it) == Visibility.SECRET }

fun <T> secretIds(items: List<T>, id: (T) -> String, visibility: (T) -> Visibility): Set<String> =
    items.filter { visibility(it) == Visibility.SECRET }.mapTo(mutableSetOf(), id)

/**
 * Items whose owner is null are kept, and an empty set returns the list unchanged.
 */
fun <T> withoutSecretOwners(items: List<T>, secretIds: Set<String>, owner: (T) -> String?): List<T> =
    if (secretIds.isEmpty()) items else items.filter { owner(it)?.let(secretIds::contains) != true }

fun <T> withoutSecretTree(
    items: List<T>,
    id: (T) -> String,
    parentId: (T) -> String?,
    visibility: (T) -> Visibility,
): List<T> {
    val secretIds = secretIds(items, id, visibility)
    // Only direct children are dropped: a grandchild of a secret item stays unless its own parent
    // or itself is secret.
    return if (secretIds.isEmpty()) items else items.filterNot { id(it) in secretIds || parentId(it) in secretIds }
}

/** The stricter of two visibilities: the one with the higher ordinal; a null [b] keeps [a]. */
fun stricter(a: Visibility, b: Visibility?): Visibility =
    if (b != null && b.ordinal > a.ordinal) b else a

/**
 * A day's focus minutes, leaving out every session that belongs to a hidden habit.
 */
fun dailyFocusMinutes(
    sessions: List<FocusSession>,
    hiddenHabitIds: Set<String>,
    day: LocalDate,
): Int =
    withoutSecretOwners(sessions, hiddenHabitIds) { it.habitId }
        .filter { it.startedAt.toLocalDate() == day }
        .sumOf { it.actualMinutes }
