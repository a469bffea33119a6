// Stand-in for PendingDynamicLinkData of Firebase Dynamic Links
// (com.google.firebase:firebase-dynamic-links), whose artifact is not served by any registry
// reachable here. Holds the deep link read from an intent and the minimum app version it asks for.
package com.google.firebase.dynamiclinks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class PendingDynamicLinkData {
    private final Uri link;
    private final Integer minimumAppVersion;

    PendingDynamicLinkData(Uri link, Integer minimumAppVersion) {
        this.link = link;
        this.minimumAppVersion = minimumAppVersion;
    }

    /** The deep link, or null. */
    public Uri getLink() {
        return link;
    }

    /**
     * An intent that opens the app's store page when the installed version is older than the
     * minimum version the link asks for; null when no update is needed.
     */
    public Intent getUpdateAppIntent(Context context) {
        if (minimumAppVersion == null || context == null) {
            return null;
        }
        String packageName = context.getPackageName();
        long installed;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            installed = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : versionCodeOf(info);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (installed >= minimumAppVersion) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + Uri.encode(packageName)));
        intent.setPackage("com.android.vending");
        return intent;
    }

    @SuppressWarnings("deprecation")
    private static long versionCodeOf(PackageInfo info) {
        return info.versionCode;
    }
}
