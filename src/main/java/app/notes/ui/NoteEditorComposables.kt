/*
 * Draws a full-screen dialog that compares a saved note version with the current editor text or,
 * in reverse mode, with the next newer version. VersionCompareScreen picks the left and right
 * bodies and titles from the mode. It starts saveNoteTextLambda through produceState to build the
 * edit list off the main thread, then renders title rows, the edit list or an empty-state label,
 * and a restore button. RenderBlock draws one DiffLine with the same shared tints and span styles.
 * ApplyStatusBarTheme sets the bar appearance on the dialog window.
 */
@file:JvmName("NoteEditorComposables")

package app.notes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.WindowInsetsControllerCompat

import app.engine.ChangedSegments
import app.engine.DiffAdded
import app.engine.DiffKind
import app.engine.DiffLine
import app.engine.DiffRemoved
import app.engine.DiffUnchanged
import app.engine.Segment
import com.calrotix.app.domain.model.NoteVersion

import java.time.format.DateTimeFormatter

/**
 * Unchanged lines are drawn plain on a transparent row, added lines on the green tint, and removed
 * lines struck through on the red tint. Any other block is cast to ChangedSegments, so it must be
 * one, and its segments are styled span by span.
 */
@Composable
internal fun RenderBlock(block: DiffLine) {
    val (text, bgColor) = when (block) {
        is DiffUnchanged -> AnnotatedString(block.text) to Color.Transparent
        is DiffAdded -> AnnotatedString(block.text) to addedColor
        is DiffRemoved -> buildAnnotatedString {
            withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) { append(block.text) }
        } to removedColor
        else -> buildAnnotatedString {
            ((block as ChangedSegments).segments as List<Segment>).forEach { dl ->
                when (dl.kind) {
                    DiffKind.SAME -> append(dl.text)
                    DiffKind.ADDED -> withStyle(addedSpanStyle) { append(dl.text) }
                    DiffKind.REMOVED -> withStyle(removedSpanStyle) { append(dl.text) }
                }
            }
        } to Color.Transparent
    }
    Text(
        text = if (text.isEmpty()) AnnotatedString(" ") else text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 1.dp)
            .background(bgColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * Does nothing unless the view's parent provides a dialog window. A surface luminance above 0.5 (a
 * white surface is 1.0) sets both bars to light appearance, which uses dark icons. SideEffect
 * reapplies this after each successful composition.
 */
@Composable
internal fun ApplyStatusBarTheme() {
    val view = androidx.compose.ui.platform.LocalView.current
    val window = (view.parent as? androidx.compose.ui.window.DialogWindowProvider)?.window ?: return
    val isLight = MaterialTheme.colorScheme.surface.luminance() > 0.5f
    SideEffect {
        val insetsController = WindowInsetsControllerCompat(window, view)
        insetsController.isAppearanceLightStatusBars = isLight
        insetsController.isAppearanceLightNavigationBars = isLight
    }
}

/**
 * In normal mode the left side is this version's body and the right side is the current editor
 * text. In reverse mode the left side is the newer version's body, or empty text when there is
 * none, and the right side is this version's body. Titles follow the same choice, and the list
 * order, empty-state labels and button all switch with the mode.
 */
