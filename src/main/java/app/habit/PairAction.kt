package app.habit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.group.viewmodel.GroupForm
import com.calrotix.app.presentation.meditation.MeditationBarViewModel

/**
 * Button actions that need two values; [kind] says which two. 6: a GroupForm and the callback that
 * takes its name and description; 11: the meditation bar's view model (pause or resume, the state
 * is what the bar shows); 22: a ClipboardManager and the state whose text is copied.
 */
@Suppress("UNCHECKED_CAST")
class PairAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> {
                val form = first as GroupForm
                (second as (String, String) -> Any?).invoke(form.nameText.value.trim(), form.descriptionText.value.trim())
            }
            11 -> (first as MeditationBarViewModel).toggle()
            else -> (first as ClipboardManager).setText(AnnotatedString((second as MutableState<*>).value.toString()))
        }
    }
}
