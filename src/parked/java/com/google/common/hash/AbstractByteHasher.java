package com.google.common.hash;

import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

abstract class AbstractByteHasher extends AbstractHasher {
   private final ByteBuffer scratch = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

   // Null-checks the array, then feeds all of its bytes.
   @Override
   public Hasher putBytes(byte[] b) {
      Preconditions.checkNotNull(b);
      update(b);
      return this;
   }

   /**
    * Hook that putBytes calls after its argument check; by default it feeds the whole array through
    * update(byte[], int, int), so subclasses need only implement that.
    */
   protected void update(byte[] bytes) {
      update(bytes, 0, bytes.length);
   }

   // Feeds len bytes of the array starting at off.
   protected abstract void update(byte[] bytes, int off, int len);
}
