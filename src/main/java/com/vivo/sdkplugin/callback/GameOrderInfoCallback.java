/*
 * Turns the parameters of a remote reply into a VivoPayInfo and hands it to
 * RemoteServiceManager.onPayGameOrderInfo. doExec builds the object through createVivoPayInfo.
 * That method yields null unless resultCode is exactly "0", and the null is forwarded as well, so
 * the receiver must treat null as a failed query.
 */
package com.vivo.sdkplugin.callback;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.cmd.Callback;
import com.vivo.unionsdk.manager.RemoteServiceManager;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

public class GameOrderInfoCallback extends Callback {

    public GameOrderInfoCallback() {
        super(50203);
    }

    /**
     * Returns null for any resultCode other than the string "0", including a missing one, since
     * TextUtils.equals accepts null. Each other field is copied from the reply under its own key.
     * The exception is subPkgName, which is a fixed value rather than read from the reply.
     */
    private VivoPayInfo createVivoPayInfo() {
        String retCode = getParam("resultCode");
        LOG.d("authentic.UnionRemotePayGameOrderInfoCallback", "createVivoPayInfo retCode = " + retCode);
        if (!TextUtils.equals(retCode, "0")) {
            return null;
        }
        VivoPayInfo.Builder builder = new VivoPayInfo.Builder();
        builder.setAppId(getParam("appId"));
        builder.setCpOrderNo(getParam("cpOrderNumber"));
        builder.setProductName(getParam("productName"));
        builder.setProductDesc(getParam("productDesc"));
        builder.setOrderAmount(getParam("orderAmount"));
        builder.setVivoSignature(getParam("vivoSignature"));
        builder.setExtUid(getParam("extuid"));
        builder.setNotifyUrl(getParam("notifyUrl"));
        builder.setExpireTime(getParam("expireTime"));
        builder.appendExtParams("subPkgName", "com.vivo.game");
        builder.appendExtParams("payOperationType", getParam("payOperationType"));
        builder.setExtInfo(getParam("extInfo"));
        return builder.build();
    }

    @Override
    protected void doExec(Context context, boolean success) {
        VivoPayInfo vivoPayInfo = createVivoPayInfo();
        RemoteServiceManager.getInstance().onPayGameOrderInfo(vivoPayInfo);
    }

}
