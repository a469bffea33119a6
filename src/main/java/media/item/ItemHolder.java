/*
 * Contract for holding one item of type T, with selection, state and lifecycle calls.
 */
package media.item;

public interface ItemHolder<T> {

	T getItem();

	void setSelected(boolean bLoad);

	boolean isLoading();

	boolean isEnabled();

	void start2();

	void stop();

	void reset();

	void release();
}
