package app.schedule

data class SheetAction(
    val label: String,
    val icon: v0.f_2?,
    val destructive: Boolean,
    val onClick: ActionCallback2
) {
    /**
     * Actions built with this constructor are never destructive.
     */
    constructor(label: String, icon: v0.f_2?, onClick: ActionCallback2) :
            this(label, icon, false, onClick)
}
