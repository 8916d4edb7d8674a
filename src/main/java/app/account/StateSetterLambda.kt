/*
 * Writes an incoming value into a Compose MutableState, with an integer kind choosing the cast and
 * any trimming, filtering or length check applied first. Kinds 9 and 10 instead treat the argument
 * as a LazyListScope and add board rows to it; they read the state rather than write it. Any kind
 * not listed falls back to a String write.
 */
package app.account

import com.calrotix.app.domain.model.ChallengeMetric
import com.calrotix.app.domain.model.CustomTemplate
import com.calrotix.app.domain.model.FocusSession
import com.calrotix.app.domain.model.NoteVersion

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

import app.group.viewmodel.GroupDetailUiState
import board.Board
import board.BoardError
import board.BoardTitle

/**
 * The state is kept as MutableState<*> and cast to MutableState<Any?> on each call, so a value
 * whose type does not match the cast for its kind throws ClassCastException before anything is
 * written.
 */
class StateSetterLambda(val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?) {
        val s = state as MutableState<Any?>
        when (kind) {
            0 -> s.value = value as String
            1 -> s.value = value as String
            2 -> s.value = value as String
            3 -> s.value = value as Boolean
            4 -> s.value = value as String
            5 -> s.value = value as String
            // Longer input is cut rather than rejected: a 55-character string stores its first 40
            // characters.
            6 -> s.value = (value as String).take(40)
            // Digits only, at most five of them
            7 -> s.value = (value as String).filter { it.isDigit() }.take(5)
            8 -> s.value = value as FocusSession
            9 -> {
                val scope = value as LazyListScope
                scope.item(key = "board-title") { BoardTitle() }
                // Board receives the MutableState itself, not its current value.
                scope.item(key = "board") { Board(state) }
            }
            10 -> {
                val scope = value as LazyListScope
                // The state's current value decides this, so the error row appears only while that
                // GroupDetailUiState reports hasError.
                if ((s.value as GroupDetailUiState).hasError) {
                    scope.item(key = "error") { BoardError() }
                }
            }
            11 -> s.value = value as String
            12 -> s.value = value as ChallengeMetric
            13 -> s.value = value as String
            14 -> s.value = value as String
            15 -> s.value = value as String
            16 -> s.value = value as ChallengeMetric
            17 -> s.value = value as String
            18 -> s.value = value as String
            19 -> s.value = value as String
            // Input longer than two characters is dropped and the state keeps its previous value:
            // "12" is stored, while "123" leaves the state unchanged.
            20 -> { if ((value as String).length <= 2) s.value = value }
            21 -> s.value = value as String
            22 -> s.value = value as String
            23 -> s.value = value as String
            24 -> s.value = value as String
            25 -> s.value = value as TextLayoutResult
            // Only the version's id is stored, so the state holds the id type, not the
            // NoteVersion.
            26 -> s.value = (value as NoteVersion).versionId
            27 -> s.value = value as String
            28 -> s.value = value as CustomTemplate
            else -> s.value = value as String
        }
    }
}
