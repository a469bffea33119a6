package listener;

/**
 * Clicks on the two buttons of a HeaderView: the navigation arrow and the back icon.
 */
public interface HeaderViewClickListener {

    void onArrowClick();

    void onBackClick();
}
