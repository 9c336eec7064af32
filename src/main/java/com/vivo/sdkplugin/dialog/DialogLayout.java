/*
 * Builds a dialog's view tree in code: a white vertical column, padded 16dp, holding a title, a
 * message and a row of buttons. The row holds a negative and a positive button, or only the
 * positive one. Callers fill and wire the views through the getters. createLayoutParams gives
 * params that fill the width and wrap the height, for adding the layout to a parent.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog's content built in code: title, message, and one or two buttons.
 */
public class DialogLayout extends LinearLayout {

    public enum ButtonType {
        TYPE_ONE_BUTTON,
        TYPE_TWO_BUTTONS
    }

    private final TextView titleView;
    private final TextView messageView;
    private TextView negativeButton;
    private final TextView positiveButton;

    public DialogLayout(Context context) {
        // Without a type, two buttons are built.
        this(context, ButtonType.TYPE_TWO_BUTTONS);
    }

    public DialogLayout(Context context, ButtonType type) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);
        titleView = addText(this, 18, Color.BLACK);
        messageView = addText(this, 15, Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // In the one-button case negativeButton stays null, so getNegativeButton returns null and
        // callers must check for it.
        if (type != ButtonType.TYPE_ONE_BUTTON) {
            negativeButton = addText(buttons, 16, Color.GRAY);
        }
        // Added last, the positive button sits on the right. Each button gets width 0 and weight
        // 1, so two buttons split the row evenly and a single one fills it.
        positiveButton = addText(buttons, 16, Color.BLUE);
    }

    private TextView addText(LinearLayout parent, int sizeSp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        // Centres each text inside its own full-width or shared cell.
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, dp(8), 0, dp(8));
        // Title and message take the whole width; the buttons share one row.
        parent.addView(view, parent == this ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private int dp(int value) {
        // The cast truncates, so at density 1.3 the 16dp padding becomes 20.8 and then 20 pixels,
        // and 8dp becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getNegativeButton() {
        return negativeButton;
    }

    public TextView getPositiveButton() {
        return positiveButton;
    }
}
