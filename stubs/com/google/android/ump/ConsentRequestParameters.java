/* Stand-in for ConsentRequestParameters of Google's User Messaging Platform (com.google.android.ump),
 * not the real library: the parameters of a consent update; no form is ever required here. */
package com.google.android.ump;

public final class ConsentRequestParameters {
    /** Kept for the request; no form is shown whatever its value. */
    final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        private boolean tagForUnderAgeOfConsent;

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(tagForUnderAgeOfConsent);
        }
    }
}
