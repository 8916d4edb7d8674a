/*
 * Pairs a failure category with a detail text and prints them under the name InviteFail.
 */
package app.invite.join

data class InviteFailure(val kind: FailureKind, val detail: String) {
    override fun toString(): String {
        return "InviteFail(kind=" + kind + ", detail=" + detail + ")"
    }
}
