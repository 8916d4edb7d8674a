/*
 * A coroutine context element that carries an Integer and a ThreadLocal. swapValue writes the
 * carried value into the thread local and returns what was there, and setValue writes back any
 * value given, so a caller can install the value and later restore the old one. As a one-element
 * context it answers get, minusKey and fold by comparing against its own ThreadLocalKey, and plus
 * uses the standard combine.
 */
package app.coroutines.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ThreadLocalKey;

public final class ThreadLocalElement implements CoroutineContext.Element {
   public final Integer value;
   public final ThreadLocal threadLocal;
   /**
    * The key is built from the thread local, so two elements over the same ThreadLocal share a key
    * and the later one replaces the earlier in a combined context.
    */
   public final ThreadLocalKey key;

   public final void setValue(Object newValue) {
      threadLocal.set(newValue);
   }
   
   public ThreadLocalElement(Integer value, ThreadLocal threadLocal) {
      this.value = value;
      this.threadLocal = threadLocal;
      this.key = new ThreadLocalKey(this.threadLocal);
   }

   // Stores this element's value in the thread local and returns the previous one
   public final Object swapValue(CoroutineContext context) {
      // Read before the write, so the caller gets what the thread held before this call, which is
      // null when nothing was set and there is no initial value.
      Object oldValue = this.threadLocal.get();
      threadLocal.set(this.value);
      return oldValue;
   }


   @Override
   public Object fold(Object initial, Function2 operation) {
      // The element is its own whole context, so folding applies operation once: fold(acc, op)
      // returns op(acc, this).
      return operation.invoke(initial, this);
   }

   @Override
   public CoroutineContext.Element get(CoroutineContext.Key key) {
      // Returns this only for an equal ThreadLocalKey; any other key, including those of other
      // elements, gives null.
      return this.key.equals(key) ? this : null;
   }

   @Override
   public CoroutineContext.Key getKey() {
      return key;
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key key) {
      // Removing its own key leaves the empty context. Any other key leaves this element unchanged.
      return this.key.equals(key) ? EmptyCoroutineContext.INSTANCE : this;
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.DefaultImpls.plus(this, context);
   }

   @Override
   public String toString() {
      return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
   }
}
