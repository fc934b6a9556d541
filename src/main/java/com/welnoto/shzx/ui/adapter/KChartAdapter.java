package com.welnoto.shzx.ui.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.welnoto.shzx.model.KLineEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the bars of the K-line chart and tells the chart when they change.
 */
public class KChartAdapter {
    private final List<KLineEntity> datas = new ArrayList<>();
    private final DataSetObservable observable = new DataSetObservable();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Copies the list, since the caller refills its own list on another thread.
     */
    public void update(List<KLineEntity> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        observable.notifyChanged();
    }

    public int getCount() {
        return datas.size();
    }

    public KLineEntity getItem(int position) {
        return datas.get(position);
    }

    /**
     * The bar's date, parsed from "yyyy-MM-dd HH:mm:ss"; null when it does not parse.
     */
    public Date getDate(int position) {
        String date = datas.get(position).getDatetime();
        if (date == null) {
            return null;
        }
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
