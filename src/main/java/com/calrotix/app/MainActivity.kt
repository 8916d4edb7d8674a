/*
 * Hosts the Compose UI and turns incoming intents into observable state that the UI can read. It
 * keeps its own Hilt activity component and injects itself before super.onCreate. It then fills
 * the widget tab, notification route, import and four link values from the launching intent, or
 * from the saved bundle after recreation. onNewIntent updates the same holders and
 * onSaveInstanceState writes the pending values out. The companion parsers share one URI guard and
 * differ only in the parser they call.
 */
package com.calrotix.app

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.component.ActivityEntryPoint
import app.component.IncomingIntentHandler
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.component.ShareRequest
import app.invite.join.JoinLinkParser
import app.settings2.FlagState
import app.component.MainContentLambda
import androidx.compose.runtime.currentComposer
import com.calrotix.app.taskscreen.ShareLinks
import taskscreen.AddressChecker
import app.taskscreen.NoteLinkChecker
import app.timer.PomodoroTimer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : AppCompatActivity(), GeneratedComponentManagerHolder {

    /** The activity's part of the graph (what Hilt's generated base class would hold). */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models are built by the graph's view-model map. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    @Inject
    lateinit var timerEngine: PomodoroTimer

    @Inject
    lateinit var secretMode: FlagState

    /**
     * It is registered as a field initializer, so it exists before the activity reaches STARTED,
     * as the result API requires. The callback is empty, so a grant or a denial changes nothing
     * here.
     */
    private val permissionRequester = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Each holder is Compose state, so a write is seen by any composition reading it. Null means
     * nothing is pending.
     */
    @JvmField val widgetTab = mutableStateOf<String?>(null)
    @JvmField val notificationRoute = mutableStateOf<String?>(null)
    @JvmField val pendingImport = IncomingIntentHandler()
    @JvmField val pendingShareText = mutableStateOf<String?>(null)
    @JvmField val pendingTaskTransfer = mutableStateOf<String?>(null)
    @JvmField val pendingHabitTransfer = mutableStateOf<String?>(null)
    @JvmField val pendingNoteTransfer = mutableStateOf<String?>(null)

    /**
     * Injection runs before super.onCreate, so timerEngine and secretMode are set before any code
     * that super.onCreate or later callbacks run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (generatedComponent() as ActivityEntryPoint).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that no request is
        // made. On 33 and above the permission is requested on every create while it is not
        // granted.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionRequester.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
        // These two values are read from the intent on every create, recreation included. The
        // values below come from the saved bundle whenever one exists.
        widgetTab.value = getIntent()?.getStringExtra("grove.widget.tab")
        notificationRoute.value = getIntent()?.getStringExtra("grove.notification.route")
        // On recreation the saved values win over re-parsing the original intent. A pending value
        // that was changed or cleared since launch is therefore not refilled from that intent.
        if (savedInstanceState == null) {
            pendingImport.handleIntent(getIntent())
        } else {
            val importUri = savedInstanceState.getString(STATE_PENDING_IMPORT_URI)
            val importText = savedInstanceState.getString(STATE_PENDING_IMPORT_TEXT)
            pendingImport.state.value =
                if (importUri == null && importText == null) null else ShareRequest(importUri, importText)
        }
        if (savedInstanceState == null) {
            // Every parser gets the same intent. Each returns null unless it is a VIEW intent with
            // an http, https or grove URI, so a SEND intent leaves all four null.
            pendingShareText.value = parseSharedText(getIntent())
            pendingTaskTransfer.value = parseTaskLink(getIntent())
            pendingHabitTransfer.value = parseHabitLink(getIntent())
            pendingNoteTransfer.value = parseNoteLink(getIntent())
        } else {
            pendingShareText.value = savedInstanceState.getString(STATE_SHARE_TEXT)
            pendingTaskTransfer.value = savedInstanceState.getString(STATE_TASK_TRANSFER)
            pendingHabitTransfer.value = savedInstanceState.getString(STATE_HABIT_TRANSFER)
            pendingNoteTransfer.value = savedInstanceState.getString(STATE_NOTE_TRANSFER)
        }
        setContent {
            MainContentLambda(this@MainActivity, 1).invoke(currentComposer, 0)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The ?.let writes keep an earlier value when the new intent lacks one. For example, a tab
        // set by the first intent stays set if the next intent has no tab extra.
        intent.getStringExtra("grove.widget.tab")?.let { widgetTab.value = it }
        intent.getStringExtra("grove.notification.route")?.let { notificationRoute.value = it }
        pendingImport.handleIntent(intent)
        parseSharedText(intent)?.let { pendingShareText.value = it }
        parseTaskLink(intent)?.let { pendingTaskTransfer.value = it }
        parseHabitLink(intent)?.let { pendingHabitTransfer.value = it }
        parseNoteLink(intent)?.let { pendingNoteTransfer.value = it }
    }

    override fun onResume() {
        super.onResume()
        timerEngine.scheduleAlarm()
        // Record when the app was last brought to the foreground
        getSharedPreferences("grove_activity", Context.MODE_PRIVATE)
            .edit().putLong("last_open", System.currentTimeMillis()).apply()
        // Cancel every active notification except the one with id 42
        runCatching {
            // The !! throws if the service is missing. runCatching swallows that and any error
            // from listing or cancelling, so resume carries on.
            val nm = getSystemService(NotificationManager::class.java)!!
            nm.activeNotifications.filterNot { it.id == 42 }.forEach { nm.cancel(it.id) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null values are written too, and getString returns null for them on restore, which
        // matches the null checks in onCreate. Import state is split into its URI and text parts.
        outState.putString(STATE_PENDING_IMPORT_URI, pendingImport.state.value?.uri)
        outState.putString(STATE_PENDING_IMPORT_TEXT, pendingImport.state.value?.text)
        outState.putString(STATE_SHARE_TEXT, pendingShareText.value)
        outState.putString(STATE_TASK_TRANSFER, pendingTaskTransfer.value)
        outState.putString(STATE_HABIT_TRANSFER, pendingHabitTransfer.value)
        outState.putString(STATE_NOTE_TRANSFER, pendingNoteTransfer.value)
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the activity is stopped for a configuration change. A rotation
        // therefore clears the flag as well, not only leaving the app.
        secretMode.flag.value = false
    }

    companion object {
        private const val STATE_PENDING_IMPORT_URI = "pendingImportUri"
        private const val STATE_PENDING_IMPORT_TEXT = "pendingImportText"
        private const val STATE_SHARE_TEXT = "pendingShareText"
        private const val STATE_TASK_TRANSFER = "pendingTaskTransfer"
        private const val STATE_HABIT_TRANSFER = "pendingHabitTransfer"
        private const val STATE_NOTE_TRANSFER = "pendingNoteTransfer"

        /**
         * All four parsers share this guard. A non-VIEW action, missing data, or a scheme other
         * than exactly https, http or grove returns null before any parser is called.
         */
        fun parseTaskLink(intent: Intent?): String? {
            if (intent?.action != Intent.ACTION_VIEW) return null
            val uri = intent?.data ?: return null
            if (uri.scheme != "https" && uri.scheme != "http" && uri.scheme != "grove") return null
            return AddressChecker.parser.parse(uri.toString())
        }

        fun parseHabitLink(intent: Intent?): String? {
            if (intent?.action != Intent.ACTION_VIEW) return null
            val uri = intent?.data ?: return null
            if (uri.scheme != "https" && uri.scheme != "http" && uri.scheme != "grove") return null
            return ShareLinks.codec.unwrap(uri.toString())
        }

        fun parseNoteLink(intent: Intent?): String? {
            if (intent?.action != Intent.ACTION_VIEW) return null
            val uri = intent?.data ?: return null
            if (uri.scheme != "https" && uri.scheme != "http" && uri.scheme != "grove") return null
            return NoteLinkChecker.parser.parse(uri.toString())
        }

        fun parseSharedText(intent: Intent?): String? {
            if (intent?.action != Intent.ACTION_VIEW) return null
            val uri = intent?.data ?: return null
            if (uri.scheme != "https" && uri.scheme != "http" && uri.scheme != "grove") return null
            return JoinLinkParser.parseJoinCode(uri.toString())
        }
    }
}
