package app.ui.dimension

data class Size(val width: AlarmKt, val height: AlarmKt) {
    companion object {
        /**
         * Shared instance with both width and height undefined.
         */
        val UNSPECIFIED = Size(UndefinedDimension.UNDEFINED, UndefinedDimension.UNDEFINED)
    }
}
