/*
 * Builds a one-time WorkManager request that runs PaymentChecker, with no constraints or input
 * data set.
 */
package app.worker

import androidx.work.OneTimeWorkRequest
import com.lorranix.ngtv.di.paymentchecker.PaymentChecker

class PaymentCheckerWorkRequest {

    fun buildRequest(): OneTimeWorkRequest {
        return OneTimeWorkRequest.Builder(PaymentChecker::class.java)
            .build()
    }
}
