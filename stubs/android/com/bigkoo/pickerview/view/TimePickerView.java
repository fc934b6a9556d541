// Stand-in for the unserved Android-PickerView library: a DatePickerDialog that reports the picked Date.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;
    private final String submitText;
    private final String cancelText;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start,
                          Calendar end, String submitText, String cancelText) {
        this.context = context;
        this.listener = listener;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        this.start = start;
        this.end = end;
        this.submitText = submitText;
        this.cancelText = cancelText;
    }

    public void show() {
        final DatePickerDialog dialog = new DatePickerDialog(context, null,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (start != null) {
            dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        }
        if (end != null) {
            dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        }
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText != null ? submitText : "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        DatePicker picker = dialog.getDatePicker();
                        // Only year, month and day come from the dialog; the time of day stays as
                        // in the start date, and the listener gets a null view where the library
                        // passes the clicked button.
                        Calendar picked = (Calendar) date.clone();
                        picked.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (listener != null) {
                            listener.onTimeSelect(picked.getTime(), null);
                        }
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText != null ? cancelText : "取消",
                (DialogInterface.OnClickListener) null);
        dialog.show();
    }
}
