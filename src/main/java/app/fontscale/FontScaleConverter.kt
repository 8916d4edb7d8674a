/*
 * Converts font sizes between SP and DP through two parallel lookup tables, which are checked on
 * construction to match in length and be nonempty. Each conversion hands its input and both tables
 * to SettingsHelper.interpolate, and the two directions pass the tables in opposite order.
 * Equality, hashing and text form go by array contents.
 */
package app.fontscale

import app.settings.SettingsHelper

/**
 * Piecewise-linear conversion between SP and DP values, given as two lookup tables of equal,
 * nonzero length.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : androidx.compose.ui.unit.fontscaling.FontScaleConverter {
    init {
        // Rejects mismatched or empty tables up front, so entries pair up by index; for example,
        // sizes 3 and 4 throw.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }


    override fun convertSpToDp(sp: Float): Float {
        return SettingsHelper.interpolate(sp, toDpValues, fromSpValues)
    }

    override fun convertDpToSp(dp: Float): Float {
        return SettingsHelper.interpolate(dp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontScaleConverter) return false

        // contentEquals compares elements, so converters built from distinct but equal arrays are
        // equal; == on arrays would compare references.
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        // Hashes contents to stay consistent with equals.
        return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                '}'
    }
}
