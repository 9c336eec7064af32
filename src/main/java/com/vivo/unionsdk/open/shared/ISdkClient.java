/*
 * Game-facing SDK calls, grouped as init, account, pay, exit, community, order result, secretary
 * and real-name calls. Every method except getUserInfo returns nothing and answers through the
 * callback or handler passed in; getUserInfo hands back a PluginRequest directly.
 */
package com.vivo.unionsdk.open.shared;

import android.app.Activity;
import android.content.Context;

import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.template.SdkCall;

import java.util.List;
import java.util.Map;

/**
 * The client API that a game drives; the host and a plugin client share it.
 */
public interface ISdkClient {
    /**
     * Takes two init callbacks: one of the base SdkInitCallback type and one of its InitCallback
     * subtype.
     */
    void initSdk(Context context, String cpId, Map<String, String> cpInfo, SdkInitCallback initCallback, InitCallback callback);

    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallback callback);

    PluginRequest getUserInfo(String gameId);

    /**
     * Unlike payV2, it also takes a backFlag int.
     */
    void payNowV2(Activity activity, VivoPayInfo rechargeInfo, VivoPayCallback callback, int backFlag);

    void payV2(Activity activity, VivoPayInfo vivoPayInfo, VivoPayCallback callback);

    /**
     * Takes a VivoRechargeInfo but answers through the same VivoPayCallback as the pay methods.
     */
    void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback);

    void exit(Activity activity, VivoExitCallback callback);

    /**
     * JumpType declares no values, so only null can be passed here.
     */
    void jumpTo(VivoConstants.JumpType type);

    void requestCommunityInfo(VivoCommunityCallback callback);

    void queryVibrateStatus(VibrateStatusCallback callback);

    /**
     * The handler receives its results as a list of OrderResultInfo.
     */
    void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler);

    void reportOrderComplete(List<String> orders, boolean synchronous);

    void queryOrderResult(String orderId);

    void registerSecretaryHandler(Context context, SecretaryHandler handler);

    void fillRealNameInfo(Activity activity, FillRealNameCallback callback);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback);

    /**
     * Runs a call whose answer comes back as a map.
     */
    void invokeSdkCall(Activity activity, SdkCall call);
}
