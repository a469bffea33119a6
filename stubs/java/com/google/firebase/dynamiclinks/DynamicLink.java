// Stand-in for DynamicLink of Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links),
// whose artifact is not served by any registry reachable here. Builds a long dynamic link from
// the builder's fields: the domain URI prefix with the deep link as the "link" query parameter,
// the Android package as "apn" and the minimum version as "amv".
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public final class DynamicLink {
    static final String PARAM_LINK = "link";
    static final String PARAM_PACKAGE = "apn";
    static final String PARAM_MIN_VERSION = "amv";

    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    /** The built link. */
    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domainUriPrefix;
        private AndroidParameters androidParameters;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            this.androidParameters = androidParameters;
            return this;
        }

        /** Builds the long link; both the domain URI prefix and the link are required. */
        public DynamicLink buildDynamicLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                throw new IllegalArgumentException("Dynamic link domain URI prefix is not set");
            }
            if (link == null) {
                throw new IllegalArgumentException("Dynamic link deep link is not set");
            }
            Uri prefix = Uri.parse(domainUriPrefix);
            if (prefix.getScheme() == null || prefix.getAuthority() == null
                    || prefix.getAuthority().isEmpty()) {
                throw new IllegalArgumentException("Invalid domain URI prefix: " + domainUriPrefix);
            }
            Uri.Builder out = prefix.buildUpon();
            String path = prefix.getPath();
            if (path == null || path.isEmpty()) {
                out.path("/");
            }
            out.appendQueryParameter(PARAM_LINK, link.toString());
            if (androidParameters != null) {
                out.appendQueryParameter(PARAM_PACKAGE, androidParameters.packageName);
                if (androidParameters.minimumVersion != null) {
                    out.appendQueryParameter(PARAM_MIN_VERSION,
                            String.valueOf(androidParameters.minimumVersion));
                }
            }
            return new DynamicLink(out.build());
        }
    }

    public static final class AndroidParameters {
        final String packageName;
        final Integer minimumVersion;

        private AndroidParameters(String packageName, Integer minimumVersion) {
            this.packageName = packageName;
            this.minimumVersion = minimumVersion;
        }

        public static final class Builder {
            private final String packageName;
            private Integer minimumVersion;

            public Builder(String packageName) {
                if (packageName == null || packageName.isEmpty()) {
                    throw new IllegalArgumentException("packageName is empty");
                }
                this.packageName = packageName;
            }

            public Builder setMinimumVersion(int minimumVersion) {
                this.minimumVersion = minimumVersion;
                return this;
            }

            public AndroidParameters build() {
                return new AndroidParameters(packageName, minimumVersion);
            }
        }
    }
}
