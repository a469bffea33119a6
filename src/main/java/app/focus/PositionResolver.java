/*
 * Maps an item to its adapter position; SelectionController.selectItem casts the list adapter to
 * this type.
 */
package app.focus;

public interface PositionResolver<T> {
    int indexOf(T item);
}
