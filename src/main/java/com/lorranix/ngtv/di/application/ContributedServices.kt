package com.lorranix.ngtv.di.application

import app.di.WorkModule
import dagger.Module

/**
 * Background work of the application: the request that runs the payment check (PaymentChecker)
 * through WorkManager. The workers themselves are filled through AppComponent's inject methods.
 */
@Module(includes = [WorkModule::class])
class ContributedServices
