package com.vivo.sdkplugin.reorder;

import com.vivo.unionsdk.net.BaseResult;
import com.vivo.unionsdk.net.DataLoadError;
import com.vivo.unionsdk.net.DataLoadListener;
import com.vivo.unionsdk.utils.LOG;

/**
 * Result listener for posting a reorder. Both outcomes are only logged, and the handler is not
 * used.
 */
class ReOrderPostCallback implements DataLoadListener {

    final OrderResultHandler handler;

    ReOrderPostCallback(OrderResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDataLoadSucceeded(BaseResult baseResult) {
        LOG.d("ReOrderHelper", "post order success");
    }

    @Override
    public void onDataLoadFailed(DataLoadError dataLoadError) {
        LOG.d("ReOrderHelper", "post order fail");
    }

}
