/*
 * Holds a hat placement and a lights placement together as one data value.
 */
package app.timer

data class NewYearPlacement(@JvmField val hat: OrnamentPlacement, @JvmField val lights: OrnamentPlacement)
