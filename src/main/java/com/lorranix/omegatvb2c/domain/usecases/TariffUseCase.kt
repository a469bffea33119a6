/*
 * Declares a use case holding a tariff repository, with no body.
 */
package com.lorranix.omegatvb2c.domain.usecases

import com.lorranix.omegatvb2c.domain.repositories.TariffRepository

class TariffUseCase(private val tariffRepository: TariffRepository)
