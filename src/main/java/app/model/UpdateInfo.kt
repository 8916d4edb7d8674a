package app.model

/** Where the installed app came from, and so where its updates come from. */
enum class InstallSource {
    /** The RuStore listing: updates open the store page. */
    STORE,

    /** The website: updates are downloaded, checked against their SHA-256 and installed. */
    SITE,
}

/** An offered update: its version, where it comes from, and for the site its APK and checksum. */
data class ItemModel(
    val versionCode: Int,
    val versionName: String,
    val source: InstallSource,
    val apkUrl: String?,
    val sha256: String?,
)

/** The stored update state: when the last check ran, the version the user dismissed, the offer. */
data class UpdateInfo(
    val lastCheckAt: Long = 0L,
    val dismissedCode: Int = 0,
    val offer: ItemModel? = null,
)
