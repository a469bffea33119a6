/*
 * Indexes the given CA certificates by subject name once, then finds an issuer by matching a
 * certificate's issuer name and checking its signature against each same-named candidate in
 * insertion order; equality and hashing follow that index.
 */
package app.tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal

/**
 * A simplistic trust anchor finder that is backed by a `Set<X509Certificate>`.
 */
class BasicTrustAnchorFinder(vararg caCerts: X509Certificate) : TrustAnchorFinder {
  private val certsBySubject: Map<X500Principal, Set<X509Certificate>>

  init {
    val map = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()
    for (caCert in caCerts) {
      // LinkedHashSet drops duplicate certificates and keeps the order they were passed.
      map.getOrPut(caCert.subjectX500Principal) { LinkedHashSet() }.add(caCert)
    }
    certsBySubject = map
  }

  override fun findIssuer(cert: X509Certificate): X509Certificate? {
    for (candidate in certsBySubject[cert.issuerX500Principal].orEmpty()) {
      try {
        // verify throws on a signature mismatch, so the first candidate that verifies wins.
        cert.verify(candidate.publicKey)
        return candidate
      } catch (e: Exception) {
        // Not signed by this candidate; try the next one.
      }
    }
    return null
  }

  override fun equals(other: Any?): Boolean {
    return other === this ||
            other is BasicTrustAnchorFinder && other.certsBySubject == this.certsBySubject
  }

  override fun hashCode() = certsBySubject.hashCode()
}
