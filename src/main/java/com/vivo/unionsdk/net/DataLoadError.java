package com.vivo.unionsdk.net;

/**
 * Why a request brought no result: the network failed, or the answer was refused.
 */
public class DataLoadError extends Exception {
    /**
     * HttpRequester logs this message and hands it to the listener.
     */
    public DataLoadError(String message) {
        super(message);
    }
}
