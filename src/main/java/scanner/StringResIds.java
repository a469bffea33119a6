/*
 * Holds four string resource IDs, named for a title, a message and positive and negative buttons,
 * set once in a static initializer.
 */
package scanner;

public final class StringResIds {

    public final static int titleTextId;
    public final static int messageTextId;
    public final static int positiveButtonTextId;
    public final static int negativeButtonTextId;

    static {
        titleTextId = 2131100399;
        messageTextId = 2131100400;
        positiveButtonTextId = 2131100403;
        negativeButtonTextId = 2131100404;
    }
}
