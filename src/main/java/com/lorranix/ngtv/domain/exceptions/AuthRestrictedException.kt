package com.lorranix.ngtv.domain.exceptions

/** Authorization is refused for this device or account. */
class AuthRestrictedException(message: String? = null) : RuntimeException(message)
