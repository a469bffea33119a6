/*
 * Contract for storing a string token, reading it back and observing it as an Observable.
 */
package app.contract;

import io.reactivex.Observable;

public interface TokenStore {
    String getToken();

    void setToken(String value);

    Observable<String> observeToken();
}
