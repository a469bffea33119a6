/*
 * Marks each subclass stable, so on equal deprecation levels it never sorts after another item.
 */
package descriptors.deprecation

abstract class StableDeprecatable : DeprecatableItem() {
    override val isStable: Boolean
        get() = true
}
