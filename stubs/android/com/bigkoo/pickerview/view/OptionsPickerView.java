// Stand-in for the unserved Android-PickerView library: one list, or up to three linked lists picked level by level.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String cancelText;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.cancelText = cancelText;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        // Unlike the library, which shows all levels together as linked wheels under one confirm
        // button, each level here opens its own list dialog once the previous one is tapped, and
        // cancelling any level reports nothing.
        pick(options1, new Picked() {
            @Override
            public void on(final int i1) {
                List<?> level2 = options2 != null && i1 < options2.size() ? options2.get(i1) : null;
                if (level2 == null || level2.isEmpty()) {
                    report(i1, 0, 0);
                    return;
                }
                pick(level2, new Picked() {
                    @Override
                    public void on(final int i2) {
                        List<? extends List<?>> byCity = options3 != null && i1 < options3.size() ? options3.get(i1) : null;
                        List<?> level3 = byCity != null && i2 < byCity.size() ? byCity.get(i2) : null;
                        if (level3 == null || level3.isEmpty()) {
                            report(i1, i2, 0);
                            return;
                        }
                        pick(level3, new Picked() {
                            @Override
                            public void on(int i3) {
                                report(i1, i2, i3);
                            }
                        });
                    }
                });
            }
        });
    }

    private void report(int i1, int i2, int i3) {
        if (listener != null) {
            // The view argument is always null here, whereas the library passes the clicked
            // confirm button.
            listener.onOptionsSelect(i1, i2, i3, null);
        }
    }

    private interface Picked {
        void on(int index);
    }

    private void pick(List<?> items, final Picked picked) {
        if (items == null || items.isEmpty()) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object item = items.get(i);
            names[i] = item instanceof IPickerViewData
                    ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picked.on(which);
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : "取消", null)
                .show();
    }
}
