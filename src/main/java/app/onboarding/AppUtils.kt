/*
 * Collects static helpers on an abstract base class whose one integer, variant, changes only its
 * hashCode and toString. The helpers form a few chains. computeMac builds a Poly1305 tag through
 * load32 and toByteArray. rssValue values a width pattern through combinations. The copyToFile
 * pair hands its streams to closeQuietly. NewYearTree places ornaments with ornamentRect and draws
 * them with drawScaledImage. TaskShareDialog encodes tasks into a link and passes it to
 * QrShareDialog. The other helpers stand alone: bit packing, file mapping, precondition checks,
 * and turning a TLS session into an OkHttp Handshake. The file-level Suppress lets this code reach
 * library internals such as SetBuilder, and the helpers share no state, since any Compose state is
 * local to each call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.FileUpload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.RoomDatabase
import app.timer.NewYearPlacement
import app.timer.OrnamentPlacement
import app.transfer.TransferLinks
import com.calrotix.app.R
import com.calrotix.app.domain.model.Task
import com.calrotix.app.domain.model.TreeType
import com.calrotix.app.domain.transfer.encodeTasks
import image.renderShareImage
import taskscreen.AddressChecker
import taskscreen.DialogContent
import taskscreen.StateLoader
import android.graphics.Bitmap
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.window.DialogProperties
import androidx.room.withTransaction
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.cert.Certificate
import java.util.Arrays
import kotlin.collections.builders.SetBuilder
import java.util.Collections
import java.util.concurrent.RejectedExecutionException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import okhttp3.CipherSuite
import okhttp3.Handshake
import okhttp3.TlsVersion
import okhttp3.internal.immutableListOf

/**
 * Holds a single integer fixed at construction that subclasses choose; none of the companion's
 * helpers read it.
 */
abstract class AppUtils(@JvmField val variant: Int) {

