package app.contract;

/**
 * Stores one token string, and observers receive updates as it changes.
 */
public interface TokenStore {
    String getToken();

    void setToken(String value);

    gc.n_2<String> observeToken();
}
