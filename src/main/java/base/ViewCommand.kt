package base

import androidx.navigation.NavDirections

/**
 * One-off instruction from a [BaseViewModel] to its screen; [BaseViewModelFragment] carries it
 * out on the fragment's NavController.
 */
sealed class ViewCommand {

    /**
     * Navigates along [directions].
     */
    data class Navigate(val directions: NavDirections) : ViewCommand()

    /**
     * Goes back one destination (navigateUp).
     */
    object Back : ViewCommand()

    /**
     * Does nothing; replaces the last command so it is not carried out again.
     */
    object Empty : ViewCommand()
}
