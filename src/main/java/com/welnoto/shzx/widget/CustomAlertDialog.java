/*
 * Builds a confirm dialog entirely in code and exposes it through chained setters. builder() must
 * run first, because it creates the dialog and every view that setMsg, the button setters,
 * setDialogClose and show dereference. Both buttons start hidden; binding a text makes one
 * visible, and show() keeps the divider between them only when both are visible. A button click
 * runs the caller's listener and then dismisses the dialog, which also fires any dismiss listener
 * set through setDialogClose.
 */
package com.welnoto.shzx.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirm dialog built in code: a message over a row of negative and positive buttons. Either
 * button runs its listener and then closes the dialog.
 */
public class CustomAlertDialog {
    /**
     * Every field but this one stays null until builder() runs.
     */
    private final Context context;
    private Dialog dialog;
    private TextView msgView;
    private TextView negativeView;
    private TextView positiveView;
    private View buttonDivider;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * The card is a white vertical LinearLayout with 8dp corners: the message, then a 1px rule,
     * then the button row.
     */
    public CustomAlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextColor(0xFF333333);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        msgView.setPadding(dp(20), dp(28), dp(20), dp(28));
        // The message spans the card's width and grows with its text.
        root.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A height of 1 here is a raw pixel, not dp, so the rule stays one pixel thick on every
        // screen.
        root.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Negative is grey and positive is blue. button() returns both GONE until bind() reveals
        // them.
        negativeView = button(0xFF666666);
        positiveView = button(0xFF2D7CF6);
        buttonDivider = line();
        // Width 0 with weight 1 splits the row equally between the two visible buttons; a lone
        // visible button takes the whole row.
        buttons.addView(negativeView, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(positiveView, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttons);

        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // The window's own background would draw a rectangle behind the card, so it is made
            // transparent to let the rounded corners show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 80% of the screen, e.g. 1080px wide gives 864px, and the height wraps
            // the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public CustomAlertDialog setMsg(String msg) {
        msgView.setText(msg);
        return this;
    }

    public CustomAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        bind(positiveView, text, listener);
        return this;
    }

    public CustomAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        bind(negativeView, text, listener);
        return this;
    }

    public CustomAlertDialog setDialogClose(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public void show() {
        // The divider is shown only when both buttons are VISIBLE, so a single button never has a
        // stray line beside it.
        boolean both = positiveView.getVisibility() == View.VISIBLE && negativeView.getVisibility() == View.VISIBLE;
        buttonDivider.setVisibility(both ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    /**
     * The wrapper calls the caller's listener first and then dismisses, so the listener still sees
     * the dialog open. A null listener makes the button a plain close.
     */
    private void bind(TextView view, String text, final View.OnClickListener listener) {
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private TextView button(int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setVisibility(View.GONE);
        return view;
    }

    private View line() {
        View view = new View(context);
        view.setBackgroundColor(0xFFE5E5E5);
        return view;
    }

    /**
     * Rounds to the nearest pixel, e.g. 46dp at density 2.75 is 126.5, plus 0.5 gives 127.
     */
    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
