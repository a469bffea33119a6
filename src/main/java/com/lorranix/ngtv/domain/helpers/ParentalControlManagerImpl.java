/*
 * Guards channel play, block and unblock actions behind a parental-control password dialog and
 * remembers, per session, which checks the user has passed. When its flag is off, a check method
 * returns Single.just(true). Otherwise it stores a new SingleSubject, shows ParentalDialogFragment
 * on the bound activity and returns that subject. requestAccess later completes the subject with
 * the outcome and, on success, turns the matching flag off. Passwords are stored and compared as
 * SHA-256 hex through TokenStore.
 */
package com.lorranix.ngtv.domain.helpers;

import android.app.Activity;
import android.os.Bundle;

import extensions.StringsKt;

import com.lorranix.ngtv.contracts.ParentalControl.ParentalControlManager;
import com.lorranix.ngtv.data.models.channel.ChannelItem;
import com.lorranix.ngtv.domain.analytics.AppAnalytics;
import com.lorranix.ngtv.ui.parentalcontrol.ParentalDialogFragment;

import app.contract.TokenStore;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.SingleSubject;

public class ParentalControlManagerImpl implements ParentalControlManager {
    private final TokenStore parentalStore;
    private final AppAnalytics appAnalytics;
    /**
     * All three flags start true, meaning the dialog is required; requestAccess turns one off
     * after a successful entry and clearSession turns them back on.
     */
    private boolean playCheckEnabled = true;
    private boolean blockCheckEnabled = true;
    private boolean unblockCheckEnabled = true;

    private Activity activity;
    private ParentalDialogFragment parentalDialog;
    /**
     * At most one decision is pending: each new check completes the previous subject with false
     * before replacing it, and lockAll, clearSession and release drop it.
     */
    private SingleSubject<Boolean> channelDecisionSubject;
    /**
     * Emits the new value of playCheckEnabled each time setPlayCheckEnabled runs, for example
     * false after a successful Play entry and true on clearSession.
     */
    private PublishSubject<Boolean> resultSubject = PublishSubject.create();

    public ParentalControlManagerImpl(TokenStore parentalStore, AppAnalytics appAnalytics) {
        this.parentalStore = parentalStore;
        this.appAnalytics = appAnalytics;
    }

    private Single<Boolean> requestDecision(RequestType type, ChannelItem channel) {
        // The subject is stored before the dialog is shown, so a result delivered while the dialog
        // is up completes this caller's Single.
        channelDecisionSubject = SingleSubject.create();
        showDialog(type, channel);
        return channelDecisionSubject;
    }

    private void dismissDialog() {
        if (parentalDialog == null) {
            // If the reference was lost, an existing dialog is looked up by its tag in the
            // activity's fragment manager so it can still be dismissed.
            parentalDialog = activity != null && activity.getFragmentManager() != null ?
                    (ParentalDialogFragment) activity.getFragmentManager()
                            .findFragmentByTag("ParentalControlDialog") : null;
        }
        if (parentalDialog != null) {
            parentalDialog.dismissAllowingStateLoss();
            parentalDialog = null;
        }
    }

    private void setBlockCheckEnabled(boolean blockCheckEnabled) {
        this.blockCheckEnabled = blockCheckEnabled;
    }

    private void setPlayCheckEnabled(boolean playCheckEnabled) {
        this.playCheckEnabled = playCheckEnabled;
        resultSubject.onNext(playCheckEnabled);
    }

    private void setUnblockCheckEnabled(boolean unblockCheckEnabled) {
        this.unblockCheckEnabled = unblockCheckEnabled;
    }

    private void notifyBlocked(String channelName) {
        EventHelper.notifyChannelBlockState("CHANNEL_BLOCKED", channelName);
        appAnalytics.blockedChannelAction(RequestType.Block.toString());
    }

    private void showDialog(RequestType requestType, ChannelItem channelItem) {
        dismissDialog();
        Bundle args = new Bundle();
        args.putSerializable("requestType", requestType);
        if (channelItem != null) {
            args.putString("channelName", channelItem.getName());
        }
        parentalDialog = new ParentalDialogFragment();
        parentalDialog.setArguments(args);
        // Requires a bound activity; after lockAll or release set it to null, reaching this line
        // throws a NullPointerException.
        parentalDialog.show(activity.getFragmentManager(), "ParentalControlDialog");
    }

