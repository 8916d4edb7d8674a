package app.invite.join

/** Phase of joining a group by its invite code. */
enum class JoinStatus { IDLE, CHECKING, NEEDS_LOGIN, WAITING_LOGIN, CONFIRM, JOINING, FAILED }
