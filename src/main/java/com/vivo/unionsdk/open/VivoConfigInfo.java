package com.vivo.unionsdk.open;

/**
 * The game's init settings.
 */
public class VivoConfigInfo {
    private InitCallback initCallback;
    /**
     * Both fields start unset: this is false and getInitCallback returns null until the setters
     * run.
     */
    private boolean subAccountLogin;

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    /**
     * True when the game signs in with sub-accounts.
     */
    public boolean isSubAccountLogin() {
        return subAccountLogin;
    }

    public void setSubAccountLogin(boolean subAccountLogin) {
        this.subAccountLogin = subAccountLogin;
    }
}
