// Members of AppUtils that copy library internals whose types are not on the class path (Play
// services' client builder, sqlite-framework's internal database wrapper, WorkManager 2.10's
// launchOperation). Nothing calls them; this file stays out of the build (see README).
package app.onboarding

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.concurrent.futures.CallbackToFutureAdapter

abstract class AppUtilsLibraryCopies {

    /**
     * Both listeners are cast to b3.l_2. Values of any other type fail with ClassCastException.
     */
    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: B3.p_2,
        options: Any?,
        connectionCallbacks: a3.g_2,
        connectionFailedListener: a3.h_2,
    ): a3.c_2 = buildClient(
        context,
        looper,
        clientSettings,
        options,
        connectionCallbacks as b3.l_2,
        connectionFailedListener as b3.l_2,
    )

    open fun buildClient(
        context: Context,
        looper: Looper,
        clientSettings: B3.p_2,
        options: Any?,
        connectionCallbacks: b3.l_2,
        connectionFailedListener: b3.l_2,
    ): a3.c_2 {
        // Subclasses must override one of the overloads, otherwise building a client throws.
        throw UnsupportedOperationException("buildClient must be implemented")
    }

    companion object {

        @JvmStatic
        fun getWrappedDb(refHolder: l2.c_2, sqLiteDatabase: SQLiteDatabase): l2.b_2 {
            var wrapped = refHolder.a
            // The wrapper is reused only while it wraps this exact database instance. Any other
            // database replaces the cached one.
            if (wrapped == null || wrapped.a != sqLiteDatabase) {
                wrapped = l2.b_2(sqLiteDatabase)
                refHolder.a = wrapped
            }
            return wrapped
        }

        @JvmStatic
        fun launchOperation(tracer: r2.y_2, label: String, executor: B2.n_2, block: () -> Unit): app.util.D_2 {
            val liveData = androidx.lifecycle.D_2(0)
            val future = CallbackToFutureAdapter.getFuture(app.util.E_2(executor, tracer, label, block, liveData))
            val operation = app.util.D_2(0)
            operation.a = future
            return operation
        }

    }
}
