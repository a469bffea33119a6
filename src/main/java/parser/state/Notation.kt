/*
 * Holds a character, a nullable character set and an isOptional flag.
 */
package parser.state

data class Notation(val character: Char, val characterSet: String?, val isOptional: Boolean)
