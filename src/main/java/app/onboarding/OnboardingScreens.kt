/*
 * Builds the onboarding flow in Compose and collects many small standalone helpers beside it.
 * OnboardingPager puts the language, name, tutorial, marker and preset steps into one list, shows
 * them in a HorizontalPager with a progress bar, and saves the name once the pager moves past the
 * name step or the flow finishes. The Parcel writers share one layout: writeFieldHeader writes a
 * header and a zero size slot, the field content follows, and writeCompactHeader goes back to fill
 * in the content's byte length. The other helpers are independent: float packing, a public-key
 * pin, adapters from coroutines and executors to ListenableFuture, image conversion, and small
 * comparisons.
 */
@file:JvmName("OnboardingScreens")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.media.Image as MediaImage
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.collection.mutableScatterMapOf
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.InternalAnimationApi
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.createDeferredAnimation
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.overscroll
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import kotlin.collections.builders.ListBuilder as ListAccumulator
import com.google.common.util.concurrent.ListenableFuture
import com.calrotix.app.R
import com.calrotix.app.domain.model.HabitKind
import encoding.BASE64_MAP
import app.data.dao.HabitDao
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.time.Instant
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.math.sqrt
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.capturedKClass
import java.util.concurrent.Executor

/**
 * Adds values with plain Int arithmetic, so an empty array gives 0 and a sum past Int.MAX_VALUE
 * wraps around without an error.
 */
internal fun sumOf(values: IntArray): Int {
    var total = 0
    for (value in values) {
        total += value
    }
    return total
}

/**
 * Only five exact values can pass. 15, 255 and 33023 are always accepted. 32768 needs SDK 30 or
 * later. 32783 is refused only on SDK 28 and 29. Any other value, including a combination of
 * accepted values, gives false.
 */
fun isFlagSupported(flag: Int): Boolean =
    when (flag) {
        15,
        255,
        33023,
        -> true
        32768 -> Build.VERSION.SDK_INT >= 30
        32783 -> Build.VERSION.SDK_INT !in 28..29
        else -> false
    }

internal fun writeParcelable(
    parcel: Parcel,
    header: Int,
    parcelable: Parcelable?,
    flags: Int,
) {
    // A null value writes nothing, not even a header, so the field is simply missing from the
    // parcel.
    if (parcelable == null) {
        return
    }

    // The order is fixed: the header and size slot come first, then the content, then the
    // back-patch. writeCompactHeader needs the position returned here to find the slot.
    val parcelableStart = writeFieldHeader(parcel, header)
    parcelable.writeToParcel(parcel, flags)
    writeCompactHeader(parcel, parcelableStart)
}

internal fun writeStringField(
    parcel: Parcel,
    header: Int,
    value: String?,
) {
    if (value == null) {
        return
    }

    val start = writeFieldHeader(parcel, header)
    parcel.writeString(value)
    writeCompactHeader(parcel, start)
}

internal fun writeParcelableArray(
    parcel: Parcel,
    header: Int,
    values: Array<Parcelable?>?,
    flags: Int,
) {
    if (values == null) {
        return
    }

    val arrayStart = writeFieldHeader(parcel, header)
    parcel.writeInt(values.size)
    // Each element becomes one Int: 0 for null, otherwise its content's byte length followed by
    // the content itself.
    for (value in values) {
        if (value == null) {
            parcel.writeInt(0)
            continue
        }

        // A provisional 1 goes in the length slot so that the content starts right after it. The
        // slot is overwritten once the content size is known.
        val sizeMarker = parcel.dataPosition()
        parcel.writeInt(1)
        val contentStart = parcel.dataPosition()
        value.writeToParcel(parcel, flags)
        val contentEnd = parcel.dataPosition()
        // Jumps back to the slot, stores the real length, then returns to contentEnd so the next
        // element is appended after this one and does not overwrite it.
        parcel.setDataPosition(sizeMarker)
        parcel.writeInt(contentEnd - contentStart)
        parcel.setDataPosition(contentEnd)
    }
    writeCompactHeader(parcel, arrayStart)
}

