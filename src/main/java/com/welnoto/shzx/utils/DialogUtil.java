/*
 * Builds bottom-anchored choice sheets, a centered fixed-width dialog, a country-code picker and a
 * two-button alert. Taps on sheet options go back through the single ChoiceResult callback held by
 * the shared instance. Each create*Dialog instance method overwrites the static choiceDialog
 * field, and the click listeners read that field at tap time, so the Dialog passed to result() is
 * whichever one was built most recently. Callers set the callback with setChoiceResult before the
 * user taps; with no callback, option taps do nothing and only the cancel or close views dismiss.
 * The instance create* methods return an unshown Dialog, whereas createCommonDialog and showDialog
 * show what they build themselves.
 */
package com.welnoto.shzx.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.welnoto.shzx.R;

import java.util.Arrays;
import java.util.List;

public class DialogUtil {

    /**
     * Single callback shared by every sheet this instance builds; listeners read this field when
     * clicked, so replacing it also changes where already-created sheets report.
     */
    private ChoiceResult choiceResult;
    /**
     * Static, so it holds the latest dialog from any create* method; listeners dereference it on
     * click instead of keeping a reference to their own dialog.
     */
    private static Dialog choiceDialog;
    /**
     * Selected row for createPayMentDialog: 0 for the first row, 1 for the second. It is reset to
     * 0 after a reported confirm and whenever that sheet is dismissed.
     */
    private int payMentType = 0;

    /**
     * Holder idiom: the JVM initializes sInstance on the first access to DialogHolder, which is
     * the first instance() call, giving one lazily created shared object.
     */
    private static class DialogHolder {
        private static DialogUtil sInstance = new DialogUtil();
    }

    public static DialogUtil instance() {
        return DialogUtil.DialogHolder.sInstance;
    }

    public ChoiceResult getChoiceResult() {
        return choiceResult;
    }

    public void setChoiceResult(ChoiceResult choiceResult) {
        this.choiceResult = choiceResult;
    }

