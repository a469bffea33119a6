package app.tls

import okhttp3.internal.platform.Platform
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager

/**
 * Removes extraneous certificates from a chain.
 */
abstract class CertificateChainCleaner {
  /**
   * Returns a cleaned copy of [chain] for [hostname].
   */
  abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

  companion object {
    /**
     * Returns the platform's chain cleaner that uses [trustManager].
     */
    fun fromTrustManager(trustManager: X509TrustManager): CertificateChainCleaner =
      Platform.get().buildCertificateChainCleaner(trustManager)
  }
}
