/*
 * Base for screens that activate a phone number: it holds the number and a resend timer built on
 * this view model, and sends the code by passing itself to SendActivationCode. Its activation
 * result and activation errors are exposed as one-shot LiveEvents.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.models.http.PhoneActivateError
import mvg.dragonmoney.app.data.models.http.PhoneActivationModel
import mvg.dragonmoney.app.data.repository.authRepository.IAuthRepository
import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * Holds the number being activated and sends its code (SendActivationCode).
 */
abstract class BasePhoneViewModel(val repository: IAuthRepository) : BaseViewModel(), ResendTimerOwner {

    override val timer = ResendTimer(this)

    var phoneNumber: String = ""
        private set

    val phoneActivationLiveData = LiveEvent<PhoneActivationModel>()
    val phoneActivationErrorLiveData = LiveEvent<PhoneActivateError>()

    fun setPhoneNumber(value: String) {
        phoneNumber = value
    }

    /**
     * A resend shows no loading, as AuthViewModel.createAccount.
     */
    fun sendActivationCode(isResend: Boolean = false) {
        // A new SendActivationCode is created on every call and invoked at once inside the
        // coroutine.
        viewModelScope.execute({ SendActivationCode(isResend, this@BasePhoneViewModel)() }, !isResend)
    }
}
