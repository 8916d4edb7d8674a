/*
 * Holds one heading and body pair shown inside a TutorialChapter.
 */
package app.onboarding

internal data class TutorialSection(val heading: String, val body: String)
