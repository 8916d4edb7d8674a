package app.settings

/** A map of lines made with room for [initialCapacity] of them; SettingsHelper() makes an empty one. */
class LineMap(val initialCapacity: Int)

/** Holds one [value], which may be null; SettingsHelper() makes one holding nothing. */
class Holder(var value: Any?)
