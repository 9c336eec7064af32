/*
 * Shows a one-button prompt that the back key and outside touches cannot close. Its text comes
 * from the prompt parameter or from a built-in HTML notice. PromptDialog swaps in a one-button
 * layout through its initContent override, which the AuthenticDialog constructor calls before
 * bindViews. It then fills the views in initViews.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.ActivityDelegate;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class AntiAddictionActivity extends ActivityDelegate {

    public static class PromptDialog extends AuthenticDialog {
        public String message;

        /**
         * message is assigned only after super() returns, because the base constructor has already
         * run initContent. initViews then reads it.
         */
        public PromptDialog(Context context, String prompt) {
            super(context);
            this.message = prompt;
            initViews();
        }

        public void initViews() {
            setTitle("提示");

            // A null or empty prompt falls back to the default text, whose font tags are rendered
            // by Html.fromHtml in setMessage.
            if (TextUtils.isEmpty(this.message)) {
                this.message = "您好！您今日游戏时长已达到限额，进入<font color='#F2AD1E'><strong>未成年人保护模式</strong></font>，可在<font color='#F2AD1E'><strong>每周五，六，日及法定节假日20:00-21:00期间</strong></font>重新获得游戏服务。";
            }
            setMessage(this.message);
            View messageView = getMessageView();
            if (messageView instanceof TextView) {
                // Converts 16 dp to pixels for the left inset only, for example 32 px at density
                // 2.0. The cast drops fractions, and the other three sides are set to 0.
                float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                messageView.setPadding((int) padding, 0, 0, 0);
            }
            setPositiveButton("确定").setOnClickListener(new PromptConfirmListener(this));
        }

        @Override
        public void onBackPressed() {
            // The back key is ignored while the prompt is shown
        }

        /**
         * Runs inside the base constructor, so only fields that constructor has already set, such
         * as context, are usable here.
         */
        @Override
        public void initContent() {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            DialogLayout layout = new DialogLayout(context, DialogLayout.ButtonType.TYPE_ONE_BUTTON);
            setContentView(layout, layout.createLayoutParams());
            this.contentView = layout;
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String prompt = (String) params.get("prompt");
        new PromptDialog(activity, prompt).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LOG.d("AntiAddictionActivity", "onRestart");
    }

    /**
     * Logs and returns true without calling the superclass, unlike AuthenticDialogActivity, which
     * defers to it.
     */
    @Override
    public boolean onBackPressed() {
        LOG.d("AntiAddictionActivity", "onBackPressed");
        return true;
    }

    @Override
    protected int getOrientation() {
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public AntiAddictionActivity(Activity activity, Map map) {
        super(activity, map);
    }
}
