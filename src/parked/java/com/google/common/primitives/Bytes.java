package com.google.common.primitives;

import com.google.common.base.Preconditions;

public final class Bytes {
   // Returns the first index at which target occurs in array, or -1 if it does not occur.
   public static int indexOf(byte[] array, byte[] target) {
      Preconditions.checkNotNull(array, "array");
      Preconditions.checkNotNull(target, "target");
      // An empty target matches at index 0, even when array is also empty.
      if (target.length == 0) {
         return 0;
      } else {
         label26:
         for(int i = 0; i < array.length - target.length + 1; ++i) {
            for(int j = 0; j < target.length; ++j) {
               if (array[i + j] != target[j]) {
                  continue label26;
               }
            }
            return i;
         }
         return -1;
      }
   }
}
