/*
 * Implements the SDK client entry points by delegating to the account, payment, plugin and
 * event-reporting singletons, and answers several features with fixed results. initSdk must run
 * first: it stores the context, app id and a start time that ExitConfirmListener later uses for
 * session length. queryOrderResult needs registerOrderResultEventHandler first, which in turn
 * needs that context. The real-name query sends an HTTP request whose reply RealNameDataParser
 * parses and RealNameLoadListener passes on.
 */
package com.vivo.unionsdk.dynamic.client;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.core.PluginInstaller;
import com.vivo.sdkplugin.core.PluginRequest;
import com.vivo.sdkplugin.reorder.OrderResultHandler;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.net.BaseResult;
import com.vivo.unionsdk.net.HttpRequester;
import com.vivo.unionsdk.report.EventReporter;
import com.vivo.unionsdk.user.UserInfoManager;
import com.vivo.unionsdk.SdkEnv;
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
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivo.unionsdk.utils.UrlHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnionSdkClient extends BaseClient {

    /**
     * Created by registerOrderResultEventHandler. While it stays null, reportOrderComplete does
     * nothing and queryOrderResult throws.
     */
    OrderResultHandler orderResultHandler;
    String appId;
    Context appContext;

    /**
     * Wall-clock milliseconds at init, read by ExitConfirmListener to compute how long the game
     * ran.
     */
    long startTime;

    @Override
    public void initSdk(Context context, String cpId, Map<String, String> cpInfo, SdkInitCallback initCallback, InitCallback callback) {
        super.initSdk(context, cpId, cpInfo, initCallback, callback);

        // If isOtherProcess is set by BaseClient, none of the fields below get set. appContext
        // then stays null, so registerOrderResultEventHandler will throw.
        if (isOtherProcess) {
            LOG.d("BaseClient", "ignore init for other process");
            return;
        }

        AccountManager.getInstance().init(context, appKey);
        appContext = context;
        this.appId = cpId;

        PluginInstaller.getInstance().init(this.appContext);
        startTime = System.currentTimeMillis();
        Map<String, String> params = new HashMap<>();
        params.put("startTime", String.valueOf(startTime));
        params.put("key", "108");
        params.put("value", "--");
        EventReporter.report(params, appContext, 1, appContext.getPackageName(), null);
    }

    @Override
    public void login(final Activity activity) {
        ThreadUtils.runOnWorkerThread(new LoginTask(this, activity));
    }

    @Override
    public void registerAccountCallback(final Activity activity, VivoAccountCallback callback) {
        AccountManager.getInstance().setAccountCallback(activity, callback);
    }

    @Override
    public PluginRequest getUserInfo(String gameId) {
        return AccountManager.getInstance().getUserInfo();
    }

    @Override
    public void payNowV2(Activity activity, VivoPayInfo rechargeInfo, VivoPayCallback callback, int backFlag) {
        PayManager.getInstance().pay(activity, rechargeInfo, callback, backFlag);
    }

    @Override
    public void payV2(Activity activity, VivoPayInfo vivoPayInfo, final VivoPayCallback callback) {
        PayManager.getInstance().pay(activity, vivoPayInfo, callback);
    }

    @Override
    public void recharge(Activity activity, VivoRechargeInfo rechargeInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(-11, null);
    }

    @Override
    public void exit(Activity activity, final VivoExitCallback callback) {
        // A null activity or callback shows nothing and never calls back.
        if (activity != null && callback != null) {
            Dialog alertDialog = new AlertDialog.Builder(activity).
                    setTitle("确定要退出游戏吗？").
                    setNegativeButton("取消", new ExitCancelListener(this, callback)).
                    setPositiveButton("确认退出", new ExitConfirmListener(this, callback)).setCancelable(false).create();
            // Together with setCancelable(false), this means the back key and outside taps cannot
            // dismiss the dialog, so only the two buttons close it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    @Override
    public void jumpTo(VivoConstants.JumpType type) {
        // 非本品牌手机不支持更多功能，用toast提示
        Toast.makeText(appContext, "非Acme手机暂不支持此功能", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void requestCommunityInfo(VivoCommunityCallback callback) {
        callback.onCommunityResult(false, "", "");
    }

    @Override
    public void queryVibrateStatus(VibrateStatusCallback callback) {
        callback.onReceivedVibrateStatus(3);
    }

    @Override
    public void registerOrderResultEventHandler(Context context, MissOrderEventHandler handler) {
        // appContext is set only by initSdk in the main process, so calling this before initSdk,
        // or in another process, throws.
        if (appContext == null) {
            throw new RuntimeException("Must call initSdk first");
        }

        if (isOtherProcess) {
            return;
        }

        orderResultHandler = new OrderResultHandler(appContext, handler);
        PayManager.getInstance().setOrderResultEnabled(true);
    }

    @Override
    public void reportOrderComplete(List<String> orders, boolean synchronous) {
        // Without a registered handler, the orders are neither reported nor logged.
        if (orderResultHandler == null) {
            return;
        }

        ThreadUtils.runOnUiThread(new ReportOrderTask(this, orders));

        // Joins the ids with commas for the event, so ["A1","B2"] becomes "A1,B2". The separator
        // is skipped after the last element.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < orders.size(); ++i) {
            builder.append(orders.get(i));
            if (i < orders.size() - 1) {
                builder.append(",");
            }
        }
        boolean isOk = orderResultHandler.reportOrders(orders);
        // Event "9030" carries "1" or "0" from reportOrders, plus the joined ids. It is skipped
        // when the ids join to an empty string, as for an empty list.
        if (!TextUtils.isEmpty(builder.toString())) {
            EventReporter.report(appContext, "9030",
                    isOk ? "1" : "0", builder.toString());
        }
    }

    @Override
    public void queryOrderResult(String orderId) {
        if (orderResultHandler == null) {
            throw new RuntimeException("Must call registerOrderResultEventHandler first");
        }
        // The query is handed to the UI thread via QueryOrderTask, and event "9028" is reported
        // without waiting for it.
        ThreadUtils.runOnUiThread(new QueryOrderTask(this, orderId));
        EventReporter.report(appContext, "9028", "1");
    }

    @Override
    public void registerSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException("SecretaryUnreadHandler not null");
        }

        // A non-null handler is told at once, with the fixed values false and 4, and is not
        // stored.
        handler.onSecretaryEnable(false, 4);
    }

    @Override
    public void fillRealNameInfo(Activity activity, final FillRealNameCallback callback) {
        EventReporter.report(appContext, "236", String.valueOf(5));
        callback.onRealNameStatus(5);
    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The credentials come from the user info under SdkEnv.context. The activity is used only
        // for the general account parameters.
        PluginRequest userInfo = UserInfoManager.getUserInfo(SdkEnv.context);
        params.put("openid", userInfo.getOpenId());
        params.put("vivotoken", userInfo.getVivoToken());
        UrlHelpers.appendAccountGeneralParams(activity, params);

        // The parser builds the RealNameResult. The listener turns it, or a load error, into one
        // call on the game's callback.
        HttpRequester.request("https://usrsysjoint.gamesdk.example/realNameAuth/isAuthed",
                params, new RealNameLoadListener(this, callback), new RealNameDataParser(this));
    }

    static class RealNameResult extends BaseResult {
        int age;
        int stat;

        public int getAge() {
            return age;
        }

        public void setStat(int stat) {
            this.stat = stat;
        }

        public void setAge(int age) {
            this.age = age;
        }

        /**
         * Authed needs both stat 200 and an age other than -1. For example, stat 200 with age 20
         * is true, while stat 200 with age -1, or stat 500 with age 20, is false.
         */
        public boolean isAuthed() {
            return stat == 200 && age != -1;
        }
    }
}
