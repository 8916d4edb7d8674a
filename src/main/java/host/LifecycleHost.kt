package host

/** Something driven by its screen's lifecycle; onResume is called when the screen resumes. */
interface LifecycleHost {
    fun onResume()
}
