/*
 * Unscoped; any sharing of instances comes from PhoneInputViewModel2.getInstance, not from Dagger.
 */
package app.di

import android.content.Context
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.PhoneInputViewModel2
import dagger.Provides

open class PhoneInputModule {
    @Provides
    fun providePhoneInput(
        context: Context,
    ): PhoneInputViewModel2 = PhoneInputViewModel2.getInstance(context)
}