    private void notifyUnblocked(String channelName) {
        EventHelper.notifyChannelBlockState("CHANNEL_UNBLOCKED", channelName);
        appAnalytics.blockedChannelAction(RequestType.Unblock.toString());
    }

    @Override
    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkPassword(String password, String savedPassword) {
        // savedPassword is only checked for being non-empty; the actual comparison hashes password
        // and matches it against the token held by TokenStore.
        boolean result = !StringsKt.isNullOrEmpty(savedPassword) && !StringsKt.isNullOrEmpty(password);

        if (result) {
            result = isPasswordCorrect(password);
        }

        return result;
    }

    @Override
    public void setPassword(String password) {
        parentalStore.setToken(StringsKt.sha256Hex(password));
    }

    @Override
    public void lockAll() {
        dismissDialog();
        activity = null;
        channelDecisionSubject = null;
    }

    @Override
    public Single<Boolean> checkPlayAccess(ChannelItem channelItem) {
        if (channelDecisionSubject != null) {
            // The earlier caller's Single ends with false, so a superseded request reads as
            // denied.
            channelDecisionSubject.onSuccess(false); // Drop previous requests
        }
        // Access here is gated by unblockCheckEnabled and asks for an Unblock decision. With the
        // flag off, the unblock notice and analytics event fire and access is granted at once.
        if (unblockCheckEnabled) {
            return requestDecision(RequestType.Unblock, channelItem);
        } else {
            notifyUnblocked(channelItem.getName());
            return Single.just(true);
        }
    }

    @Override
    public Single<Boolean> checkBlockAccess(ChannelItem channelItem) {
        if (channelDecisionSubject != null) {
            channelDecisionSubject.onSuccess(false); // Drop previous requests
        }
        // Only a blocked channel needs the Play dialog, and only while playCheckEnabled is set;
        // any other channel resolves to true without a dialog.
        if (channelItem.isBlocked() && playCheckEnabled) {
            return requestDecision(RequestType.Play, channelItem);
        } else {
            return Single.just(true);
        }
    }

    @Override
    public Observable<Boolean> observeAccessGranted() {
        return resultSubject;
    }

    @Override
    public void requestAccess(RequestType requestType, String channelName, boolean success) {
        // A result with no pending decision is ignored. On success with a known type, that type's
        // flag is switched off, so later requests of that type skip the dialog until clearSession;
        // a failure leaves all flags as they were.
        if (channelDecisionSubject != null) {
            channelDecisionSubject.onSuccess(success);
            if (success && requestType != null) {
                switch (requestType) {
                    case Play:
                        setPlayCheckEnabled(false);
                        appAnalytics.blockedChannelAction(RequestType.Play.toString());
                        break;
                    case Block:
                        setBlockCheckEnabled(false);
                        notifyBlocked(channelName);
                        break;
                    case Unblock:
                        setUnblockCheckEnabled(false);
                        notifyUnblocked(channelName);
                        break;
                }
            }
        }
    }

    @Override
    public Observable<String> observeCurrentPlaylist() {
        return parentalStore.observeToken();
    }

    @Override
    public Single<Boolean> toggleBlock(ChannelItem channelItem) {
        if (channelDecisionSubject != null) {
            channelDecisionSubject.onSuccess(false); // Drop previous requests
        }
        if (blockCheckEnabled) {
            return requestDecision(RequestType.Block, channelItem);
        } else {
            notifyBlocked(channelItem.getName());
            return Single.just(true);
        }
    }

    @Override
    public boolean isPasswordCorrect(String password) {
        String token = parentalStore.getToken();
        String currentPass = StringsKt.sha256Hex(password);

        return token != null && token.equals(currentPass);
    }

    @Override
    public boolean isEnabled() {
        return playCheckEnabled;
    }

    @Override
    public void clearSession() {
        dismissDialog();
        setPlayCheckEnabled(true);
        setBlockCheckEnabled(true);
        setUnblockCheckEnabled(true);
        channelDecisionSubject = null;
    }

    @Override
    public void release() {
        activity = null;
        clearSession();
    }

}
