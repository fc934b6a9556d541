/*
 * Keyword search screen for articles. On start it fetches hot keywords and shows them, together
 * with the stored search history, as tappable labels in two flow layouts; the label panel fl_one
 * is shown and the result panel fl_two is hidden. Tapping a label copies its text into the search
 * box and switches to the result panel. search() then adds the keyword to the cached history and
 * requests a page of results. Pull-to-refresh and load-more reuse search() and steer it through
 * the shared fields isLoadMore, count and isInit, which the response callbacks read and reset.
 */
package com.welnoto.shzx.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.model.HotKeyWordModel;
import com.welnoto.shzx.ui.adapter.FinanceAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.FlowLayout;
import com.welnoto.shzx.widget.MyTextWatcher;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private String TAG = SearchActivity.class.getSimpleName();
    @BindView(R.id.id_flowlayout)
    FlowLayout flowlayout;//标签搜索
    @BindView(R.id.id_flowlayout2)
    FlowLayout flowlayout2;
    @BindView(R.id.ed_search)
    EditText ed_search;//输入关键字
    /**
     * Set in onCreate before request() runs, because the hot-keyword callback inflates labels with
     * it.
     */
    private LayoutInflater mInflater;
    private FinanceAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.xRecyclerView_search)
    LRecyclerView mRecyclerView;
    /**
     * True while a load-more page is pending. onNext then appends instead of replacing, and
     * onError steps count back.
     */
    private boolean isLoadMore = false;
    /**
     * Page counter passed to home_search. It starts at 0, refresh resets it to 0, and each
     * load-more adds 1.
     */
    private int count = 0;
    /**
     * True means the next search() starts fresh from the button: it shows the loading dialog and
     * resets paging. Refresh and load-more clear it, and onComplete and onError set it back.
     */
    private boolean isInit = true;
    @BindView(R.id.fl_one)
    FrameLayout fl_one;
    @BindView(R.id.fl_two)
    FrameLayout fl_two;
    @BindView(R.id.tv_right_search)
    TextView tv_right_search;
    /**
     * Only searches that start with isInit true assign it, so it stays null if only refresh or
     * load-more searches have run.
     */
    private Dialog dialog;
    /**
     * Keyword history mirrored as a JSON string array under the cache key
     * "label_historical_records".
     */
    private List<String> historical = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(mContext,false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);//开启下拉刷新功能
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {//设置下拉刷新监听事件
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0. Clearing isInit keeps search() from opening the
                // dialog on top of the pull spinner.
                isLoadMore = false;
                count = 0;
                isInit = false;
               search();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);//开启加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // isInit must be false here. Otherwise search() would reset count to 0 and reload
                // the first page instead of the next one.
                isLoadMore = true;
                count = count + 1;
                isInit = false;
                search();
            }
        });
        ed_search.addTextChangedListener(new MyTextWatcher(R.id.ed_search) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Only an emptied box switches back to the labels; typing text does not switch
                // panels here.
                if (s.toString().length()== 0){
                    fl_one.setVisibility(View.VISIBLE);
                    fl_two.setVisibility(View.GONE);
                 }
            }
        });
        // History labels appear only after this succeeds, because updateView adds them.
        request();
    }

    private void request() {
        WebFactory.getInstance().hot_search("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HotKeyWordModel>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(HotKeyWordModel model) {
                        // Only a model whose code is 1 is shown. Any other code shows the server's
                        // message instead.
                        if (model != null && model.getCode() == 1) {
                            List<HotKeyWordModel.HotKeyWord> data = model.getData();
                            updateView(data);
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void updateView(List<HotKeyWordModel.HotKeyWord> data) {
        addText(data,flowlayout);
        String content = FinanceCacheManager.instance().get("label_historical_records");
        if (!TextUtils.isEmpty(content)){
            Gson gson = new Gson();
            historical.clear();
            historical = gson.fromJson(content,new TypeToken<List<String>>(){}.getType());
           // Each history label does the same as a hot label: it fills the box and shows the
           // result panel, but it does not call search() itself.
           for (String s:historical){
                TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, flowlayout, false);
                tv.setText(s);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fl_one.setVisibility(View.GONE);
                        fl_two.setVisibility(View.VISIBLE);
                        ed_search.setText(s);
                    }
                });
                flowlayout2.addView(tv);
            }
        }
        fl_one.setVisibility(View.VISIBLE);
        fl_two.setVisibility(View.GONE);
    }

    private void addText(List<HotKeyWordModel.HotKeyWord> data, FlowLayout flowlayout) {
        // Labels are inflated with attachToRoot false, so addView is what places each one in the
        // layout.
        for (HotKeyWordModel.HotKeyWord hotKeyWord : data) {
            TextView tv = (TextView) mInflater.inflate(R.layout.search_label_tv, flowlayout, false);
            String content = hotKeyWord.getKeywords();
            tv.setText(content);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fl_one.setVisibility(View.GONE);
                    fl_two.setVisibility(View.VISIBLE);
                    ed_search.setText(content);
                }
            });
            flowlayout.addView(tv);
        }
    }

    /**
     * 关闭
     */
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * 删除
     *
     */
    @OnClick(R.id.img_delete_search)
    void delete() {
        // Clears the cache entry, the list in memory and the labels together. A later search of
        // "x" then stores just ["x"].
        FinanceCacheManager.instance().delete("label_historical_records");
        historical.clear();
        flowlayout2.removeAllViews();
    }

    /**
     * 搜索
     *
     */
    @OnClick(R.id.tv_right_search)
    void search() {
        // Trimming makes a blank entry such as "  " empty, so nothing is saved or requested.
        String keyword = ed_search.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.getInstance(mContext).showToast("关键字不能为空");
            return;
        }
        if (isInit) {
            dialog = DialogUIUtils.showLoading(mContext, "获取中...", true, true, true, true).show();
            isInit = false;
            isLoadMore = false;
            count = 0;
        }
        // Reloading when the list is empty means the save below cannot overwrite stored history
        // with a single keyword when updateView never ran, for example after the hot-keyword
        // request failed.
        if (historical.isEmpty()) {
            String content = FinanceCacheManager.instance().get("label_historical_records");
            if (!TextUtils.isEmpty(content)) {
                historical = new Gson().fromJson(content, new TypeToken<List<String>>(){}.getType());
            }
        }
        // Passing through a HashSet removes repeats: ["a","b"] plus "a" saves two entries. The
        // saved order follows the set's iteration, not recency.
        historical.add(keyword);
        HashSet<String> hs = new HashSet<>(historical);
        historical.clear();
        historical.addAll(hs);
        Gson gson = new Gson();
        String jsonArray = gson.toJson(historical);
        // The history is saved before the request, so the keyword stays in it even if the search
        // fails.
        FinanceCacheManager.instance().insertOrReplace("label_historical_records",jsonArray);
        WebFactory.getInstance().home_search(keyword, "json", count)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ArticleListModel2>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ArticleListModel2 model) {
                                // For a fresh search or a refresh, an empty list keeps the old
                                // items and shows a toast. Otherwise the adapter is reattached and
                                // its data replaced.
                                if (!isLoadMore) {
                                    if (model.getData() != null  &&  model.getData().size() == 0) {
                                        ToastUtil.getInstance(mContext).showToast("没有搜索到数据");
                                        if (mRecyclerView != null) {
                                            mRecyclerView.refreshComplete();
                                        }
                                        return;
                                    }
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(model.getData());
                                    mRecyclerView.refreshComplete();
                                } else {
                                    // An empty load-more page marks the list as finished.
                                    // Otherwise new items are appended and the list scrolls to the
                                    // first of them: with 10 old items it scrolls to position 10.
                                    if (model.getData().size() <= 0) {
                                        mRecyclerView.setNoMore(true);
                                        return;
                                    }
                                    int itemCount = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(itemCount);
                                    mRecyclerView.refreshComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // onError shows no message. It restores the dialog flag, ends the
                                // list spinner, steps the page back and shows the result panel.
                                if (isLoadMore) {
                                    count = count - 1;
                                }
                                if (mRecyclerView != null) {
                                    mRecyclerView.refreshComplete();
                                }
                                isInit = true;
                                fl_one.setVisibility(View.GONE);
                                fl_two.setVisibility(View.VISIBLE);
                                closeDialog();
                            }

                            @Override
                            public void onComplete() {
                                // onComplete resets isInit so the next button tap shows the dialog
                                // and resets paging again.
                                isInit = true;
                                fl_one.setVisibility(View.GONE);
                                fl_two.setVisibility(View.VISIBLE);
                                closeDialog();
                            }
                        });
    }

    /**
     * The isShowing check avoids dismissing a dialog that is already closed.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
