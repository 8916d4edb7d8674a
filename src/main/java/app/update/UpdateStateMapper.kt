/*
 * Two UpdateInfo transforms: one records a finished check with its new offer, and the other
 * removes offers that are not newer than the installed build.
 */
package app.update

import app.model.ItemModel
import app.model.UpdateInfo

class UpdateStateMapper(
    private val force: Boolean,
    private val updateInfo: ItemModel?,
    private val clock: UpdateChecker,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val info = p as UpdateInfo
        val dismissed = info.dismissedCode
        // A forced check clears a dismissal that covers the new offer: dismissed 12 with an offer
        // of code 12 becomes 0, so the offer shows again.
        val forcedCode = if (force && updateInfo != null && dismissed >= updateInfo.versionCode) 0 else dismissed
        val lastCheck = clock.clock()
        return UpdateInfo(lastCheckAt = lastCheck, dismissedCode = forcedCode, offer = updateInfo)
    }
}

// Drops a stored offer that is no longer newer than the installed build.
class StaleOfferFilter(private val checker: UpdateChecker) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val info = p as UpdateInfo
        return info.copy(offer = info.offer?.takeIf { it.versionCode > checker.currentVersionCode })
    }
}
