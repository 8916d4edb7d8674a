package app.coroutines.internal;

import W4.z_2;

import y5.m_2;

/**
 * The static block only computes names and keeps none of them, so the class holds no state besides
 * defaultFlag.
 */
public abstract class CoroutineDebugNames {
   public static final int defaultFlag = 0;

   static {
      Throwable exception = new Exception();
      String simpleName = a.a_2.class.getSimpleName();
      // Frame 0 is this static initializer, so the artificial frame takes its file name and line
      // number.
      StackTraceElement element = exception.getStackTrace()[0];
      // Artificial frame marking a coroutine boundary; the result is not kept
      new StackTraceElement("_COROUTINE.".concat(simpleName), "_", element.getFileName(), element.getLineNumber());
      Object value;
      try {
         value = E5.a_2.class.getCanonicalName();
      } catch (Throwable error) {
         value = z_2.O(error);
      }

      String baseContinuationImplClassName = (String) (m_2.a(value) != null ? "kotlin.coroutines.jvm.internal.BaseContinuationImpl" : value);
      Object ownValue;
      try {
         ownValue = CoroutineDebugNames.class.getCanonicalName();
      } catch (Throwable error) {
         ownValue = z_2.O(error);
      }

      String stackTraceRecoveryClassName = (String) (m_2.a(ownValue) != null ? "kotlinx.coroutines.internal.StackTraceRecoveryKt" : ownValue);
   }
}
