package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.presentation.root.BaseViewModel

/**
 * The resend-code countdown of the verify screens. [running] is true while it counts; [text] gives
 * "<resend label> m:ss" each second. The label is the one the screen set, else the "resend_code" phrase.
 */
class ResendTimer(private val viewModel: BaseViewModel) {

    val running = MutableLiveData<Boolean>()
    val text = MutableLiveData<String>()
    var resendCodePhrase: String? = null
    private var job: Job? = null

    /**
     * Starting again while it counts restarts it from the full time.
     */
    fun start() {
        job?.cancel()
        job = viewModel.viewModelScope.launch {
            running.value = true
            val label = resendCodePhrase ?: viewModel.getPhraseSync("resend_code")
            for (left in SECONDS downTo 1) {
                text.value = "$label ${left / 60}:${(left % 60).toString().padStart(2, '0')}".trim()
                delay(1000)
            }
            running.value = false
        }
    }

    companion object {
        const val SECONDS = 60
    }
}

/**
 * The timer members the verify screens call, the same on every view model that sends codes.
 */
interface ResendTimerOwner {
    val timer: ResendTimer
    val timerLiveData: LiveData<Boolean> get() = timer.running
    val timerTextLiveData: LiveData<String> get() = timer.text
    fun startTimer() = timer.start()
    fun setResendCodePhrase(phrase: String) {
        timer.resendCodePhrase = phrase
    }
}
