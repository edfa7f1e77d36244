/* Stand-in for the ad-mediation SDK (an ad service, not rebuilt). */
package com.xiaomi.ad.mediation.mimonew;

/** The stand-in has no debug log or staging server, so the settings are taken and not kept. */
public class MIMOAdSdkConfig {
    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setStaging(boolean staging) {
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig();
        }
    }
}
