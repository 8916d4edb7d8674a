package app.invite.join

/** Why joining by an invite code failed. */
enum class FailureKind { NOT_FOUND, NETWORK, SERVER }