@Composable
fun VersionCompareScreen(
    version: NoteVersion,
    newer: NoteVersion?,
    currentText: String,
    currentTitle: String,
    onRestore: () -> Unit,
    onRevertPart: (NoteVersion) -> Unit,
    onBack: () -> Unit,
) {
    // Keyed by versionId, so the mode resets to normal whenever a different version is shown; it
    // is also kept across recreation.
    var styleReverse by rememberSaveable(version.versionId) { mutableStateOf(false) }
    // The formatter is built once for this screen, and its pattern gives the day, short month name
    // and 24-hour time.
    val smartFmt = remember {
        DateTimeFormatter.ofPattern("d MMM, HH:mm")
    }
    val dateStr = version.savedAtLocal().format(smartFmt)
    val leftBody = if (styleReverse) (newer?.body ?: "") else version.body
    val rightBody = if (styleReverse) version.body else currentText
    val leftTitle = if (styleReverse) newer?.title else version.title
    // A blank current title counts as no title, so it can never mark the title as changed.
    val rightTitle = if (styleReverse) version.title else currentTitle.takeIf { it.isNotBlank() }
    // True only when both sides have a title and they differ; a null on either side hides the
    // title row.
    val titleChanged = leftTitle != null && rightTitle != null && leftTitle != rightTitle
    // produceState restarts whenever either body changes. saveNoteTextLambda clears the value to
    // null, diffs with the right body first on Dispatchers.Default, and stores the result paired
    // with that right body.
    val diffState = produceState<Pair<String, List<DiffEdit>>?>(null, leftBody, rightBody) {
        saveNoteTextLambda(rightBody, leftBody)
    }
    // A diff computed for an older text is not shown
    val edits = diffState.value?.takeIf { it.first == rightBody }?.second
    val revertedParts = remember(leftBody, rightBody) { mutableStateListOf<Int>() }

    // The dialog spans the full screen width and does not fit system windows, and
    // ApplyStatusBarTheme then adjusts the bars for that window.
    Dialog(
        onDismissRequest = onBack,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        ApplyStatusBarTheme()
        AppScaffold(
            onBack = onBack,
            confirmLeave = true,
            centerContent = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("vs $dateStr", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
                    // edits is null while a diff runs or when the stored result belongs to an
                    // older right body, so the count shows 0 until a matching result arrives.
                    Text("${edits?.size ?: 0} edits", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            },
        ) { padding ->
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(padding),
            ) {
        // The row shows the left title struck through in red, an arrow, and the right title in
        // bold green. Each title takes half the remaining width and is cut to one line with an
        // ellipsis.
        if (titleChanged) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = leftTitle ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = removedTextColor,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                    textDecoration = TextDecoration.LineThrough,
                )
                Text("→", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    text = rightTitle ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = addedTextColor,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f), thickness = 0.5.dp)
        }

        // In reverse mode, when the newer title differs from this version's title, a second row
        // shows a word-level diff of the two titles followed by the newer title in bold.
        if (newer?.title != null && styleReverse && newer.title != version.title) {
            val newTitle = newer.title
            val oldTitle = version.title
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text =AnnotatedString.Builder().apply {
                        // A null title on this version is diffed as empty text, and tokens that
                        // are neither added nor removed are appended unstyled.
                        wordDiff(oldTitle.orEmpty(), newTitle).forEach { tok ->
                            val style = when (tok.kind) {
                                DiffKind.ADDED -> addedSpanStyle
                                DiffKind.REMOVED -> removedSpanStyle
                                else -> null
                            }
                            if (style != null) {
                                withStyle(style) {
                                    append(tok.text)
                                }
                            } else {
                                append(tok.text)
                            }
                        }
                    }.toAnnotatedString(),
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text("→", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(
                    text = AnnotatedString(newTitle),
                    style = MaterialTheme.typography.bodySmall,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f), thickness = 0.5.dp)
        }

        // This branch also runs while the diff is still computing, since edits is then null. If
        // only the title changed, the label speaks of the title; otherwise it reports no changes.
        if (edits.isNullOrEmpty()) {
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                if (titleChanged) {
                    val lbl = if (styleReverse) "Returns to original title" else "Returns to previous title"
                    Text(lbl, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    val lbl = if (styleReverse) "No changes from current version" else "No changes from original"
                    Text(lbl, style = MaterialTheme.typography.bodyMedium)
                }
            }
        } else {
            LazyColumn(Modifier.weight(1f), contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 8.dp, vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                // Normal mode lists the edits in reverse of the computed order, and reverse mode
                // keeps the computed order.
                val remaining = if (styleReverse) edits else edits.reversed()
                items(remaining) { edit ->
                    when (edit) {
                        is DiffEdit.PlainLine -> Text(
                            text = edit.text,
                            fontFamily = if (edit.isCode) FontFamily.Monospace else MaterialTheme.typography.bodySmall.fontFamily,
                            fontSize = 13.sp,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 3.dp),
                        )
                        is DiffEdit.PlainBlock -> Text(
                            text = edit.text,
                            fontFamily = FontFamily.Monospace,
                            fontSize = 13.sp,
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp),
                        )
                        is DiffEdit.Line -> {
                            // A removed left side wins over an added right side when picking the
                            // row tint. Color.Unspecified means no background modifier is added.
                            val rowBg = when {
                                edit.aKind == ChangeKind.REMOVED -> removedColor
                                edit.bKind == ChangeKind.ADDED -> addedColor
                                else -> Color.Unspecified
                            }

                            Row(
                                Modifier
                                    .fillMaxWidth()
                                    .then(
                                        if (rowBg != Color.Unspecified) {
                                            Modifier.background(rowBg, RoundedCornerShape(2.dp))
                                        } else Modifier
                                    )
                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The left-side line number sits in a fixed 22dp column so the
                                // line text stays aligned from row to row.
                                Text(edit.lineA.toString(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.width(22.dp))

                                // When both sides are modified, the old and new lines are shown
                                // whole, side by side with an arrow, each taking half the
                                // remaining width.
                                if (edit.aKind == ChangeKind.MODIFIED && edit.bKind == ChangeKind.MODIFIED) {
                                    Text(edit.textA, fontFamily = MaterialTheme.typography.bodySmall.fontFamily, fontSize = 13.sp,
                                        color = removedTextColor, textDecoration = TextDecoration.LineThrough, modifier = Modifier.weight(1f))
                                    Spacer(Modifier.width(4.dp))
                                    Text("→", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                    Spacer(Modifier.width(4.dp))
                                    Text(edit.textB, fontFamily = MaterialTheme.typography.bodySmall.fontFamily, fontSize = 13.sp,
                                        color = addedTextColor, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                                } else {
                                    // Otherwise the right side's kind decides the content. A
                                    // modified line becomes a word-level diff of A against B, an
                                    // added line shows B highlighted, a removed line shows A
                                    // struck through, and an unchanged line shows B plain. Because
                                    // the expression has no else branch, these four cases must
                                    // cover ChangeKind.
                                    val annotated = when (edit.bKind) {
                                        ChangeKind.MODIFIED -> buildAnnotatedString {
                                            wordDiff(edit.textA, edit.textB).forEach { tok ->
                                                when (tok.kind) {
                                                    DiffKind.SAME -> append(tok.text)
                                                    DiffKind.ADDED -> withStyle(addedSpanStyle) { append(tok.text) }
                                                    DiffKind.REMOVED -> withStyle(removedSpanStyle) { append(tok.text) }
                                                }
                                            }
                                        }
                                        ChangeKind.ADDED   -> buildAnnotatedString {
                                            withStyle(addedSpanStyle) { append(edit.textB) }
                                        }
                                        ChangeKind.REMOVED -> buildAnnotatedString {
                                            withStyle(removedSpanStyle) { append(edit.textA) }
                                        }
                                        ChangeKind.UNCHANGED -> AnnotatedString(edit.textB)
                                    }
                                    Text(
                                        annotated,
                                        fontFamily = MaterialTheme.typography.bodySmall.fontFamily,
                                        fontSize = 13.sp,
                                        modifier = Modifier.weight(1f),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
        // Normal mode restores through onRestore. Reverse mode passes this version to
        // onRevertPart, wrapped in a lambda that captures it.
        val btnLabel = if (styleReverse) "Revert back to this version" else "Restore to this version"
        val onBtnClick = if (styleReverse) { { onRevertPart(version) } } else onRestore
        val btnBg = MaterialTheme.colorScheme.primary
        Button(
            onClick = onBtnClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            colors = ButtonDefaults.buttonColors(containerColor = btnBg),
        ) { Text(btnLabel) }
            }
        }
    }
}

/**
 * These tints at 0.28 alpha serve as row and span backgrounds; the opaque colours below are used
 * for title text.
 */
private val addedColor = Color(0xFF6DBF7B).copy(alpha = 0.28f)
private val removedColor = Color(0xFFE08A7E).copy(alpha = 0.28f)
private val addedTextColor = Color(0xFF2E7D32)
private val removedTextColor = Color(0xFFC62828)
/**
 * Removed spans combine the red tint with a strikethrough, while added spans get only the green
 * tint, so the two inline changes differ by more than colour.
 */
private val removedSpanStyle = SpanStyle(
    background = removedColor,
    textDecoration = TextDecoration.LineThrough,
)
private val addedSpanStyle = SpanStyle(
    background = addedColor,
)

/** The span style of removed text, for Java callers. */
@JvmField
val SPAN_STYLE: SpanStyle = removedSpanStyle
