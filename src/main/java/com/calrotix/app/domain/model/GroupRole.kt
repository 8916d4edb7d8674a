package com.calrotix.app.domain.model

/**
 * Роль участника группы. Иерархия прав:
 *
 *  - OWNER — управляет модераторами и участниками; сам никем не управляется.
 *  - MODERATOR — правит группу, управляет обычными участниками.
 *  - MEMBER — обычный участник; ничем не управляет.
 */
enum class GroupRole {
    OWNER,
    MODERATOR,
    MEMBER;

    /** Может ли [this] выполнить действие над участником с ролью [target]. */
    fun canManage(target: GroupRole): Boolean = when {
        target == OWNER -> false                       // роль владельца неприкосновенна
        // Reached only when the target is not OWNER, so an owner cannot manage another owner or
        // itself.
        this == OWNER -> true
        this == MODERATOR && target == MEMBER -> true
        else -> false
    }

    /** Может ли [this] править саму группу. */
    val canEditGroup: Boolean get() = this != MEMBER

    companion object {
        /**
         * Null, unknown or differently cased names fall back to MEMBER, which can manage nobody.
         */
        fun parse(s: String?): GroupRole =
            entries.firstOrNull { it.name == s } ?: MEMBER
    }
}
