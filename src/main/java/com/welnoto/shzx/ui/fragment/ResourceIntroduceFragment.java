/*
 * Shows a resource's title, description, author sign, tag chips and comment list, and lets the
 * user post a comment, reply to a comment, like a comment or open the full comment screen.
 * onViewCreated reads resId and type from the arguments, sets up the list and then calls update,
 * which fetches the details on an IO thread and passes them to showData on the main thread. A
 * broadcast receiver registered in initData runs the same update, as do successful comment and
 * reply posts, and onDestroyView unregisters it. The hasLoad flag, set by the first showData,
 * gates both buttons.
 */
package com.welnoto.shzx.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.ui.ResourceRecommendActivity;
import com.welnoto.shzx.ui.adapter.ResourceCommentAdapter;
import com.welnoto.shzx.utils.DialogTool;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.widget.TagLayoutView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ResourceIntroduceFragment extends BaseFragment implements ResourceCommentAdapter.OnRecommendClickListener, DialogTool.OnSubmitListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ResourceCommentAdapter mAdapter;
    /**
     * Stays false until showData runs, so button clicks before the first successful load only show
     * a toast.
     */
    private boolean hasLoad;
    private int mType;
    private int mResId;
    private BroadcastReceiver broadcastReceiver;

    @BindView(R.id.bt_check_more_comment)
    TextView mTVCheckMoreComment;
    @BindView(R.id.tv_title)
    TextView mTVTitle;
    @BindView(R.id.tv_introduce_resource)
    TextView mTVIntroduceResource;
    @BindView(R.id.tv_introduce_author)
    TextView mTVIntroduceAuthor;
    @BindView(R.id.tag_layout_view)
    TagLayoutView mTLSign;


    /**
     * Stores resId and type in the arguments bundle so they survive the fragment being recreated;
     * getExtra reads them back under the same keys, and both stay 0 if no bundle is present.
     */
    public static Fragment newInstance(int resId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        bundle.putInt("type", type);
        ResourceIntroduceFragment resourceIntroduceFragment = new ResourceIntroduceFragment();
        resourceIntroduceFragment.setArguments(bundle);
        return resourceIntroduceFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the arguments must be read before update uses mResId and mType, and the
        // layout manager must be set before showData attaches an adapter.
        getExtra();
        initView();
        initData();
    }

    private void initData() {
        // reload the details whenever an update broadcast arrives
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update();
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welnoto.shzx.ui.fragment.ResourceIntroduceFragment_update");

        // The receiver is registered on the host activity, so onDestroyView must unregister it
        // from that same activity.
        if (getActivity() != null) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
        // Initial load; every later reload comes from the broadcast or from a successful post.
        update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            if (broadcastReceiver != null) {
                getActivity().unregisterReceiver(broadcastReceiver);
                // Clearing the field means a repeated onDestroyView skips the unregister call.
                broadcastReceiver = null;
            }
        }
    }

    private void getExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mResId = bundle.getInt("resId");
            mType = bundle.getInt("type");
        }
    }

    @OnClick({R.id.bt_check_more_comment, R.id.bt_recommend})
    public void onClick(View view) {
        if (!hasLoad) {
            ToastUtil.getInstance(getActivity()).showToast("请稍候再试!");
            return;
        }
        if (view.getId() == R.id.bt_check_more_comment) {
            checkMoreComment();
        } else if (view.getId() == R.id.bt_recommend) {
            // A top-level comment: the dialog's submitted text goes to this fragment's onSubmit.
            showInputDialog().setOnSubmitListener(this);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resource_introduce;
    }

    /**
     * Opens the full comment screen for the same resource, passing resId and type as extras under
     * the same keys used in the arguments.
     */
    private void checkMoreComment() {
        Intent intent = new Intent(getActivity(), ResourceRecommendActivity.class);
        intent.putExtra("resId", mResId);
        intent.putExtra("type", mType);
        startActivity(intent);
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void showData(ResourceModel.ResourceDetail.BookDetailBean bookDetail, List<ResourceModel.ResourceDetail.CommentListsBean> commentLists) {
        // A response can arrive after the activity is gone; in that case the views are left
        // untouched and hasLoad stays as it was.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        hasLoad = true;
        mTVTitle.setText(bookDetail.getName());
        mTVIntroduceResource.setText(bookDetail.getDescription());
        if (bookDetail.getUserInfo() != null) {
            mTVIntroduceAuthor.setText(bookDetail.getUserInfo().getSign());
        }
        // Each load builds a new adapter from the fresh comment list rather than updating the old
        // one, and replies are hidden in this short list.
        mRecyclerView.setAdapter(mAdapter = new ResourceCommentAdapter(getActivity(), commentLists).setOnRecommendClickListener(this));
        mAdapter.setShowReply(false);

        String[] labels = bookDetail.getLabels();
        // Clearing first keeps repeated loads from stacking duplicate tags.
        mTLSign.removeAllViews();
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Fits three tags per row after subtracting padding on both sides; for a 1080-pixel-wide
        // screen with dp_10 resolving to 30 px, each tag is (1080 - 60) / 3 = 340 px wide.
        int width = (getResources().getDisplayMetrics().widthPixels - padding * 2) / 3;
        for (String label : labels) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_tag, mTLSign, false);
            TextView text = (TextView) inflate.findViewById(R.id.text);
            text.setText(label);
            mTLSign.addView(inflate);
            // The params created for mTLSign during inflation get the fixed width and are set back
            // on the tag.
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            layoutParams.width = width;
            inflate.setLayoutParams(layoutParams);
        }
        // Asks for a new layout pass once all tags have been added.
        mTLSign.requestLayout();
    }

    @Override
    public void onPraise(ResourceModel.ResourceDetail.CommentListsBean commentListsBean, int hits, int position) {
        // Sends the new hit count for this comment; the response and any error are not used, so
        // the list is not reloaded here.
        WebFactory.getInstance().operateCommentHits(getUserId(), commentListsBean.getId(), hits)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onReply(final ResourceModel.ResourceDetail.CommentListsBean commentListsBean, int position) {
        // A reply uses its own submit listener, so the text goes to the reply request with this
        // comment's id instead of to onSubmit.
        showInputDialog().setOnSubmitListener(new DialogTool.OnSubmitListener() {
            @Override
            public void onSubmit(String content) {
                RetrofitRequest.getInstance().getRetrofit().replayToCommend(getUserId(), mResId, commentListsBean.getId(), content)
                        .enqueue(new BaseCallback<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // Reloads so the new reply appears in the list.
                                update();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                            }
                        });
            }
        });
    }

    @Override
    public void onItemClick(ResourceModel.ResourceDetail.CommentListsBean data, int position) {
        // Tapping any comment opens the same full comment screen as the more-comments button.
        checkMoreComment();
    }

    @Override
    public void onSubmit(String content) {
        // Posts a top-level comment on this resource; only a success reloads the details, and a
        // failure is ignored.
        RetrofitRequest.getInstance().getRetrofit().commentToRes(getUserId(), mResId, content)
                .enqueue(new BaseCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        update();
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }


    private void update() {
        // Fetches details for mResId and mType, with 1 and 2 passed as the third and fourth
        // arguments; errors are ignored, so the current views stay as they are.
        WebFactory.getInstance().getBookDetail(getUserId(), mResId, 1, 2, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResourceModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResourceModel resourceModel) {
                        ResourceModel.ResourceDetail data = resourceModel.getData();
                        // Both the book detail and the comment list come from the same response
                        // and are shown together.
                        showData(data.getBookDetail(), data.getCommentLists());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
