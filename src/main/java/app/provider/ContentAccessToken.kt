/*
 * Wraps a token string as a value object: two instances are equal, and hash alike, exactly when
 * their token strings match.
 */
package app.provider

class ContentAccessToken(val token: String = "") {
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentAccessToken) return false
        if (token != other.token) return false
        return true
    }

    override fun hashCode(): Int {
        return token.hashCode()
    }

    override fun toString(): String {
        return "ContentAccessToken(token=$token)"
    }
}
