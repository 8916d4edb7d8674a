/*
 * Lays out the account screen as one scrolling column whose content follows loggedIn. While logged
 * out, it shows the login form and returns early; once logged in, it shows the profile and the
 * account actions. Text inputs and dialog flags are remembered here and handed to small action
 * objects, which read them when a button fires. The merge, logout and delete confirm dialogs each
 * open through their own flag. They are composed after the column, so they sit outside its scroll.
 */
package app.grove.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.CANCEL_BUTTON_14
import app.account.CANCEL_BUTTON_2
import app.account.CANCEL_BUTTON_4
import app.account.ContentLambda
import app.account.DELETE_ACCOUNT_BUTTON
import app.account.DELETE_ACCOUNT_BUTTON_2
import app.account.LOGOUT_OUTLINED_BUTTON
import app.account.LoadPendingTextCoroutine
import app.account.MERGE_OUTLINED_BUTTON
import app.account.OneArgCallbackAdapter
import app.account.SYNC_NOW_BUTTON
import app.account.ScreenContent
import app.account.SyncToggleAction
import app.account.TwoArgActionHandler
import app.account.VK_LOGIN_BUTTON
import app.account.LoginAction
import app.account.RegisterAction
import app.account.TokenHandler
import app.account.VkAuthCallback
import app.account.VkAuthCoroutine
import app.account.saveAccountAction
import app.consent.ConsentType
import app.notes.ui.SingleResultHolder
import com.calrotix.app.data.remote.ProfileNameRules
import com.calrotix.app.R
import kotlinx.coroutines.launch

/**
 * The account screen: log in or register (by e-mail or VK ID) while logged out; the profile name,
 * cloud sync, VK ID link, merge, log out and delete while logged in.
 */
