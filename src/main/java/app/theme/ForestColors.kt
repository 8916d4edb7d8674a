package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.ui.panels.Palette

/** The landscape colours the forest screen draws with: the palette AppTheme provides for the theme. */
val LocalForestColors: ProvidableCompositionLocal<Palette> = AppTheme.bodyTypography
