/*
 * Loads the answers from WebManager.answerMe page by page into an LRecyclerView. Pull-to-refresh
 * restarts at page 0, and load-more asks for the next page. isLoadMore and count are shared
 * between the two listeners and the single response handler. The listeners set them before calling
 * request, and onNext and onError read them to choose between replacing and appending rows and to
 * undo a page step that failed. Responses are observed on the main thread, so the handlers touch
 * the adapter and views directly.
 */
package com.welnoto.shzx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.AnswerMeModel;
import com.welnoto.shzx.ui.adapter.AnswerMeAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的回答 >> 回复我的 (the answers others gave to the user's questions), paged.
 * MyCommentActivity's first tab; the sibling of MyAnswerMeFragment.
 */
public class AnswerMeFragment extends Fragment {

    private LRecyclerView mRecyclerView;
    private LinearLayout ll_error;
    private AnswerMeAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Decides whether an answer replaces the list (false) or is appended to it (true).
     */
    private boolean isLoadMore = false;
    /**
     * Page number: 0 for the first page, one more for each load-more; a refresh resets it.
     */
    private int count = 0;
    /**
     * Holds only the latest request's subscription; a newer request replaces it, and onDestroyView
     * disposes whatever is held.
     */
    private Disposable disposable;

    public static AnswerMeFragment newInstance() {
        return new AnswerMeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.xRecyclerView);
        ll_error = view.findViewById(R.id.ll_error);
        // initView runs here because it needs the views found above, and it fires the first
        // request itself.
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new AnswerMeAdapter(getActivity());
        // The LRecyclerView takes the wrapping LRecyclerViewAdapter, but rows are still changed
        // through adapter itself.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count = count + 1;
                request(count);
            }
        });
        // First load: count is 0 and isLoadMore is false, so the answer replaces the list.
        request(count);
    }

    private void request(int page) {
        WebManager.answerMe(String.valueOf(page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AnswerMeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(AnswerMeModel model) {
                        // A null model or a code other than 1 counts as failure.
                        if (model != null && model.getCode() == 1) {
                            if (!isLoadMore) {
                                // A null data list is treated as empty, which shows ll_error.
                                List<AnswerMeModel.AnswerMe> data = model.getData() != null ? model.getData() : new ArrayList<AnswerMeModel.AnswerMe>();
                                ll_error.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                                adapter.update(data);
                                complete();
                            } else {
                                // An empty page while loading more calls setNoMore(true), and
                                // count stays at that empty page's number.
                                if (model.getData() == null || model.getData().size() == 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The row count before appending is the index of the first new
                                    // row in adapter's numbering, and scrollToPosition receives
                                    // that index. For example, 10 old rows put the first new row
                                    // at 10.
                                    int position = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(position);
                                    complete();
                                }
                            }
                        } else {
                            // Undo the page step so the next load-more asks for the same page
                            // again. Example: count goes from 2 to 3 for the load, and a failure
                            // brings it back to 2.
                            if (isLoadMore) {
                                count = count - 1;
                            }
                            complete();
                            if (model != null) {
                                ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // This is the same rollback as for a rejected answer, so a network error
                        // doesn't skip a page.
                        if (isLoadMore) {
                            count = count - 1;
                        }
                        complete();
                        // The fragment may be detached when the error arrives, and the toast needs
                        // an Activity.
                        if (getActivity() != null) {
                            ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so its handlers don't run against a destroyed view.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
