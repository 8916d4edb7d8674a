package app.account

/** Whether the account of a logged-in user has been read from the server. */
enum class LoadState { LOADING, LOADED, FAILED }

/** Account screen state. */
data class AccountUiState(
    val isBusy: Boolean = false,
    val loadState: LoadState = LoadState.LOADING,
    val success: Boolean = false,
    val message: String? = null,
    val vkLinked: Boolean = false,
    val email: String? = null,
    val displayName: String? = null,
)
