/*
 * Reads the exchange and the two coin names from the intent, shows the pair as the title, and
 * starts two independent requests. The ticker answer fills the price, yuan value, volume and
 * 24-hour change. The daily candles become KLineEntity rows, are run through DataHelper.calculate
 * and are handed to the chart adapter. Both subscriptions are kept in one CompositeDisposable that
 * is cleared in onDestroy. Loading more on the chart ends at once.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.chart.KChartView;
import com.welnoto.shzx.chart.formatter.DateFormatter;
import com.welnoto.shzx.model.BlockChatHeadModel;
import com.welnoto.shzx.model.BlockChatModel;
import com.welnoto.shzx.model.BlockInfoModel;
import com.welnoto.shzx.model.KLineEntity;
import com.welnoto.shzx.ui.adapter.KChartAdapter;
import com.welnoto.shzx.utils.DataHelper;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 描述: 区块链行情详情, one trading pair on one exchange, opened from a BlockListAdapter row
 * (extras "exchange", "coin1", "coin2"). The header shows the pair's ticker (getBlockChatHead), the
 * chart its daily candles (getBlockChat). Both go through api/zixun/getUrlData, whose getUrl names
 * what to fetch: "ticker?exchange=E&coin=C&currency=U" and
 * "kline?exchange=E&coin=C&currency=U&period=1day".
 */
public class BlockChatActivity extends BaseActivity {

    /**
     * Header views filled by updateHead; the exchange name is set once in onCreate.
     */
    private TextView tv_block_exchange;
    private TextView tv_block_price;
    private TextView tv_block_percent;
    private TextView tv_block_cny;
    private TextView tv_block_volume;
    private KChartView mKChartView;
    private KChartAdapter mAdapter;

    private String exchange;
    private String coin1;
    private String coin2;
    /**
     * Holds both request subscriptions, so onDestroy can cancel whichever is still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_chat);
        exchange = getIntent().getStringExtra("exchange");
        coin1 = getIntent().getStringExtra("coin1");
        coin2 = getIntent().getStringExtra("coin2");
        // Missing extras become empty strings, so the title, toUpperCase and the query string
        // never meet null; for example, a missing coin2 gives a title such as "ABC/".
        if (exchange == null) exchange = "";
        if (coin1 == null) coin1 = "";
        if (coin2 == null) coin2 = "";

        ((TextView) findViewById(R.id.tv_title)).setText(coin1.toUpperCase() + "/" + coin2.toUpperCase());
        findViewById(R.id.tv_right_title).setVisibility(View.INVISIBLE);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_block_exchange = findViewById(R.id.tv_block_exchange);
        tv_block_price = findViewById(R.id.tv_block_price);
        tv_block_percent = findViewById(R.id.tv_block_percent);
        tv_block_cny = findViewById(R.id.tv_block_cny);
        tv_block_volume = findViewById(R.id.tv_block_volume);
        tv_block_exchange.setText(exchange);

        mKChartView = findViewById(R.id.kchart_view);
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);
        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {
                // All candles come in one answer: there is nothing older to load.
                chart.refreshEnd();
            }
        });
        mKChartView.setScaleEnable(true);
        mKChartView.setScrollEnable(true);

        // The two requests run in parallel and fill separate views, so the order in which they
        // arrive does not matter.
        requestHead();
        requestChat();
    }

    /**
     * The query shared by both requests, built from the intent's values. For example, exchange ex
     * with coins abc and xyz gives exchange=ex&coin=abc&currency=xyz.
     */
    private String pair() {
        return "exchange=" + exchange + "&coin=" + coin1 + "&currency=" + coin2;
    }

    private void requestHead() {
        WebFactory.getInstance().getBlockChatHead("ticker?" + pair())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BlockChatHeadModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BlockChatHeadModel model) {
                        // Only code 1 with data updates the header. Any other answer shows the
                        // server's message, and a null model is ignored.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            updateHead(model.getData());
                        } else if (model != null) {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The price is shown as last. The yuan figure is last times convert_cny with two decimals, so
     * 2.5 × 7 shows "¥ 17.50". The volume gets three decimals and coin1 after it.
     */
    private void updateHead(BlockInfoModel.BlockTicker ticker) {
        BlockInfoModel.Ticker t = ticker.getTicker();
        if (t == null) {
            return;
        }
        tv_block_price.setText(String.valueOf(t.getLast()));
        tv_block_cny.setText("¥ " + String.format(Locale.US, "%.2f", t.getLast() * ticker.getConvert_cny()));
        tv_block_volume.setText("交易量  " + String.format(Locale.US, "%.3f", t.getVolume()) + " " + coin1);
        double before = t.getPrice_24h_before();
        // With no price from 24 hours before there is no base for a percentage, so a dash is shown
        // and the text colour is left as it was.
        if (before == 0) {
            tv_block_percent.setText("--");
            return;
        }
        // For example, a price of 200 before and 210 now gives (210 − 200) / 200 × 100 = 5, shown
        // in green as "+5.00%". A price of 190 now gives "-5.00%" in red; the minus sign comes
        // from the format.
        double percent = (t.getLast() - before) / before * 100;
        // Same colours as the list row: a rise (or no change) green, a fall red.
        tv_block_percent.setText((percent >= 0 ? "+" : "") + String.format(Locale.US, "%.2f", percent) + "%");
        tv_block_percent.setTextColor(getResources().getColor(percent >= 0 ? R.color.k_chat_text_green : R.color.k_chat_text_red));
    }

    private void requestChat() {
        // The loading state shown here is followed by refreshEnd, both after an update and after
        // an error.
        mKChartView.showLoading();
        WebFactory.getInstance().getBlockChat("kline?" + pair() + "&period=1day")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BlockChatModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BlockChatModel> list) {
                        updateChat(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mKChartView.refreshEnd();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateChat(List<BlockChatModel> list) {
        // Built anew on each call. SimpleDateFormat uses the device's default time zone, and new
        // Date reads each candle's time as milliseconds since the epoch.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        List<KLineEntity> entities = new ArrayList<>();
        // A null list gives an empty chart instead of an error.
        if (list != null) {
            for (BlockChatModel candle : list) {
                KLineEntity entity = new KLineEntity();
                // The doubles are narrowed to float, the type the chart entity fields use.
                entity.Open = (float) candle.getOpen();
                entity.High = (float) candle.getHigh();
                entity.Low = (float) candle.getLow();
                entity.Close = (float) candle.getClose();
                entity.Date = format.format(new Date(candle.getTime()));
                entities.add(entity);
            }
        }
        // Runs over the whole list before update, so the adapter only receives entries that
        // DataHelper has already processed.
        DataHelper.calculate(entities);
        mAdapter.update(entities);
        mKChartView.refreshEnd();
    }

    @Override
    protected void onDestroy() {
        // clear disposes both requests, so no callback touches the views after the screen is gone.
        disposables.clear();
        super.onDestroy();
    }
}
