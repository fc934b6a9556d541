/*
 * Lists other resources by the same author in a list with pull-to-refresh and load-more, and lets
 * the user subscribe to or unsubscribe from an item's author or open an item. query fetches pages
 * of ten items: page 1 replaces the adapter's data, later pages are appended, and mCurrentPage
 * advances only when a page returns items. Refresh requests page 1 and load-more requests the page
 * after mCurrentPage. Opening an item starts the resource screen and finishes the current
 * activity.
 */
package com.welnoto.shzx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.LikeModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.ui.adapter.ResourceRecommendAdapter;
import com.welnoto.shzx.utils.DataTransUtils;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseListResponse;
import com.lornevik.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ResourceLikeFragment extends BaseFragment implements ResourceRecommendAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    LRecyclerView mLRecyclerView;
    private ResourceRecommendAdapter mAdapter;
    private int mResId;
    private int mType;
    /**
     * The last page that returned data; initData sets it to 1 before the first query.
     */
    private int mCurrentPage;

    public static Fragment newInstance(int resId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        bundle.putInt("type", type);
        ResourceLikeFragment resourceLikeFragment = new ResourceLikeFragment();
        resourceLikeFragment.setArguments(bundle);
        return resourceLikeFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getExtra();
        initView();
        initData();
    }

    private void initData() {
        mCurrentPage = 1;
        query(mCurrentPage);
    }

    /**
     * Example: with mCurrentPage at 3, load-more asks for page 4; if page 4 is empty, mCurrentPage
     * stays 3, so the next load-more asks for page 4 again.
     */
    private void query(final int currentPage) {
        RetrofitRequest.getInstance().getRetrofit().sameAuthor(getUserId(), mResId, currentPage, 10)
                .enqueue(new BaseCallback<BaseListResponse<LikeModel>>(false) {
                    @Override
                    public void onSuccess(BaseListResponse<LikeModel> response) {
                        // A null or empty page shows a toast and leaves both the list and the page
                        // counter unchanged.
                        if (response.getData() != null && response.getData().size() > 0) {
                            if (currentPage == 1) {
                                mAdapter.setDataList(response.getData());
                            } else {
                                mAdapter.getDataList().addAll(response.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                            mCurrentPage = currentPage;
                        } else {
                            ToastUtils.show("没有数据!");
                        }
                        // Called on both the success and failure paths so the refresh or loading
                        // indicator always stops.
                        mLRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mLRecyclerView.refreshComplete();
                    }
                });
    }

    private void getExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mResId = bundle.getInt("resId");
            mType = bundle.getInt("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resource_recommend;
    }

    private void initView() {
        mAdapter = new ResourceRecommendAdapter(getActivity());
        mAdapter.setOnItemClickListener(this);
        // The wrapper lets LRecyclerView add its refresh header and load-more footer around the
        // items in mAdapter.
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);
        mLRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新Progress的样式
        mLRecyclerView.setLoadingMoreProgressStyle(22);
        mLRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置下拉刷新Progress文字颜色
        mLRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mLRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");//设置加载中文字
        mLRecyclerView.setPullRefreshEnabled(true);//下拉刷新
        mLRecyclerView.setOnRefreshListener(this);//下拉刷新回调
        mLRecyclerView.setLoadMoreEnabled(true);//上拉加载
        mLRecyclerView.setOnLoadMoreListener(this);//上拉加载回调
    }

    public void showData(List<ResourceModel.ResourceDetail.LikeBookListBean> likeBookLists) {

    }

    @Override
    public void onSubmit(final LikeModel bean, final int pos) {
        // Sends the opposite state: a current value of 1 sends 2, and any other value sends 1.
        WebFactory.getInstance().authorSub(getUserId(), bean.getId(), bean.getIsSubscribe() == 1 ? 2 : 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Only code 1 counts as success; the local flag is then flipped to match
                        // the request, the toast reflects the new state, and only that row is
                        // redrawn.
                        if (model.getCode() == 1) {
                            bean.setIsSubscribe(bean.getIsSubscribe() == 1 ? 2 : 1);
                            ToastUtil.getInstance(getActivity()).showToast(bean.getIsSubscribe() == 1 ? "订阅成功!" : "取消订阅成功!");
                            mAdapter.notifyItemChanged(pos);
                        } else {
                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing error the bean is left unchanged and only a
                        // toast is shown.
                        ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onItemClick(LikeModel data, int position) {
        // The host activity is finished after the new screen starts, so back navigation does not
        // return to it.
        ResourceShowActivity.jumpActivity(getActivity(), DataTransUtils.getBookModel(data));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRefresh() {
        query(1);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last one that returned data.
        query(mCurrentPage + 1);
    }

}
