/*
 * Builds a new payment-check OneTimeWorkRequest on each injection, because the provider is
 * unscoped.
 */
package app.di

import androidx.work.OneTimeWorkRequest
import app.worker.PaymentCheckerWorkRequest
import dagger.Provides

class WorkModule {
    @Provides
    fun provideWorkerFactory(): OneTimeWorkRequest = PaymentCheckerWorkRequest().buildRequest()
}
