/*
 * Building blocks that the account screens compose. Only the credentials dialog owns state, in two
 * remembered text fields. Every other piece takes its values and callbacks from the caller and
 * reports taps back through them. Each button applies its own enabled rule, so a submit, save or
 * retry cannot be pressed while its rule says no.
 */
package app.grove.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.account.AccountUiState
import app.account.CONSENT_READ_BUTTON
import app.account.ConsentCallback
import app.account.PRIVACY_READ_BUTTON
import app.account.PROFILE_RETRY_BUTTON
import app.account.LoadState
import app.consent.ConsentType
import com.calrotix.app.R

/*
 * Pieces of the account screens: the credentials dialog, the state line, the name and email
 * fields and the links to the legal texts.
 */

/** Asks for an email and a password; [onSubmit] gets both (the email trimmed). */
@Composable
fun CredentialsDialog(onDismiss: () -> Unit, onSubmit: (String, String) -> Unit) {
    // Both fields start empty whenever the dialog enters composition and keep their text through
    // recompositions while it stays open.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    // Login is enabled only for a non-blank email and a non-empty password. A password of three
    // spaces passes, but an email of three spaces does not. The email is trimmed only when it is
    // handed to onSubmit.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(email.value, { email.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.account_email)) }, singleLine = true)
                // The mask changes only what is drawn; the state, and so onSubmit, gets the
                // password exactly as typed.
                OutlinedTextField(password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.account_password)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
            }
        },
        confirmButton = {
            TextButton(onClick = { onSubmit(email.value.trim(), password.value) }, enabled = email.value.isNotBlank() && password.value.isNotEmpty()) {
                Text(stringResource(R.string.account_login))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}

/** The account's message, and a retry button when loading the profile failed. */
@Composable
fun AccountStateLine(state: AccountUiState, onRetry: () -> Unit) {
    Column {
        // Shown only when the state carries a message; the test tag lets UI tests find it.
        state.message?.let { Text(it, Modifier.testTag("account_message"), color = MaterialTheme.colorScheme.primary) }
        // Retry appears only for LoadState.FAILED and is disabled while isBusy is true.
        if (state.loadState == LoadState.FAILED) {
            TextButton(onClick = onRetry, enabled = !state.isBusy, content = PROFILE_RETRY_BUTTON)
        }
    }
}

/** The display name field with its save button. */
@Composable
fun ProfileNameField(name: String, onNameChange: (String) -> Unit, onSave: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        OutlinedTextField(name, onNameChange, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.account_display_name)) }, singleLine = true)
        // Disabled for a blank name, such as three spaces. onSave takes no argument, so the caller
        // reads the name it holds.
        Button(onClick = onSave, enabled = name.isNotBlank()) { Text(stringResource(R.string.account_name_save)) }
    }
}

/** The account's email; a tap runs [onClick] while [enabled]. */
@Composable
fun EmailField(email: String, enabled: Boolean, onClick: () -> Unit) {
    // clickable comes before padding, so the vertical padding is part of the tap area; when
    // enabled is false, taps do nothing.
    Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(vertical = 8.dp)) {
        Text(stringResource(R.string.account_email), style = MaterialTheme.typography.labelMedium)
        Text(email, style = MaterialTheme.typography.titleMedium)
    }
}

/** The links to the terms and the privacy policy; [onOpenLegal] gets the one tapped. */
@Composable
fun ConsentNote(onOpenLegal: (ConsentType) -> Unit) {
    Column {
        // The two ConsentCallback instances differ only in their first argument, 0 here and 1 for
        // the privacy link, and both get the same onOpenLegal.
        TextButton(onClick = ConsentCallback(0, onOpenLegal) as () -> Unit, content = CONSENT_READ_BUTTON)
        TextButton(onClick = ConsentCallback(1, onOpenLegal) as () -> Unit, content = PRIVACY_READ_BUTTON)
    }
}
