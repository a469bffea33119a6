package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import app.injection.InjectableSupportFragment

/**
 * Injected fragment bound to a [BaseViewModel]: inflates [getLayoutId], creates the view model
 * with [createViewModel] on first use and carries out the view model's [ViewCommand]s.
 */
abstract class BaseViewModelFragment<VM : BaseViewModel> : InjectableSupportFragment() {

    /**
     * Created on first access, which must come after attach (injected factories are set there).
     */
    val viewModel: VM by lazy { createViewModel() }

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(getLayoutId(), container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.commands.observe(viewLifecycleOwner) { command ->
            handleCommand(command)
        }
    }

    /**
     * Navigation goes through this fragment's NavController, and the command is then marked as
     * carried out; Empty is ignored.
     */
    private fun handleCommand(command: ViewCommand) {
        when (command) {
            is ViewCommand.Navigate -> findNavController().navigate(command.directions)
            is ViewCommand.Back -> findNavController().navigateUp()
            is ViewCommand.Empty -> return
        }
        viewModel.onCommandHandled()
    }
}
