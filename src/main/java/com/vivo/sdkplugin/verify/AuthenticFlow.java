package com.vivo.sdkplugin.verify;

import com.vivo.sdkplugin.VerifyHost;
import com.vivo.unionsdk.manager.RemoteServiceManager;

/**
 * Asks the service app whether the game is bought; VerifyActionListener acts on the answer.
 */
public class AuthenticFlow {
    final VerifyHost host;

    public AuthenticFlow(VerifyHost host) {
        this.host = host;
    }

    public void start() {
        // The game is named by its activity's package name, so the host must have an activity
        // before start is called.
        RemoteServiceManager.getInstance().verify(host.getActivity().getPackageName(), new VerifyActionListener(this, host));
    }
}
