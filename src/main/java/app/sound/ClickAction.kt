package app.sound

/** The meditation bar's tap: it hands the tap to [onTap], which opens the meditation screen. */
class ClickAction(private val onTap: Function0<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        onTap()
    }
}
