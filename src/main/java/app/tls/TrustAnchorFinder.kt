package app.tls

import java.security.cert.X509Certificate

/**
 * A source of trust anchors (root certificate authorities).
 */
interface TrustAnchorFinder{
  /**
   * Returns the trusted CA certificate that signed [cert], or null if none is found.
   */
  fun findIssuer(cert: X509Certificate): X509Certificate?
}
