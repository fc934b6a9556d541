/*
 * Shows one coin's tickers, polls every POLL_MS while the fragment is resumed and visible, and
 * marks rows whose last price changed. One main-looper Handler drives two Runnables. poll
 * reschedules itself and requests only when getUserVisibleHint() is true. endFlash calls
 * adapter.update2() FLASH_MS after a batch of changed rows. request lets one answer be in flight
 * at a time through disposable. show compares each ticker with lastPrices before handing the list
 * to the adapter. onPause and onDestroyView remove the callbacks, so polling runs between onResume
 * and onPause.
 */
package com.welnoto.shzx.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BlockInfoModel;
import com.welnoto.shzx.ui.adapter.BlockListAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One coin's page of BlockActivity (argument "coinName"): the coin's ticker on every exchange,
 * from api/zixun/getUrlData with getUrl "tickers?coin=<coin>". While the page is shown it polls
 * every 5 s; a row whose last price moved since the previous answer flashes for half a second.
 */
public class BlockFragment extends Fragment {

    private static final long POLL_MS = 5000;
    private static final long FLASH_MS = 500;

    private LRecyclerView mRecyclerView;
    private TextView tv_block_empty;
    private BlockListAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private String coinName;
    private Disposable disposable;
    /**
     * True between onResume and onPause. setUserVisibleHint reads it so a page made visible while
     * paused sends no request.
     */
    private boolean resumed;
    /** Last price per exchange and pair in the previous answer, to flag the rows that moved. */
    private final Map<String, Double> lastPrices = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Pages that aren't visible keep ticking but skip the request, so the loop needs no
            // restart when they become visible.
            if (getUserVisibleHint()) {
                request();
            }
            handler.postDelayed(this, POLL_MS);
        }
    };
    private final Runnable endFlash = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.update2();
            }
        }
    };

    public static BlockFragment newInstance() {
        return new BlockFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_block, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null and hold "coinName": newInstance sets no arguments, so
        // the caller supplies them before the fragment is added. A missing name makes request end
        // the refresh and do nothing else.
        coinName = getArguments().getString("coinName");
        mRecyclerView = view.findViewById(R.id.rv_block);
        tv_block_empty = view.findViewById(R.id.tv_block_empty);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        adapter = new BlockListAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setPullRefreshEnabled(true);
        // request takes no page, so there is no load-more.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Removing first keeps a single poll chain when onResume runs again, and posting runs the
        // first tick at once.
        handler.removeCallbacks(poll);
        handler.post(poll);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before onCreateView, so the view check below keeps request away from
        // a missing view.
        super.setUserVisibleHint(isVisibleToUser);
        // A page swiped to starts its answer at once instead of at the next tick.
        if (isVisibleToUser && resumed && mRecyclerView != null) {
            request();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        handler.removeCallbacks(poll);
    }

    private void request() {
        // This still ends a running pull-to-refresh, since no answer will arrive to do it.
        if (TextUtils.isEmpty(coinName)) {
            complete();
            return;
        }
        // A request skipped here, such as a pull during a running poll, has its refresh ended by
        // the answer already in flight, which calls complete().
        if (disposable != null && !disposable.isDisposed()) {
            // The previous answer is still on its way.
            return;
        }
        WebFactory.getInstance().getBlockInfo("tickers?coin=" + coinName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BlockInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BlockInfoModel model) {
                        // Clearing first lets the next tick send a request even if onComplete
                        // never arrives.
                        disposable = null;
                        // The view may have been destroyed while the answer was on its way.
                        if (mRecyclerView == null) {
                            return;
                        }
                        complete();
                        if (model != null && model.getCode() == 1) {
                            List<BlockInfoModel.BlockTicker> list = new ArrayList<>();
                            if (model.getData() != null) {
                                for (BlockInfoModel.BlockTicker ticker : model.getData()) {
                                    // Entries without a ticker are dropped because show reads
                                    // getTicker().getLast().
                                    if (ticker != null && ticker.getTicker() != null) {
                                        list.add(ticker);
                                    }
                                }
                            }
                            show(list);
                        } else if (model != null && getActivity() != null) {
                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        disposable = null;
                        e.printStackTrace();
                        complete();
                        // Only the visible page shows errors, so a page the user has left stays
                        // quiet.
                        if (getActivity() != null && getUserVisibleHint()) {
                            ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                });
    }

    private void show(List<BlockInfoModel.BlockTicker> list) {
        boolean flash = false;
        for (BlockInfoModel.BlockTicker ticker : list) {
            // Example key: exchange "E", coin "btc" and currency "usdt" give "E|btc|usdt", one
            // entry per row across answers.
            String key = ticker.getExchange() + "|" + ticker.getCoin() + "|" + ticker.getCurrency();
            // put stores the new price and returns the previous one, or null the first time a key
            // is seen, so a first answer never flashes. lastPrices lives on the fragment and keeps
            // its entries when the view is recreated.
            Double before = lastPrices.put(key, ticker.getTicker().getLast());
            if (before != null && before != ticker.getTicker().getLast()) {
                ticker.setUpdate(true);
                flash = true;
            }
        }
        tv_block_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.update(list);
        if (flash) {
            // Reposting restarts the FLASH_MS wait from the latest flashing answer, so one
            // endFlash runs per burst of changes.
            handler.removeCallbacks(endFlash);
            handler.postDelayed(endFlash, FLASH_MS);
        }
    }

    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Handler uses the main looper and outlives the view, so both Runnables are removed
        // here; otherwise they would keep running after the view is gone.
        handler.removeCallbacks(poll);
        handler.removeCallbacks(endFlash);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Nulled so late callbacks find no view: onNext and complete both check mRecyclerView.
        mRecyclerView = null;
        tv_block_empty = null;
    }
}
