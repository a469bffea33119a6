package base

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Base view model: keeps the Rx subscriptions of the screen until the view model is cleared and
 * sends [ViewCommand]s (navigation) to the view through [commands].
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val mutableCommands = MutableLiveData<ViewCommand>()

    /**
     * Commands for the view; observed by BaseViewModelFragment.
     */
    val commands: LiveData<ViewCommand> = mutableCommands

    /**
     * Set at once on the main thread; from other threads the command is posted to it.
     */
    protected fun sendCommand(command: ViewCommand) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mutableCommands.value = command
        } else {
            mutableCommands.postValue(command)
        }
    }

    /**
     * Replaces the command the view has carried out with [ViewCommand.Empty], so a view that
     * observes again (its view made anew on return) does not carry it out a second time.
     */
    fun onCommandHandled() {
        mutableCommands.value = ViewCommand.Empty
    }

    /**
     * The subscription is disposed when the view model is cleared.
     */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun log(message: String) {
        Timber.tag(javaClass.simpleName).d(message)
    }

    protected fun logError(message: String) {
        Timber.tag(javaClass.simpleName).e(message)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
