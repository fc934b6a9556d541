/*
 * Shows a paged list of books of one type; the screen title and the type arrive as the "title" and
 * "type" intent extras. initView sets up the list with pull-to-refresh and load-more, and both
 * listeners share one request method. That method's result handling depends on the isLoadMore flag
 * and the page counter count. A refresh starts again at page 1 and replaces the list contents,
 * while a load-more asks for the next page and appends it; a failed or refused page rolls count
 * back. Each request's subscription is added to a CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BookListMoreModel;
import com.welnoto.shzx.ui.adapter.BookListMoreAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BookListMoreActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private String                  titleContent;
    private LRecyclerViewAdapter    mLRecyclerViewAdapter;
    private BookListMoreAdapter     adapter;
    /**
     * This flag tells onNext whether a response replaces the list or extends it, and it is set by
     * whichever listener started the request.
     */
    private boolean isLoadMore = false;
    /**
     * count is the page number sent to the server, starting at 1; num is the page size of 10, and
     * type and is_app are sent unchanged with each request.
     */
    private int     count      = 1;
    private int type = -1;
    private int is_app = 1;
    private int num = 10;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list_more);
        ButterKnife.bind(this);
        titleContent = getIntent().getStringExtra("title");
        // Without the extra, type stays at -1 and is sent that way with each request.
        type = getIntent().getIntExtra("type",-1);
        initView();
    }

    private void initView()
    {
        title.setText(titleContent);
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new BookListMoreAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5,
                R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5,
                R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
               // Resetting the flag and the page before request makes the reply replace the list,
               // starting from page 1.
               isLoadMore = false;
               count = 1;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                isLoadMore = true;
                // The counter is incremented before the request is sent, and is decremented again
                // if the request errors or is refused.
                count++;
                request();
            }
        });

        // The first load runs with isLoadMore false and count 1, so it follows the refresh path.
        request();
    }

    private void request()
    {

        // The arguments are read when the request is built, so the values the listener set just
        // before the call are the ones sent. For example, after two load-mores count is 3, and the
        // third page of 10 items is requested.
        WebFactory.getInstance().more_book_list(type,count,is_app,num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookListMoreModel>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        // Every request is added to the composite, so overlapping refresh and
                        // load-more calls are all cancelled together in onDestroy.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BookListMoreModel model)
                    {
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page only shows a toast and ends the refresh; the
                                // adapter is not updated.
                                if(model.getData()!=null&&model.getData().getData()!=null&&model.getData().getData().size()==0){
                                    ToastUtil.getInstance(mContext).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData().getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty later page marks the list as having no more items, and
                                // count keeps its incremented value.
                                if (model.getData().getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }

                                // The old item count is recorded so that the list can scroll to
                                // the first new row after appending; with 10 rows shown, the new
                                // page starts at position 10 and the view scrolls there.
                                int position = adapter.getItemCount();
                                adapter.add(model.getData().getData());
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            }
                        } else {
                            if (isLoadMore) {
                                // Rolling count back makes the next load-more ask for the same
                                // page again: if page 3 was refused, count returns to 2 and the
                                // next attempt increments it to 3.
                                count--;
                            }
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        e.printStackTrace();
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                        // ExceptionUtil turns the error into the message shown, after the stack
                        // trace is printed and count is rolled back as in onNext.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        // clear disposes every request still in the composite, whether it came from a refresh or a
        // load-more, before the activity is torn down.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void complete() {
        // This ends whichever indicator is running, refresh or load-more, and the null check
        // covers the field being cleared by unbind.
        if(mRecyclerView!=null){
            mRecyclerView.refreshComplete();
        }
    }
}
