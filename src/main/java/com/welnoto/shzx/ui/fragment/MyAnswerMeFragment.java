/*
 * Shows a paged list of answers to the current user, loaded from WebManager.myAnswers, with
 * pull-to-refresh and load-more on an LRecyclerView. initView builds the list, wires both
 * listeners and fires the first request. Each listener sets isLoadMore and count before calling
 * requestMyAnswers, which runs the call on an IO thread and handles the result on the main thread.
 * A refresh or the first page replaces the adapter contents, while a load-more page is appended.
 * When a load-more fails, rollBackPage returns count to the previous page so the same page is
 * asked for again next time.
 */
package com.welnoto.shzx.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.MyAnswersModel;
import com.welnoto.shzx.ui.adapter.MyAnswersAdapter;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Description: 我的回答 >> 回答我的 分页显示
 */

public class MyAnswerMeFragment extends Fragment {

    private static final String TAG = "MyAnswerMeFragment";
    /**
     * Captured when each request starts to decide whether its response replaces the list (false)
     * or is appended to it (true). The refresh and load-more listeners set it just before each request.
     */
    private volatile boolean isLoadMore = false;
    /**
     * Bound in onViewCreated. It shows the refresh header and the load-more footer, and it is
     * given the wrapping adapter.
     */
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private MyAnswersAdapter myAnswersAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Shown when a first or refreshed page comes back as an empty list. It is hidden on a
     * non-empty page or on a network error.
     */
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    /**
     * Page number for the first request and for load-more. It starts at 0 and goes up by one
     * before each load-more. Refresh resets it to 0.
     */
    private int count = 0;
    /**
     * Holds only the subscription of the most recent request, so onDestroyView can dispose it.
     */
    private Disposable disposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public static MyAnswerMeFragment newInstance() {
        return new MyAnswerMeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound views. It ends by requesting page
     * count, which is 0 here with isLoadMore false, so the result replaces the list.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        myAnswersAdapter = new MyAnswersAdapter(getActivity());
        // The recycler is given the wrapper, but items are added and replaced through
        // myAnswersAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAnswersAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the response replaces the list and the next
                // load-more asks for page 1.
                isLoadMore = false;
                count = 0;
                requestMyAnswers(0);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request. For example, count 2 becomes 3 and page 3
                // is requested; if that fails, rollBackPage sets it back to 2.
                isLoadMore = true;
                count = count + 1;
                requestMyAnswers(count);
            }
        });
        requestMyAnswers(count);
    }


    /**
     * The parameter shadows the count field and is sent as the page string. All callbacks run on
     * the main thread.
     */
    private void requestMyAnswers(int count) {
        // Snapshots taken when the request starts, so a refresh or load-more started before this
        // response arrives does not change how the response is handled or rolled back.
        final boolean loadMore = isLoadMore;
        final int page = count;
        WebManager.myAnswers(String.valueOf(count)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAnswersModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every call overwrites this, so an earlier request still in flight is no
                        // longer disposed in onDestroyView.
                        disposable = d;
                    }

                    @Override
                    public void onNext(MyAnswersModel myAnswersModel) {
                        Log.d(TAG, "333333333");
                        // Code 1 marks success. Any other code, or a null model, goes to the
                        // failure branch.
                        if (myAnswersModel != null && myAnswersModel.getCode() == 1) {
                            if (!loadMore) {
                                // Only a non-null empty list shows the error view, and the adapter
                                // keeps its previous items in that case.
                                if (myAnswersModel.getData() != null && myAnswersModel.getData().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    ll_error.setVisibility(View.GONE);
                                    myAnswersAdapter.update(myAnswersModel.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // An empty or null page marks the end of the data. count stays at
                                // the page just requested.
                                if (myAnswersModel.getData() == null || myAnswersModel.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // Taken before adding so the view scrolls to the first
                                    // appended row. For example, with 10 items and 10 new ones it
                                    // scrolls to position 10.
                                    int position = myAnswersAdapter.getItemCount();
                                    myAnswersAdapter.add(myAnswersModel.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        } else {
                            // The page step is undone first, then the refresh or load-more
                            // indicator is stopped before the server message is shown.
                            rollBackPage(loadMore, page);
                            complete();
                            ToastUtil.getInstance(getActivity()).showToast(myAnswersModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error leaves the list as it was, but it hides the empty view
                        // and stops any indicator.
                        ll_error.setVisibility(View.GONE);
                        e.printStackTrace();
                        rollBackPage(loadMore, page);
                        complete();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog() {
    }

    /**
     * Rolls back only a load-more, and only while count still equals the failed page. For example,
     * page 3 fails with count 3, so count becomes 2. If a refresh had already reset count to 0,
     * count is left at 0.
     */
    private void rollBackPage(boolean loadMore, int page) {
        if (loadMore && count == page) {
            count = page - 1;
        }
    }

    /**
     * The null check covers callbacks that arrive after the binding's unbind has set mRecyclerView
     * to null.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until the first request subscribes. Disposing stops further callbacks from touching
        // views after the view is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
