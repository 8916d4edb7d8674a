package app.ui.dimension

/**
 * How an undefined side is read when a size is resolved: FILL gives the smallest size, FIT the
 * largest.
 */
enum class DimensionType { FILL, FIT }