internal fun writeParcelableList(
    parcel: Parcel,
    header: Int,
    values: List<Parcelable?>?,
) {
    if (values == null) {
        return
    }

    val listStart = writeFieldHeader(parcel, header)
    parcel.writeInt(values.size)
    for (value in values) {
        if (value == null) {
            parcel.writeInt(0)
            continue
        }

        val sizeMarker = parcel.dataPosition()
        parcel.writeInt(1)
        val contentStart = parcel.dataPosition()
        // Same element layout as writeParcelableArray, except that every element is written with
        // flags 0 whatever the caller uses elsewhere.
        value.writeToParcel(parcel, 0)
        val contentEnd = parcel.dataPosition()
        parcel.setDataPosition(sizeMarker)
        parcel.writeInt(contentEnd - contentStart)
        parcel.setDataPosition(contentEnd)
    }
    writeCompactHeader(parcel, listStart)
}

internal fun writeFieldHeader(
    parcel: Parcel,
    header: Int,
): Int {
    // The field id stays in the low 16 bits and the high 16 bits are all set. For example, header
    // 3 is written as 0xFFFF0003.
    parcel.writeInt(header or 0xffff0000.toInt())
    // Four-byte placeholder for the size. The returned position is just after it, so it marks
    // where the content starts.
    parcel.writeInt(0)
    return parcel.dataPosition()
}

// Goes back to the placeholder written by writeFieldHeader and stores the field's size there.
internal fun writeCompactHeader(
    parcel: Parcel,
    start: Int,
) {
    val end = parcel.dataPosition()
    // start - 4 is the placeholder written by writeFieldHeader. For example, a 12-byte field
    // starting at 40 writes 12 at 36 and leaves the position at 52.
    parcel.setDataPosition(start - 4)
    parcel.writeInt(end - start)
    parcel.setDataPosition(end)
}

internal fun writeCompactValue(
    parcel: Parcel,
    header: Int,
    value: Int,
) {
    // Puts the header in the low 16 bits and the value in the high 16. Header 2 with value 5 gives
    // 0x00050002. Only the low 16 bits of value survive the shift, and a header wider than 16 bits
    // would overlap the value.
    parcel.writeInt(header or (value shl 16))
}

@Composable
internal fun LanguageChooserScreen() {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.fox_wave),
            contentDescription = null,
            modifier = Modifier.size(140.dp),
        )
        Spacer(Modifier.height(8.dp))

        Text(
            text = "Выберите язык · Choose language",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(20.dp))

        // The system option has a null tag. It counts as selected only when currentLanguageTag
        // returns null.
        val options =
            listOf(
                Lang("ru", "Русский"),
                Lang("en", "English"),
                Lang(null, "Системный · System default"),
            )
        val context = LocalContext.current
        val current = currentLanguageTag(context)
        options.forEach { option ->
            val selected = (current == option.tag)
            Card(
                onClick = {
                    setAppLanguage(context, option.tag)
                },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                colors =
                    if (selected) {
                        CardDefaults.cardColors().copy(
                            containerColor = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f),
                        )
                    } else {
                        CardDefaults.cardColors()
                    },
            ) {
                Text(text = option.label)
            }
        }
    }
}

@Composable
fun NameInputScreen(
    name: String,
    onNameChange: (String) -> Unit,
    onNext: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.fox_wave),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.onb_name_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.onb_name_desc),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(20.dp))
        // The field is stateless: the text comes from name and every edit goes to onNameChange.
        // The keyboard's Done action calls onNext, and the test tag lets UI tests find the field.
        TextField(
            value = name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth().testTag("onb_name_field"),
            label = { Text(stringResource(R.string.onb_name_label)) },
            keyboardOptions =
                KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    imeAction = ImeAction.Done,
                ),
            keyboardActions = KeyboardActions(onDone = { onNext() }),
            singleLine = true,
        )
    }
}

