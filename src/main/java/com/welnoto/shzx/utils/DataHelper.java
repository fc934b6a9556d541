package com.welnoto.shzx.utils;

import com.welnoto.shzx.model.KLineEntity;

import java.util.List;

/**
 * Computes the indicators the K-line chart draws.
 */
public class DataHelper {

    /**
     * Fills MA5, MA10 and MA20 of the close price; a bar with fewer predecessors than the period
     * gets 0, which the chart skips.
     */
    public static void calculate(List<KLineEntity> list) {
        double sum5 = 0, sum10 = 0, sum20 = 0;
        for (int i = 0; i < list.size(); i++) {
            KLineEntity entity = list.get(i);
            float close = entity.Close;
            sum5 += close;
            sum10 += close;
            sum20 += close;
            if (i >= 5) {
                sum5 -= list.get(i - 5).Close;
            }
            if (i >= 10) {
                sum10 -= list.get(i - 10).Close;
            }
            if (i >= 20) {
                sum20 -= list.get(i - 20).Close;
            }
            entity.MA5Price = i >= 4 ? (float) (sum5 / 5) : 0f;
            entity.MA10Price = i >= 9 ? (float) (sum10 / 10) : 0f;
            entity.MA20Price = i >= 19 ? (float) (sum20 / 20) : 0f;
        }
    }
}
