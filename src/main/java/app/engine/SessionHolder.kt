package app.engine

import app.state.HabitRepository
import app.state.SessionRepository

/**
 * habitRepository is not kept as a property; only sessionRepository is exposed.
 */
class SessionHolder(
    habitRepository: HabitRepository,
    val sessionRepository: SessionRepository,
)