fun packOffset(
    x: Float,
    y: Float,
): Long {
    // x goes in the high 32 bits. For example, 1f has the raw bits 0x3F800000, which become
    // 0x3F80000000000000.
    val high = x.toRawBits().toLong()
    // The mask stops sign extension. For y = -1f the raw bits 0xBF800000 are negative, so toLong
    // gives 0xFFFFFFFFBF800000, which without the mask would overwrite x's half. The mask leaves
    // 0x00000000BF800000.
    return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

@Composable
fun OnboardingPager(
    onFinish: () -> Unit,
    onPresetPicked: (Preset) -> Unit,
    name: String,
    onNameChange: (String) -> Unit,
    onSaveName: () -> Unit,
) {
    val pages = tutorialPages()
    val steps =
        remember(pages) {
            // Steps run language, name, each tutorial page, then presets. Marker steps (the
            // try-a-task and try-a-focus pages among them) follow tutorial pages 0, 1, 3 and 5 when
            // those pages exist. With six pages that makes 2 + 6 + 4 + 1 = 13 steps.
            ArrayList<Any>().apply {
                add(LanguageStep)
                add(NameStep)
                pages.forEachIndexed { index, page ->
                    add(TutorialStep(page))
                    when (index) {
                        0 -> add(AfterFirstPageStep)
                        1 -> add(AfterSecondPageStep)
                        3 -> add(AfterFourthPageStep)
                        5 -> add(AfterSixthPageStep)
                    }
                }
                add(PresetStep)
            }
        }
    // The page count is taken once from steps, which is remembered per pages, so the pager sees a
    // fixed count until tutorialPages returns a different list.
    val pageCount = steps.size
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val scope = rememberCoroutineScope()

    // On the last step, which is PresetStep, the bottom navigation row is hidden and the preset
    // screen ends the flow itself.
    val isLast = pagerState.currentPage == pageCount - 1
    // NameStep is always added second, so nameIndex is 1.
    val nameIndex = steps.indexOf(NameStep)
    // Runs again on every page change. Each move to a page after the name step saves the name
    // again, so going back and forward saves more than once.
    LaunchedEffect(pagerState.currentPage) {
        if (pagerState.currentPage > nameIndex) onSaveName()
    }
    // The name is saved before onFinish, so it is stored even when the user skips before ever
    // leaving the name step.
    val finish: () -> Unit = {
        onSaveName()
        onFinish()
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.45f),
                            MaterialTheme.colorScheme.surface,
                            MaterialTheme.colorScheme.surface,
                        ),
                    ),
                ).padding(top = 24.dp, bottom = 16.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.onb_step_of, pagerState.currentPage + 1, pageCount),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.height(6.dp))
                // Target is (page + 1) / count. With 13 steps, page 0 gives about 0.077 and the
                // last page gives 1.0. Changes animate over 300 ms.
                val progressState =
                    animateFloatAsState(
                        targetValue = (pagerState.currentPage + 1).toFloat() / pageCount,
                        animationSpec = tween(durationMillis = 300),
                        label = "onb_progress",
                    )
                LinearProgressIndicator(
                    progress = { progressState.value },
                    modifier = Modifier.fillMaxWidth(0.9f).height(6.dp).clip(CircleShape),
                    trackColor = MaterialTheme.colorScheme.surfaceContainerLow,
                )
            }
            // Skip uses finish, so skipping also saves the name.
            TextButton(onClick = finish) { with(GuideButtonLabels.onbSkip) { invoke() } }
        }

        HorizontalPager(
            state = pagerState,
            modifier = Modifier.weight(1f).fillMaxWidth(),
        ) { page ->
            // The page of each step; picking a preset reports it, then finishes.
            PagerPageContent(steps, name, onNameChange, scope, pagerState, onPresetPicked as (Any?) -> Unit, finish).invoke(this, page)
        }

        if (!isLast) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The first page has no Back button. The 1 dp spacer keeps SpaceBetween pushing
                // Next to the right edge.
                if (pagerState.currentPage > 0) {
                    TextButton(
                        onClick = { scope.launch { scrollToPreviousPage(pagerState) } },
                    ) { with(GuideButtonLabels.back) { invoke() } }
                } else {
                    Spacer(Modifier.size(1.dp))
                }
                Button(
                    onClick = { scope.launch { scrollToNextPage(pagerState) } },
                ) { with(GuideButtonLabels.next) { invoke() } }
            }
        }
    }
}

