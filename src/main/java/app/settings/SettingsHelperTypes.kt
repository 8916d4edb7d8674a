package app.settings

/** Something that may be switched off; [isEnabled] says whether it is on. */
interface ModifierCompanion {
    fun isEnabled(): Boolean
}

/** Something holding resources that [release] frees. */
interface ResourceHandle {
    fun release()
}
