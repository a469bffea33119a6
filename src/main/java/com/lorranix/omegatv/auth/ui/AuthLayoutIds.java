/*
 * Holds one fixed layout id for the auth activity as a plain int literal.
 */
package com.lorranix.omegatv.auth.ui;

public final class AuthLayoutIds {
  public static final int authActivityLayoutId = 2130968829;
}
