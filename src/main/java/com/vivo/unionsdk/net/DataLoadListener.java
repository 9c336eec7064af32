/*
 * HttpRequester calls exactly one of these per request, on the main thread.
 */
package com.vivo.unionsdk.net;

public interface DataLoadListener {
    void onDataLoadSucceeded(BaseResult result);

    void onDataLoadFailed(DataLoadError error);
}
