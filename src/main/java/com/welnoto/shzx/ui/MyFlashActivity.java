/*
 * Shows a paged list of flash items fetched from WebFactory.flashList: pull-to-refresh asks again
 * for max_id 0, and load-more passes the adapter's last id so the next page continues after it.
 * The text above the list shows the add time of the first visible item. Tapping an image inside an
 * item opens an overlay pager over that item's images. While the activity lives, an RxBus
 * subscription turns each Event.ApplyContent into an off-screen rendered card, snapshots it as a
 * bitmap and opens a Umeng share panel. Request subscriptions and the bus subscription are
 * released in onDestroy.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.bus.Event;
import com.welnoto.shzx.bus.RxBus;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.FlashModel;
import com.welnoto.shzx.ui.adapter.FlashShowAdapter;
import com.welnoto.shzx.ui.adapter.FlashVpAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyFlashActivity extends BaseActivity {

    private String TAG = MyFlashActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.img_no_flash)
    ImageView img_no_flash;
    @BindView(R.id.xRecyclerView_flash)
    LRecyclerView mRecyclerView;
    /**
     * Holds the flash data; mLRecyclerViewAdapter wraps it so LRecyclerView can put its refresh
     * header and load-more footer around the items.
     */
    private FlashShowAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * When true, the next response is appended instead of replacing the list; request copies it at
     * call time.
     */
    private boolean isLoadMore = false;
    /**
     * The max_id sent with the last load-more, taken from adapter.getLastId(); 0 asks for the
     * first page.
     */
    private int count = 0;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    @BindView(R.id.ll_img_show)
    LinearLayout ll_img_show;
    @BindView(R.id.tv_num_text)
    TextView tv_num_text;
    @BindView(R.id.vp_viewPage)
    ViewPager viewpage;
    /**
     * rxbus
     */
    private Disposable mDisposable;
    /**
     * Pending list requests, disposed in onDestroy.
     */
    private CompositeDisposable mRequestDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_flash);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because initView touches every bound view.
        initView();
    }

    private void initView() {
        title.setText("快讯");
        // The image overlay stays hidden until an item image is tapped.
        ll_img_show.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this.mContext);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FlashShowAdapter(mContext);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.friends_help);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black , R.color.light_black_4);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        //设置下拉刷新监听
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh replaces the list, so it switches to replace mode and asks for the
                // first page with max_id 0.
                MyFlashActivity.this.isLoadMore = false;
                MyFlashActivity.this.request(0);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        //设置上拉加载更多监听
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                MyFlashActivity.this.isLoadMore = true;
                // The last loaded id becomes max_id, so the server returns items that follow the
                // ones already shown.
                MyFlashActivity.this.count = MyFlashActivity.this.adapter.getLastId();
                MyFlashActivity.this.request(MyFlashActivity.this.count);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 位置 0 是下拉刷新头部，数据下标需减一
                int mPosition = ((LinearLayoutManager) (recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                if (mPosition == 0) {
                    return;
                }
                // Data index is adapter position minus one; for example, first visible position 3
                // reads item 2. The header time is only updated by scrolling when there are at
                // least two items.
                if (adapter.getmDatas() != null && adapter.getmDatas().size() > 1) {
                    String addtime = (adapter.getmDatas().get(mPosition - 1)).getAddtime();
                    tv_time_text.setText(addtime);
                }


            }

            // Only delegates; time updates happen when the scroll state changes.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Only the two-argument callback, which carries the tapped image index, does anything.
        adapter.setItemClickListener(new FlashShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {


            }

            @Override
            public void onItemClick(int position, int ivPosition) {
                ll_img_show.setVisibility(View.VISIBLE);

                final FlashModel.Flash flash = adapter.getmDatas().get(position);
                List<View> views = new ArrayList<>();
                // One page view is inflated per image, with no parent, and FlashVpAdapter gets the
                // views and the image list together.
                if (flash.getImageArr() != null && flash.getImageArr().size() > 0) {
                    for (FlashModel.ImagePath imagePath : flash.getImageArr()) {
                        View inflate = LayoutInflater.from(MyFlashActivity.this.mContext).inflate(R.layout.flash_item_image_content, null, false);
                        views.add(inflate);
                    }
                 final   FlashVpAdapter vpAdapter = new FlashVpAdapter(MyFlashActivity.this.mContext, views, flash.getImageArr());
                    // The counter is one-based; tapping the first of three images (ivPosition 0)
                    // shows 1/3.
                    tv_num_text.setText(ivPosition+1+"/"+flash.getImageArr().size());
                    viewpage.setAdapter(vpAdapter);
                    viewpage.setCurrentItem(ivPosition);
                    vpAdapter.notifyDataSetChanged();
                    // Tapping an image in the pager closes the overlay.
                    vpAdapter.setItemClickListener(new FlashVpAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ll_img_show.setVisibility(View.GONE);
                        }
                    });

                    // Each tap adds a listener bound to that tap's flash. Clearing the old
                    // listeners stops them from writing a counter based on an earlier item's image
                    // count.
                    viewpage.clearOnPageChangeListeners();
                    viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            tv_num_text.setText(position + 1+"/"+flash.getImageArr().size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page every time the activity comes to the foreground, for example
        // after returning from CreateFlashActivity.
        isLoadMore = false;
        count = 0;
        request(count);
        // Subscribes only once, and the subscription stays active through onPause until onDestroy
        // disposes it.
        if (mDisposable == null) {
            mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Other event types are ignored. send.mObject must be a FlashModel.Flash, or
                    // the cast throws inside the consumer.
                    if (o instanceof Event.ApplyContent) {
                        Event.ApplyContent send = (Event.ApplyContent) o;
                        final FlashModel.Flash mObject = ((FlashModel.Flash)send.mObject);
                        // The card is inflated with no parent and is never attached, so it exists
                        // only to be drawn into a bitmap.
                        View loadBitmap = LayoutInflater.from(MyFlashActivity.this.mContext).inflate(R.layout.share_text_img, null);
                        loadBitmap.setBackground(getResources().getDrawable(R.drawable.share_backgroup));
                        TextView tv_title_share_text_title =  loadBitmap.findViewById(R.id.tv_title_share_text_title);
                        Log.d(TAG,"标题==="+mObject.getTitle());
                        // INVISIBLE, not GONE, keeps the title's space in the card when there is
                        // no title.
                        if (TextUtils.isEmpty(mObject.getTitle())){
                            tv_title_share_text_title.setVisibility(View.INVISIBLE);
                        }else {
                            tv_title_share_text_title.setText(mObject.getTitle());
                            tv_title_share_text_title.setVisibility(View.VISIBLE);
                        }
                        TextView tv_title_share_text = (TextView) loadBitmap.findViewById(R.id.tv_title_share_text);
                        tv_title_share_text.setText(Html.fromHtml(mObject.getContent()));


                        // Because the view is never attached, it must be measured and laid out by
                        // hand before a drawing cache exists. UNSPECIFIED specs let it take its
                        // natural size.
                        loadBitmap.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        loadBitmap.layout(0, 0, loadBitmap.getMeasuredWidth(), loadBitmap.getMeasuredHeight());
                        loadBitmap.buildDrawingCache();
                        Bitmap bitmap = loadBitmap.getDrawingCache();
                        // A null bitmap is only logged; the UMImage is still built from it.
                        if(bitmap==null){
                            Log.e(TAG, "bitmap is null");
                        }
                        UMImage image = new UMImage(mContext, bitmap);
                        image.compressStyle = UMImage.CompressStyle.SCALE;

                        // The share text is the raw content string, while the image shows it
                        // rendered through Html.fromHtml. The panel offers Sina and three WeChat
                        // targets.
                        new ShareAction(MyFlashActivity.this).withText(mObject.getContent())
                                .withMedia(image)
                                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        ToastUtil.getInstance(MyFlashActivity.this.mContext).showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        // Share failures are only logged; cancel and start are
                                        // ignored.
                                        throwable.printStackTrace();
                                        Log.d(TAG,String.valueOf(throwable.getMessage()));

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }
                                })
                                .open();

                    }
                }
            });
        }

    }

    /**
     * Loads one page for the current account. A max_id of 0 asks for the first page; any other
     * value asks for the page after that id.
     */
    private void request(int max_id) {
        int uid = AccountManager.instance().getAccountUid();
        // Copied now so that a refresh or load-more started before this response arrives does not
        // change whether this response replaces or appends.
        final boolean loadMore = isLoadMore;
        WebFactory.getInstance().flashList(uid, 2, max_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so onDestroy can dispose a request that is still in flight.
                        mRequestDisposables.add(d);
                    }

                    @Override
                    public void onNext(FlashModel model) {
                        if (!loadMore) {
                            // An empty first page clears the list and shows the empty-state image.
                            if (model.getData() == null || model.getData().size() == 0) {
                                adapter.update(new ArrayList<FlashModel.Flash>());
                                img_no_flash.setVisibility(View.VISIBLE);
                                complete();
                            } else {
                                img_no_flash.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Seeds the header time with the newest item before any scroll
                                // event has fired.
                                String addtime = model.getData().get(0).getAddtime();
                                tv_time_text.setText(addtime);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            }
                        } else {

                            // An empty load-more page switches the footer to its no-more state,
                            // and further load-more stops.
                            if (model.getData() == null || model.getData().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                // This local count shadows the field. It records the item count
                                // before appending, and the list then scrolls to that position.
                                int count = adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(count);
                                complete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // ExceptionUtil turns the error into the toast text; complete() then stops
                        // the refresh indicator.
                        ToastUtil.getInstance(MyFlashActivity.this.mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Wired to the back button by MyFlashActivity_ViewBinding.
     */
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Wired to the right title text by MyFlashActivity_ViewBinding.
     */
    @OnClick(R.id.tv_right_title)
    void createFlash() {
        startActivity(new Intent(mContext, CreateFlashActivity.class));
    }

    private void complete() {
        // mRecyclerView is null once the bindings are cleared by unbind, so a late callback skips
        // it.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // clear() disposes every pending request, so no response touches the views after destroy.
        mRequestDisposables.clear();
    }
}
