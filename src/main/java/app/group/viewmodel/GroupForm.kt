/*
 * Holds the editable group name and description as Compose state, cutting the initial values to 60
 * and 500 characters.
 */
package app.group.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class GroupForm(name: String, description: String) {
    val nameText: MutableState<String> = mutableStateOf(name.take(60))
    val descriptionText: MutableState<String> = mutableStateOf(description.take(500))

    companion object
}
