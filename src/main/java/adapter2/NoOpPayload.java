package adapter2;

/**
 * Change payload for SelectableListAdapter: the item's content changed but the holder need not be
 * rebound, only refreshed with updateItem.
 */
public final class NoOpPayload {
}
