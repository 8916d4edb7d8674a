package app.daytime

/** The part of the day a scene is drawn for, in the order the day runs. */
enum class TimeOfDay { DAWN, DAY, DUSK, NIGHT }
