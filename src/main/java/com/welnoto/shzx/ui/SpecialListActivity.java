/*
 * Shows one topic's articles in a pull-to-refresh, load-more LRecyclerView, with the topic's image
 * as a header row. onCreate reads the topic id from the intent, and initView sets up the list and
 * fires the first load. A refresh resets the shared page counter and the isLoadMore flag, then
 * calls request, which fetches the page together with the topic header. Scrolling to the bottom
 * raises the counter and calls request2, which fetches plain article items from a second endpoint.
 * Both callbacks run on the main thread and use isLoadMore to choose between replacing and
 * appending items, so the flag and counter must be set before each request starts.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.model.SpecialListModel;
import com.welnoto.shzx.ui.adapter.FinanceAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 描述：专题列表
 */
public class SpecialListActivity extends BaseActivity {

    private String TAG = SpecialListActivity.class.getSimpleName();
    private FinanceAdapter adapter;//适配器
    /**
     * Wraps the FinanceAdapter so the library can add its refresh header, load-more footer and the
     * topic header from updateHead around the article rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @BindView(R.id.xRecyclerView_special_list)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    /**
     * Topic id sent with every request; set once in onCreate, and 1 when the intent has no
     * "micro_list_id" extra.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_list);
        // Must run before the next lines, which use title and tv_right_title; those fields are
        // null until binding.
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("micro_list_id", 1);
        title.setText("专题列表");
        tv_right_title.setVisibility(View.INVISIBLE);
        // initView fires the first request, so id has to be read from the intent before this call.
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new FinanceAdapter(mContext, false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // A pull-down refresh restarts at page 0 with isLoadMore cleared, so onNext replaces the
        // list instead of appending to it.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request();
            }
        });
        // 滑动到最底部自动加载更多，为true时有效
        mRecyclerView.setLoadMoreEnabled(true);
        // 加载更多监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Sets the flag and moves to the next page before request2 reads them; after the
                // first page, count goes from 0 to 1.
                isLoadMore = true;
                count++;
                request2();
            }
        });
        request();
    }

    /**
     * isLoadMore and count are shared by the listeners, which write them, and by the callbacks in
     * request and request2, which read them.
     */
    private boolean isLoadMore = false;//是否加载更多：true是，false不是
    private int count = 0;//页码---从0开始

    /**
     * 请求网络
     */
    private void request() {
        // Fetches page count of topic id on an IO thread and delivers the result on the main
        // thread, so the callbacks can update views directly.
        WebFactory.getInstance().special("json", id, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SpecialListModel model) {
                        // A response counts as success only with code 1 and non-null data;
                        // anything else goes to the else branch, which stops the spinner and shows
                        // the server's message.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {//不是加载更多
                                // An empty first page only shows "暂无数据" and stops the spinner;
                                // whatever the list already showed is left in place.
                                if (model.getData() != null && model.getData().getNews().size() == 0) {//数据为空
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                } else {
                                    // Sets the topic header before the items are replaced, using
                                    // the special block that comes only with this endpoint's
                                    // response.
                                    updateHead(model.getData().getSpecial());
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(model.getData().getNews());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {//是加载更多
                                // An empty page tells the list there is no more data, so its
                                // footer shows "没有更多了...".
                                if (model.getData().getNews().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The count is taken before appending, so the scroll lands on
                                    // the first new row; with 10 rows and 10 new ones, it scrolls
                                    // to position 10.
                                    int currentSize = adapter.getItemCount();
                                    adapter.add(model.getData().getNews());
                                    mRecyclerView.scrollToPosition(currentSize);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {//服务器异常
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the spinner and shows a message built by ExceptionUtil from the
                        // exception.
                        e.printStackTrace();
                        complete();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Load-more request: fetches page count of topic id from the special2 endpoint, which returns
     * a plain article list without a topic header, and appends it or ends paging by the same rules
     * as request.
     */
    private void request2(){
        WebFactory.getInstance().special2("json", id, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {//不是加载更多
                                // The replace branch runs only when isLoadMore is false at the
                                // moment the response arrives.
                                if (model.getData() != null && model.getData().size() == 0) {//数据为空
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                } else {
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(model.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {//是加载更多
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    int currentSize = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(currentSize);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {//服务器异常
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes the increment from onLoadMore, so the next scroll asks for the
                        // same page again; a failed page 2 takes count back to 1, and the next
                        // load-more asks for 2.
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                        // Shows a fixed message here instead of the exception's text.
                        ToastUtil.getInstance(mContext).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * 关闭
     */
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * 装载完成
     */
    private void complete() {
        // Ends both the refresh and load-more indicators, and does nothing while the list field is
        // null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Inflates the header layout and loads the topic image into it with Glide, showing
     * circle_bg_white if loading fails. The header is added only when the wrapper has none yet, so
     * repeated refreshes do not stack headers.
     */
    private void updateHead(SpecialListModel.Special special) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.special_list_item, null);
        ImageView img_special_list = (ImageView) view.findViewById(R.id.img_special_list);
        // dontAnimate shows the image at once, without Glide's fade-in.
        Glide.with(mContext).load(special.getImageurl()).dontAnimate().error(R.drawable.circle_bg_white).into(img_special_list);
        if (mLRecyclerViewAdapter.getHeaderView() == null) {
            mLRecyclerViewAdapter.addHeaderView(view);
        }
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
