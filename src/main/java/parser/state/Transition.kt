/*
 * Holds one parser step's result: the next state, a nullable insert character, the pass flag and a
 * nullable value.
 */
package parser.state

class Transition(val state: ParserState, val insert: Char?, val pass: Boolean, val value: Char?)
