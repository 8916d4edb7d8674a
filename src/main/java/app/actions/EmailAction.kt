package app.actions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState

/**
 * The feedback dialog's email button: both dialog flags are cleared, then a mail app is opened
 * with [email] as the recipient. Without a mail app nothing else happens.
 */
@Suppress("UNCHECKED_CAST")
class EmailAction(
    private val context: Context,
    private val email: String,
    private val dialogState: MutableState<*>,
    private val pickerState: MutableState<*>,
) : () -> Unit {
    override fun invoke() {
        (dialogState as MutableState<Boolean>).value = false
        (pickerState as MutableState<Boolean>).value = false
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }
}
