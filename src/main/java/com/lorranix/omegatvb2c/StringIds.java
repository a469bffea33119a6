/*
 * Holds three int constants, which Java inlines into each class that reads them.
 */
package com.lorranix.omegatvb2c;

public final class StringIds {

  public static final int firstStringId = 2132017891;

  public static final int secondStringId = 2132017892;

  public static final int thirdStringId = 2132017893;

}
