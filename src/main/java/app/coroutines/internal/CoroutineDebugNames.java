/*
 * The static initializer builds debug names for coroutine stack frames. It creates a boundary
 * StackTraceElement from the file and line of a fresh exception, then reads canonical class names
 * and falls back to fixed strings if a lookup throws. The results stay in locals and are not
 * stored.
 */
package app.coroutines.internal;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class CoroutineDebugNames {
   public static final int defaultFlag = 0;

   static {
      Throwable exception = new Exception();
      // Simple name of kotlinx-coroutines' package-private _COROUTINE._BOUNDARY class.
      String simpleName = "_BOUNDARY";
      // Frame zero of a new exception is this initializer, which supplies the file name and line
      // number used below.
      StackTraceElement element = exception.getStackTrace()[0];
      // Artificial frame marking a coroutine boundary; the result is not kept
      new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
      Object value;
      // Each lookup is held as a kotlin Result, so a thrown error becomes a Result.Failure, and
      // the instanceof check below swaps it for a literal class name.
      try {
         value = kotlin.coroutines.jvm.internal.BaseContinuationImpl.class.getCanonicalName();
      } catch (Throwable error) {
         value = ResultKt.createFailure(error);
      }

      String baseContinuationImplClassName = (String) (value instanceof Result.Failure ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : value);
      Object ownValue;
      try {
         ownValue = CoroutineDebugNames.class.getCanonicalName();
      } catch (Throwable error) {
         ownValue = ResultKt.createFailure(error);
      }

      String stackTraceRecoveryClassName = (String) (ownValue instanceof Result.Failure ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : ownValue);
   }
}
