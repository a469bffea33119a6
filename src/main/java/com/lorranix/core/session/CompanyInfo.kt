package com.lorranix.core.session

/**
 * The partner company a device is bound to, as the auth server reports it.
 */
data class CompanyInfo(
    val companyId: Int,
    val name: String?,
    val phones: List<String>,
    val url: String?,
    val customerToken: String?,
    val isNew: Boolean,
    val isB2C: Boolean
)
