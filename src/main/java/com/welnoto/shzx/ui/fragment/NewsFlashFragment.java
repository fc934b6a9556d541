/*
 * Lists one news-flash column page by page and lets the user share a flash as a picture card.
 * request asks articleList3 for page count. isLoadMore decides whether the answer replaces the
 * list (first load and refresh) or is appended (load-more). While the page is resumed, an RxBus
 * subscription turns each Event.NewsContent into a call to share. The visibility checks there mean
 * that only the page on screen reacts when several instances are alive. share inflates
 * share_text_img off-screen, renders it to a bitmap and opens the share panel with that image and
 * the plain text.
 */
package com.welnoto.shzx.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.NewsFlashMode;
import com.welnoto.shzx.ui.adapter.NewsFlashAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * A news-flash column (get_api with the column id, version v4): one row per date, each with that
 * day's flashes. A flash's share button posts Event.NewsContent, which this page turns into a
 * shared picture card. Argument: "type", the column id.
 */
public class NewsFlashFragment extends Fragment {

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.test_img)
    ImageView test_img;

    private NewsFlashAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int type;
    /**
     * Page index sent to articleList3: 0 is the first page, and each load-more raises it by one.
     */
    private int count = 0;
    /**
     * True when the latest request was a load-more; it picks append or replace in onNext and
     * decides whether onError rolls count back.
     */
    private boolean isLoadMore = false;
    private Unbinder unbinder;
    /**
     * Only the latest request's subscription is kept, and onDestroyView cancels that one.
     */
    private Disposable disposable;
    private Disposable rxBusDisposable;

    public static NewsFlashFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        NewsFlashFragment fragment = new NewsFlashFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_flash, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The arguments come from newInstance; the column id is read once per view.
        type = getArguments().getInt("type");
        test_img.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new NewsFlashAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 0, and isLoadMore false makes its answer replace
                // the list.
                isLoadMore = false;
                count = 0;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after pages 0 and 1 are loaded count is 1, so this load-more asks for
                // page 2.
                isLoadMore = true;
                count = count + 1;
                request(count);
            }
        });
        request(count);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only one bus subscription exists at a time; onPause disposes and clears it, so each
        // resume subscribes afresh and a paused page ignores share events.
        if (rxBusDisposable == null) {
            rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Every live instance receives every bus event, so isVisible and
                    // getUserVisibleHint keep the share to the page the user is looking at.
                    if (o instanceof Event.NewsContent && isVisible() && getUserVisibleHint()) {
                        share(((Event.NewsContent) o).flash);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
            rxBusDisposable = null;
        }
    }

    private void request(int page) {
        WebFactory.getInstance().articleList3("json", type, page, AccountManager.instance().getAccountUid(), "v4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsFlashMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(NewsFlashMode model) {
                        // The view was destroyed before the answer came, so there is nothing to
                        // update.
                        if (mRecyclerView == null) {
                            return;
                        }
                        if (model != null && model.getCode() == 1) {
                            // Null data is treated as an empty list, so the branches below only
                            // need isEmpty.
                            List<NewsFlashMode.NewsFlash> data = model.getData() != null ? model.getData() : new ArrayList<NewsFlashMode.NewsFlash>();
                            if (!isLoadMore) {
                                // A first load or refresh with no items shows ll_error in place of
                                // the list.
                                ll_error.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                                adapter.update(data);
                                complete();
                            } else if (data.isEmpty()) {
                                // An empty load-more page puts the footer into its no-more state
                                // instead of closing the loading indicator.
                                mRecyclerView.setNoMore(true);
                            } else {
                                // The item count before adding is the index of the first new item.
                                // Example: with 20 loaded, 20 more are added and the list scrolls
                                // to position 20.
                                int position = adapter.getItemCount();
                                adapter.add(data);
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            }
                        } else {
                            // A non-success code closes the indicator and leaves the list
                            // unchanged.
                            complete();
                            if (model != null) {
                                ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more rolls the page back, so the next load-more asks for
                        // the same page again. Example: count 3 fails, drops to 2, and the retry
                        // asks for 3.
                        if (isLoadMore) {
                            count = count - 1;
                        }
                        complete();
                        if (getActivity() != null) {
                            ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Draws the flash on the share card (share_text_img) and opens the share panel with it.
     */
    private void share(NewsFlashMode.Flash flash) {
        if (getActivity() == null || flash == null) {
            return;
        }
        // A null description becomes empty text, both on the card and in the shared text.
        String description = flash.getDescription() == null ? "" : flash.getDescription();
        View card = LayoutInflater.from(getActivity()).inflate(R.layout.share_text_img, null);
        card.setBackgroundResource(R.drawable.share_backgroup);
        TextView cardTitle = card.findViewById(R.id.tv_title_share_text_title);
        // INVISIBLE hides the title but keeps its space in the card's layout.
        cardTitle.setVisibility(View.INVISIBLE);
        TextView cardText = card.findViewById(R.id.tv_title_share_text);
        cardText.setText(Html.fromHtml(description));
        // The card is never attached to a window, so it is measured and laid out by hand;
        // UNSPECIFIED lets it take its natural size.
        card.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        card.buildDrawingCache();
        // The drawing cache may be null; then only the text is shared.
        Bitmap bitmap = card.getDrawingCache();
        // toString on the parsed HTML strips the tags, leaving plain text for the share.
        ShareAction action = new ShareAction(getActivity()).withText(Html.fromHtml(description).toString());
        if (bitmap != null) {
            UMImage image = new UMImage(getActivity(), bitmap);
            image.compressStyle = UMImage.CompressStyle.SCALE;
            action.withMedia(image);
        }
        // The panel offers just these four targets; a finished share shows a success toast, and
        // errors are only logged.
        action.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        if (getActivity() != null) {
                            ToastUtil.getInstance(getActivity()).showToast("分享成功");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .open();
    }

    /**
     * Closes the header or footer loading indicator; the guard covers callbacks that arrive after
     * the view is gone.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so no callback updates the unbound views.
        if (disposable != null) {
            disposable.dispose();
        }
        if (unbinder != null) {
            // Unbinding clears the bound view fields, which the mRecyclerView null check in onNext
            // relies on.
            unbinder.unbind();
            unbinder = null;
        }
    }
}
