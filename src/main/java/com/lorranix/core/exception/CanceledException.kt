package com.lorranix.core.exception

/** The user closed the flow (payment, device management) before it finished. */
class CanceledException : RuntimeException("Canceled by the user")
