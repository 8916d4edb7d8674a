package app.consent

/** The legal texts the account screen links to; [id] is the last part of the `legal/{id}` route. */
enum class ConsentType(val id: String) {
    CONSENT("consent"),
    PRIVACY("privacy");

    companion object
}
