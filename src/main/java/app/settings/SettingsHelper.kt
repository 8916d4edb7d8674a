/*
 * Puts unrelated helpers behind one class whose integer type chooses the branch each method takes.
 * As a ProfileInstaller diagnostics callback it logs install results and diagnostics, and it stays
 * silent when type is 18. summaryFor builds preference summaries, and construct supplies empty
 * maps to Gson. The companion holds static helpers for piecewise-linear interpolation,
 * NavBackStackEntry creation and Typeface resolution. The file-level Suppress lets these helpers
 * reach members that are otherwise not visible here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.getAndroidTypefaceStyle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import androidx.profileinstaller.ProfileInstaller
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.calrotix.app.R
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.UUID

class SettingsHelper : ModifierCompanion, ResourceHandle, ProfileInstaller.DiagnosticsCallback, ObjectConstructor<Any> {
    /**
     * Chooses the branch in each method; it is set once by a constructor.
     */
    val type: Int
    
    constructor(type: Int) {
        this.type = type
    }
    
    constructor(outer: Any?, type: Int) {
        this.type = type
    }
    
    constructor() {
        this.type = 28
        LineMap(0)
        Holder(null)
    }

    private fun ignoreDiagnostic() {
    }

    private fun ignoreResult(resultCode: Int, diagnostics: Serializable?) {
    }

    /**
     * Type 18 drops every result. Codes 6, 7 and 8 go to Log.e, so diagnostics must then be a
     * Throwable or null, or the cast throws ClassCastException. Other codes go to Log.d, and
     * unknown codes log an empty string. For example, code 7 logs RESULT_IO_EXCEPTION with its
     * exception, while code 9 logs an empty message.
     */
    override fun onResultReceived(resultCode: Int, diagnostics: Any?) {
        var name = ""
        when (type) {
            18 -> return
        }
        name = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode != 6 && resultCode != 7 && resultCode != 8) {
            Log.d("ProfileInstaller", name)
        } else {
            Log.e("ProfileInstaller", name, diagnostics as Throwable?)
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }

    /**
     * code and data are not read: unless type is 18, every diagnostic logs the same
     * compressed-profile message.
     */
    override fun onDiagnosticReceived(code: Int, data: Any?) {
        when (type) {
            18 -> return
        }
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun release() {
    }
            
    /**
     * Type 14 expects an EditTextPreference and every other type expects a ListPreference; a
     * mismatched preference throws ClassCastException. Because s is null, isEmpty holds and the
     * not_set string is returned.
     */
    fun summaryFor( pref: Preference) : CharSequence? {
        when (type) {
            14 -> {
                val p = pref as EditTextPreference
                val s: String? = null
                if (TextUtils.isEmpty(s)) {
                    return p.context.getString(R.string.not_set)
                } 
            }
            else -> {
                val p = pref as ListPreference
                val s: String? = null
                if (TextUtils.isEmpty(s)) {
                    return p.context.getString(R.string.not_set)
                } 
            }
        }
        return null
    }

    /**
     * Type 0 yields a LinkedHashMap, which keeps insertion order. Every other type yields a
     * LinkedTreeMap that allows null values.
     */
    override fun construct() : Any {
        return when (type) {
            0 -> LinkedHashMap<Any?, Any?>()
            else -> LinkedTreeMap<Any?, Any?>(true) 
        }
    }

    companion object {
        @JvmField
        var cachedInstance: SettingsHelper? = null
        @JvmField
        var defaultInstance: SettingsHelper? = null

        /**
         * Volatile makes a write from one thread visible to reads on other threads; the two fields
         * above lack that guarantee.
         */
        @JvmField
        @Volatile
        var sharedInstance: SettingsHelper? = null
        
        /** Piecewise linear lookup of |value| in xValues -> yValues with the sign kept; past the last point it extrapolates linearly. */
        @JvmStatic
        fun interpolate(value: Float, xValues: FloatArray, yValues: FloatArray): Float {
            val newVal = kotlin.math.abs(value)
            val sign = kotlin.math.sign(value)
            // binarySearch needs xValues sorted ascending, with a matching entry in yValues; an
            // exact hit returns that y with the sign of value.
            val index = xValues.binarySearch(newVal);
            
            if (index >= 0) return sign * yValues[index]
            
            val unsignedIndex = -(index + 1)
            // Past the last point, the result follows the line from the origin through the last
            // point: with x=[1,2], y=[10,30] and value 4, the result is 30/2*4=60.
            if  (unsignedIndex -1 >= xValues.size - 1) { 
                val xMax =  xValues[xValues.size - 1]
                val yMax = yValues[xValues.size - 1]
                return if (xMax == 0f) 0f else sign * (yMax/xMax * newVal)
            } else  {
                val larger: Float
                val smaller: Float
                val largerValue: Float
                val smallerValue: Float
                // Below the first x, the segment starts at (0,0): value -0.5 gives amount 0.5, y 5
                // and a result of -5.
                if (unsignedIndex-1 == -1) {
                    larger = xValues[0]
                    largerValue = yValues[0]
                    smaller = 0f
                    smallerValue = 0f
                } else {
                    smaller =  xValues[unsignedIndex - 1]
                    larger =  xValues[unsignedIndex]
                    smallerValue =  yValues[unsignedIndex - 1]
                    largerValue =  yValues[unsignedIndex]
                }
                // Equal neighbours give amount 0, and the clamp keeps amount in 0..1; value 1.5
                // gives 10+20*0.5=20.
                val amount = kotlin.math.max(0f, kotlin.math.min(1f, (if (smaller == larger) 0f else (newVal - smaller)
                                    / (larger - smaller))))
                return sign * (smallerValue + (largerValue - smallerValue) * amount)
            }
        }

        @JvmStatic
        fun createNavigationEntry(context: Context, destination: NavDestination, arguments: Bundle?, 
                hostLifecycleState: Lifecycle.State, viewModelStoreProvider: NavViewModelStoreProvider?): NavBackStackEntry {
            // A fresh random UUID gives each created entry its own id.
            val uuid = UUID.randomUUID().toString()
                return NavBackStackEntry.create(
                            context, destination,arguments,
                            hostLifecycleState, viewModelStoreProvider, uuid, null)
        }
        
        @JvmStatic
        fun createTypeface(family: String?, weight: FontWeight, style: Int): Typeface {
            var typeface: Typeface?
            if(FontStyle(style) == FontStyle.Normal && weight == FontWeight.Normal && (family == null || family.isEmpty())) {
                typeface = Typeface.DEFAULT    
            } else {
                // Loads the family at normal style, or DEFAULT when family is null, then applies
                // the exact numeric weight and the italic flag, so a weight of 500 stays 500.
                typeface = if (family == null) Typeface.DEFAULT else Typeface.create(family, Typeface.NORMAL)
                typeface = Typeface.create(typeface, weight.weight, FontStyle(style) == FontStyle.Italic)
            }    
            return typeface
        }
        
        @JvmStatic
        fun createTypefaceFromStyle(family: String?, weight: FontWeight, style: Int): Typeface {
            var typeface: Typeface?
            if(FontStyle(style) == FontStyle.Normal && weight == FontWeight.Normal && (family == null || family.isEmpty())) {
                typeface = Typeface.DEFAULT
            } else {
                // Unlike createTypeface, this collapses weight and style into one Android style
                // constant, so only bold-or-normal and italic survive; a null or empty family uses
                // the default typeface for that style.
                val lStyle = getAndroidTypefaceStyle(weight, FontStyle(style))
                typeface = if (family.isNullOrEmpty()) {
                    Typeface.defaultFromStyle(lStyle)
                } else {
                    Typeface.create(family, lStyle)
                }
            }
            return typeface
        }
    }
}
