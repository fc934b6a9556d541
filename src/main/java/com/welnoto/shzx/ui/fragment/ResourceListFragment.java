/*
 * Shows one resource's items as a list, loaded from the server for a given resource id and type,
 * and lets the user pick an item, flip the sort order and toggle a play-all switch. The resource
 * id and type come from the arguments bundle set by newInstance. onViewCreated reads them, then
 * attaches any adapter kept from an earlier view, then starts the request. Each result goes
 * through showData, which builds a fresh adapter, marks the last-read item and updates the count
 * label. For audio, showData also hands a play list to MusicPlayService. Callers register
 * listeners to receive the raw model, the final list and item clicks.
 */
package com.welnoto.shzx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.ui.adapter.ResourceListAdapter;
import com.welnoto.shzx.utils.DataTransUtils;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.lornevik.media.audio.MusicPlayService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ResourceListFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener, ResourceListAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.lin_num)
    LinearLayout mLLNum;
    @BindView(R.id.tv_num)
    TextView mTVNum;
    @BindView(R.id.lin_play_all)
    LinearLayout mLLPlayAll;
    @BindView(R.id.img_play)
    ImageView mIVPlay;
    @BindView(R.id.tv_play_all)
    TextView mTVPlayAll;
    @BindView(R.id.iv_sort)
    ImageView mIVSort;
    @BindView(R.id.tv_sort)
    TextView mTVSort;
    /**
     * Resource id and list type, read from the arguments bundle; mType chooses the list in
     * showData and can be changed by freshDataForType.
     */
    private int mResId;
    private int mType;
    private ResourceListAdapter mAdapter;
    private boolean hasPreView;
    /**
     * Play-all switch state; it flips on each tap of the play-all row and can be read through
     * isPlayAll().
     */
    private boolean isPlayAll;
    private OnMediaItemClickListener onMediaItemClickListener;
    private OnGetDataListListener onGetDataListListener;
    /**
     * Handle of the current detail request, kept so a newer request or the end of the view can
     * cancel it.
     */
    private Disposable mDisposable;

    /**
     * The values go into the arguments bundle rather than fields, so getExtra can read them again
     * when the fragment is recreated.
     */
    public static Fragment newInstance(int resId, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        bundle.putInt("type", type);
        ResourceListFragment listFragment = new ResourceListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getExtra must run before initData, because the request uses mResId and mType.
        getExtra();
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops a late response from touching views that are being unbound.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void initData() {
        // Cancels any earlier request first, so an older response cannot replace the list after a
        // type switch.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        WebFactory.getInstance().getBookDetail(getUserId(), mResId, 1, 2, mType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResourceModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;

                    }

                    @Override
                    public void onNext(ResourceModel resourceModel) {
                        ResourceModel.ResourceDetail bookDetail = resourceModel.getData();
                        if (onGetDataListListener != null) {
                            onGetDataListListener.onGetData(resourceModel);
                        }
                        // isPay is true only when the book detail's pay flag equals 1.
                        showData(bookDetail, bookDetail.getBookDetail().getIsPay() == 1,
                                bookDetail.getChapterTypeData()
                                , bookDetail.getAudioTypeData(), bookDetail.getVideoTypeData(), mType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the list is emptied and the count label reset to zero, but
                        // only when an adapter already exists.
                        if (mAdapter != null) {
                            mAdapter.setDataList(null);
                            mAdapter.notifyDataSetChanged();
                            if (mTVNum != null)
                                mTVNum.setText("共0集");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * When the fragment's view is rebuilt, an adapter kept from before is attached again and its
     * count shown, so the list appears before the new request returns.
     */
    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mAdapter != null && mAdapter.getDataList() != null) {
            mTVNum.setText("共" + mAdapter.getDataList().size() + "集");
        }
        if (mAdapter != null)
            mRecyclerView.setAdapter(mAdapter);
    }

    private void getExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mResId = bundle.getInt("resId");
            mType = bundle.getInt("type");
        }
    }

    /**
     * A new adapter is built on every call. setCurrentPos therefore runs only after mAdapter has
     * been replaced, so the highlight lands on the new adapter.
     */
    public void showData(ResourceModel.ResourceDetail bookDetail, boolean isPay
            , List<ResourceModel.ResourceDetail.ResourceDataBean> chapterData, List<ResourceModel.ResourceDetail.ResourceDataBean> audioData,
                         List<ResourceModel.ResourceDetail.ResourceDataBean> videoData, int mType) {
        mAdapter = new ResourceListAdapter(getActivity());
        mAdapter.setIsPay(isPay);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setType(mType);

        // 0 shows chapterData, 1 shows audioData and 2 shows videoData; any other type sets no
        // list, and the count label is skipped if the list is null.
        switch (mType) {
            case 0:
                // A read-history record of 0 means no position is marked. For example, a record of
                // 42 and chapter ids [40, 41, 42] give position 2.
                if (bookDetail.getReadHistoryRecord() != 0) {
                    for (int i = 0; i < chapterData.size(); i++) {
                        if (chapterData.get(i).getId() == bookDetail.getReadHistoryRecord()) {
                            setCurrentPos(i);
                            break;
                        }
                    }
                }
                mAdapter.setDataList(chapterData);
                break;
            case 1:
                // The play list is built from audioData with the same pay flag as the adapter.
                ArrayList<MusicPlayService.MusicBean> playList = DataTransUtils.getPlayList(audioData, isPay);
                ResourceModel.ResourceDetail.ResourceDataBean bean = null;
                if (bookDetail.getReadHistoryRecord() != 0) {
                    for (int i = 0; i < audioData.size(); i++) {
                        if (audioData.get(i).getId() == bookDetail.getReadHistoryRecord()) {
                            setCurrentPos(i);
                            bean = audioData.get(i);
                            break;
                        }
                    }
                }
                // The service position is set only when the history item was found in audioData.
                // The loop then looks up that same id inside the play list, whose indices need not
                // match audioData.
                if (playList != null && bean != null) {
                    for (int i = 0; i < playList.size(); i++) {
                        if (((ResourceModel.ResourceDetail.ResourceDataBean) playList.get(i)).getId() == bookDetail.getReadHistoryRecord()) {
                            MusicPlayService.setCurrentPos(getActivity(), i);
                            break;
                        }
                    }
                }
                mAdapter.setDataList(audioData);
                // The play list is handed to the service whether or not a history position was
                // found.
                MusicPlayService.setPlayList(getActivity(), playList);
                break;

            case 2:
                mAdapter.setDataList(videoData);
                break;
            default:
                break;
        }
        // The null checks skip view updates when the views are not bound.
        if (mAdapter.getDataList() != null && mTVNum != null)
            mTVNum.setText("共" + mAdapter.getDataList().size() + "集");
        if (mRecyclerView != null)
            mRecyclerView.setAdapter(mAdapter);
        // Listeners get the detail and the list that was actually shown, which is null for an
        // unknown type.
        if (onGetDataListListener != null)
            onGetDataListListener.onGetDataList(bookDetail, mAdapter.getDataList());
    }


    @OnClick({R.id.lin_play_all, R.id.lin_num})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_play_all:
                // The alpha is set from the old state before the flip: going from off to on gives
                // 1.0, and going from on to off gives 0.5.
                if (isPlayAll) {
                    mLLPlayAll.setAlpha(0.5f);
                } else {
                    mLLPlayAll.setAlpha(1.0f);
                }
                isPlayAll = !isPlayAll;
                break;
            case R.id.lin_num:
                if (mAdapter == null) return;
                boolean asc;
                // The sort icon's tag stores the current order, and a missing tag counts as
                // ascending. First tap: asc is true, so the label reads 倒序, the icon turns 180
                // degrees and the tag and adapter get false. The next tap reverses all of this.
                Object tag = mIVSort.getTag();
                if (tag == null) {
                    asc = true;
                } else {
                    asc = (boolean) tag;
                }
                if (!asc) {
                    mTVSort.setText("正序");
                    mIVSort.setRotation(0f);
                } else {
                    mTVSort.setText("倒序");
                    mIVSort.setRotation(180f);
                }
                mIVSort.setTag(!asc);
                mAdapter.setSort(!asc);
                break;
            default:
                break;
        }

    }

    public boolean isPlayAll() {
        return isPlayAll;
    }

    public ResourceListFragment setOnMediaItemClickListener(OnMediaItemClickListener onMediaItemClickListener) {
        this.onMediaItemClickListener = onMediaItemClickListener;
        return this;
    }

    @Override
    public void onItemClick(ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean, int currentPos) {
        if (onMediaItemClickListener != null) {
            onMediaItemClickListener.onMediaItemClick(resourceDataBean);
        }
    }

    /**
     * Replaces the type and reloads, which cancels any request still running.
     */
    public void freshDataForType(int type) {
        this.mType = type;
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_resource_list;
    }

    @Override
    public void onRefresh() {

    }


    @Override
    public void onLoadMore() {

    }

    public void setIsPay(boolean isPay) {
        this.isPlayAll = isPay;
    }

    /**
     * mAdapter stays null until showData has run once, so call this only after data has arrived.
     */
    public List<ResourceModel.ResourceDetail.ResourceDataBean> getDataList() {
        return mAdapter.getDataList();
    }

    /**
     * Does nothing before the first adapter exists.
     */
    public void setCurrentPos(int pos) {
        if (mAdapter != null) {
            mAdapter.setCurrentPos(pos);
        }
    }

    public ResourceListFragment setOnGetDataListListener(OnGetDataListListener onGetDataListListener) {
        this.onGetDataListListener = onGetDataListListener;
        return this;
    }

    public interface OnMediaItemClickListener {
        void onMediaItemClick(ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean);

    }

    /**
     * onGetData receives the raw response before anything is shown; onGetDataList is called after
     * the adapter is filled.
     */
    public interface OnGetDataListListener {

        void onGetData(ResourceModel resourceModel);

        void onGetDataList(ResourceModel.ResourceDetail detail, List<ResourceModel.ResourceDetail.ResourceDataBean> dataList);
    }
}
