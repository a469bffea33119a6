package com.lorranix.core

/**
 * Base URLs of the backend services, each given for dev and prod; [isDebug] picks the dev set.
 * [baseUrl] is the device auth API, [apiUrl] the B2C (wizard) API and [mysteryUrl] the mystery
 * service.
 */
class EndpointConfig(
    private val isDebug: Boolean,
    private val baseUrlDev: String,
    private val baseUrlProd: String,
    private val baseWizardUrlDev: String,
    private val baseWizardUrlProd: String,
    private val baseMysteryUrlDev: String,
    private val baseMysteryUrlProd: String,
) {
    val baseUrl: String
        get() = if (isDebug) baseUrlDev else baseUrlProd

    val apiUrl: String
        get() = if (isDebug) baseWizardUrlDev else baseWizardUrlProd

    val mysteryUrl: String
        get() = if (isDebug) baseMysteryUrlDev else baseMysteryUrlProd
}
