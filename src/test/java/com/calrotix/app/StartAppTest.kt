/*
 * Launches the main activity under Robolectric from the launcher intent that the package manager
 * reports for the app, then reads the first screen. Once the main looper and Compose are idle, it
 * finds the ComposeView under the content frame and walks its unmerged semantics tree depth first,
 * gathering every text. It then draws the decor view into a bitmap of the same size and saves it
 * as a PNG. The test fails only when the walk finds no text.
 */
package com.calrotix.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: Robolectric creates GroveApplication and launches MainActivity through its launcher
 * intent. Run alone (README) it prints the visible texts of the first screen and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppTest {
    /**
     * An empty rule starts no activity of its own. The activity comes from ActivityScenario, and
     * the rule is only used to wait for Compose to settle.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsFromLauncherIntent() {
        val context = ApplicationProvider.getApplicationContext<GroveApplication>()
        // The !! makes the test stop here if the package has no launcher activity. NEW_TASK is
        // needed because the intent is started from the application context, not from an activity.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<MainActivity>(launch).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            val texts = mutableListOf<String>()
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // This expects the first child of the content frame to be a ComposeView; any other
                // view makes the cast throw.
                val owner = (root.rootView.findViewById<android.view.ViewGroup>(android.R.id.content)!!
                    .getChildAt(0) as androidx.compose.ui.platform.ComposeView)
                collect(semanticsRoot(owner), texts)
                // The bitmap has the decor view's own size. A zero width or height would make
                // createBitmap throw.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // The path is relative to the working directory of the test run.
                File("target").mkdirs()
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("First screen shows: " + texts.joinToString(" | "))
            check(texts.isNotEmpty()) { "the first screen shows no text" }
        }
    }

    private fun semanticsRoot(view: androidx.compose.ui.platform.ComposeView): SemanticsNode {
        // The ComposeView's first child is cast to RootForTest to reach the semantics owner.
        val owner = (view.getChildAt(0) as androidx.compose.ui.node.RootForTest).semanticsOwner
        // The unmerged tree keeps texts that a clickable parent would otherwise merge into its own
        // node.
        return owner.unmergedRootSemanticsNode
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        // Text holds a list of annotated strings. Each one is added in preorder, so the parent's
        // texts come before those of its children.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }
}
