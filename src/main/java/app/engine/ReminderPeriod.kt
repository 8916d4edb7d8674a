package app.engine

/** How far ahead a task reminder's due moment lies, as worded in its notification. */
abstract class ReminderPeriod
