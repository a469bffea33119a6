package com.lorranix.ngtv.contracts;

import android.app.Activity;

import com.lorranix.ngtv.data.models.channel.ChannelItem;

import gc.n_2;
import gc.t_2;

/**
 * Each method's contract rests on the implementation; the interface fixes only the signatures.
 */
public interface ParentalControl$ParentalControlManager {
    void bindActivity(Activity activity);
    boolean checkPassword(String pwd, String passedMd5Hash);
    void setPassword(String newPassword);
    void lockAll();
    t_2<Boolean> checkPlayAccess(ChannelItem channel);
    t_2<Boolean> checkBlockAccess(ChannelItem channel);
    n_2<Boolean> observeAccessGranted();

    void requestAccess(RequestType requestType, String deliveredData, boolean grant);

    n_2<String> observeCurrentPlaylist();

    t_2<Boolean> toggleBlock(ChannelItem item);
    boolean isCategoryLocked(String category);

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
