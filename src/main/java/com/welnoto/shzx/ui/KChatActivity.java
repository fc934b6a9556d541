/*
 * Shows a detail screen for one foreign-exchange quote passed in the launching intent, with header
 * price fields, an intraday minute chart and a candlestick chart for a chosen period. onCreate
 * builds the period tabs, binds views, shows the minute chart by default and calls request(). Each
 * quote response refreshes the header and then starts both the minute-line load and the
 * candlestick load. Every request URL is passed through AESUtil.AESEncode before being sent
 * through WebFactory, and all request subscriptions share compositeDisposable. A 5-second timer,
 * started in onResume and stopped in onPause, repeats request(), while CHAT_URL carries the
 * candlestick query whose code and type parameters replaceParam rewrites.
 */
package com.welnoto.shzx.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.chart.BaseKChartView;
import com.welnoto.shzx.chart.KChartView;
import com.welnoto.shzx.chart.MinuteChartView2;
import com.welnoto.shzx.chart.formatter.DateFormatter;
import com.welnoto.shzx.model.ForeignExchangeModel;
import com.welnoto.shzx.model.ForeignExchangeModel2;
import com.welnoto.shzx.model.KChatViewModel;
import com.welnoto.shzx.model.KLineEntity;
import com.welnoto.shzx.model.KLineModel;
import com.welnoto.shzx.model.MinuteLineEntity;
import com.welnoto.shzx.model.MinuteLineModel;
import com.welnoto.shzx.ui.adapter.KChartAdapter;
import com.welnoto.shzx.ui.adapter.KLineAdapter;
import com.welnoto.shzx.utils.AESUtil;
import com.welnoto.shzx.utils.DataHelper;
import com.welnoto.shzx.utils.DateUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KChatActivity extends BaseActivity {
    private String TAG = KChatActivity.class.getSimpleName();
    //标题
    private String[] titles = {
            "日K",
            "周k",
            "月K",
            "1分钟",
            "5分钟",
            "15分钟",
            "30分钟",
            "1小时",
            "4小时",
    };
    //标题类型
    private String[] titleType = {
            "Day",
            "Week",
            "Month",
            "Min01",
            "Min05",
            "Min15",
            "Min30",
            "Min60",
            "Min240",
    };
    /**
     * One KLineModel per period tab, built by index from titles and titleType in initData. The two
     * arrays must keep the same length and order, because the loop runs over titles.length and
     * reads titleType with the same i; for example, i = 3 pairs the 1-minute label with Min01.
     */
    private List<KLineModel> lineModels;
    private KLineAdapter kLineAdapter;
    /**
     * The quote shown in the header. It comes first from the intent extra "data" and is then
     * replaced by each quote response in request(); its getKey value fills the code and key
     * parameters of every request URL.
     */
    private ForeignExchangeModel.Foreign data;

    //K线数据 主要URL，通过参数修改状态
    private String CHAT_URL = "";


    @BindView(R.id.xRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.kchart_view)
    KChartView mKChartView;
    /**
     * Created in initKChatView during onCreate, so it is normally non-null when candlestick
     * results arrive; updateChatView only runs on the branch where it is null.
     */
    private KChartAdapter mAdapter;
    /**
     * 分时线
     */
    @BindView(R.id.minuteChartView)
    MinuteChartView2 mMinuteChartView;


    @BindView(R.id.ll_kChatView)
    LinearLayout ll_kChatView;     //k线图整体布局


    //分时和k线cuttable
    @BindView(R.id.ll_kLine_fs)
    RelativeLayout ll_kLine_fs;
    //分时
    @BindView(R.id.tv_fen_shi)
    TextView tv_fen_shi;

    //k线顶部的提示 箭头提示
    @BindView(R.id.img_kline_bottom)
    ImageView img_kline_bottom;
    @BindView(R.id.img_kline_bottom2)
    ImageView img_kline_bottom2;

    @BindView(R.id.img_loading)
    ImageView img_loading;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_k_chat_trade)
    TextView tv_k_chat_trade;

    @BindView(R.id.tv_k_head_n)
    TextView tv_k_head_n;
    @BindView(R.id.tv_k_head_nn)
    TextView tv_k_head_nn;
    @BindView(R.id.tv_k_head_time)
    TextView tv_k_head_time;
    @BindView(R.id.tv_k_head_yesterday_number)
    TextView tv_k_head_yesterday_number;
    @BindView(R.id.tv_k_head_today_number)
    TextView tv_k_head_today_number;
    @BindView(R.id.tv_k_head_today_number_max)
    TextView tv_k_head_today_number_max;
    @BindView(R.id.tv_k_head_yesterday_number_min)
    TextView tv_k_head_yesterday_number_min;


    //动画
    private Animation animation;

    private Resources mResources;

    /**
     * A cold interval: each subscription in startTime gets its own timer, whose first tick comes 5
     * seconds after subscribing rather than at once.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    /**
     * Holds only the current timer subscription, which closeTimer disposes; the request
     * subscriptions are kept in compositeDisposable instead.
     */
    public Disposable mDisposable;
    /**
     * Every request subscription is added here. clear() on each tick cancels pending requests and
     * leaves the container reusable, while dispose() in onDestroy also makes any later add dispose
     * the new subscription at once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The order matters here. Views must be bound before any of them is used, data must be read
     * before its key goes into CHAT_URL, initData must fill lineModels before initRecyclerView
     * hands them to the adapter, and initKChatView must set mAdapter before request() leads to
     * updateKChat. The launching intent must carry a ForeignExchangeModel.Foreign under "data",
     * since its key is read immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);

        lineModels = new ArrayList<>();

        mResources = getResources();
        data = (ForeignExchangeModel.Foreign) getIntent().getSerializableExtra("data");

        // The candlestick query starts as daily candles (type=Day) for this quote's code; tab
        // clicks later change only the type parameter.
        CHAT_URL = replaceParam("https://app5.fx168api.com//quotation/getData.json?code=DINIW&count=240&type=Day&direct=first", "code", data.getKey());

        //动画
        animation = AnimationUtils.loadAnimation(mContext, R.anim.loading2);
        //动画显示顺滑
        animation.setInterpolator(new LinearInterpolator());

        initData();
        initView();
        //默认分时
        tv_fen_shi.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        img_kline_bottom.setBackground(mResources.getDrawable(R.drawable.k_line_tip));
        img_kline_bottom.setVisibility(View.VISIBLE);
        img_kline_bottom2.setVisibility(View.GONE);

        //1.初始化RecyclerAdapter
        initRecyclerView();
        //K线图 默认是隐藏的
        initKChatView();
        mKChartView.setVisibility(View.GONE);
        ll_kChatView.setVisibility(View.GONE);
        mMinuteChartView.setVisibility(View.VISIBLE);
        mMinuteChartView.setVisibility(View.VISIBLE);

        // Loads the quote once at creation; polling starts separately in onResume, and its first
        // tick comes 5 seconds later.
        request();

    }

    /**
     * Resumes polling whenever the screen returns. startTime closes any previous timer first, so
     * repeated resumes keep a single timer.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startTime();
    }

    /**
     * Stops polling while the screen is hidden; requests already in flight are not cancelled here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        closeTimer();
    }

    /**
     * Fills the header from data and colours it. A type of 1 paints the trade price and the change
     * fields green, and any other type paints them red. Open, high and low are each red when
     * strictly above the previous close and green otherwise. For example, with a previous close of
     * 96.50, an open of 96.80 is red, while a low of 96.50 or 96.20 is green. All four price
     * strings must parse as numbers, or Double.valueOf throws.
     */
    private void initView() {
        tv_title.setText(data.getName());
        tv_k_chat_trade.setText(data.getTradePrice());
        tv_k_head_n.setText(data.getRange());
        tv_k_head_nn.setText(data.getRangePercent());
        tv_k_head_time.setText(data.getDate());
        tv_k_head_yesterday_number.setText(data.getPreClosePrice());

        Double aDouble = Double.valueOf(data.getPreClosePrice());
        tv_k_head_today_number.setText(data.getOpenPrice());
        tv_k_head_today_number_max.setText(data.getHighPrice());
        tv_k_head_yesterday_number_min.setText(data.getLowPrice());

        if (data.getType() == 1) {
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        } else {
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        }

        if (Double.valueOf(data.getOpenPrice()) > aDouble) {
            tv_k_head_today_number.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_today_number.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }
        if (Double.valueOf(data.getHighPrice()) > aDouble) {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }
        if (Double.valueOf(data.getLowPrice()) > aDouble) {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }
    }

    /**
     * Sets up the horizontal strip of period tabs. A click reads the tapped model from the
     * adapter's list, moves the highlight from the minute tab to the candlestick marker, rewrites
     * the type parameter of CHAT_URL, and swaps the minute chart for the candlestick chart before
     * loading.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        kLineAdapter = new KLineAdapter(mContext);
        mRecyclerView.setAdapter(kLineAdapter);

        kLineAdapter.update(lineModels);


        kLineAdapter.setItemClickListener(new KLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //K线图选中
                KLineModel lineModel = (KLineModel) kLineAdapter.get().get(position);
                tv_fen_shi.setTextColor(mResources.getColor(R.color.white));
                img_kline_bottom.setVisibility(View.GONE);

                img_kline_bottom2.setVisibility(View.VISIBLE);

                //替换 type 重新请求
                CHAT_URL = replaceParam(CHAT_URL, "type", lineModel.getNameType());
                ll_kChatView.setVisibility(View.VISIBLE);
                mKChartView.setVisibility(View.VISIBLE);
                mMinuteChartView.setVisibility(View.GONE);
                // updateKChat reads CHAT_URL when it runs, so the type has to be rewritten before
                // this call. Later timer ticks keep reusing this type.
                updateKChat();
            }
        });
    }

    /**
     * Configures the candlestick chart with its adapter and a 4×4 grid. The selection listener
     * only logs the touched candle's close price, and the load-more listener only logs, so no
     * extra history is fetched here.
     */
    public void initKChatView() {
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                KLineEntity data = (KLineEntity) point;
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());
            }
        });
        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {
                Log.i(TAG, "onLoadMoreBegin:");
            }
        });
    }

    /**
     * Starts the loading animation, builds the quote URL with key set to the current quote's key,
     * encodes it and sends it on an io thread, then handles the result on the main thread.
     */
    private void request() {
        img_loading.startAnimation(animation);

        String url = "https://app5.fx168api.com//quotation/getQuotationTradeInfo.json?key=DINIW&t=&appCategory=ios&appVersion=3.2.9";
        url = replaceParam(url, "key", data.getKey());
        String json = AESUtil.AESEncode(url);
        String base_url = "https://www.quotes-backend.example/klines";

        WebFactory.getInstance().foreign_exchange_top(base_url, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets the next timer tick or onDestroy
                        // cancel this request.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ForeignExchangeModel2 model2) {
                        Log.d(TAG, "请求结果：" + model2.toString());
                        // Later polls and the two chart loads below all read this newer quote,
                        // including its key and trade price.
                        data = model2.getData();
                        initView();
                        initMinuteLine();
                        updateKChat();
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
     * Finishing the activity leads to onPause and onDestroy, which stop the timer and cancel the
     * requests.
     */
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    //分时点击
    @OnClick(R.id.ll_kLine_fs)
    void ll_kLine() {
        // Returns to the minute view. It restores the minute tab highlight, clears every period's
        // check flag through updateView, and hides the candlestick chart. Nothing is refetched
        // here: the minute chart keeps its last data, and CHAT_URL keeps its last type for the
        // timer's reloads.
        tv_fen_shi.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        img_kline_bottom.setVisibility(View.VISIBLE);
        img_kline_bottom2.setVisibility(View.GONE);
        updateView();
        ll_kChatView.setVisibility(View.GONE);
        mKChartView.setVisibility(View.GONE);
        mMinuteChartView.setVisibility(View.VISIBLE);
    }

    /**
     * @Title: replaceParam
     * @Description: 参数更换
     * @Param @param url
     * @Param @param param
     * @Param @param newParamName
     * @Param @return 替换后的url
     */
    public static String replaceParam(String url, String param, String newParamName) {
        // The pattern "param=[^&]*" matches the name and its value up to the next '&' or the end,
        // and every match is replaced. For example, replacing type with Min05 in
        // "...count=240&type=Day" gives "...count=240&type=Min05". An empty value such as "t="
        // also matches, and a URL without the parameter comes back unchanged. param and the new
        // value go in as a regex and a replacement string, so regex metacharacters in param, or
        // '$' and '\' in the value, take on their special meaning.
        String replaceAll = url.replaceAll("(" + param + "=[^&]*)", param + "=" + newParamName);
        return new String(replaceAll);
    }

    /**
     * Appends one model per title each time it runs, so it must run once and before
     * initRecyclerView reads lineModels. Every tab starts unchecked.
     */
    private void initData() {
        //向集合中填充数据
        for (int i = 0; i < titles.length; i++) {
            String name = titles[i];
            String string = titleType[i];
            KLineModel lineModel = new KLineModel();
            lineModel.setName(name);
            lineModel.setCheck(false);
            lineModel.setNameType(string);
            lineModels.add(lineModel);
        }
    }

    /**
     * Clears every tab's check flag and pushes the same list back to the adapter so the strip
     * redraws.
     */
    private void updateView() {
        for (KLineModel lineModel : lineModels) {
            lineModel.setCheck(false);
        }
        kLineAdapter.update(lineModels);
    }

    /**
     * Used only when mAdapter is null. It rebuilds the chart setup of initKChatView, but its
     * load-more listener ends the refresh at once and re-enables scaling and scrolling, and it
     * then feeds the list to the new adapter.
     */
    private void updateChatView(List<KLineEntity> list) {
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                KLineEntity data = (KLineEntity) point;
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());
            }
        });
        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {
                Log.i(TAG, "onLoadMoreBegin:");
                mKChartView.refreshEnd();
                chart.setScaleEnable(true);
                chart.setScrollEnable(true);
            }
        });
        mAdapter.update(list);
        mKChartView.setScaleEnable(true);
        mKChartView.setScrollEnable(true);
    }

    /**
     * Loads intraday points for the current quote. It builds a slot list spanning the response's
     * time range, writes the server points into it, sorts it and hands it to the minute chart with
     * the quote's trade price.
     */
    private void initMinuteLine() {
        String url = "https://app5.fx168api.com//quotation/getMinHourData.json?code=DINIW";
        url = replaceParam(url, "code", data.getKey());
        String json = AESUtil.AESEncode(url);
        String base_url = "https://www.quotes-backend.example/klines";
        WebFactory.getInstance().foreign_exchange_minHour(base_url, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MinuteLineModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MinuteLineModel model) {
                        Log.d(TAG, "请求结果：" + model.toString());
                        MinuteLineModel.MinuteLineBean data1 = model.getData();
                        List<MinuteLineModel.MinuteLine> totalList = data1.getTotalList();
                        String timeRange = data1.getTimeRange();
                        // timeRange must contain "~" with text on both sides, or split[1] throws.
                        // The text from the last space of each half to its end, leading space
                        // included, becomes a label: "A 06:00~B 05:59" gives rightText " 06:00"
                        // from the start and leftText " 05:59" from the end.
                        String[] split = timeRange.split("~");

                        String rightText = "";
                        String leftText = "";

                        if (split[0].contains(" ")) {
                            rightText = split[0].substring(split[0].lastIndexOf(" "), split[0].length());
                        }

                        if (split[1].contains(" ")) {
                            leftText = split[1].substring(split[1].lastIndexOf(" "), split[1].length());
                        }

                        try {
                            // Both stamps are divided by 1000 and then by 60. These reduced
                            // counts, not the raw stamps, are what go into every Date here and
                            // into the chart's start and end.
                            long longTime1 = Long.valueOf(DateUtil.dateToStamp(split[0])) / 1000 / 60;
                            long longTime2 = Long.valueOf(DateUtil.dateToStamp(split[1])) / 1000 / 60;

                            List<MinuteLineEntity> entityList = new ArrayList<>();
                            // 总共有多少个点
                            long startTime = longTime1;
                            // Makes one slot per unit from start to end inclusive, so counts of
                            // 100 and 103 give 4 slots; an end before the start gives none.
                            while (startTime <= longTime2) {
                                MinuteLineEntity entity = new MinuteLineEntity();
                                entity.time = new Date(startTime);
                                startTime++;
                                entityList.add(entity);
                            }

                            // The i-th server point overwrites the time and price of the i-th
                            // slot, so filled slots follow server order and the slots after them
                            // keep their generated time. A point that fails to parse, or that has
                            // no slot at that index, is skipped by the inner catch.
                            for (int i = 0; i < totalList.size(); i++) {
                                try {
                                    String date = totalList.get(i).getDate();
                                    String dateToStamp = DateUtil.dateToStamp(date);
                                    long l = Long.valueOf(dateToStamp) / 1000 / 60;

                                    entityList.get(i).time = new Date(l);
                                    entityList.get(i).price = Float.valueOf(totalList.get(i).getClosePrice());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // Sorts ascending by time so filled and leftover slots interleave in
                            // order, and ties keep their existing order. Returning the sign of the
                            // long difference avoids truncating it to an int.
                            Collections.sort(entityList, new Comparator<MinuteLineEntity>() {
                                @Override
                                public int compare(MinuteLineEntity o1, MinuteLineEntity o2) {
                                    long l = o1.getDate().getTime() - o2.getDate().getTime();
                                    if (l < 0) {
                                        return -1;
                                    } else {
                                        return l > 0 ? 1 : 0;
                                    }
                                }
                            });

                            // The trade price must parse as a float. Any exception in this block
                            // skips the drawing and the animation stop below.
                            mMinuteChartView.initData(entityList, new Date(longTime1), new Date(longTime2), rightText, leftText, Float.valueOf(data.getTradePrice()));

                            img_loading.clearAnimation();
                            if (animation != null) {
                                animation.cancel();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the chart's loading state and sends the encoded CHAT_URL. The map step converts each
     * row's open, close, high and low strings to floats and sorts the candles by date. On the main
     * thread, the list goes through DataHelper.calculate before display. A price or date that
     * fails to parse ends the stream in onError, which shows a toast.
     */
    private void updateKChat() {
        //请求数据
        mKChartView.showLoading();
        Log.d(TAG, "CHAT_URL:" + CHAT_URL);
        String json = AESUtil.AESEncode(CHAT_URL);
        String base_url = "https://www.quotes-backend.example/klines";
        WebFactory.getInstance().foreign_exchange_k_chat(base_url, json)
                .subscribeOn(Schedulers.io())
                .map(new Function<KChatViewModel, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(KChatViewModel model) throws Exception {
                        // Runs on an io thread and fills a new list for this load; the list
                        // returned is that new instance.
                        List<KLineEntity> lineEntityList = new ArrayList<>();
                        List<KChatViewModel.KChatView> list = model.getData().getTotalList();
                        for (KChatViewModel.KChatView kChatView : list) {
                            KLineEntity entity = new KLineEntity();
                            entity.Open = Float.valueOf(kChatView.getOpenPrice());
                            entity.Close = Float.valueOf(kChatView.getClosePrice());
                            entity.High = Float.valueOf(kChatView.getHighPrice());
                            entity.Low = Float.valueOf(kChatView.getLowPrice());
                            entity.Date = kChatView.getDate();
                            lineEntityList.add(entity);
                        }

                        Collections.sort(lineEntityList, new Comparator<KLineEntity>() {
                            @Override
                            public int compare(KLineEntity o1, KLineEntity o2) {
                                // Reparses both dates through DateUtil.dateToStamp on every
                                // comparison and returns only the sign of the difference, so the
                                // order is ascending by stamp.
                                long l = Long.valueOf(DateUtil.dateToStamp(o1.getDatetime())) - Long.valueOf(DateUtil.dateToStamp(o2.getDatetime()));
                                if (l < 0) {
                                    return -1;
                                } else {
                                    return l > 0 ? 1 : 0;
                                }
                            }
                        });

                        return lineEntityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<KLineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<KLineEntity> model) {
                        if (model != null) {
                            DataHelper.calculate(model);
                            Log.d(TAG, "model====" + model.toString());
                            // This is the normal path, because onCreate already created mAdapter:
                            // the chart keeps its adapter and only the data changes.
                            if (mAdapter != null) {
                                mAdapter.update(model);
                                mKChartView.refreshEnd();


                                img_loading.clearAnimation();
                                if (animation != null) {
                                    animation.cancel();
                                }
                            } else {
                                updateChatView(model);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // Ends the chart's refresh state so it does not stay loading after a
                        // failed request.
                        mKChartView.refreshEnd();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(t));
                    }

                    @Override
                    public void onComplete() {
                        // The map step emits a single list, so this runs right after onNext and
                        // stops the loading animation on that path too.
                        if (animation != null) {
                            animation.cancel();
                        }
                    }
                });
    }

    /**
     * Closes any previous timer before subscribing, so only one polling timer is ever active.
     */
    public void startTime() {
        closeTimer();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick reloads the quote, which in turn reloads both charts. The last
                        // tick's requests are let go first.
                        compositeDisposable.clear();
                        request();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposing an already disposed timer has no effect, so repeated pauses are harmless;
     * mDisposable keeps the old handle until the next subscription replaces it.
     */
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the refresh timer and cancels the requests still running.
        closeTimer();
        // After this call, the observers of requests still in flight receive nothing more, and any
        // later add disposes its subscription at once.
        compositeDisposable.dispose();
    }


}
