/*
 * Hosts one of two dialogs chosen by the type parameter: "1" shows UpdateVersionDialog and "2"
 * shows GameBuyDialog, each after a report event. Any other value calls
 * AuthenticManager.notifyFailed(107) and shows no dialog. Clicks are reported with state "0" for
 * confirm, "1" for the cancel button and "2" for the back key. Each of these paths ends the flow
 * through AuthenticManager, with the button logic held in the listener classes.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.report.DataReporter;
import com.vivo.unionsdk.ui.ActivityDelegate;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class AuthenticDialogActivity extends ActivityDelegate {

    private AuthenticDialog dialog;

    @Override
    protected void onCreate() {
        super.onCreate();
        String type = (String) params.get("type");
        LOG.d("Authentic.AuthenticDialogActivity", "onCreate type = " + type);
        // String.valueOf turns a missing type into "null", so the switch never sees null and falls
        // to the default branch.
        switch (String.valueOf(type)) {
            case "1":
                DataReporter.reportEvent(activity, "288", new String[0]);
                dialog = new UpdateVersionDialog(activity);
                break;
            case "2":
                DataReporter.reportEvent(activity, "290", new String[0]);
                dialog = new GameBuyDialog(activity);
                break;
            default:
                closeDialog();
                AuthenticManager.getInstance().notifyFailed(107);
                break;
        }

        if (dialog != null) {
            // Calling cancel() on the dialog, from a listener or the back key, runs
            // AuthenticCancelListener, but dismiss() does not.
            dialog.setOnCancelListener(new AuthenticCancelListener(this));
            dialog.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LOG.d("Authentic.AuthenticDialogActivity", "onRestart");
        // Clears the repeat-tap guard so the update button works again after this activity comes
        // back.
        if (dialog != null) {
            dialog.resetClicked();
        }
        // Returning to the update dialog, for example from the browser opened by its confirm
        // button, ends the flow with failure 102.
        if (TextUtils.equals((String) params.get("type"), "1")) {
            closeDialog();
            AuthenticManager.getInstance().notifyFailed(102);
        }
    }

    @Override
    public boolean onBackPressed() {
        LOG.d("Authentic.AuthenticDialogActivity", "onBackPressed");
        return super.onBackPressed();
    }

    public static void reportEvent(Context context, String eventId, String state) {
        DataReporter.reportClick(context, eventId, state);
    }

    public AuthenticDialogActivity(Activity activity, Map map) {
        super(activity, map);
    }

    @Override
    protected int getOrientation() {
        return 1;
    }

    public static class GameBuyDialog extends AuthenticDialog {

        public GameBuyDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitle("购买此付费游戏");
            setMessage("此游戏为付费游戏，需要购买后才能打开");
            setPositiveButton("立即购买").setOnClickListener(new GameBuyConfirmListener(this));
            setNegativeButton("取消").setOnClickListener(new GameBuyCancelListener(this));
            LOG.d("Authentic.AuthenticDialogActivity", "GameBuyDialog show ");
        }

        /**
         * The dialog's own back handling runs first. The back key is then reported and failed with
         * 106, the same code as the cancel button.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), "291", "2");
            AuthenticManager.getInstance().notifyFailed(106);
        }
    }

    public static class UpdateVersionDialog extends AuthenticDialog {

        public UpdateVersionDialog(Context context) {
            super(context);
            initViews();
        }

        public void initViews() {
            setTitle("发现新版本");
            setMessage("优化游戏付费功能，提升用户体验");
            setPositiveButton("更新").setOnClickListener(new UpdateConfirmListener(this));
            setNegativeButton("取消").setOnClickListener(new UpdateCancelListener(this));
            LOG.d("Authentic.AuthenticDialogActivity", "UpdateVersionDialog show ");
        }

        /**
         * Follows the same pattern as GameBuyDialog but with event 289 and failure 101, matching
         * UpdateCancelListener.
         */
        @Override
        public void onBackPressed() {
            super.onBackPressed();
            reportEvent(getContext(), "289", "2");
            AuthenticManager.getInstance().notifyFailed(101);
        }

    }

}
