/*
 * Lists the articles the current account has collected, loaded page by page from mine_collect, and
 * lets the user remove one. count holds the page last requested, and isLoadMore tells onNext
 * whether to replace the list or append to it. Pull-to-refresh sets page 0 and replace mode, while
 * load-more advances the page and appends. The adapter's update callback opens a confirmation
 * dialog whose delete button calls remove_collect, and any reply to that call reloads page 0.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.ArticleListModel2;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.ui.adapter.FinanceAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.CustomAlertDialog;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private FinanceAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * True while the pending request came from load-more. In that case onNext appends, and onError
     * rolls count back.
     */
    private boolean isLoadMore = false;
    /**
     * Page number of the latest request, starting at 0. Example: two load-mores request pages 1
     * and 2; if page 2 fails, count returns to 1, so the next load-more asks for page 2 again.
     */
    private int count = 0;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title.setText("我的收藏");

        tv_right_title.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        //设置头部加载样式
        mRecyclerView.setRefreshProgressStyle(22);
        //设置底部加载样式
        mRecyclerView.setLoadingMoreProgressStyle(22);

        adapter = new FinanceAdapter(mContext, true);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);

        //下拉刷新事件
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                CollectActivity.this.isLoadMore = false;
                // Resetting both fields makes the reply replace the list from page 0.
                CollectActivity.this.count = 0;
                CollectActivity.this.request(0);
            }
        });

        //上拉加载事件
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                CollectActivity.this.isLoadMore = true;
                // count is advanced before the request so that onError can undo it if the page
                // fails.
                CollectActivity.this.count = CollectActivity.this.count + 1;
                CollectActivity.this.request(CollectActivity.this.count);
            }
        });

        adapter.setmItemClickListener(new FinanceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void update(View itemView, int position, int id) {
                // The adapter passes the item view, its position and the collection id. The id is
                // what delete sends to the server.
                show(itemView, position, id);
            }
        });

        request(count);
    }

    private void show(View itemView, int position, int id) {
        // The delete button passes the collection id to delete. The dismiss listener hands
        // itemView and position back to adapter.updateItem when the dialog is dismissed.
        new CustomAlertDialog(mContext)
                .builder()
                .setMsg("确定要删除吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CollectActivity.this.delete(id);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setDialogClose(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        adapter.updateItem(itemView,position);
                    }
                })
                .show();

    }


    private void request(int pageNum) {
        // Requests one page for the logged-in account's uid. The reply is handled on the main
        // thread because it touches the adapter and the list.
        WebFactory.getInstance().mine_collect("json", AccountManager.instance().getAccountUid(), pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        if (null != model && model.getCode() == 1 && model.getData() != null) {
                            if (!isLoadMore) {
                                // An empty first page still goes through adapter.update, which
                                // clears the items shown before. It then stops the refresh
                                // indicator and returns.
                                if (model.getData() != null && model.getData().size() == 0) {
                                    adapter.update(model.getData());
                                    complete();
                                    return;
                                }
                                // Setting the wrapper adapter again before update rebinds the list
                                // to it on each non-empty first page.
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else {
                                // An empty load-more page marks the end of the list with
                                // setNoMore, and count keeps the empty page's number.
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // sposition is the item count before the append, which is the
                                // index of the first new row. Example: with 10 rows and 10 more
                                // added, sposition is 10 and scrollToPosition(10) is called.
                                int sposition = adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(sposition);

                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            // Any reply that is not code 1 with data stops the refresh indicator
                            // before the server message is shown.
                            complete();
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more moves count back. A failed refresh leaves count
                        // at 0.
                        if (isLoadMore) {
                            count = count - 1;
                        }
                        complete();
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void complete() {
        // mRecyclerView is null once the binding's unbind has run, so this check keeps a late
        // reply from throwing.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * The reply's content is not inspected. Any response triggers a full reload from page 0, which
     * drops the removed item from the list.
     */
    public void delete(int id) {
        //取消收藏
        WebFactory.getInstance().remove_collect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model response) {
                        // Resetting the paging makes the reload replace the whole list rather than
                        // append to it.
                        isLoadMore = false;
                        count = 0;
                        CollectActivity.this.request(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // closeDialog runs on error, and on completion as well.
                        closeDialog();
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog() {
        // Only a dialog that exists and is showing is dismissed, so calling this repeatedly has no
        // further effect.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
