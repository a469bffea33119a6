package com.google.common.primitives;

import com.google.common.base.Preconditions;

public final class Longs {
   // Largest of the given values; at least one value is required.
   public static long max(long... values) {
      Preconditions.checkArgument(values.length > 0);
      long max = values[0];

      for(int i = 1; i < values.length; ++i) {
         if (values[i] > max) {
            max = values[i];
         }
      }

      return max;
   }

   /**
    * Compares rather than subtracts, so there is no overflow: a = Long.MIN_VALUE, b = 1 still
    * gives -1.
    */
   public static int compare(long a, long b) {
      return a < b ? -1 : (a > b ? 1 : 0);
   }

   // Folds the high and low 32 bits into one int.
   public static int hashCode(long value) {
      // Example: 0x0000000100000002 gives 2 ^ 1 = 3.
      return (int)(value ^ value >>> 32);
   }
}
