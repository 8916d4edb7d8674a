/*
 * One recognised inline span: text, style, characters consumed, optional link.
 */
package app.markdown

import androidx.compose.ui.text.SpanStyle

data class Token(val content: String, val style: SpanStyle?, val consumed: Int, val url: String? = null)
