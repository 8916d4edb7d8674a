package app.dimension

/**
 * One side of an image size: a pixel count (app.ui.dimension.PxDimension) or undefined
 * (app.ui.dimension.UndefinedDimension).
 */
abstract class Dimension
