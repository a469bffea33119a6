// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), whose
// artifact is not served by any registry reachable here. Only the members the app calls (and
// the builder entry point its ktx helpers use) are present. Nothing is resolved over the
// network: the link is read from the incoming Intent's data.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final Object LOCK = new Object();
    private static FirebaseDynamicLinks instance;

    private FirebaseDynamicLinks() {
    }

    /** The process-wide instance. */
    public static FirebaseDynamicLinks getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new FirebaseDynamicLinks();
            }
            return instance;
        }
    }

    /** A new builder for a (long) dynamic link. */
    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }

    /**
     * Reads the link carried by the intent. A long dynamic link (one with a "link" query
     * parameter) gives the deep link in that parameter and the minimum version in "amv"; any
     * other data URI is itself the link. No intent or no data completes with null, as the real
     * library does when the intent holds no dynamic link.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        Uri link = data;
        Integer minimumVersion = null;
        if (data.isHierarchical()) {
            String wrapped = data.getQueryParameter(DynamicLink.PARAM_LINK);
            if (wrapped != null && !wrapped.isEmpty()) {
                link = Uri.parse(wrapped);
                String amv = data.getQueryParameter(DynamicLink.PARAM_MIN_VERSION);
                if (amv != null) {
                    try {
                        minimumVersion = Integer.valueOf(amv.trim());
                    } catch (NumberFormatException ignored) {
                        minimumVersion = null;
                    }
                }
            }
        }
        return Tasks.forResult(new PendingDynamicLinkData(link, minimumVersion));
    }
}
