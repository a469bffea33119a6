/*
 * Links states through child, and requireParent returns that child, throwing NullPointerException
 * when it is null.
 */
package parser.state

abstract class ParserState(
    val child: ParserState?
) {
    abstract fun transition(character: Char): Transition
    open fun getDefaultTransition(): Transition? {
        return null
    }
    open fun requireParent(): ParserState {
        return child!!
    }

    abstract override fun toString(): String
}