fun packSize(
    width: Float,
    height: Float,
): Long {
    // Same layout as packOffset: width in the high 32 bits and height in the low 32, masked
    // against sign extension.
    val high = width.toRawBits().toLong()
    return (height.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

/**
 * Offset (10, 20) with size (30, 40) gives the rect left 10, top 20, right 40, bottom 60.
 */
fun rectOf(
    offset: Offset,
    size: Size,
): Rect = Rect(offset.x, offset.y, size.width + offset.x, size.height + offset.y)

@Composable
internal fun PresetPickerScreen(
    onPick: (Preset) -> Unit,
    onCustom: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.fox_magnify),
            contentDescription = null,
            modifier = Modifier.size(120.dp),
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.onb_where_start),
            style = MaterialTheme.typography.headlineSmall,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.onb_starter_desc),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(Modifier.height(20.dp))

        // stringResource is composable and cannot run inside the non-composable factory lambdas,
        // so each title is read here and captured.
        val waterLabel = stringResource(R.string.preset_water)
        val waterTitle = stringResource(R.string.preset_water_title)
        val water = Preset("\ud83d\udca7", waterLabel) { AddGoalInput(title = waterTitle) }
        val readingLabel = stringResource(R.string.preset_reading)
        val readingTitle = stringResource(R.string.preset_reading_title)
        val reading = Preset("\ud83d\udcd6", readingLabel) { AddGoalInput(title = readingTitle) }
        val movementLabel = stringResource(R.string.preset_movement)
        val movementTitle = stringResource(R.string.preset_movement_title)
        val movement = Preset("\ud83c\udfc3", movementLabel) { AddGoalInput(title = movementTitle) }
        val quietLabel = stringResource(R.string.preset_quiet)
        val quietTitle = stringResource(R.string.preset_quiet_title)
        val quiet = Preset("\ud83e\uddd8", quietLabel) { AddGoalInput(title = quietTitle) }
        val sleepLabel = stringResource(R.string.preset_sleep)
        val sleepTitle = stringResource(R.string.preset_sleep_title)
        val sleep = Preset("\ud83c\udf19", sleepLabel) { AddGoalInput(title = sleepTitle) }
        val ownLabel = stringResource(R.string.preset_own)
        val ownTitle = stringResource(R.string.preset_own_title)
        val own = Preset("\ud83c\udf31", ownLabel) { AddGoalInput(title = ownTitle) }
        // The six cards follow this order, and tapping one passes that Preset object to onPick.
        val presets = listOf(water, reading, movement, quiet, sleep, own)

        presets.forEach { preset ->
            Card(
                onClick = { onPick(preset) },
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            ) {
                Text(text = preset.emoji + "  " + preset.label)
            }
        }
        Spacer(Modifier.height(12.dp))
        // A separate path: it calls onCustom instead of onPick and passes no preset.
        TextButton(
            onClick = onCustom,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.onb_choose_custom)) }
    }
}

@Composable
internal fun ViewModelScreen(vm: ProfileViewModel = viewModel()) {
    // Keyed on Unit, so start runs once each time this composable enters composition, not on
    // recomposition. Leaving and coming back calls start again on the same ViewModel if the owner
    // has kept it.
    LaunchedEffect(Unit) {
        vm.start()
    }
}

/**
 * Only SPORT, WATER and READING have a tip. Every other kind returns null.
 */
@Composable
fun habitTip(kind: HabitKind): String? =
    when (kind) {
        HabitKind.SPORT -> stringResource(R.string.tip_sport)
        HabitKind.WATER -> stringResource(R.string.tip_water)
        HabitKind.READING -> stringResource(R.string.tip_reading)
        else -> null
    }

@Composable
fun TutorialPageContent(page: TutorialPage) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 16.dp),
    ) {
        Text(text = page.emoji, style = MaterialTheme.typography.displaySmall)
        Spacer(Modifier.height(8.dp))
        Text(text = page.title, style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(20.dp))
        // Each feature shows a primary-colored title and its body, followed by an 18 dp gap,
        // including after the last one.
        page.features.forEach { chapter ->
            Text(
                text = chapter.title,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = chapter.body,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )
            Spacer(Modifier.height(18.dp))
        }
    }
}

/**
 * The bare name without parentheses resolves to the imported extension property, not to this
 * function, so the body does not call itself.
 */
@OptIn(ExperimentalSerializationApi::class)
fun SerialDescriptor.capturedKClass(): KClass<*>? = capturedKClass

