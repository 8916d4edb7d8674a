package app.coroutines.internal;

import C5.g_2;
import C5.h_2;
import C5.i_2;
import L5.e_2;

/**
 * Context element whose key is built from the same ThreadLocal that it writes to.
 */
public final class ThreadLocalElement implements g_2 {
   public final Integer value;
   public final ThreadLocal threadLocal;
   public final c6.v_2 key;

   /**
    * Writes to the thread local without changing value, so later swaps still install value.
    */
   public final void setValue(Object newValue) {
      threadLocal.set(newValue);
   }
   
   public ThreadLocalElement(Integer value, ThreadLocal threadLocal) {
      this.value = value;
      this.threadLocal = threadLocal;
      this.key = new c6.v_2(this.threadLocal);
   }

   // Stores this element's value in the thread local and returns the previous one
   public final Object swapValue(i_2 context) {
      Object oldValue = this.threadLocal.get();
      threadLocal.set(this.value);
      return oldValue;
   }


   @Override
   public Object fold(Object initial, e_2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   public g_2 get(h_2 key) {
      // Matches only its own key. Any other key yields null.
      return this.key.equals(key) ? this : null;
   }

   @Override
   public h_2 getKey() {
      return key;
   }

   @Override
   public i_2 minusKey(h_2 key) {
      // Removing its own key leaves C5.j.a. Any other key leaves this element unchanged.
      return this.key.equals(key) ? C5.j.a : this;
   }

   @Override
   public i_2 plus(i_2 context) {
      return w6.d_2.O(this, context);
   }

   @Override
   public String toString() {
      return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
   }
}
