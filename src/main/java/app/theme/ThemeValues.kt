@file:JvmName("ThemeValues")

package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.panels.Palette

// AppTheme is Java, and Java cannot call functions whose parameters are Color or Dp values: these
// take the packed values (ColorKt.Color(...)) and dp as plain numbers instead.

/**
 * lightColorScheme from [colors], the packed colours of the parameters given, in parameter order.
 * A parameter whose bit is set in [mask] (parameters 0-31) or [mask2] (32-35) keeps its default.
 */
fun light(mask: Int, mask2: Int, vararg colors: Long): ColorScheme = scheme(lightColorScheme(), mask, mask2, colors)

/** darkColorScheme, with the colours and masks as for [light]. */
fun dark(mask: Int, mask2: Int, vararg colors: Long): ColorScheme = scheme(darkColorScheme(), mask, mask2, colors)

private fun scheme(defaults: ColorScheme, mask: Int, mask2: Int, colors: LongArray): ColorScheme {
    val d = defaults
    // The parameters of lightColorScheme/darkColorScheme, in their order.
    val parameters = listOf(
        d.primary, d.onPrimary, d.primaryContainer, d.onPrimaryContainer, d.inversePrimary,
        d.secondary, d.onSecondary, d.secondaryContainer, d.onSecondaryContainer,
        d.tertiary, d.onTertiary, d.tertiaryContainer, d.onTertiaryContainer,
        d.background, d.onBackground, d.surface, d.onSurface, d.surfaceVariant, d.onSurfaceVariant,
        d.surfaceTint, d.inverseSurface, d.inverseOnSurface,
        d.error, d.onError, d.errorContainer, d.onErrorContainer, d.outline, d.outlineVariant, d.scrim,
        d.surfaceBright, d.surfaceContainer, d.surfaceContainerHigh, d.surfaceContainerHighest,
        d.surfaceContainerLow, d.surfaceContainerLowest, d.surfaceDim,
    )
    var next = 0
    val c = parameters.mapIndexed { i, default ->
        val keepsDefault = (if (i < 32) mask ushr i else mask2 ushr (i - 32)) and 1 != 0
        if (keepsDefault) default else Color(colors[next++].toULong())
    }
    // surfaceTint's default is the scheme's own primary.
    val surfaceTint = if ((mask ushr 19) and 1 != 0) c[0] else c[19]
    return d.copy(
        primary = c[0], onPrimary = c[1], primaryContainer = c[2], onPrimaryContainer = c[3],
        inversePrimary = c[4], secondary = c[5], onSecondary = c[6], secondaryContainer = c[7],
        onSecondaryContainer = c[8], tertiary = c[9], onTertiary = c[10], tertiaryContainer = c[11],
        onTertiaryContainer = c[12], background = c[13], onBackground = c[14], surface = c[15],
        onSurface = c[16], surfaceVariant = c[17], onSurfaceVariant = c[18], surfaceTint = surfaceTint,
        inverseSurface = c[20], inverseOnSurface = c[21], error = c[22], onError = c[23],
        errorContainer = c[24], onErrorContainer = c[25], outline = c[26], outlineVariant = c[27],
        scrim = c[28], surfaceBright = c[29], surfaceContainer = c[30], surfaceContainerHigh = c[31],
        surfaceContainerHighest = c[32], surfaceContainerLow = c[33], surfaceContainerLowest = c[34],
        surfaceDim = c[35],
    )
}

/** RoundedCornerShape with all four corners of [dp] density-independent pixels. */
fun rounded(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

/** The landscape palette from its seven packed colours, in [Palette]'s order. */
fun palette(skyTop: Long, skyBottom: Long, sun: Long, farHills: Long, midHills: Long, nearHills: Long, ground: Long): Palette =
    Palette(
        Color(skyTop.toULong()), Color(skyBottom.toULong()), Color(sun.toULong()), Color(farHills.toULong()),
        Color(midHills.toULong()), Color(nearHills.toULong()), Color(ground.toULong()),
    )
