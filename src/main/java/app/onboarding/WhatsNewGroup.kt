/*
 * Holds a title and body text as one plain immutable value.
 */
package app.onboarding

data class WhatsNewGroup(val title: String, val body: String)
