package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.ui.notes.NoteUiUtils
import com.calrotix.app.R

/** [text], followed by the hint to turn the VPN off when one is active. */
@Composable
fun appendVpnHint(text: String): String =
    if (NoteUiUtils.isVpnActive(LocalContext.current)) text + "\n\n" + stringResource(R.string.net_vpn_hint) else text
