/*
 * Adds a title, an active state, focus and dismissal calls to ItemHolder.
 */
package media.item;

public interface TitledItemHolder<T> extends ItemHolder<T> {

	void clear();

	void refresh();

	String getTitle();

	boolean isActive();

	void dismiss();

	boolean requestFocus();
}
