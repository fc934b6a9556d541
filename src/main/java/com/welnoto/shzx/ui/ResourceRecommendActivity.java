/*
 * Shows a paged list of comments on one resource and lets the user post a comment, reply to a
 * comment or praise one. onCreate reads resId and type from the launching Intent, sets the title
 * texts and layout manager, then wraps ResourceCommentAdapter in an LRecyclerViewAdapter and loads
 * page 1. Every load goes through query, which asks for 10 items per page, replaces the adapter
 * rows for page 1 or appends them for later pages, and stores the page in currentPage so pull-up
 * loading asks for the next one. A new comment always sends the ResourceIntroduceFragment_update
 * broadcast, while a reply or praise sends it only for positions 0 or 1.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.ui.adapter.ResourceCommentAdapter;
import com.welnoto.shzx.utils.DialogTool;
import com.welnoto.shzx.utils.ToastUtil;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.http.response.BaseResponse;

import java.util.ArrayList;

/**
 * 全部评论
 */
public class ResourceRecommendActivity
        extends BaseActivity
        implements OnRefreshListener, OnLoadMoreListener, ResourceCommentAdapter.OnRecommendClickListener {
    @BindView(R.id.tv_title)
    TextView mTVTitle;
    @BindView(R.id.tv_right_title)
    TextView mTVCommend;
    @BindView(R.id.recycler_view)
    LRecyclerView mLRecyclerView;


    /**
     * Both come from Intent extras and default to -1 when the extra is absent; query treats -1 in
     * either one as bad input and closes the screen.
     */
    private int mResId, mType;

    private ResourceCommentAdapter mAdapter;

    /**
     * Last page that loaded successfully; it is written only in query's success callback, so
     * onLoadMore always asks for the page after the last good one.
     */
    private int currentPage = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_recommend);
        ButterKnife.bind(this);
        // getExtra must run before initData, because initData calls query(1), which checks mResId
        // and mType.
        getExtra();
        initView();
        initData();
    }

    private void initData() {
        mAdapter = new ResourceCommentAdapter(this);
        mAdapter.setOnRecommendClickListener(this);
        // The list view receives the wrapper, but rows live in mAdapter, so query changes
        // mAdapter's data and notifies mAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);
        mLRecyclerView.setRefreshProgressStyle(22);
        mLRecyclerView.setLoadingMoreProgressStyle(22);
        mLRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置Header刷新提示
        mLRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置Footer上拉加载提示
        mLRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mLRecyclerView.setPullRefreshEnabled(true);
        mLRecyclerView.setOnRefreshListener(this);
        mLRecyclerView.setLoadMoreEnabled(true);
        mLRecyclerView.setOnLoadMoreListener(this);
        // The first load uses page 1, so it fills the list with setDataList rather than appending.
        query(1);
    }

    private void getExtra() {
        mResId = getIntent().getIntExtra("resId", -1);
        mType = getIntent().getIntExtra("type", -1);
    }

    private void initView() {
        mTVTitle.setText("全部评论");
        mTVCommend.setText("立即评论");
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    /**
     * One handler serves both bound views: the back view closes the screen and the right title
     * opens the comment dialog.
     */
    @OnClick({R.id.fl_back, R.id.tv_right_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_right_title:
                commend();
                break;
            default:
                break;
        }
    }

    /**
     * The text submitted in the input dialog is posted by commendToRes.
     */
    private void commend() {
        showInputDialog(new DialogTool.OnSubmitListener() {
            @Override
            public void onSubmit(String inputString) {
                commendToRes(inputString);
            }
        });
    }

    private void commendToRes(String inputString) {
        // Posts the text as the current user on mResId; on success it reloads page 1 so the new
        // comment shows at its server position, then broadcasts the update.
        RetrofitRequest.getInstance().getRetrofit().commentToRes(getIUserId(), mResId, inputString)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        query(1);
                        sendBroadcast(new Intent("com.welnoto.shzx.ui.fragment.ResourceIntroduceFragment_update"));
                    }
                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }
                });
    }


    private void query(final int page) {
        // A missing extra shows a toast and finishes before any request, so neither callback runs
        // and refreshComplete is not called.
        if (mResId == -1 || mType == -1) {
            ToastUtil.getInstance(this).showToast("数据异常!");
            finish();
            return;
        }
        RetrofitRequest.getInstance().getRetrofit().getCommentList(getIUserId(), mResId, page, 10)
                .enqueue(new BaseCallback<BaseListResponse<ResourceModel.ResourceDetail.CommentListsBean>>() {
                    @Override
                    public void onSuccess(BaseListResponse<ResourceModel.ResourceDetail.CommentListsBean> response) {
                        ArrayList<ResourceModel.ResourceDetail.CommentListsBean> data = response.getData();
                        // Page 1 (first load or pull-to-refresh) replaces the rows and later pages
                        // append; for example, after pages 1 and 2 have loaded, currentPage is 2
                        // and the next load-more asks for page 3.
                        if (page == 1) {
                            mAdapter.setDataList(data);
                        } else {
                            mAdapter.addDataList(data);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Set only after a successful load, so if page 3 fails currentPage stays 2
                        // and the next load-more asks for page 3 again.
                        currentPage = page;
                        mLRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        // Both outcomes call refreshComplete, which ends the refresh or load-more
                        // state of the list.
                        mLRecyclerView.refreshComplete();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Request page 1; query sets currentPage only if the load succeeds.
        query(1);
    }

    @Override
    public void onLoadMore() {
        // For example, with currentPage 2 this requests page 3, which query appends because it is
        // not page 1.
        query(currentPage + 1);
    }

    /**
     * Sends the praise for the comment's id with the type chosen by the adapter; the list is not
     * reloaded, and only positions 0 and 1 trigger the update broadcast.
     */
    @Override
    public void onPraise(ResourceModel.ResourceDetail.CommentListsBean commentBean, int type, final int pos) {
        RetrofitRequest.getInstance().getRetrofit().praise(getIUserId(), commentBean.getId(), type)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (pos == 0 || pos == 1) {
                            sendBroadcast(new Intent("com.welnoto.shzx.ui.fragment.ResourceIntroduceFragment_update"));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }
                });
    }

    @Override
    public void onItemClick(ResourceModel.ResourceDetail.CommentListsBean bean, int position) {

    }


    /**
     * The comment and its position are final so the dialog's submit listener can pass them on to
     * replayTo.
     */
    @Override
    public void onReply(final ResourceModel.ResourceDetail.CommentListsBean commentListsBean, final int pos) {
        showInputDialog(new DialogTool.OnSubmitListener() {
            @Override
            public void onSubmit(String inputString) {
                replayTo(commentListsBean, pos, inputString);
            }
        });
    }

    private void replayTo(ResourceModel.ResourceDetail.CommentListsBean commentListsBean, final int pos,
                          String inputString) {
        // Replies to the given comment id under mResId; on success it reloads page 1 and
        // broadcasts the update only when the comment was at position 0 or 1.
        RetrofitRequest.getInstance().getRetrofit().replayToCommend(getIUserId(), mResId, commentListsBean.getId(),
                inputString)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        query(1);
                        if (pos == 0 || pos == 1) {
                            sendBroadcast(new Intent("com.welnoto.shzx.ui.fragment.ResourceIntroduceFragment_update"));
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {

                    }
                });
    }
}
