package app.gatekeeper

/**
 * Immutable pair of a flag name and its on or off value.
 */
data class GateKeeper(val name: String, val value: Boolean)
