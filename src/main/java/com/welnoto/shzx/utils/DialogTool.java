/*
 * Shows a text-input dialog anchored to the bottom of the screen, with cancel and submit buttons
 * and a 120-character counter, and passes the entered text to an OnSubmitListener. The dialog is
 * built on the first show and the same instance is reused afterwards, so the Context passed on
 * later calls is ignored. Submit dismisses the dialog, reports the text and clears the field. Any
 * dismissal hides the soft keyboard 100 ms later.
 */
package com.welnoto.shzx.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.MyTextWatcher;

public class DialogTool {

    /**
     * Null until the first show; after that it keeps the views and text from the first creation.
     */
    Dialog inputDialog;

    public void show(final Context context){
        if(inputDialog == null ){
            createDialog(context).show();
        }else{
            inputDialog.show();
        }
    }

    /**
     * Has no effect before the first show.
     */
    public void dismiss(){
        if(inputDialog != null){
            inputDialog.dismiss();
        }
    }

    private Dialog createDialog(final Context context){
        //dialog样式
        inputDialog = new Dialog(context, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //加载视图
        View view = View.inflate(context, R.layout.dialog_input, null);
        inputDialog.setContentView(view);
        inputDialog.setCanceledOnTouchOutside(true);
        final Window win = inputDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        // Dims the content behind to half; the FLAG_DIM_BEHIND added below is what makes this
        // dimAmount apply.
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        win.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView cancelView = (TextView) view.findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) view.findViewById(R.id.et_submit_content);
        final TextView id_editor_detail_font_count = (TextView) view.findViewById(R.id.id_editor_detail_font_count);
        TextView submitView = (TextView) view.findViewById(R.id.tv_right_submit);


        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing())
                    inputDialog.dismiss();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs. The text is read before the
                // field is cleared.
                if (inputDialog != null && inputDialog.isShowing())
                    inputDialog.dismiss();
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(et_submit_content.getText().toString());
                }
                // Clearing here makes the reused dialog open empty next time. Cancel does not
                // clear the field, so cancelled text is still there on the next show.
                et_submit_content.setText("");
            }
        });

        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                int length = 120;
                String content = s.toString();
                int font_count = content.length();


                // Past 120 characters, only a toast is shown. The text is not cut and the counter
                // keeps its last value.
                if (font_count > length) {


                    ToastUtil.getInstance(context).showToast("最多输入"+length+"个字符");

                } else {
                    id_editor_detail_font_count.setText(font_count + "/" + length);

                }


            }
        });
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();
        Handler mHandler = new Handler();
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The delay lets the dismissal finish before the keyboard is hidden.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(context);
                    }
                }, 100);
            }
        });


        return inputDialog;
    }

    /**
     * The listener is read at click time, so it may be set before or after show.
     */
    private OnSubmitListener onSubmitListener;

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {

        void onSubmit(String content);
    }
}
