/*
 * Single-method source of a ContentAccessToken, obtained through get.
 */
package app.provider;

public interface ReporterProvider {
  ContentAccessToken get();
}
