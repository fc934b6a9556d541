/*
 * Shows the published flashes as a refreshable list with an image viewer laid over it. request
 * takes a cursor: 0 loads the first page and replaces the list. A load-more passes the last loaded
 * item's id, and its answer is appended; isLoadMore decides which of the two applies. Scrolling
 * keeps tv_time_text on the add time of the topmost visible flash. Tapping an image in a row opens
 * showImages' pager, and tapping inside the pager closes it. While the page is resumed, an
 * Event.ApplyContent carrying a FlashModel.Flash opens ShareFlashActivity, and the right title
 * opens flash creation or login.
 */
package com.welnoto.shzx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.FlashModel;
import com.welnoto.shzx.ui.CreateFlashActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.ShareFlashActivity;
import com.welnoto.shzx.ui.adapter.FlashShowAdapter;
import com.welnoto.shzx.ui.adapter.FlashVpAdapter;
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
 * The public 快讯 page of the 资讯 tab: everyone's flash items (flashList from 1), with
 * pull-to-refresh, load-more, a full-screen image pager over the list, and a share that opens
 * ShareFlashActivity. The fragment version of MyFlashActivity.
 */
public class NewsFlashFragment2 extends Fragment {

    /** flashList's "from": 1 = every published flash, 2 = the user's own (MyFlashActivity). */
    private static final int FROM_ALL = 1;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.img_no_flash)
    ImageView img_no_flash;
    @BindView(R.id.xRecyclerView_flash)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    @BindView(R.id.ll_img_show)
    LinearLayout ll_img_show;
    @BindView(R.id.tv_num_text)
    TextView tv_num_text;
    @BindView(R.id.vp_viewPage)
    ViewPager viewpage;
    @BindView(R.id.re_news_flash)
    RelativeLayout re_news_flash;
    @BindView(R.id.tv_line)
    TextView tv_line;

    private FlashShowAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True after a load-more and false after a refresh; onNext uses it to choose append or
     * replace.
     */
    private boolean isLoadMore = false;
    private Unbinder unbinder;
    /**
     * Only the latest flashList subscription is kept, and onDestroyView cancels it.
     */
    private Disposable disposable;
    /** The ApplyContent subscription; held only while the page is resumed. */
    private Disposable mDisposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_flash2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first load uses cursor 0, and isLoadMore starts false, so the answer fills the list.
        request(0);
    }

    private void initView() {
        title.setText("快讯");
        fl_back.setVisibility(View.GONE);
        tv_right_title.setText("发快讯");
        tv_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at tap time, so a login made meanwhile leads straight to
                // CreateFlashActivity.
                Class<?> target = AccountManager.instance().isLogin() ? CreateFlashActivity.class : LoginActivity.class;
                startActivity(new Intent(getActivity(), target));
            }
        });
        // The image viewer starts hidden and appears only through showImages.
        hideImages();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FlashShowAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.friends_help);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_4);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Resetting isLoadMore makes the answer replace the list rather than append to it.
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With nothing loaded there is no last id to page from, so the footer is closed
                // and no request is sent.
                if (adapter.getmDatas().isEmpty()) {
                    complete();
                    return;
                }
                isLoadMore = true;
                // The last loaded item's id is the cursor for the next page.
                request(adapter.getLastId());
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Position 0 is the refresh header, so data indexes are one less.
                int mPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Position 0 is the header, and -1 means nothing is visible; neither maps to a
                // flash.
                if (mPosition <= 0) {
                    return;
                }
                List<FlashModel.Flash> datas = adapter.getmDatas();
                // Example: first visible position 3 shows the time of datas.get(2); a position
                // past the data, such as the footer, leaves the label as it is.
                if (datas != null && mPosition - 1 < datas.size()) {
                    tv_time_text.setText(datas.get(mPosition - 1).getAddtime());
                }
            }
        });
        adapter.setItemClickListener(new FlashShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onItemClick(int position, int ivPosition) {
                // position indexes the adapter's data list, and ivPosition is the tapped image
                // within that flash.
                showImages(adapter.getmDatas().get(position), ivPosition);
            }
        });
    }

    /**
     * Opens the image pager over the list on the tapped image; tapping an image closes it.
     */
    private void showImages(final FlashModel.Flash flash, int ivPosition) {
        // A flash without images opens nothing.
        if (flash.getImageArr() == null || flash.getImageArr().isEmpty()) {
            return;
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < flash.getImageArr().size(); i++) {
            // One page view is inflated per image and handed to FlashVpAdapter together with the
            // image list.
            views.add(LayoutInflater.from(getActivity()).inflate(R.layout.flash_item_image_content, null, false));
        }
        FlashVpAdapter vpAdapter = new FlashVpAdapter(getActivity(), views, flash.getImageArr());
        // Clears the listener from an earlier opening, which would otherwise keep writing the
        // image total of a previous flash.
        viewpage.clearOnPageChangeListeners();
        viewpage.setAdapter(vpAdapter);
        // setCurrentItem must follow setAdapter, because before that the pager has no pages to
        // select.
        viewpage.setCurrentItem(ivPosition);
        // Example: tapping the third of four images gives ivPosition 2 and the label 3/4.
        tv_num_text.setText((ivPosition + 1) + "/" + flash.getImageArr().size());
        vpAdapter.setItemClickListener(new FlashVpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                hideImages();
            }
        });
        viewpage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tv_num_text.setText((position + 1) + "/" + flash.getImageArr().size());
            }
        });
        ll_img_show.setVisibility(View.VISIBLE);
        tv_num_text.setVisibility(View.VISIBLE);
        viewpage.setVisibility(View.VISIBLE);
    }

    private void hideImages() {
        ll_img_show.setVisibility(View.GONE);
        tv_num_text.setVisibility(View.GONE);
        viewpage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribed only while shown, so shares posted from other screens (MyFlashActivity) are
        // left to them.
        if (mDisposable == null) {
            mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The event's payload is an Object, so the instanceof check keeps only flash
                    // shares, and the visibility checks keep it to the page on screen.
                    if (o instanceof Event.ApplyContent && ((Event.ApplyContent) o).mObject instanceof FlashModel.Flash
                            && isVisible() && getUserVisibleHint()) {
                        Intent intent = new Intent(getActivity(), ShareFlashActivity.class);
                        intent.putExtra("data", (FlashModel.Flash) ((Event.ApplyContent) o).mObject);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * One page of published flashes: lastId 0 for the first page, else the last loaded id.
     */
    private void request(int lastId) {
        WebFactory.getInstance().flashList(AccountManager.instance().getAccountUid(), FROM_ALL, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(FlashModel model) {
                        if (mRecyclerView == null) {
                            return;
                        }
                        // A null or empty list is handled in both branches below.
                        List<FlashModel.Flash> data = model.getData();
                        if (!isLoadMore) {
                            if (data == null || data.isEmpty()) {
                                img_no_flash.setVisibility(View.VISIBLE);
                                // An empty first page shows img_no_flash and clears any rows from
                                // before the refresh.
                                adapter.update(new ArrayList<FlashModel.Flash>());
                            } else {
                                img_no_flash.setVisibility(View.GONE);
                                // The time label is set here because the scroll listener only
                                // updates it after a scroll.
                                tv_time_text.setText(data.get(0).getAddtime());
                                adapter.update(data);
                            }
                            complete();
                        } else {
                            if (data == null || data.isEmpty()) {
                                // An empty page puts the footer into its no-more state, so no
                                // further load-more follows.
                                mRecyclerView.setNoMore(true);
                            } else {
                                // The count before adding is the first new item's index, and the
                                // list scrolls there so the new items come into view.
                                int position = adapter.getItemCount();
                                adapter.add(data);
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the list keeps its rows; the indicator is closed and the
                        // error message shown.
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
     * Closes the refresh or load-more indicator; the guard covers answers that arrive after the
     * view is destroyed.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            // Cancels the latest request so its callback never reaches the unbound views.
            disposable.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