@Composable
fun AccountScreen(onBack: () -> Unit, onOpenLegal: (ConsentType) -> Unit, viewModel: AccountViewModel) {
    // Both flows are collected as Compose state, so a change of loggedIn recomposes the screen
    // into the other branch.
    val state by viewModel.uiStateView.collectAsState()
    val loggedIn by viewModel.loggedIn.collectAsState()
    // The sync switch's action (SyncToggleAction) reads the flag through a state that follows the scheduler.
    val syncEnabled = remember { mutableStateOf(viewModel.syncEnabled.value) }
    // Keyed on viewModel, so the collection restarts only for a new view model. The current value
    // is read once above, so the switch has a value before the first emission.
    LaunchedEffect(viewModel) { viewModel.syncEnabled.collect { syncEnabled.value = it } }
    // VK jobs launched in this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Set true in vkSignIn and handed to VkAuthCallback; while it is true, both VK buttons are
    // disabled.
    val vkLoading = remember { mutableStateOf(false) }
    // The same email and password states feed the login form and, once logged in, the merge
    // dialog. What was typed for login is therefore still in them when the merge dialog first
    // opens.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Shared by both branches: register sends it trimmed, and the logged-in name field edits this
    // same state.
    val name = remember { mutableStateOf("") }
    // Backs the logout dialog's checkbox and keeps its last value between openings of that dialog.
    val wipe = remember { mutableStateOf(false) }
    // One flag per confirm dialog; each dialog below is composed only while its flag is true, and
    // dismissing it sets the flag back to false.
    val confirmLogout = remember { mutableStateOf(false) }
    val confirmMerge = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Once logged in (by e-mail, VK ID or already at the start), the account is read from the server.
    LaunchedEffect(loggedIn) { SingleResultHolder(viewModel, mutableStateOf(loggedIn)).run() }
    // An empty name field shows the name saved here but not yet sent to the server.
    LaunchedEffect(loggedIn) { LoadPendingTextCoroutine(viewModel, name).invoke(this) }
    // VK ID answers through its callback; type 0 links the token, any other type logs in with it.
    fun vkSignIn(type: Int) {
        // Set before launching, so both VK buttons are disabled at once, before the coroutine has
        // started.
        vkLoading.value = true
        // The job runs in the screen's scope rather than viewModelScope, unlike login and
        // register.
        scope.launch(block = VkAuthCoroutine(VkAuthCallback(TokenHandler(viewModel, type), vkLoading, OneArgCallbackAdapter(viewModel) as (String) -> Unit)))
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A plain arrow is used as the back label, not a string resource.
        TextButton(onClick = onBack) { Text("←") }
        // The state line's retry calls refreshAccount.
        AccountStateLine(state, viewModel::refreshAccount)
        // This branch ends with return@Column, so nothing further inside the column is composed
        // for a logged-out user.
        if (!loggedIn) {
            OutlinedTextField(email.value, { email.value = it }, Modifier.fillMaxWidth().testTag("account_email"), label = { Text(stringResource(R.string.account_email)) }, singleLine = true)
            OutlinedTextField(password.value, { password.value = it }, Modifier.fillMaxWidth().testTag("account_password"), label = { Text(stringResource(R.string.account_password)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
            OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("account_display_name"), label = { Text(stringResource(R.string.account_display_name)) }, singleLine = true)
            // Login and register launch in viewModelScope, so they are not tied to this screen's
            // lifetime. saveAccountAction gets false for login and true for register, with the
            // action passed as a lambda.
            Button(enabled = !state.isBusy, onClick = {
                viewModel.viewModelScope.launch { viewModel.saveAccountAction(false) { LoginAction(viewModel, email.value.trim(), password.value)() } }
            }) { Text(stringResource(R.string.account_login)) }
            // Register also passes the trimmed name. Both buttons are disabled while state.isBusy
            // is true.
            OutlinedButton(enabled = !state.isBusy, onClick = {
                viewModel.viewModelScope.launch { viewModel.saveAccountAction(true) { RegisterAction(viewModel, email.value.trim(), password.value, name.value.trim())() } }
            }) { Text(stringResource(R.string.account_register)) }
            // Passes type 1. This button is disabled by vkLoading rather than isBusy.
            OutlinedButton(enabled = !vkLoading.value, onClick = { vkSignIn(1) }, content = VK_LOGIN_BUTTON)
            ConsentNote(onOpenLegal)
            return@Column
        }
        // The email and the display name appear only when the state has them.
        state.email?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        state.displayName?.let { Text(it, Modifier.testTag("account_shown_name")) }
        // Edits the same name state that the pending-name effect fills. Its test tag differs from
        // the logged-out field's tag.
        OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("account_name"), label = { Text(stringResource(R.string.account_display_name)) }, singleLine = true)
        // Saves the trimmed name; offered only for a name that ProfileNameRules accepts.
        (ScreenContent(viewModel::setProfileName, name, ProfileNameRules, 2) as @Composable () -> Unit)()
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.settings_account_sync), Modifier.weight(1f))
            // Remembered per view model, so the switch keeps one action instance. The new checked
            // value is ignored, and SyncToggleAction works from syncEnabled instead.
            val toggle = remember(viewModel) { SyncToggleAction(viewModel, syncEnabled, 0) }
            Switch(checked = syncEnabled.value, onCheckedChange = { toggle.invoke() })
        }
        // Manual sync is disabled while isBusy is true.
        OutlinedButton(enabled = !state.isBusy, onClick = viewModel::syncNow, content = SYNC_NOW_BUTTON)
        // Shown only while VK ID is not linked; it passes type 0.
        if (!state.vkLinked) {
            OutlinedButton(enabled = !vkLoading.value, onClick = { vkSignIn(0) }) { Text(stringResource(R.string.account_vk_link)) }
        }
        // Merge, logout and delete only raise their flags here. The delete button has no enabled
        // rule.
        OutlinedButton(enabled = !state.isBusy, onClick = { confirmMerge.value = true }, content = MERGE_OUTLINED_BUTTON)
        OutlinedButton(enabled = !state.isBusy, onClick = { confirmLogout.value = true }, content = LOGOUT_OUTLINED_BUTTON)
        TextButton(onClick = { confirmDelete.value = true }, content = DELETE_ACCOUNT_BUTTON_2)
    }
    // The early return leaves only the column, so these dialogs follow their flags in both
    // branches.
    if (confirmMerge.value) {
        // The other account's email and password; the confirm hands them to TwoArgActionHandler's merge.
        AlertDialog(
            onDismissRequest = { confirmMerge.value = false },
            text = { ContentLambda(email, password, 0).invoke() },
            confirmButton = ScreenContent(TwoArgActionHandler<String, String>(0, confirmMerge, viewModel), password, email, 1) as @Composable () -> Unit,
            dismissButton = { TextButton(onClick = { confirmMerge.value = false }, content = CANCEL_BUTTON_4) },
            // Sized by its content, as the group form (a platform-width window re-measures text fields under the host).
            properties = DialogProperties(usePlatformDefaultWidth = false),
        )
    }
    // The checkbox value in wipe goes to ScreenContent together with the view model and the flag.
    // The last argument, 0 here, 1 for merge and 2 for the name save, tells these uses apart.
    if (confirmLogout.value) {
        AlertDialog(
            onDismissRequest = { confirmLogout.value = false },
            text = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = wipe.value, onCheckedChange = { wipe.value = it })
                    Text(stringResource(R.string.account_logout_wipe))
                }
            },
            confirmButton = ScreenContent(viewModel, confirmLogout, wipe, 0) as @Composable () -> Unit,
            dismissButton = { TextButton(onClick = { confirmLogout.value = false }, content = CANCEL_BUTTON_14) },
        )
    }
    // The delete action is remembered inside the confirm button's content with confirmDelete and
    // kind 2. The same SyncToggleAction class backs the sync switch with kind 0.
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            text = { Text(stringResource(R.string.account_delete_warning)) },
            confirmButton = {
                val delete = remember(viewModel) { SyncToggleAction(viewModel, confirmDelete, 2) }
                TextButton(onClick = { delete.invoke() }, content = DELETE_ACCOUNT_BUTTON)
            },
            dismissButton = { TextButton(onClick = { confirmDelete.value = false }, content = CANCEL_BUTTON_2) },
        )
    }
}
