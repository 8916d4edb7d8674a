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
import androidx.lifecycle.viewModelScope
import app.account.AccountViewModel
import app.account.LoadState
import app.account.LoginAction
import app.account.RegisterAction
import app.account.TokenHandler
import app.account.VkAuthCallback
import app.account.VkAuthCoroutine
import app.account.deleteAccountAction
import app.account.saveAccountAction
import app.consent.ConsentType
import app.notes.ui.SingleResultHolder
import com.calrotix.app.R
import kotlinx.coroutines.launch

/**
 * The account screen: log in or register (by e-mail or VK ID) while logged out; the profile name,
 * cloud sync, VK ID link, merge, log out and delete while logged in.
 */
@Composable
fun AccountScreen(onBack: () -> Unit, onOpenLegal: (ConsentType) -> Unit, viewModel: AccountViewModel) {
    val state by viewModel.uiStateView.collectAsState()
    val loggedIn by viewModel.loggedIn.collectAsState()
    val syncEnabled by viewModel.syncEnabled.collectAsState()
    val scope = rememberCoroutineScope()
    val vkLoading = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val name = remember { mutableStateOf("") }
    val wipe = remember { mutableStateOf(false) }
    val confirmMerge = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Once logged in (by e-mail, VK ID or already at the start), the account is read from the server.
    LaunchedEffect(loggedIn) { SingleResultHolder(viewModel, mutableStateOf(loggedIn)).run() }
    // VK ID answers through its callback; type 0 links the token, any other type logs in with it.
    fun vkSignIn(type: Int) {
        vkLoading.value = true
        scope.launch(block = VkAuthCoroutine(VkAuthCallback(TokenHandler(viewModel, type), vkLoading, viewModel::vkSdkFailed)))
    }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        TextButton(onClick = onBack) { Text("←") }
        state.message?.let { Text(it, Modifier.testTag("account_message"), color = MaterialTheme.colorScheme.primary) }
        if (!loggedIn) {
            OutlinedTextField(email.value, { email.value = it }, Modifier.fillMaxWidth().testTag("account_email"), label = { Text(stringResource(R.string.account_email)) }, singleLine = true)
            OutlinedTextField(password.value, { password.value = it }, Modifier.fillMaxWidth().testTag("account_password"), label = { Text(stringResource(R.string.account_password)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
            OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("account_display_name"), label = { Text(stringResource(R.string.account_display_name)) }, singleLine = true)
            Button(enabled = !state.isBusy, onClick = {
                viewModel.viewModelScope.launch { viewModel.saveAccountAction(false) { LoginAction(viewModel, email.value.trim(), password.value)() } }
            }) { Text(stringResource(R.string.account_login)) }
            OutlinedButton(enabled = !state.isBusy, onClick = {
                viewModel.viewModelScope.launch { viewModel.saveAccountAction(true) { RegisterAction(viewModel, email.value.trim(), password.value, name.value.trim())() } }
            }) { Text(stringResource(R.string.account_register)) }
            OutlinedButton(enabled = !vkLoading.value, onClick = { vkSignIn(1) }) { Text(stringResource(R.string.account_vk_login)) }
            TextButton(onClick = { onOpenLegal(ConsentType.CONSENT) }) { Text(stringResource(R.string.account_consent_read)) }
            TextButton(onClick = { onOpenLegal(ConsentType.PRIVACY) }) { Text(stringResource(R.string.account_privacy_read)) }
            return@Column
        }
        if (state.loadState == LoadState.FAILED) {
            TextButton(onClick = viewModel::refreshAccount) { Text(stringResource(R.string.account_profile_retry)) }
        }
        state.email?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
        state.displayName?.let { Text(it, Modifier.testTag("account_shown_name")) }
        OutlinedTextField(name.value, { name.value = it }, Modifier.fillMaxWidth().testTag("account_name"), label = { Text(stringResource(R.string.account_display_name)) }, singleLine = true)
        Button(enabled = !state.isBusy, onClick = { viewModel.setProfileName(name.value) }) { Text(stringResource(R.string.account_name_save)) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.settings_account_sync), Modifier.weight(1f))
            Switch(checked = syncEnabled, onCheckedChange = viewModel::setSyncEnabled)
        }
        OutlinedButton(enabled = !state.isBusy, onClick = viewModel::syncNow) { Text(stringResource(R.string.account_sync_now)) }
        if (!state.vkLinked) {
            OutlinedButton(enabled = !vkLoading.value, onClick = { vkSignIn(0) }) { Text(stringResource(R.string.account_vk_link)) }
        }
        OutlinedTextField(email.value, { email.value = it }, Modifier.fillMaxWidth().testTag("merge_email"), label = { Text(stringResource(R.string.account_email)) }, singleLine = true)
        OutlinedTextField(password.value, { password.value = it }, Modifier.fillMaxWidth().testTag("merge_password"), label = { Text(stringResource(R.string.account_password)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
        OutlinedButton(enabled = !state.isBusy, onClick = { confirmMerge.value = true }) { Text(stringResource(R.string.account_merge)) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = wipe.value, onCheckedChange = { wipe.value = it })
            Text(stringResource(R.string.account_logout_wipe))
        }
        OutlinedButton(enabled = !state.isBusy, onClick = { viewModel.logout(wipe.value) }) { Text(stringResource(R.string.account_logout)) }
        TextButton(onClick = { confirmDelete.value = true }) { Text(stringResource(R.string.account_delete), color = MaterialTheme.colorScheme.error) }
    }
    if (confirmMerge.value) {
        AlertDialog(
            onDismissRequest = { confirmMerge.value = false },
            text = { Text(stringResource(R.string.account_merge_warning)) },
            confirmButton = {
                TextButton(onClick = { confirmMerge.value = false; viewModel.merge(email.value, password.value) }) { Text(stringResource(R.string.account_merge_confirm)) }
            },
        )
    }
    if (confirmDelete.value) {
        AlertDialog(
            onDismissRequest = { confirmDelete.value = false },
            text = { Text(stringResource(R.string.account_delete_warning)) },
            confirmButton = {
                TextButton(onClick = { confirmDelete.value = false; viewModel.viewModelScope.launch { viewModel.deleteAccountAction() } }) { Text(stringResource(R.string.account_delete)) }
            },
        )
    }
}