fun <T> launchFuture(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T,
): ListenableFuture<T> {
    val start = CoroutineStart.DEFAULT
    // The value returned from this resolver, here the launched Job, is used only as the future's
    // debug tag.
    return CallbackToFutureAdapter.getFuture { completer ->
        CoroutineScope(context).launch(start = start) {
            // Any Throwable fails the future, including a CancellationException when the coroutine
            // is cancelled.
            try {
                completer.set(block())
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }
    }
}

/**
 * The list is immutable, so add, remove or set throws UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> = Collections.singletonList(element)

// Public-key pin: "sha256/" followed by the Base64 of the SHA-256 digest of the encoded public key.
fun pin(certificate: X509Certificate): String {
    val hash = MessageDigest.getInstance("SHA-256").digest(certificate.publicKey.encoded)
    val map = BASE64_MAP
    // Output length is 4 * ceil(n / 3). A 32-byte SHA-256 digest gives (34 / 3) * 4 = 44 bytes.
    val out = ByteArray((hash.size + 2) / 3 * 4)
    // end is the last multiple of 3 that fits. For 32 bytes it is 30, so the loop encodes 10 full
    // groups into 40 characters.
    val end = hash.size - hash.size % 3
    var i = 0
    var index = 0
    while (i < end) {
        val b0 = hash[i].toInt()
        val b1 = hash[i + 1].toInt()
        val b2 = hash[i + 2].toInt()
        i += 3
        // Each group of 3 bytes is split into four 6-bit indices from 0 to 63. The `and 0xff`
        // removes the sign extension that Byte.toInt gives bytes of 0x80 and above.
        out[index] = map[(b0 and 0xff) shr 2]
        out[index + 1] = map[(b0 and 0x03) shl 4 or ((b1 and 0xff) shr 4)]
        out[index + 2] = map[(b1 and 0x0f) shl 2 or ((b2 and 0xff) shr 6)]
        out[index + 3] = map[b2 and 0x3f]
        index += 4
    }
    // One leftover byte gives two characters and "==". Two leftover bytes give three characters
    // and "=". For a 32-byte digest two bytes remain, so the pin ends in a single "=". With no
    // leftover neither branch runs.
    when (hash.size - end) {
        1 -> {
            val b0 = hash[i].toInt()
            out[index] = map[(b0 and 0xff) shr 2]
            out[index + 1] = map[(b0 and 0x03) shl 4]
            out[index + 2] = '='.code.toByte()
            out[index + 3] = '='.code.toByte()
        }
        2 -> {
            val b0 = hash[i].toInt()
            val b1 = hash[i + 1].toInt()
            out[index] = map[(b0 and 0xff) shr 2]
            out[index + 1] = map[(b0 and 0x03) shl 4 or ((b1 and 0xff) shr 4)]
            out[index + 2] = map[(b1 and 0x0f) shl 2]
            out[index + 3] = '='.code.toByte()
        }
    }
    return "sha256/" + String(out, Charsets.UTF_8)
}

/**
 * Adds ±0.5 and then truncates toward zero: 2.5 becomes 3, -2.5 becomes -3, 2.4 becomes 2, and
 * -0.4 becomes -0.9, which truncates to 0.
 */
fun roundHalfAway(value: Float): Int = (value + if (value < 0f) -0.5f else 0.5f).toInt()

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Modifier.scrollableContainer(
    state: ScrollableState,
    orientation: Orientation,
    enabled: Boolean,
    reverseScrolling: Boolean,
    flingBehavior: FlingBehavior?,
    interactionSource: MutableInteractionSource?,
    bringIntoViewSpec: BringIntoViewSpec? = null,
): Modifier {
    val overscrollEffect = ScrollableDefaults.overscrollEffect()
    // The value is passed through unchanged only for horizontal scrolling in an RTL layout. In
    // every other case it is inverted, so LTR or vertical scrolling with reverseScrolling false
    // passes true.
    val reverseDirection =
        if (LocalLayoutDirection.current == LayoutDirection.Rtl && orientation != Orientation.Vertical) {
            reverseScrolling
        } else {
            !reverseScrolling
        }
    // Content is clipped first. The same overscrollEffect instance goes to both overscroll and
    // scrollable, so the effect that draws is the one that receives the deltas.
    return clipScrollableContainer(orientation)
        .overscroll(overscrollEffect)
        .scrollable(
            state,
            orientation,
            overscrollEffect,
            enabled,
            reverseDirection,
            flingBehavior,
            interactionSource,
            bringIntoViewSpec,
        )
}

suspend fun reorderHabits(
    dao: HabitDao,
    ids: ArrayList<String>,
) {
    // One timestamp in epoch seconds is shared by every row of this reorder.
    val now = Instant.now().epochSecond
    // The list index becomes the position, so ids [a, b] give a=0 and b=1. A repeated id is
    // updated twice and keeps its last index. An empty list makes no calls.
    ids.forEachIndexed { index, id ->
        dao.updatePosition(id, index, now)
    }
}

fun Modifier.elevated(
    elevation: Dp,
    shape: RoundedCornerShape,
): Modifier {
    // clip equals the outer condition, so only a positive elevation draws a clipped shadow. Zero
    // or negative returns the modifier unchanged.
    val clip = elevation > 0.dp
    return if (elevation > 0.dp || clip) {
        shadow(elevation, shape, clip, DefaultShadowColor, DefaultShadowColor)
    } else {
        this
    }
}

fun <A, B> pairOf(
    first: A,
    second: B,
): Pair<A, B> = Pair(first, second)

/**
 * 1, 2 and 3 have names. Anything else, such as 0 or 4, gives "Invalid".
 */
fun overflowName(value: Int): String =
    if (sameValue(value, 1)) {
        "Clip"
    } else if (sameValue(value, 2)) {
        "Ellipsis"
    } else if (sameValue(value, 3)) {
        "Visible"
    } else {
        "Invalid"
    }

/**
 * Sets zero as the target content's z-index and uses a size transform that clips content while the
 * size animates.
 */
fun contentTransform(
    enter: EnterTransition,
    exit: ExitTransition,
): ContentTransform = ContentTransform(enter, exit, 0f, SizeTransform(clip = true))

@Composable
fun <S> AnimatedStateContent(
    targetState: S,
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    contentAlignment: Alignment = Alignment.TopStart,
    label: String,
    contentKey: (targetState: S) -> Any? = { it },
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    // updateTransition turns each new targetState into a transition, and the content animates
    // between the old and new states. label appears only in animation tooling.
    val transition = updateTransition(targetState = targetState, label = label)
    transition.AnimatedTransitionContent(modifier, transitionSpec, contentAlignment, contentKey, content)
}

@Composable
fun <S> Transition<S>.AnimatedTransitionContent(
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<S>.() -> ContentTransform,
    contentAlignment: Alignment,
    contentKey: (targetState: S) -> Any?,
    content: @Composable AnimatedContentScope.(targetState: S) -> Unit,
) {
    AnimatedContent(modifier, transitionSpec, contentAlignment, contentKey, content)
}

fun createNavController(context: Context): NavHostController {
    val navController = NavHostController(context)
    val provider = navController.navigatorProvider
    // NavGraphNavigator takes the provider so that graphs can reach the Compose and dialog
    // navigators registered just below. All three must be present before a graph that uses them is
    // set.
    provider.addNavigator(NavGraphNavigator(provider))
    navController.navigatorProvider.addNavigator(ComposeNavigator())
    navController.navigatorProvider.addNavigator(DialogNavigator())
    return navController
}

// Each pixel of the plane is read as a little-endian RGBA int and repacked as ARGB.
fun imageToBitmap(image: MediaImage): Bitmap {
    // Reads exactly width * height ints from the start of plane 0, which treats the plane as
    // unpadded rows of width four-byte pixels.
    val plane = image.planes[0]
    val width = image.width
    val pixelCount = image.height * width
    val pixels = IntArray(pixelCount)
    plane.buffer.asIntBuffer().get(pixels)
    for (i in 0 until pixelCount) {
        val pixel = pixels[i]
        // Byte 0 becomes red, byte 1 green, byte 2 blue and byte 3 alpha. The `and 0xff` after
        // `shr 24` is needed because the shift keeps the sign. For example, 0x80FF0000 gives
        // a=0x80, b=0xFF and ARGB 0x800000FF.
        pixels[i] =
            Color(
                pixel and 0xff,
                pixel shr 8 and 0xff,
                pixel shr 16 and 0xff,
                pixel shr 24 and 0xff,
            ).toArgb()
    }
    return Bitmap.createBitmap(pixels, image.width, image.height, Bitmap.Config.ARGB_8888)
}

@Suppress("UNCHECKED_CAST")
fun <E> finishListAccumulator(builder: MutableList<E>): List<E> {
    // builder must come from createListAccumulator. build() makes it read-only, and an empty
    // builder is swapped for the shared empty instance. Callers must not rely on getting their own
    // builder back.
    return (builder as ListAccumulator<E>).build()
}

/**
 * 10 is only the starting capacity, and the list grows past it. Pass the result to
 * finishListAccumulator when done.
 */
fun <E> createListAccumulator(): MutableList<E> = ListAccumulator(10)

fun <T : ViewModel> createViewModel(modelClass: Class<T>): T =
    try {
        // Needs a no-argument constructor the caller can access. A missing constructor, an
        // abstract class or an inaccessible constructor becomes a RuntimeException naming the
        // class. An exception thrown by the constructor itself arrives as
        // InvocationTargetException, which these catches do not cover.
        modelClass.getDeclaredConstructor().newInstance()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }

// Also treats a value wrapped in one pair of outer parentheses as equal to its trimmed content.
fun defaultValueEquals(
    current: String,
    other: String?,
): Boolean {
    // Exact equality returns at once, and that includes both strings being empty.
    if (current == other) {
        return true
    }
    if (current.isEmpty()) {
        return false
    }
    var openParens = 0
    // The first character must be '(', and the parenthesis count may return to 0 only at the last
    // character. "(a)(b)" fails at index 2, and "(a" fails the count check below.
    current.forEachIndexed { index, c ->
        if (index == 0 && c != '(') {
            return false
        }
        if (c == '(') {
            openParens++
        } else if (c == ')') {
            openParens--
            if (openParens == 0 && index != current.length - 1) {
                return false
            }
        }
    }
    if (openParens != 0) {
        return false
    }
    // Strips one layer only and trims just the inner text of current: "( 5 )" matches "5", but
    // "((5))" does not match "5", and other is never trimmed.
    return current.substring(1, current.length - 1).trim() == other
}

fun <T> unmarshall(
    bytes: ByteArray,
    create: (Parcel) -> T,
): T {
    val parcel = Parcel.obtain()
    try {
        // unmarshall leaves the read position at the end of the data, so the setDataPosition(0)
        // below is needed before create can read anything.
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        return create(parcel)
    } finally {
        // The parcel goes back to the pool even when create throws, so create must not keep a
        // reference to it.
        parcel.recycle()
    }
}

fun distance(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
): Float {
    // For example, (0, 0) to (3, 4) gives 5.
    val dx = (x1 - x2).toDouble()
    val dy = (y1 - y2).toDouble()
    return sqrt(dy * dy + dx * dx).toFloat()
}

fun distance(
    x1: Int,
    y1: Int,
    x2: Int,
    y2: Int,
): Float {
    val dx = (x1 - x2).toDouble()
    val dy = (y1 - y2).toDouble()
    return sqrt(dy * dy + dx * dx).toFloat()
}

fun sameValue(
    value: Int,
    other: Int,
): Boolean = value == other

/**
 * The block runs on this executor. Its result or any Throwable completes the future, and debugTag
 * returned from the resolver only labels the future.
 */
fun <T> Executor.executeAsync(
    debugTag: String,
    block: () -> T,
): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        execute {
            try {
                completer.set(block())
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }
        debugTag
    }

/**
 * For table "habit" and type "INSERT" the result is
 * `room_table_modification_trigger_habit_INSERT`, including the backticks, which let SQLite read
 * it as one quoted identifier.
 */
fun triggerName(
    tableName: String,
    triggerType: String,
): String = "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"

/**
 * Tests a single bit: 33023 (0x80FF) and 32768 give true, while 255 gives false.
 */
fun isDeviceCredentialAllowed(flags: Int): Boolean = (flags and 0x8000) != 0