    /**
     * Two options plus cancel, reporting codes 1 and 2. Option taps do not dismiss, so the
     * callback receives the dialog and is left to close it.
     */
    public Dialog createChoiceDialog(Context context) {
        choiceDialog = new Dialog(context, R.style.replayDialog);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(context, R.layout.dialog_choice, null);
        choiceDialog.setContentView(dialogView);
        choiceDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = choiceDialog.getWindow();
        // Pin the window to the bottom edge at full width and dim the content behind to half
        // strength; the params only take effect once written back with setAttributes.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tvReplay = dialogView.findViewById(R.id.tv_detail_replay);
        TextView tvDelete = dialogView.findViewById(R.id.tv_detail_delete);
        TextView tvCancel = dialogView.findViewById(R.id.tv_detail_cancel);
        // Relabels the rows of the shared dialog_choice layout; createDemandDialog inflates the
        // same layout with its own labels and codes.
        tvReplay.setText("相机");
        tvDelete.setText("相册");
        tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceResult != null) choiceResult.result(choiceDialog, 1);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceResult != null) choiceResult.result(choiceDialog, 2);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceDialog != null && choiceDialog.isShowing()) choiceDialog.dismiss();
            }
        });
        // Only repeats dismiss on the closing dialog; unlike the payment sheet, no selection state
        // is reset here.
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }

    /**
     * Two options reporting codes 3 and 4. No cancel view is wired, so the sheet closes only
     * through an outside touch, back, or the callback dismissing it.
     */
    public Dialog createSexDialog(Context context) {
        choiceDialog = new Dialog(context, R.style.replayDialog);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(context, R.layout.dialog_choice_sex, null);
        choiceDialog.setContentView(dialogView);
        choiceDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = choiceDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_detail_wen = dialogView.findViewById(R.id.tv_detail_wen);
        TextView tv_detail_women = dialogView.findViewById(R.id.tv_detail_women);
        tv_detail_wen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceResult != null) choiceResult.result(choiceDialog, 3);
            }
        });
        tv_detail_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceResult != null) choiceResult.result(choiceDialog, 4);
            }
        });
        return choiceDialog;
    }

    /**
     * Payment-method sheet: a row tap stores 0 or 1 in payMentType and swaps the selected and
     * normal icon backgrounds, and the confirm view reports that value and then dismisses.
     * paymentType is only used as the title text.
     */
    public Dialog createPayMentDialog(final Context context, String paymentType) {
        choiceDialog = new Dialog(context, R.style.replayDialog);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(context, R.layout.dialog_payment_choice, null);
        choiceDialog.setContentView(dialogView);
        choiceDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = choiceDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        FrameLayout fl_back = dialogView.findViewById(R.id.fl_back);
        fl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceDialog != null && choiceDialog.isShowing()) choiceDialog.dismiss();
            }
        });
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText(paymentType);
        LinearLayout ll_payment_choose1 = dialogView.findViewById(R.id.ll_payment_choose1);
        LinearLayout ll_payment_choose2 = dialogView.findViewById(R.id.ll_payment_choose2);
        ImageView img_payment_choose1 = dialogView.findViewById(R.id.img_payment_choose1);
        ImageView img_payment_choose2 = dialogView.findViewById(R.id.img_payment_choose2);
        TextView tv_now_payment = dialogView.findViewById(R.id.tv_now_payment);
        ll_payment_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payMentType = 0;
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_selected));
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
            }
        });
        ll_payment_choose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payMentType = 1;
                img_payment_choose2.setBackground(context.getResources().getDrawable(R.drawable.book_selected));
                img_payment_choose1.setBackground(context.getResources().getDrawable(R.drawable.book_normal));
            }
        });
        // Example: tap the second row, then confirm, and the callback gets result(choiceDialog,
        // 1), with payMentType returning to 0. Confirm with no row tapped and the callback gets 0.
        tv_now_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset here only happens when a callback is set; closing the dialog also
                // resets the row choice.
                if (choiceResult != null) {
                    choiceResult.result(choiceDialog, payMentType);
                    payMentType = 0;
                }
                if (choiceDialog != null && choiceDialog.isShowing()) choiceDialog.dismiss();
            }
        });
        // Because dismissal here always sets payMentType to 0, a confirm made with no callback set
        // still leaves 0 for the next sheet.
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                payMentType = 0;
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }

    /**
     * Same layout as createChoiceDialog, but its rows report 0 and 1, so code 1 means the second
     * row here and the first row there.
     */
    public Dialog createDemandDialog(Context context) {
        choiceDialog = new Dialog(context, R.style.replayDialog);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(context, R.layout.dialog_choice, null);
        choiceDialog.setContentView(dialogView);
        choiceDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = choiceDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tvReplay = dialogView.findViewById(R.id.tv_detail_replay);
        TextView tvDelete = dialogView.findViewById(R.id.tv_detail_delete);
        TextView tvCancel = dialogView.findViewById(R.id.tv_detail_cancel);
        tvReplay.setText("无需提供主体");
        tvDelete.setText("需要提供主体");
        tvReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceResult != null) choiceResult.result(choiceDialog, 0);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceResult != null) choiceResult.result(choiceDialog, 1);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceDialog != null && choiceDialog.isShowing()) choiceDialog.dismiss();
            }
        });
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }

    /**
     * Has no row selection, so confirm reports the shared payMentType as it stands. This sheet
     * resets that value only after a reported confirm; its dismiss listener leaves it alone.
     */
    public Dialog createGoldDouPayMentDialog(final Context context, String paymentType) {
        choiceDialog = new Dialog(context, R.style.replayDialog);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(context, R.layout.dialog_gold_dou_payment_choice, null);
        choiceDialog.setContentView(dialogView);
        choiceDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = choiceDialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(params);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceDialog != null && choiceDialog.isShowing()) choiceDialog.dismiss();
            }
        });
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        tv_title.setText(paymentType);
        TextView tv_now_payment = dialogView.findViewById(R.id.tv_now_payment);
        tv_now_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceResult != null) {
                    choiceResult.result(choiceDialog, payMentType);
                    payMentType = 0;
                }
                if (choiceDialog != null && choiceDialog.isShowing()) choiceDialog.dismiss();
            }
        });
        choiceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        return choiceDialog;
    }

    /**
     * Holds the last dialog from createCommonDialog; each call replaces it.
     */
    private static Dialog sDialog = null;

    /**
     * Centered dialog wrapping a caller-supplied view, shown immediately. Back and outside taps
     * are disabled, so the caller must dismiss it.
     */
    public static Dialog createCommonDialog(Context context, View view) {

        sDialog = new Dialog(context);
        sDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sDialog.setContentView(view);
        sDialog.setCancelable(false);
        sDialog.setCanceledOnTouchOutside(false);

        Display d = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Window window = sDialog.getWindow();
        window.setWindowAnimations(R.style.AnimationFade);
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.drawable.dialog_background);
        final float scale = context.getResources().getDisplayMetrics().density;

        // Width is the display width minus 135dp converted to pixels. For example, at density 3.0
        // on a 1080px display, 135*3+0.5=405.5 truncates to 405, giving a width of 675px.
        p.width = d.getWidth() - ((int) (135 * scale + 0.5f));
        p.alpha = 1f;
        window.setAttributes(p);
        sDialog.show();
        return sDialog;
    }

    /**
     * Shows a one-column wheel of region labels and writes the matching dial code into textView
     * when one is chosen. The two arrays are parallel, indexed by the picked position, so both
     * must keep the same order and length (14 entries each).
     */
    public static void showDialog(Context context, final TextView textView) {
        String[] CONUTE = {
                "中国大陆(+86)", "香港(+852)", "澳门(+853)", "台湾(+886)", "泰国(+66)",
                "马来西亚(+60)", "印尼(+62)", "柬埔寨(+855)", "老挝(+856)", "越南(+84)",
                "菲律宾(+63)", " 澳大利亚(+61)", "英国(+44)", "缅甸(+0095)"
        };
        String[] CONUTE_CODE = {"+86", "+852", "+853", "+886", "+66", "+60", "+62", "+855", "+856", "+84", "+63", "+61", "+44", "+0095"};
        List<String> CONUTE_LIST = Arrays.asList(CONUTE);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: picking index 1, the second label, sets the text to "+852". options2
                // and options3 are ignored because only one column is supplied.
                textView.setText(CONUTE_CODE[options1]);
            }
        }).build();
        pvOptions.setPicker(CONUTE_LIST);
        pvOptions.show();
    }

    /**
     * Returns an unshown alert whose two buttons share one listener; it tells them apart by the
     * which argument, BUTTON_POSITIVE for toRight and BUTTON_NEGATIVE for toLeft.
     */
    public static AlertDialog getDialog(Context context, String msg, String toRight, String toLeft, DialogInterface.OnClickListener onClickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(toLeft, onClickListener)
                .setPositiveButton(toRight, onClickListener).create();
    }

    /**
     * Whatever the parameter name says, the int is the option code of the sheet that fired: 1 or 2
     * from createChoiceDialog, 3 or 4 from createSexDialog, and 0 or 1 from the payment and demand
     * sheets.
     */
    public interface ChoiceResult {
        void result(Dialog dialog, int payMentType);
    }
}
