package com.google.common.hash;

import d5.k_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

abstract class a_2 extends c_2 {
   private final ByteBuffer a = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

   // Null-checks the array, then feeds all of its bytes.
   @Override
   public e_2 c(byte[] b) {
      k_2.j(b);
      d(b);
      return this;
   }

   /**
    * Hook that c calls after its argument check; by default it feeds the whole array through e, so
    * subclasses need only implement e.
    */
   protected void d(byte[] bytes) {
      e(bytes, 0, bytes.length);
   }

   // Feeds len bytes of the array starting at off.
   protected abstract void e(byte[] bytes, int off, int len);
}
