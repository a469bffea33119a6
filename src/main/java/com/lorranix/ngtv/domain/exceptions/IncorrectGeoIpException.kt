package com.lorranix.ngtv.domain.exceptions

import retrofit2.HttpException

/**
 * HTTP 544 on the playlist: the service is not given to the country of the device's IP address.
 * ip is the address the server saw, which it sends as the body of the answer.
 */
class IncorrectGeoIpException(cause: Throwable) : RuntimeException("Incorrect geo IP", cause) {

    val ip: String = (cause as? HttpException)?.response()?.errorBody()?.string()?.trim().orEmpty()
}
