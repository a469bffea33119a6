package app.di

import androidx.work.k_2
import app.worker.PaymentCheckerWorkRequest
import dagger.Provides

class WorkModule {
    /**
     * Unscoped, so every injection builds a fresh request.
     */
    @Provides
    fun provideWorkerFactory(): k_2 = PaymentCheckerWorkRequest().buildRequest()
}
