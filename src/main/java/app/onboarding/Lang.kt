/*
 * Pairs a nullable tag with a display label for a language.
 */
package app.onboarding

data class Lang(val tag: String?, val label: String)
