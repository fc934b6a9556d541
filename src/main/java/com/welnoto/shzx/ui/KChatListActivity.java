/*
 * Shows a pull-to-refresh list of foreign exchange quotes that reloads every five seconds while
 * the screen is visible. request fetches the quote model on an IO thread and handles it on the
 * main thread. getData merges the result with the last list saved under the cache key
 * "K_CHAT_LIST_ONE", marking each quote's direction and whether its price moved, and then saves
 * the merged list for the next comparison. The adapter is updated, and a delayed handler message
 * triggers a second adapter pass. startTime and closeTimer own the polling subscription, and
 * onStop and onDestroy dispose both it and the latest request.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.ForeignExchangeModel;
import com.welnoto.shzx.ui.adapter.KChatListAdapter;
import com.welnoto.shzx.utils.AESUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * k 线列表
 */
public class KChatListActivity extends AppCompatActivity {

    private String TAG = KChatListActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private KChatListAdapter adapter;
    private Gson gson;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Subscription of the five-second timer; startTime replaces it, and closeTimer disposes it.
     */
    public Disposable mDisposable;
    /**
     * Subscription of the most recent request only; each new request overwrites it.
     */
    public Disposable disposable;
    //延迟五秒
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    private ForeignExchangeModel exchangeModel;
    private List<ForeignExchangeModel.Foreign> list;
    //boolean 第一次进入
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat_list);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        gson = new Gson();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!isInit){
            // Shows the last saved list at once, before a new response arrives, and then resumes
            // polling.
            String s = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE");
            List<ForeignExchangeModel.Foreign> foreigns = gson.fromJson(s, new TypeToken<List<ForeignExchangeModel.Foreign>>(){}.getType());
            adapter.update(getData(foreigns));
            startTime();
        }
    }

    /**
     * 初始化列表
     **/
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both progress styles use the same constant, so pull-to-refresh and load-more share one
        // spinner style.
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new KChatListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.white, R.color.white, R.color.micro_text_ligh2);
        mRecyclerView.setPullRefreshEnabled(true);
        // Load-more is off because each response replaces the whole list; only pull-to-refresh
        // calls request.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
        View headerView = LayoutInflater.from(this).inflate(R.layout.k_head_title, mRecyclerView, false);
        View footView = LayoutInflater.from(this).inflate(R.layout.k_bottom_edit, mRecyclerView, false);
        RelativeLayout re_k_chat_head = footView.findViewById(R.id.re_k_chat_head);
        re_k_chat_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentK = new Intent(KChatListActivity.this, KChatSelectActivity.class);
                // exchangeModel stays null until a response with status 0 arrives, so a tap before
                // that passes null as the extra.
                intentK.putExtra("data", exchangeModel);
                startActivity(intentK);
            }
        });
        // Removing before adding keeps the adapter to a single header; the footer below is handled
        // the same way.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(headerView);
        } else {
            mLRecyclerViewAdapter.addHeaderView(headerView);
        }
        if (mLRecyclerViewAdapter.getFooterView() != null) {
            mLRecyclerViewAdapter.removeFooterView();
            mLRecyclerViewAdapter.addFooterView(footView);
        } else {
            mLRecyclerViewAdapter.addFooterView(footView);
        }
        // The first load starts here, and the timer is started later by onResume.
        request();
        isInit = false;
    }


    /**
     * request
     **/
    private void request() {
        // The request arguments are an endpoint string and an AES-encoded query string; the call
        // runs on the IO scheduler and delivers its result on the main thread.
        WebFactory.getInstance().foreign_exchange_title("https://quotes.example/klines", AESUtil.AESEncode("https://app5.fx168api.com//quotation/3.2.6/getQuotationNavConfig.json?key=wh&t=&appCategory=ios&appVersion=3.2.9")).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ForeignExchangeModel>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(ForeignExchangeModel value) {
                // Only a non-null model with status 0 and a data part counts as a success; any
                // other value ends the refresh and shows the model's message.
                if (value != null && value.getStatus() == 0 && value.getData() != null) {
                    exchangeModel = value;
                    // The list is kept in a field, so it persists after this callback returns.
                    list = value.getData().getResult();
                    //没有一条数据
                    if (list == null || list.size() == 0) {
                        ToastUtil.getInstance(KChatListActivity.this).showToast("暂无数据");
                        complete();
                        return;
                    }
                    // The list view is given the same adapter again before the update.
                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                    adapter.update(getData(list));
                    mRecyclerView.refreshComplete();
                    // Message 101 runs update2 and a full redraw 500 ms after the new data is
                    // shown.
                    mHandler.sendEmptyMessageDelayed(101, 500);
                } else {
                    complete();
                    ToastUtil.getInstance(KChatListActivity.this).showToast(value.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed request shows a message and stops the refresh indicator; polling
                // continues on the next tick.
                ToastUtil.getInstance(KChatListActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                complete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void complete() {
        // The null check guards against a response that arrives after the view is gone.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }

    }

    /**
     * Only message 101 is handled, and any other code is passed to the superclass unchanged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    adapter.update2();
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 存储数据并进行判断
     *
     * @param data list
     * @return data < List >
     **/
    private List<ForeignExchangeModel.Foreign> getData(List<ForeignExchangeModel.Foreign> data) {
        // The result keeps the order of the cached list, not of the new data.
        List<ForeignExchangeModel.Foreign> foreignList = new ArrayList<>();
        // With a saved list present, only quotes whose name matches a saved one are kept, so
        // quotes that are new in this response are left out. A saved name that appears twice adds
        // its match twice.
        String s = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE");
        if (!TextUtils.isEmpty(s)) {
            List<ForeignExchangeModel.Foreign> foreigns = gson.fromJson(s, new TypeToken<List<ForeignExchangeModel.Foreign>>() {
            }.getType());
            for (ForeignExchangeModel.Foreign foreign : foreigns) {
                for (ForeignExchangeModel.Foreign foreign1 : data) {
                    if (foreign.getName().equals(foreign1.getName())) {
                        // Worked case: the new trade price is "1.12", the previous close is
                        // "1.11", and the saved trade price is "1.10". That gives type 2 because
                        // 1.12 > 1.11, and update true because "1.12" differs from "1.10".
                        String ff = foreign1.getTradePrice();
                        String gg = foreign1.getPreClosePrice();
                        //阴阳线
                        String tg = foreign.getTradePrice();
                        // A missing price or "--" gives type 1, which is also the value for a
                        // price below the previous close.
                        if (TextUtils.isEmpty(ff) || TextUtils.isEmpty(gg)) {
                            foreign1.setType(1);
                        } else if (ff.equals("--") || gg.equals("--")) {
                            foreign1.setType(1);
                        } else {
                            if (Double.valueOf(ff) > Double.valueOf(gg)) {
                                foreign1.setType(2);
                            } else if (Double.valueOf(ff) < Double.valueOf(gg)) {
                                foreign1.setType(1);
                            }
                        }
                        //数值变化
                        if (TextUtils.isEmpty(ff) || TextUtils.isEmpty(ff)) {
                            foreign1.setUpdate(false);
                        } else if (!TextUtils.isEmpty(ff) && ff.equals("--")) {
                            foreign1.setUpdate(false);
                        } else if (!ff.equals(tg)) {
                            foreign1.setUpdate(true);
                        } else {
                            foreign1.setUpdate(false);
                        }

                        foreignList.add(foreign1);
                    }
                }
            }
            // The next load compares against these prices.
            FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE", gson.toJson(foreignList));
        } else {
            // On the first load there is nothing to compare with: the whole response is saved and
            // returned unchanged, and a null or empty response returns an empty list without
            // saving.
            if (data != null && data.size() > 0) {
                Gson gson = new Gson();
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE", gson.toJson(data));
                foreignList.addAll(data);
            }
        }
        return foreignList;
    }


    /**
     * 五秒一跟新
     */
    public void startTime() {
        // Disposing the old timer first ensures that repeated onResume calls never run two polling
        // loops.
        closeTimer();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Each tick issues a full request, which reruns getData and the delayed handler
                // message.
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
     * 关闭
     *
     * @Title: closeTimer
     */
    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Polling and the pending request stop whenever the screen is hidden, and onResume
        // restarts polling.
        closeTimer();
        if (disposable != null) {
            disposable.dispose();
        }
        isInit = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeTimer();
        if (disposable != null) {
            disposable.dispose();
        }
        // This resets the flag so that a new instance of the activity starts with isInit true.
        isInit = true;
    }
}
