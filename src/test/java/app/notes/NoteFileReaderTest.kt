/*
 * Runs NoteFileReader on real files under Robolectric. Each test writes a temporary file, passes
 * its file URI as a string, blocks on read, and then checks the ReadyResult or ErrorState that
 * comes back.
 */
package app.notes

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.notes.ui.ErrorState
import app.notes.ui.LoadError
import app.notes.ui.NoteFileReader
import app.notes.ui.ReadyResult
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class NoteFileReaderTest {
    @get:Rule val tmp = TemporaryFolder()

    private fun read(file: File) =
        runBlocking { NoteFileReader(ApplicationProvider.getApplicationContext(), Uri.fromFile(file).toString()).read() }

    @Test
    fun csvBecomesMarkdownTable() {
        val file = tmp.newFile("prices.csv").apply { writeText("name,price\r\n\"milk, 1l\",2|3\nbread\n\"two\r\nlines\",4\r\n") }
        val result = read(file) as ReadyResult
        assertEquals("prices", result.title)
        // Worked trace of the input: CRLF and LF both end rows. The quoted comma stays inside one
        // cell, and the quoted line break joins its cell with a space. The pipe is escaped, and
        // the one-cell bread row is padded with an empty cell.
        assertEquals("| name | price |\n|---|---|\n| milk, 1l | 2\\|3 |\n| bread |  |\n| two lines | 4 |\n", result.body)
    }

    @Test
    fun binaryFileIsRefused() {
        val file = tmp.newFile("image.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0, 0x47)) }
        assertEquals(ErrorState(LoadError.BINARY), read(file))
    }
}
