package preferences

/**
 * Account flags kept across screens: whether the auth flow is running, whether this device is
 * authorized, and whether the user is logged in. AppModule provides PreferencesHelperImpl, which
 * stores them for the application.
 */
interface PreferencesHelper {

    /**
     * True while the authorization flow (tariff, device limit, payment) is in progress.
     */
    fun setAuthFlowState(inProgress: Boolean)

    /**
     * False after this device has been unbound from the account.
     */
    fun setAuthorized(authorized: Boolean)

    /**
     * False once the user has unbound this device from the settings screen and left the account.
     */
    fun setLoggedIn(loggedIn: Boolean)
}
