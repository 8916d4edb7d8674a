package app.schedule

/** Width of the window: below 600 dp compact, below 840 dp medium, else expanded. */
enum class WindowSizeClass { COMPACT, MEDIUM, EXPANDED }
