/*
 * Base dialog with a title, an HTML-capable message and two text buttons, all taken from a
 * DialogLayout. The constructor stores the context, builds the layout through initContent, binds
 * the child views from contentView and hides the platform title divider, in that order. Subclasses
 * may override initContent to supply another layout, then set texts and listeners after super()
 * returns.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class AuthenticDialog extends Dialog {

    public Context context;
    public DialogLayout contentView;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    /**
     * Set by UpdateConfirmListener to block repeat taps, and cleared by resetClicked when
     * AuthenticDialogActivity restarts.
     */
    public boolean clicked = false;

    private void hideTitleDivider() {
        try {
            // If the platform has no titleDivider view, getIdentifier gives 0 and findViewById
            // returns null. The exception that follows is swallowed.
            View view = findViewById(getContext().getResources().getIdentifier("android:id/titleDivider",
                    null, null));
            view.setBackgroundColor(0);
        } catch (Exception ex) {
            // Ignored when the divider view is not available
        }
    }

    private void bindViews() {
        // Leaves all views null when initContent did not set contentView, and setTitle and
        // setMessage then do nothing.
        if (this.contentView != null) {
            this.titleView = this.contentView.getTitleView();
            this.messageView = this.contentView.getMessageView();
            this.negativeButton = this.contentView.getNegativeButton();
            this.positiveButton = this.contentView.getPositiveButton();
        }
    }

    public void initContent() {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DialogLayout layout = new DialogLayout(context);
        setContentView(layout, layout.createLayoutParams());
        this.contentView = layout;
    }

    /**
     * Has no null check, so it needs a layout that provides this button. The returned view lets
     * callers attach a click listener.
     */
    public TextView setPositiveButton(String text) {
        this.positiveButton.setText(text);
        return this.positiveButton;
    }

    public View getMessageView() {
        return this.messageView;
    }

    public TextView setNegativeButton(String text) {
        this.negativeButton.setText(text);
        return this.negativeButton;
    }

    public Context getDialogContext() {
        return this.context;
    }

    public void setMessage(String message) {
        if (this.messageView != null) {
            this.messageView.setText(Html.fromHtml(message));
        }
    }

    public void setTitle(String title) {
        if (this.titleView != null) {
            this.titleView.setText(Html.fromHtml(title));
        }
    }

    public void resetClicked() {
        clicked = false;
    }

    public AuthenticDialog(Context context) {
        super(context);
        // Stored before initContent, because that method and any override build the layout from
        // this field.
        this.context = context;
        setCanceledOnTouchOutside(false);
        initContent();
        bindViews();
        hideTitleDivider();
    }
}