    // Variant 12 is identified by its simple class name.
    override fun hashCode(): Int = when (variant) {
        // Because the hash comes from the simple name, every instance of one subclass built with
        // variant 12 shares a hash code; other variants keep the identity hash from Any.
        12 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (variant) {
        // The non-null assertion throws for classes that have no simple name, such as anonymous
        // objects.
        12 -> this::class.simpleName!!
        else -> super.toString()
    }

    companion object {

        @JvmStatic
        fun sizeCenter(size: Size): Offset {
            // Unspecified is built from NaN values, so halving it would give no usable point; it
            // throws instead. Example: Size(100f, 40f) gives Offset(50f, 20f).
            if (size == Size.Unspecified) {
                throw IllegalStateException("Size is unspecified")
            }
            return Offset(size.width / 2.0f, size.height / 2.0f)
        }

        /** Computes the RSS value of a pattern of element widths. */
        @JvmStatic
        fun rssValue(widths: IntArray, maxWidth: Int, noNarrow: Boolean): Int {
            // Counts how many allowed patterns with the same element count and total width come
            // before this one, summing combinations for every smaller width each element could
            // have had; n starts as the total width. Example: widths [2, 1], maxWidth 8, noNarrow
            // false give n = 3 and one smaller choice (first width 1, last width 2), so the result
            // is 1.
            var n = 0
            for (width in widths) {
                n += width
            }
            val elements = widths.size
            var bar = 0
            var value = 0
            var narrowMask = 0
            // The last element is never visited, because once the others are fixed the total
            // forces its width.
            while (bar < elements - 1) {
                val barBit = 1 shl bar
                // Sets this element's bit while its trial width is 1; bits of earlier elements
                // whose width was 1 stay set, so the mask is zero only when nothing so far is
                // narrow.
                narrowMask = narrowMask or barBit
                var elmWidth = 1
                while (elmWidth < widths[bar]) {
                    // remaining is the width left for the later elements if this element took
                    // elmWidth.
                    val remaining = n - elmWidth
                    val barsLeft = elements - bar
                    // Ways to split remaining among the barsLeft - 1 later elements when each is
                    // at least 1 wide.
                    var subVal = combinations(remaining - 1, barsLeft - 2)
                    // With noNarrow set and nothing narrow yet, completions in which every later
                    // element is at least 2 wide are removed, so each counted pattern contains a
                    // narrow element; the guard skips this when no such completion can exist.
                    if (noNarrow && narrowMask == 0) {
                        if (remaining - (barsLeft - 1) >= barsLeft - 1) {
                            subVal -= combinations(remaining - barsLeft, barsLeft - 2)
                        }
                    }
                    if (barsLeft - 1 > 1) {
                        var lessVal = 0
                        // lessVal sums, over each too-wide size for one element from the largest
                        // possible down to maxWidth + 1, the ways to fill the rest; the product
                        // below counts it once for each later element that could be the wide one.
                        var mxwElement = remaining - (barsLeft - 2)
                        while (mxwElement > maxWidth) {
                            lessVal += combinations(remaining - mxwElement - 1, barsLeft - 3)
                            mxwElement--
                        }
                        subVal -= (elements - 1 - bar) * lessVal
                    } else if (remaining > maxWidth) {
                        subVal--
                    }
                    value += subVal
                    // The bit is cleared right after this step, so trial widths of 2 or more no
                    // longer count this element as narrow.
                    elmWidth++
                    narrowMask = narrowMask and barBit.inv()
                }
                // On exit elmWidth equals this element's real width, or 1 when that width is 1 or
                // less, so the total shrinks by what this element used.
                n -= elmWidth
                bar++
            }
            return value
        }

        @JvmStatic
        fun getTempFile(context: Context): File? {
            // A missing cache directory gives null at once.
            val cacheDir = context.cacheDir ?: return null
            // Process and thread ids in the prefix keep concurrent callers from racing for the
            // same names, and the leading dot hides the file from plain listings.
            val prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
            // createNewFile is atomic and returns false when the name exists, so suffixes 0 to 99
            // are tried in turn; null means every one was taken or failed.
            for (i in 0 until 100) {
                val file = File(cacheDir, prefix + i)
                try {
                    if (file.createNewFile()) {
                        return file
                    }
                } catch (e: IOException) {
                    // Try the next name.
                }
            }
            return null
        }

        /**
         * UTF-8 continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed Kotlin bytes,
         * so any byte above -65 is ASCII or starts a character.
         */
        @JvmStatic
        fun isNotTrailingByte(b: Byte): Boolean = b > -65

        /** Reads four little-endian bytes at [offset] as an unsigned value. */
        @JvmStatic
        fun load32(offset: Int, input: ByteArray): Long {
            // Each byte is masked with 0xff first, because Kotlin bytes are signed and would
            // otherwise fill higher bits with ones. Example: bytes 01 02 03 04 read as 0x04030201.
            val low = (input[offset].toInt() and 0xff) or
                ((input[offset + 1].toInt() and 0xff) shl 8) or
                ((input[offset + 2].toInt() and 0xff) shl 16)
            // Shifting a byte of 0x80 or more left by 24 makes the Int negative, and toLong
            // sign-extends it; the final mask keeps the result between 0 and 2^32 - 1. offset + 3
            // must lie inside input.
            return (((input[offset + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
        }

        @JvmStatic
        fun mmap(context: Context, uri: Uri): MappedByteBuffer? {
            val resolver = context.contentResolver
            // Only IOException, which includes a missing file, becomes null; other exceptions from
            // the resolver, such as SecurityException, propagate.
            try {
                resolver.openFileDescriptor(uri, "r", null).use { descriptor ->
                    if (descriptor == null) {
                        // A provider may return no descriptor; that case also gives null.
                        return null
                    }
                    FileInputStream(descriptor.fileDescriptor).use { stream ->
                        val channel = stream.channel
                        val size = channel.size()
                        // Maps the whole file read-only; a mapping stays valid after the use
                        // blocks close its channel and descriptor, so the returned buffer is still
                        // readable.
                        return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
                    }
                }
            } catch (e: IOException) {
                return null
            }
        }

        /** Rounds both coordinates of [offset] and packs them x-high, y-low. */
        @JvmStatic
        fun roundOffset(offset: Offset): Long {
            // Math.round rounds halves upward, so 0.5 becomes 1 and -0.5 becomes 0. Example:
            // Offset(1.6f, -2.4f) gives x 2 and y -2, packed as 0x00000002FFFFFFFE.
            val x = Math.round(offset.x)
            // Masking y stops a negative y from sign-extending over the x half.
            return (Math.round(offset.y).toLong() and 0xffffffffL) or (x.toLong() shl 32)
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

        /** Writes the low four bytes of [num] little-endian into [output] at [idx]. */
        @JvmStatic
        fun toByteArray(output: ByteArray, num: Long, idx: Int) {
            // Inverse of load32: num 0x04030201 at idx 0 writes 01 02 03 04. Bits above the low 32
            // are dropped, and idx + 3 must lie inside output.
            var value = num
            var i = 0
            while (i < 4) {
                output[idx + i] = (0xffL and value).toByte()
                i++
                value = value shr 8
            }
        }

        @JvmStatic
        suspend fun <R> withTransaction(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)

        @Composable
        @JvmStatic
        fun ImportSection(onImport: (Uri) -> Unit) {
            // rememberSaveable keeps the chosen file across configuration changes, so the
            // confirmation dialog survives a rotation.
            var pendingUri by rememberSaveable { mutableStateOf<Uri?>(null) }
            // GetContent delivers null when the user backs out of the picker, and that leaves any
            // earlier choice as it was.
            val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                if (uri != null) pendingUri = uri
            }
            // The wildcard MIME type lets the picker offer files of any type; nothing here checks
            // the format.
            OutlinedButton(
                onClick = { filePicker.launch("*/*") },
                modifier = Modifier.fillMaxWidth(1.0f),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        Icons.Default.FileUpload,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                    )
                    Column {
                        Text(stringResource(R.string.import_title))
                        Text(stringResource(R.string.import_hint))
                    }
                }
            }
            // Copying into a local val gives the lambdas below a non-null Uri that stays fixed for
            // this composition.
            val selectedUri = pendingUri
            if (selectedUri != null) {
                // onImport runs only from the confirm button, and every way out of the dialog
                // clears pendingUri, which removes the dialog on the next recomposition.
                AlertDialog(
                    onDismissRequest = { pendingUri = null },
                    confirmButton = { TextButton(onClick = { onImport(selectedUri); pendingUri = null }) { Text(stringResource(R.string.import_confirm)) } },
                    dismissButton = { TextButton(onClick = { pendingUri = null }) { Text(stringResource(R.string.import_cancel)) } },
                    title = { Text(stringResource(R.string.import_pick_file)) },
                    text = {
                        Column {
                            // These format names are literal strings rather than resources, so
                            // they are not translated.
                            Text("- Grove backup (.zip / .grove)")
                            Text("- Remember the Milk CSV")
                            Text("- Habitica JSON")
                        }
                    },
                )
            }
        }

        @JvmStatic
        fun bitmapPainter(image: ImageBitmap, filterQuality: FilterQuality): BitmapPainter =
            BitmapPainter(image, IntOffset.Zero, IntSize(image.width, image.height), filterQuality)

        /**
         * With the defaults the channel has no buffer, so each send suspends until a receiver
         * takes the element.
         */
        @JvmStatic
        fun <E> createChannel(
            capacity: Int = Channel.RENDEZVOUS,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
        ): Channel<E> = Channel(capacity, onBufferOverflow)

        /** Packs two ints into a long, the first in the high half. */
        @JvmStatic
        fun packInts(val1: Int, val2: Int): Long =
            (val2.toLong() and 0xffffffffL) or (val1.toLong() shl 32)

        @Composable
        @JvmStatic
        fun NewYearTree(@DrawableRes treeRes: Int, type: TreeType, modifier: Modifier) {
            // All three bitmaps load at their own pixel sizes, and the placement maths below works
            // in the tree bitmap's pixel space.
            val tree = ImageBitmap.imageResource(treeRes)
            val hat = ImageBitmap.imageResource(R.drawable.new_year_hat)
            val lights = ImageBitmap.imageResource(R.drawable.new_year_lights)
            // The when is an exhaustive expression over TreeType, so a new tree type fails to
            // compile until it gets a hat and lights placement here.
            val placement = when (type) {
                TreeType.OAK -> NewYearPlacement(OrnamentPlacement(52, 33, 26), OrnamentPlacement(50, 60, 78))
                TreeType.PINE -> NewYearPlacement(OrnamentPlacement(48, 18, 29), OrnamentPlacement(48, 47, 64))
                TreeType.MAPLE -> NewYearPlacement(OrnamentPlacement(50, 19, 25), OrnamentPlacement(50, 47, 75))
                TreeType.SAKURA -> NewYearPlacement(OrnamentPlacement(48, 33, 28), OrnamentPlacement(50, 60, 87))
                TreeType.BAMBOO -> NewYearPlacement(OrnamentPlacement(49, 19, 20), OrnamentPlacement(54, 56, 44))
                TreeType.CACTUS -> NewYearPlacement(OrnamentPlacement(50, 45, 21), OrnamentPlacement(50, 63, 62))
                TreeType.FLOWER -> NewYearPlacement(OrnamentPlacement(52, 51, 18), OrnamentPlacement(49, 62, 30))
                TreeType.BUSH -> NewYearPlacement(OrnamentPlacement(50, 57, 23), OrnamentPlacement(50, 75, 64))
                TreeType.MUSHROOM -> NewYearPlacement(OrnamentPlacement(50, 50, 20), OrnamentPlacement(50, 66, 47))
                TreeType.GOLDEN_TREE -> NewYearPlacement(OrnamentPlacement(48, 19, 26), OrnamentPlacement(49, 47, 79))
                TreeType.WILLOW_GOLD -> NewYearPlacement(OrnamentPlacement(51, 18, 29), OrnamentPlacement(50, 48, 89))
                TreeType.SUN_BLOOM -> NewYearPlacement(OrnamentPlacement(47, 39, 20), OrnamentPlacement(50, 57, 48))
                TreeType.MOONFLOWER -> NewYearPlacement(OrnamentPlacement(50, 41, 20), OrnamentPlacement(46, 64, 53))
                TreeType.RAINBOW_EUCALYPTUS -> NewYearPlacement(OrnamentPlacement(48, 20, 20), OrnamentPlacement(51, 39, 58))
                TreeType.DRAGON_TREE -> NewYearPlacement(OrnamentPlacement(46, 32, 28), OrnamentPlacement(49, 52, 84))
                TreeType.BAOBAB -> NewYearPlacement(OrnamentPlacement(50, 23, 28), OrnamentPlacement(51, 41, 85))
                TreeType.WELWITSCHIA -> NewYearPlacement(OrnamentPlacement(48, 66, 23), OrnamentPlacement(50, 78, 69))
                TreeType.SPRUCE -> NewYearPlacement(OrnamentPlacement(50, 18, 24), OrnamentPlacement(50, 58, 58))
                TreeType.ROWAN -> NewYearPlacement(OrnamentPlacement(47, 18, 27), OrnamentPlacement(51, 53, 81))
                TreeType.WILLOW -> NewYearPlacement(OrnamentPlacement(53, 18, 27), OrnamentPlacement(51, 48, 83))
                TreeType.BIRCH -> NewYearPlacement(OrnamentPlacement(51, 19, 27), OrnamentPlacement(51, 48, 82))
                TreeType.MAPLE_JAPANESE -> NewYearPlacement(OrnamentPlacement(39, 17, 29), OrnamentPlacement(51, 48, 84))
                TreeType.OLIVE -> NewYearPlacement(OrnamentPlacement(46, 29, 28), OrnamentPlacement(50, 54, 85))
                TreeType.FERN -> NewYearPlacement(OrnamentPlacement(63, 55, 21), OrnamentPlacement(50, 70, 63))
                TreeType.LAVENDER -> NewYearPlacement(OrnamentPlacement(51, 51, 20), OrnamentPlacement(51, 67, 38))
                TreeType.SUNFLOWER -> NewYearPlacement(OrnamentPlacement(50, 51, 16), OrnamentPlacement(50, 62, 24))
                TreeType.SUCCULENT -> NewYearPlacement(OrnamentPlacement(52, 50, 20), OrnamentPlacement(49, 67, 57))
                TreeType.MOSS_STONE -> NewYearPlacement(OrnamentPlacement(48, 61, 20), OrnamentPlacement(50, 73, 53))
                TreeType.BONSAI -> NewYearPlacement(OrnamentPlacement(58, 41, 20), OrnamentPlacement(45, 61, 47))
                TreeType.LINDEN -> NewYearPlacement(OrnamentPlacement(50, 28, 24), OrnamentPlacement(50, 53, 72))
                TreeType.CHESTNUT -> NewYearPlacement(OrnamentPlacement(50, 28, 25), OrnamentPlacement(50, 57, 75))
                TreeType.LARCH -> NewYearPlacement(OrnamentPlacement(49, 25, 20), OrnamentPlacement(48, 55, 50))
                TreeType.ASPEN -> NewYearPlacement(OrnamentPlacement(49, 23, 20), OrnamentPlacement(49, 54, 50))
                TreeType.APPLE -> NewYearPlacement(OrnamentPlacement(46, 37, 26), OrnamentPlacement(51, 59, 77))
                TreeType.PEAR -> NewYearPlacement(OrnamentPlacement(48, 31, 20), OrnamentPlacement(50, 59, 43))
                TreeType.MAGNOLIA -> NewYearPlacement(OrnamentPlacement(50, 35, 26), OrnamentPlacement(51, 57, 79))
                TreeType.RHODODENDRON -> NewYearPlacement(OrnamentPlacement(51, 51, 20), OrnamentPlacement(50, 70, 57))
                TreeType.HYDRANGEA -> NewYearPlacement(OrnamentPlacement(50, 52, 20), OrnamentPlacement(50, 68, 43))
                TreeType.HEATHER -> NewYearPlacement(OrnamentPlacement(49, 57, 18), OrnamentPlacement(49, 71, 31))
                TreeType.ROSEMARY -> NewYearPlacement(OrnamentPlacement(51, 55, 17), OrnamentPlacement(50, 75, 28))
                TreeType.BLUEBERRY -> NewYearPlacement(OrnamentPlacement(50, 54, 20), OrnamentPlacement(51, 69, 47))
                TreeType.IRIS -> NewYearPlacement(OrnamentPlacement(49, 46, 20), OrnamentPlacement(50, 64, 39))
                TreeType.PEONY -> NewYearPlacement(OrnamentPlacement(49, 51, 20), OrnamentPlacement(48, 67, 40))
                TreeType.POPPY -> NewYearPlacement(OrnamentPlacement(50, 64, 15), OrnamentPlacement(50, 75, 26))
                TreeType.FOXGLOVE -> NewYearPlacement(OrnamentPlacement(44, 44, 18), OrnamentPlacement(49, 63, 24))
                TreeType.LILY_OF_THE_VALLEY -> NewYearPlacement(OrnamentPlacement(63, 62, 20), OrnamentPlacement(49, 72, 45))
                TreeType.CYCLAMEN -> NewYearPlacement(OrnamentPlacement(50, 55, 20), OrnamentPlacement(50, 70, 32))
                TreeType.SAKURA_BLOOM -> NewYearPlacement(OrnamentPlacement(49, 30, 28), OrnamentPlacement(50, 58, 87))
                TreeType.GINKGO -> NewYearPlacement(OrnamentPlacement(49, 20, 26), OrnamentPlacement(48, 48, 77))
                TreeType.WISTERIA -> NewYearPlacement(OrnamentPlacement(68, 40, 27), OrnamentPlacement(52, 60, 78))
                TreeType.MAPLE_CRIMSON -> NewYearPlacement(OrnamentPlacement(58, 19, 28), OrnamentPlacement(50, 52, 86))
                TreeType.PROTEA -> NewYearPlacement(OrnamentPlacement(47, 41, 20), OrnamentPlacement(51, 67, 50))
                TreeType.GLOW_MYCELIUM -> NewYearPlacement(OrnamentPlacement(52, 32, 20), OrnamentPlacement(49, 63, 58))
            }
            // The tree bitmap's own bounds, with the origin at zero, form the frame in which both
            // ornament rectangles are measured.
            val treeBounds = Rect(0.0f, 0.0f, tree.width.toFloat(), tree.height.toFloat())
            // The hat rests on its anchor line and grows upward, while the lights hang down from
            // theirs.
            val hatBounds = ornamentRect(placement.hat, hat, treeBounds, true)
            val lightsBounds = ornamentRect(placement.lights, lights, treeBounds, false)
            Canvas(modifier) {
                // Fit-inside scaling: the smaller ratio keeps the whole tree visible, and the
                // offset centres it. Example: a 200 by 300 canvas and a 100 by 100 tree give scale
                // 2 and offset (0, 50).
                val scale = minOf(size.width / treeBounds.width, size.height / treeBounds.height)
                val offset = Offset(
                    (size.width - treeBounds.width * scale) / 2f,
                    (size.height - treeBounds.height * scale) / 2f,
                )
                // Drawn in the order tree, lights, hat, so the hat covers the lights where they
                // overlap; the shared scale and offset keep the ornaments aligned with the tree at
                // any canvas size.
                drawScaledImage(this, tree, treeBounds, scale, offset)
                drawScaledImage(this, lights, lightsBounds, scale, offset)
                drawScaledImage(this, hat, hatBounds, scale, offset)
            }
        }

        /** Packs the raw bits of two floats into a long, the first in the high half. */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            // toRawBits keeps NaN payloads as they are. Example: packFloats(1f, 0f) gives
            // 0x3F80000000000000.
            val high = val1.toRawBits().toLong()
            // Masking the second value stops its sign bit from spreading into the high half.
            return (val2.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @Composable
        @JvmStatic
        fun TaskShareDialog(tasks: List<Task>, onDismiss: () -> Unit) {
            // The link is rebuilt only when tasks changes. Any failure while encoding or building
            // the link leaves an empty string, which makes fitsQr false in QrShareDialog.
            val link = remember(tasks) {
                runCatching {
                    val payload = encodeTasks(tasks)
                    TransferLinks.codec.toLink(payload)
                }.getOrDefault("")
            }
            // One task uses its own title; zero or several tasks fall back to the count string, so
            // an empty list reads as a count of 0.
            val title = tasks.singleOrNull()?.title
                ?: stringResource(R.string.xfer_card_count, tasks.size)
            val subtitle = stringResource(R.string.xfer_card_subtitle)
            // Several tasks preview as their titles joined by a middle dot, one task previews its
            // note, and no task or a missing note gives an empty preview.
            val preview = if (tasks.size > 1) {
                tasks.joinToString(" \u00b7 ") { it.title }
            } else {
                tasks.firstOrNull()?.note ?: ""
            }
            // The share text has the link formatted into it, and a fixed prefix names the shared
            // picture file.
            QrShareDialog(
                link,
                title,
                subtitle,
                preview,
                stringResource(R.string.xfer_header_desc),
                stringResource(R.string.xfer_share_text, link),
                "grove-tasks",
                onDismiss,
            )
        }

        @Composable
        @JvmStatic
        fun QrShareDialog(
            link: String,
            title: String,
            subtitle: String,
            preview: String,
            imageDescription: String,
            shareText: String,
            fileNamePrefix: String,
            onDismiss: () -> Unit,
            tooLargeMessage: String = stringResource(R.string.xfer_too_big),
            footnote: String? = null,
        ) {
            val context = LocalContext.current
            val clipboard = LocalClipboardManager.current
            // Only links short enough for a QR code get a rendered card.
            val fitsQr = remember(link) { link.isNotEmpty() && AddressChecker.isSupportedLink(link) }
            val footer = stringResource(R.string.grp_qr_footer)
            // The card re-renders when link or title changes. It stays null while rendering, and
            // in that case a spinner shows.
            val qrCard = remember(link, title) { mutableStateOf<Bitmap?>(null) }
            // The effect is keyed on the same pair as qrCard, so a new link or title cancels the
            // running load and starts a new one into a fresh null state; a change to subtitle,
            // preview or footer alone does not reload.
            LaunchedEffect(link, title) { StateLoader(fitsQr, context, title, subtitle, preview, footer, link).loadInto(qrCard) }
            // These strings are resolved here during composition and passed down as plain values.
            val shareLabel = stringResource(R.string.grp_qr_share)
            val shareError = stringResource(R.string.grp_qr_share_error)
            val linkCopied = stringResource(R.string.grp_qr_link_copied)
            // The card is shared as a picture named after fileNamePrefix, with shareText beside it.
            Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
                // Setting usePlatformDefaultWidth to false lets this content choose its own width
                // instead of the platform dialog width.
                DialogContent(
                    fitsQr, tooLargeMessage, imageDescription, qrCard, context, shareText, fileNamePrefix,
                    shareLabel, shareError, clipboard, link, linkCopied, footnote, onDismiss,
                )
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun GuideSheet(onDismiss: () -> Unit, onOpenGuide: () -> Unit) {
            // skipPartiallyExpanded makes the sheet open straight to full height.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scrollState = rememberScrollState()
            ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
                // Scrolling keeps both buttons reachable when the sheet is taller than the screen.
                Column(Modifier.verticalScroll(scrollState)) {
                    // This button only calls onOpenGuide; closing the sheet is left to the caller.
                    TextButton(onClick = onOpenGuide) { Text(stringResource(R.string.guide_open)) }
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.guide_close)) }
                }
            }
        }

        /**
         * Places an ornament on the tree image: x and width are percentages of the
         * tree width, y of its height; anchored at the bottom edge when [anchorBottom].
         */
        @JvmStatic
        fun ornamentRect(
            placement: OrnamentPlacement,
            image: ImageBitmap,
            bounds: Rect,
            anchorBottom: Boolean,
        ): Rect {
            // Width is a percentage of the tree width, and height follows the ornament bitmap's
            // aspect ratio. Example: bounds 200 by 400, a 100 by 50 image, width 25, x 50 and y 20
            // give width 50, height 25, left 75 and top 80, or top 55 when anchorBottom.
            val widthPercent = placement.widthPercent.toFloat()
            val width = bounds.width * widthPercent / 100.0f
            val height = image.height * width / image.width
            val xPercent = placement.centerXPercent.toFloat()
            val left = bounds.width * xPercent / 100.0f - width / 2.0f
            val yPercent = placement.anchorYPercent.toFloat()
            var top = bounds.height * yPercent / 100.0f
            if (anchorBottom) {
                top -= height
            }
            // Rect takes right and bottom edges, not width and height, hence the sums.
            return Rect(left, top, width + left, height + top)
        }

        @JvmStatic
        fun build(builder: MutableSet<*>): Set<*> {
            // builder must come from buildSet's builder. An empty one gives the shared empty
            // instance instead of builder.
            return (builder as SetBuilder<*>).build()
        }

        @JvmStatic
        fun checkBuilderRequirement(requirement: Any?, clazz: Class<*>) {
            // canonicalName is null for local and anonymous classes, and the message then begins
            // with null.
            if (requirement == null) {
                throw IllegalStateException(clazz.canonicalName + " must be set")
            }
        }

        @JvmStatic
        fun checkNonnegative(value: Int, name: String) {
            if (value < 0) {
                // The capacity is only a size hint, and the builder grows if needed. Example:
                // value -3 with name count gives "count cannot be negative but was: -3", while
                // zero passes.
                val capacity = name.length + 40
                val message = StringBuilder(capacity).append(name).append(" cannot be negative but was: ").append(value).toString()
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNotNullFromProvides(reference: Any?) {
            // A non-null reference returns silently.
            if (reference == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // A null closeable is ignored, and only an IOException from close is swallowed;
            // runtime exceptions still propagate.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // Nothing to do on a failed close.
                }
            }
        }

        /** Number of ways to choose [r] out of [n]. */
        @JvmStatic
        fun combinations(n: Int, r: Int): Int {
            // Takes the larger of r and n - r as maxDenom, so the multiply loop covers the fewer
            // factors, from n down to maxDenom + 1.
            val minDenom: Int
            val maxDenom: Int
            if (n - r > r) {
                minDenom = r
                maxDenom = n - r
            } else {
                minDenom = n - r
                maxDenom = r
            }
            // With r = 0 or r = n no factor is taken, and the result stays 1.
            var value = 1
            var j = 1
            var i = n
            // Dividing by 1, 2, 3 in step with the multiplications stays exact, since any j
            // consecutive integers are divisible by j!, and it keeps intermediate values small.
            // Example: combinations(5, 2) goes 5, 5/1, 5*4 = 20, 20/2, giving 10.
            while (i > maxDenom) {
                value *= i
                if (j <= minDenom) {
                    value /= j
                    j++
                }
                i--
            }
            while (j <= minDenom) {
                value /= j
                j++
            }
            return value
        }

        /** Poly1305 one-time authenticator of [data] under the 32-byte [key]. */
        @JvmStatic
        fun computeMac(key: ByteArray, data: ByteArray): ByteArray {
            // Key bytes 0 to 15 form r and bytes 16 to 31 form s, as Poly1305 defines them; any
            // other length is rejected.
            if (key.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // r is clamped by the Poly1305 masks and split into five 26-bit limbs. Reads at
            // offsets 0, 3, 6, 9 and 12, shifted by 0, 2, 4, 6 and 8, start the limbs at bits 0,
            // 26, 52, 78 and 104.
            val r0 = load32(0, key) and 0x3ffffffL
            val r1 = (load32(3, key) shr 2) and 0x3ffff03L
            val r2 = (load32(6, key) shr 4) and 0x3ffc0ffL
            val r3 = (load32(9, key) shr 6) and 0x3f03fffL
            val r4 = (load32(12, key) shr 8) and 0xfffffL
            // 2^130 is congruent to 5 modulo p = 2^130 - 5, so product terms past the top limb
            // wrap around multiplied by 5; precomputing r times 5 saves that work in each block.
            val s1 = r1 * 5L
            val s2 = r2 * 5L
            val s3 = r3 * 5L
            val s4 = r4 * 5L
            // buf holds one 16-byte block plus one extra high byte.
            val buf = ByteArray(17)
            // h0 to h4 are the accumulator's 26-bit limbs, starting at zero.
            var h1 = 0L
            var i = 0
            var h2 = 0L
            var h3 = 0L
            var h4 = 0L
            var h0 = 0L
            while (i < data.size) {
                // Blocks are 16 bytes, and only the last may be shorter; empty data skips the loop
                // entirely, so the tag is just s.
                var len = Math.min(16, data.size - i)
                System.arraycopy(data, i, buf, 0, len)
                // Appends a 0x01 byte after the message bytes. In a full block it lands in buf[16]
                // as bit 128; in a short block it follows the data, and everything after it,
                // buf[16] included, is zeroed.
                buf[len] = 1
                if (len != 16) {
                    len++
                    Arrays.fill(buf, len, 17, 0.toByte())
                }
                // Adds the block to the accumulator limb by limb; the top limb also takes buf[16]
                // at its bit 24, which is bit 128 overall.
                val t0 = h0 + (load32(0, buf) and 0x3ffffffL)
                val t1 = h1 + ((load32(3, buf) shr 2) and 0x3ffffffL)
                val t2 = h2 + ((load32(6, buf) shr 4) and 0x3ffffffL)
                val t3 = h3 + ((load32(9, buf) shr 6) and 0x3ffffffL)
                val t4 = h4 + (((load32(12, buf) shr 8) and 0x3ffffffL) or (buf[16].toInt() shl 24).toLong())
                // Schoolbook multiplication of h by r modulo p: each d sums the five limb products
                // of one column, uses the s values for wrapped terms, and passes its bits above 26
                // to the next column.
                val d0 = t4 * s1 + (t3 * s2 + (t2 * s3 + (t1 * s4 + t0 * r0)))
                val d1 = t4 * s2 + (t3 * s3 + (t2 * s4 + (t1 * r0 + t0 * r1))) + (d0 shr 26)
                val d2 = t4 * s3 + (t3 * s4 + (t2 * r0 + (t1 * r1 + t0 * r2))) + (d1 shr 26)
                val d3 = t4 * s4 + (t3 * r0 + (t2 * r1 + (t1 * r2 + t0 * r3))) + (d2 shr 26)
                val d4 = t4 * r0 + (t3 * r1 + (t2 * r2 + (t1 * r3 + t0 * r4))) + (d3 shr 26)
                // Keeps 26 bits per limb and folds the top limb's overflow, times 5, back into
                // limb 0, whose own carry goes to limb 1; h stays only partly reduced between
                // blocks.
                h4 = d4 and 0x3ffffffL
                val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
                h1 = (d1 and 0x3ffffffL) + (carry shr 26)
                i += 16
                h2 = d2 and 0x3ffffffL
                h3 = d3 and 0x3ffffffL
                h0 = carry and 0x3ffffffL
            }
            // Full carry propagation after the last block, again folding the top overflow times 5
            // into limb 0.
            val c2 = h2 + (h1 shr 26)
            val f2 = c2 and 0x3ffffffL
            val c3 = h3 + (c2 shr 26)
            val f3 = c3 and 0x3ffffffL
            val c4 = h4 + (c3 shr 26)
            val f4 = c4 and 0x3ffffffL
            val c0 = (c4 shr 26) * 5L + h0
            val f0 = c0 and 0x3ffffffL
            val f1 = (h1 and 0x3ffffffL) + (c0 shr 26)
            // g is h + 5 - 2^130, that is h - p; 67108864 is 2^26, the top limb's share of 2^130.
            val g0 = f0 + 5L
            val g1 = f1 + (g0 shr 26)
            val g2 = f2 + (g1 shr 26)
            val g3 = f3 + (g2 shr 26)
            val g4 = f4 + (g3 shr 26) - 67108864L
            // All ones when g4 went negative, i.e. h < p: keep h, else take g = h - p.
            val mask = g4 shr 63
            val notMask = mask.inv()
            // m1 to m3 are the chosen middle limbs, picked through the mask without branching.
            val m1 = (f1 and mask) or (g1 and 0x3ffffffL and notMask)
            val m2 = (f2 and mask) or (g2 and 0x3ffffffL and notMask)
            val m3 = (f3 and mask) or (g3 and 0x3ffffffL and notMask)
            // Repacks the five 26-bit limbs into four 32-bit words and adds s from key bytes 16 to
            // 31, carrying from word to word; masking the last word makes the sum modulo 2^128.
            val out0 = load32(16, key) +
                (((f0 and mask) or (g0 and 0x3ffffffL and notMask) or (m1 shl 26)) and 0xffffffffL)
            val out1 = load32(20, key) + (((m1 shr 6) or (m2 shl 20)) and 0xffffffffL) + (out0 shr 32)
            val out2 = load32(24, key) + (((m2 shr 12) or (m3 shl 14)) and 0xffffffffL) + (out1 shr 32)
            val out3 = (load32(28, key) +
                (((((g4 and notMask) or (f4 and mask)) shl 8) or (m3 shr 18)) and 0xffffffffL) +
                (out2 shr 32)) and 0xffffffffL
            // The 16-byte tag is written little-endian, word 0 first.
            val mac = ByteArray(16)
            toByteArray(mac, out0 and 0xffffffffL, 0)
            toByteArray(mac, out1 and 0xffffffffL, 4)
            toByteArray(mac, out2 and 0xffffffffL, 8)
            toByteArray(mac, out3, 12)
            return mac
        }

        @JvmStatic
        fun copyToFile(file: File, resources: Resources, id: Int): Boolean {
            // openRawResource throws when id names no raw resource, and that exception propagates;
            // once the stream is opened, finally closes it whether or not the copy succeeds.
            var stream: InputStream? = null
            try {
                stream = resources.openRawResource(id)
                return copyToFile(file, stream)
            } finally {
                closeQuietly(stream)
            }
        }

        @JvmStatic
        fun copyToFile(file: File, stream: InputStream): Boolean {
            // allowThreadDiskWrites relaxes only the calling thread's policy and returns the
            // previous one, which finally restores so the relaxation ends with this call.
            val oldPolicy = StrictMode.allowThreadDiskWrites()
            var output: FileOutputStream? = null
            try {
                // With append set to false an existing file is truncated, so its old contents are
                // replaced.
                output = FileOutputStream(file, false)
                val buffer = ByteArray(1024)
                while (true) {
                    // read returns -1 only at end of stream, and each chunk of up to 1024 bytes is
                    // written as it is read.
                    val readLen = stream.read(buffer)
                    if (readLen == -1) {
                        break
                    }
                    output.write(buffer, 0, readLen)
                }
                return true
            } catch (e: IOException) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.message)
                return false
            } finally {
                closeQuietly(output)
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /** Draws [image] into [bounds] scaled by [scale] and shifted by [offset], at least one pixel each way. */
        @JvmStatic
        fun drawScaledImage(drawScope: DrawScope, image: ImageBitmap, bounds: Rect, scale: Float, offset: Offset) {
            // Maps tree pixel space to the canvas by scale, then offset, rounded to whole pixels.
            // Example: bounds (75, 55, 125, 80), scale 2 and offset (0, 50) draw at (150, 160)
            // with size 100 by 50.
            val x = (bounds.left * scale + offset.x).roundToInt()
            val dstOffset = IntOffset(x, (bounds.top * scale + offset.y).roundToInt())
            val width = (bounds.width * scale).roundToInt()
            // A size that rounds below one pixel is raised to 1, so a tiny ornament still draws.
            val dstWidth = if (width < 1) 1 else width
            val height = (bounds.height * scale).roundToInt()
            // Only a destination is given, so the whole source bitmap is stretched into it.
            drawScope.drawImage(
                image,
                dstOffset = dstOffset,
                dstSize = IntSize(dstWidth, if (height >= 1) height else 1),
            )
        }

        @JvmStatic
        fun intEquals(value: Int, other: Int): Boolean = value == other

        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializer(decoder: CompositeDecoder, klassName: String?) {
            decoder.serializersModule
            val baseClass = this.baseClass
            // Ends by throwing the library's not-registered error for klassName under this
            // serializer's base class; a null klassName is passed on as it is.
            throwSubtypeNotRegistered(klassName, baseClass)
        }

        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun AbstractPolymorphicSerializer<*>.findPolymorphicSerializer(encoder: Encoder, value: Any) {
            encoder.serializersModule
            val baseClass = this.baseClass
            val actualClass = value::class
            // The reported name is the runtime class's simple name, or its toString for classes
            // without one, such as anonymous objects.
            val name = actualClass.simpleName
            throwSubtypeNotRegistered(name ?: actualClass.toString(), baseClass)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun handshake(session: SSLSession): Handshake {
            // A session without a cipher suite raises IllegalStateException, while the two
            // null-cipher names mean nothing was negotiated and raise IOException.
            val cipherSuiteString = session.cipherSuite ?: throw IllegalStateException("cipherSuite == null")
            if (cipherSuiteString == "TLS_NULL_WITH_NULL_NULL" || cipherSuiteString == "SSL_NULL_WITH_NULL_NULL") {
                throw IOException("cipherSuite == $cipherSuiteString")
            }
            // forJavaName maps the JSSE suite name onto OkHttp's CipherSuite value.
            val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
            // The protocol follows the same pattern: null raises IllegalStateException, and NONE
            // raises IOException.
            val tlsVersionString = session.protocol ?: throw IllegalStateException("tlsVersion == null")
            if ("NONE" == tlsVersionString) {
                throw IOException("tlsVersion == NONE")
            }
            val tlsVersion = TlsVersion.forJavaName(tlsVersionString)
            val peerCertificatesCopy: List<Certificate> = try {
                // peerCertificates throws SSLPeerUnverifiedException when the peer was not
                // authenticated; that case and a null array both give an empty list.
                val peerCertificates = session.peerCertificates
                if (peerCertificates != null) {
                    // The spread operator copies the array, so the Handshake holds its own list
                    // rather than the session's array.
                    immutableListOf(*peerCertificates)
                } else {
                    emptyList()
                }
            } catch (e: SSLPeerUnverifiedException) {
                emptyList()
            }
            // localCertificates is null when this side sent none, which gives an empty list.
            val localCertificates = session.localCertificates
            return Handshake.get(
                tlsVersion,
                cipherSuite,
                peerCertificatesCopy,
                if (localCertificates != null) immutableListOf(*localCertificates) else emptyList(),
            )
        }
    }
}
