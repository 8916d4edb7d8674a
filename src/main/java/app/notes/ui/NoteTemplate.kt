package app.notes.ui

/**
 * Templates built into the app, found by the id a "template" argument carries. None is listed
 * in the code, so every template id names one of the user's own templates.
 */
enum class NoteTemplate(val id: String) {
    ;

    companion object {
        fun fromId(id: String): NoteTemplate? = TaskLookup.findByName(id)
    }
}
