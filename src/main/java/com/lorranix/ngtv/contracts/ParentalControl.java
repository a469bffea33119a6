package com.lorranix.ngtv.contracts;

import android.app.Activity;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Each method's contract rests on the implementation; the interface fixes only the signatures.
 */
public interface ParentalControl {

    interface ParentalControlManager {
    void bindActivity(Activity activity);
    boolean checkPassword(String pwd, String passedMd5Hash);
    void setPassword(String newPassword);
    void lockAll();
    Single<Boolean> checkPlayAccess(ChannelItem channel);
    Single<Boolean> checkBlockAccess(ChannelItem channel);
    Observable<Boolean> observeAccessGranted();

    void requestAccess(RequestType requestType, String deliveredData, boolean grant);

    Observable<String> observeCurrentPlaylist();

    Single<Boolean> toggleBlock(ChannelItem item);
    boolean isPasswordCorrect(String password);

    boolean isEnabled();

    void clearSession();

    void release();

    /**
     * Kinds of request passed to requestAccess. Reordering the constants changes their ordinal
     * values.
     */
    enum RequestType {
        Play,
        Block,
        Unblock,
        ChangePlaylist
    }
}
}
