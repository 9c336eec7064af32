/*
 * Wraps the manager's hostnameVerifier with a blacklist check: a hostname found in the blacklist
 * string is rejected before delegation, otherwise the manager's verifier decides.
 */
package com.vivo.unionsdk.dynamic.core;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

class BlacklistHostnameVerifier implements HostnameVerifier {

    final SdkInitManager manager;
    final String blacklist;

    BlacklistHostnameVerifier(SdkInitManager sdkInitManager, String blacklist) {
        this.manager = sdkInitManager;
        this.blacklist = blacklist;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // contains is a substring test on the whole blacklist string, so hostname "a.com" matches
        // a blacklist of "b.a.com,c.com"; a null or empty blacklist turns the check off.
        if (!TextUtils.isEmpty(this.blacklist) && this.blacklist.contains(hostname)) {
            LOG.e("SdkInitManager", "verify, is in the blacklist");
            return false;
        }
        try {
            return this.manager.hostnameVerifier.verify(hostname, session);
        } catch (Exception ignored) {
            // the host is rejected when the verifier fails
            LOG.e("SdkInitManager", "verify, hostname verifier failed");
            return false;
        }
    }
}
