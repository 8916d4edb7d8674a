/*
 * Holds one tutorial chapter: id, emoji, title and sections; optional defaults to false.
 */
package app.onboarding

internal data class TutorialChapter(
    val id: String,
    val emoji: String,
    val title: String,
    val sections: List<TutorialSection>,
    val optional: Boolean = false,
)
