/*
 * Shows one video news item with its comments and lets the user comment, follow the author,
 * collect the item and share it. onCreate builds the page url from the intent, sets up the player
 * and calls initView. initView starts the first request(). Each non-load-more response goes to
 * updateHead and updateBottom, which start playback, rebuild the list header and replace the
 * comments. The fields detail, url, attention, isReplay and comName are shared state: server
 * callbacks, click handlers and the two dialog builders all read or change them.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.CommentItemModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.NewsModel;
import com.welnoto.shzx.model.VideoComment;
import com.welnoto.shzx.model.VideoDetailModel;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.ui.adapter.VideoCommentAdapter;
import com.welnoto.shzx.ui.adapter.VideoMoreAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.ExpandableTextView;
import com.welnoto.shzx.widget.FlowLayout;
import com.welnoto.shzx.utils.HiddenSoftInputUtil;
import com.welnoto.shzx.widget.MyTextWatcher;
import com.welnoto.shzx.widget.RoundImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoActivity extends BaseActivity {

    /**
     * Log tag; only the share error callback writes with it.
     */
    private String TAG = VideoActivity.class.getSimpleName();
    private LayoutInflater mInflater;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private int count = 0;
    /**
     * Page url for every request(). It is built in onCreate and replaced when a related video is
     * tapped.
     */
    private String url;
    @BindView(R.id.img_notCollect)
    ImageView img_notCollect;

    TextView       tv_title2;
    TextView       tv_video_detail_time;
    private RoundImageView img_video_detail_head;
    @BindView(R.id.img_share)
    ImageView      img_share;

    private FlowLayout flowlayout;

    /**
     * Data from the latest successful response; null until the first one arrives, so
     * requestCollect and share check it before use.
     */
    private VideoDetailModel.VideoDetail detail;
    private ExpandableTextView           expandableTextView;

    RecyclerView      video_RecyclerView;
    @BindView(R.id.xRecyclerView)
    LRecyclerView     mRecyclerView;
    /**
     * Chooses the branch in request's onNext: false rebuilds the whole page, true only checks
     * whether the comment list came back empty.
     */
    private boolean   isLoadMore = false;
    private boolean   isEnable   = true;
    /**
     * Set from the news id in updateHead and sent by doAnswer as the item a new comment belongs
     * to.
     */
    private int             delivery_id;   //文章id
    /**
     * Follow state of the author as the server sends it. "2" goes with the "+ 关注" button and is
     * flipped by requestFollow on success; the follow click handler reads this field at tap time.
     */
    private String          attention;
    /**
     * Used for the dialog hint only while isReplay is true.
     */
    private String          comName;       //对评论回复者的称呼
    private VideoCommentAdapter adapter;
    private volatile boolean    isClickSubmit = false;
    /**
     * True only from tapping reply on the own-comment sheet until the input dialog is cancelled,
     * submitted or dismissed; createDialog reads it once, when it builds the hint.
     */
    private boolean             isReplay      = false;
    /**
     * Holds the most recently built dialog of each kind; each create call overwrites it, and the
     * click listeners and deleteComment dismiss through these fields.
     */
    private Dialog              inputDialog;
    private Dialog              replayDialog;
    private OrientationUtils orientationUtils;
    /**
     * Collects the subscription of each request() call so onDestroy can dispose them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer videoPlayer;

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper; it is only used for postDelayed tasks from the dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Lets the layout extend under the status bar so the player can reach the top edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Must follow setContentView so the @BindView fields, videoPlayer among them, are set
        // before the lines below use them.
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(mContext);
        // The extra must be present: replaceParam calls replaceAll on it, which throws on null.
        url = getIntent().getStringExtra("webView_url");
        // Example: "a?id=5&format=html" becomes "a?id=5&format=json" and then, with uid 7,
        // "a?id=5&format=json&uid=7". The "&" assumes the url already has a query.
        url = replaceParam(url, "format", "json");
        url = url + "&uid=" + AccountManager.instance().getAccountUid();
        // A static call on GSYVideoType, so the setting is class-wide rather than tied to this
        // player.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        //增加title
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        //设置返回键
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // OrientationUtils is kept in a field because onBackPressed asks it for the screen type
        // and onDestroy releases it.
        videoPlayer.setAutoFullWithSize(true);
        videoPlayer.setReleaseWhenLossAudio(false);
        videoPlayer.setShowFullAnimation(true);
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                videoPlayer.startWindowFullscreen(mContext, false, true);
            }
        });
        // Overrides the false set a few lines above, so the final value is true.
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the player's back button through onBackPressed, so fullscreen is left
                // before the activity closes.
                onBackPressed();
            }
        });

        // Runs last, because the first response reaches updateHead, which calls setUp on the
        // player configured above.
        initView();
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        // Turns off nested scrolling for the comment list.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new VideoCommentAdapter(mContext);
        // The wrapper adds the header and footer around the comment adapter; updateHead puts the
        // video header into this wrapper.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // 下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh counts as a full load, so onNext rebuilds the header and comments.
                isLoadMore = false;
                count = 0;
                request();
            }
        });
        // 加载更多
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the next response as a load-more, so onNext leaves the header and the
                // current comments alone.
                isLoadMore = true;
                count++;
                request();
            }
        });
        request();
    }

    private void request() {
        // The same url is passed as both arguments. Work runs on the io scheduler and results come
        // back on the main thread, so onNext can touch views.
        WebFactory.getInstance().video_detail(url, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VideoDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(VideoDetailModel model) {
                        // A failure response is one with a null model, a code other than 1 or null
                        // data. It stops the refresh indicator and shows the server message.
                        if (null == model || model.getCode() != 1
                                || null == model.getData()) {
                            complete();
                            ToastUtil.getInstance(mContext).
                                    showToast(model.getMsg());
                        } else {
                            // Replaced on every success, load-more included, so later collect and
                            // share actions use the newest data.
                            detail = model.getData();
                            if (!isLoadMore) {
                                updateHead(model.getData());
                                updateBottom(model.getData());
                            } else if (model.getData().getComment().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Stops the refresh indicator and shows the text that ExceptionUtil
                        // derives from the error.
                        complete();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void complete() {
        // Guards against a null list view before ending the refresh state.
        if (null != mRecyclerView) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Both the input field and the comment icon open a new top-level comment: with a null model,
     * the submit sends comment id 0.
     */
    @OnClick({R.id.ed_input_content, R.id.img_comment})
    void inputContent() {
        if (AccountManager.instance().isLogin()) {
            createDialog(null).show();
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
    }

    @OnClick(R.id.img_notCollect)
    void requestCollect() {
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            int uid = AccountManager.instance().getAccountUid();
            // Returns silently until the first page has loaded.
            if (null == detail || null == detail.getNews()) {
                return;
            }
            // Example: is_collection "1" sends status 1, and on success the value becomes "2" with
            // the not_collect icon and "取消收藏". Any other value sends 2 and, on success, becomes
            // "1" with the collected icon and "收藏成功".
            int status = detail.getNews().getIs_collection().equals("1") ? 1 : 2;
            WebFactory.getInstance().click_collect(uid, 1, detail.getNews().getId(), status)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Model>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Model model) {
                            if (null == model || model.getCode() != 1) {
                                ToastUtil.getInstance(mContext).
                                        showToast(model.getMsg());
                            } else {
                                // is_collection must be a numeric string here, or Integer.valueOf
                                // throws. The message is chosen from the old value, before it is
                                // flipped below.
                                int state = Integer.valueOf(detail.getNews().getIs_collection());
                                String msg = Integer.valueOf(detail.getNews().getIs_collection()) == 2 ?
                                        "收藏成功" : "取消收藏";
                                if (state == 1) {
                                    detail.getNews().setIs_collection("2");
                                    img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
                                } else {
                                    detail.getNews().setIs_collection("1");
                                    img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
                                }
                                ToastUtil.getInstance(mContext).showToast(msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @OnClick(R.id.img_share)
    void share() {

        // The share board only opens in onGranted, once all four permissions are granted;
        // otherwise onDenied lists the refused ones.
        Acp acp = Acp.getInstance(mContext);
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_APN_SETTINGS)
                .build();
        acp.request(options, new AcpListener() {
            @Override
            public void onGranted() {
                // detail is null until the first successful request, so sharing before then only
                // shows a toast.
                if (detail == null) {
                    ToastUtil.getInstance(mContext).showTextToast("视频地址不能是空的哦");
                    return;
                }
                // The shared card uses the item link, the news title and share_img as the
                // thumbnail.
                UMWeb web = new UMWeb(detail.getLink());
                web.setTitle(detail.getNews().getTitle());
                UMImage image = new UMImage(mContext, detail.getShare_img());
                web.setThumb(image);
                // An empty or null description is replaced by a fixed slogan, so the card always
                // has some text.
                if (TextUtils.isEmpty(detail.getNews().getDescription())) {
                    web.setDescription("连接•让金融更高效");
                } else {
                    web.setDescription(detail.getNews().getDescription());
                }
                // Opens the share board for the four platforms listed. Success shows a toast,
                // errors are logged, and start and cancel are ignored.
                new ShareAction(VideoActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                ToastUtil.getInstance(mContext).showToast("分享成功");
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                throwable.printStackTrace();
                                // String.valueOf turns a null message into "null" instead of
                                // passing null to the logger.
                                Log.d(TAG, String.valueOf(throwable.getMessage()));
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Shows the denied permission names, as a list string, followed by "权限拒绝".
                ToastUtil.getInstance(mContext).showTextToast(permissions.toString() + "权限拒绝");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player with the activity; onResume below resumes it.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any request() still in flight so its callbacks do not reach views after
        // destruction, then releases the shared player manager and the orientation listener.
        disposables.clear();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    /**
     * While in landscape, a back press is turned into a click on the fullscreen button and is
     * consumed, so the activity stays open. Only a press outside landscape reaches super.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Clears the player callbacks before the activity finishes.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    /**
     * Runs for each non-load-more response, including one caused by tapping a related video, so
     * the player, header and comment list all switch to the new item.
     */
    private void updateHead(VideoDetailModel.VideoDetail data) {
        // Loads the news href with its title and starts playback at once.
        videoPlayer.setUp(data.getNews().getHref_url(), true, data.getNews().getTitle());
        videoPlayer.startPlayLogic();
        delivery_id = data.getNews().getId();
        // A fresh header is inflated for each call, so tags and texts never pile up on an old one.
        View head = LayoutInflater.from(mContext).inflate(R.layout.video_head, null);
        tv_title2 = head.findViewById(R.id.tv_title2);
        tv_video_detail_time = head.findViewById(R.id.tv_video_detail_time);
        img_video_detail_head = head.findViewById(R.id.img_video_detail_head);
        Glide.with(mContext).load(data.getNews().getHead_portrait()).dontAnimate()
                .error(R.drawable.default_head).into(img_video_detail_head);
        LinearLayout ll_video_detail_follow = head.findViewById(R.id.ll_video_detail_follow);
        TextView tv_line = head.findViewById(R.id.tv_video_line);
        TextView tv_user_detail_follow = head.findViewById(R.id.tv_user_detail_follow);
        // Must not be null, because equals is called on it. "2" shows the "+ 关注" look, and any
        // other value shows the followed look.
        attention = data.getNews().getIs_attention();
        if (attention.equals("2")) {
            tv_user_detail_follow.setText("+ 关注");
            ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue));
        } else {
            ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_light2));
            tv_user_detail_follow.setText("已关注");
        }
        // The handler reads the field attention at tap time, not the value captured here. Example:
        // "2" sends status 2, success sets "1", and the next tap sends 1.
        ll_video_detail_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.instance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    if (attention.equals("2")) {
                        //未关注
                        requestFollow(2, data.getNews().getAuth_id(), ll_video_detail_follow, tv_user_detail_follow);
                    } else {
                        //关注
                        requestFollow(1, data.getNews().getAuth_id(), ll_video_detail_follow, tv_user_detail_follow);
                    }
                }
            }
        });
        //标签
        flowlayout = (FlowLayout) head.findViewById(R.id.id_flowlayout);
        // Always three labels, one per class name, in class order, whatever their content.
        List<String> datas = new ArrayList<>();
        datas.add(data.getNews().getClass1name());
        datas.add(data.getNews().getClass2name());
        datas.add(data.getNews().getClass3name());
        addText(datas, flowlayout);
        //文章的详情
        expandableTextView = (ExpandableTextView) head.findViewById(R.id.expand_text_view);
        String content = data.getNews().getContent();
        // The divider under the description shows only when the content is non-empty.
        if (!TextUtils.isEmpty(content)) {
            tv_line.setVisibility(View.VISIBLE);
        } else {
            tv_line.setVisibility(View.GONE);
        }
        expandableTextView.setText(content);
        tv_title2.setText(data.getNews().getTitle());
        // Shown as issue and update time joined by " • ".
        tv_video_detail_time.setText(data.getNews().getIssue() + " • " + data.getNews().getUpdatetime());

        //horizontal list
        video_RecyclerView = (RecyclerView) head.findViewById(R.id.lRecyclerView_video);
        VideoMoreAdapter mAdapter = new VideoMoreAdapter(mContext);
        mAdapter.setItemClickListener(new VideoMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items in the related adapter must be NewsModel instances for this cast to
                // succeed.
                NewsModel m = (NewsModel) mAdapter.getmDatas().get(position);
                String id = replaceParam(m.getHref_url(), "format", "json");
                String newUrl = id + "&uid=" + AccountManager.instance().getAccountUid();
                // The related item's href becomes the page url as in onCreate: format=json, then
                // uid appended. The next request() then reloads the whole page, player and header
                // included, for that item.
                url = newUrl;
                request();
            }
        });
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        video_RecyclerView.setLayoutManager(mLinearLayoutManager);
        video_RecyclerView.setAdapter(mAdapter);
        // With a null correlation list, the horizontal list stays empty.
        if (data.getCorrelation() != null) {
            mAdapter.update(data.getCorrelation());
        }

        // Tapping your own comment opens the reply/delete sheet. Tapping anyone else's opens the
        // input dialog bound to that comment's id; isReplay is false on that path, so the hint
        // stays the generic one.
        adapter.setItemClickListener(new VideoCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (!AccountManager.instance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                } else {
                    int uid = AccountManager.instance().getAccountUid();
                    VideoComment model = adapter.getData(position);
                    if (model.getUser_id() == uid) {
                        createRepalyDialog(position, model).show();
                    } else {
                        createDialog(model).show();
                    }
                }
            }
        });

        //adapter
        adapter.update(data.getComment());
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The stored header is removed before the new one is added; without this, each reload
        // would add another header above the comments.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(head);
        } else {
            mLRecyclerViewAdapter.addHeaderView(head);
        }
    }

    /**
     * Uses the same pairing as requestCollect: "2" shows not_collect, and any other value shows
     * collected.
     */
    private void updateBottom(VideoDetailModel.VideoDetail data) {
        //收藏
        if (data.getNews().getIs_collection().equals("2")) {
            img_notCollect.setBackground(getResources().getDrawable(R.drawable.not_collect));
        } else {
            img_notCollect.setBackground(getResources().getDrawable(R.drawable.collected));
        }
    }

    /**
     * Builds a bottom input sheet. A null model posts a top-level comment; otherwise the reply is
     * sent against the model's c_id. Each call creates a new dialog and stores it in inputDialog.
     */
    public Dialog createDialog(VideoComment model) {
        inputDialog = new Dialog(mContext, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(mContext, R.layout.dialog_input, null);
        inputDialog.setContentView(view);
        //触摸外部取消
        inputDialog.setCanceledOnTouchOutside(true);
        final Window window = inputDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The sheet sits at the bottom, spans the full width and dims the activity behind it by
        // half.
        lp.gravity = Gravity.BOTTOM;//底部
        lp.alpha = 1f;//设置背景透明度
        lp.dimAmount = 0.5f;//设置背景暗色
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_left = view.findViewById(R.id.tv_left_cancel);
        final EditText et_submit = view.findViewById(R.id.et_submit_content);
        // The reply hint appears only when the reply path set isReplay and the commenter name is
        // non-empty.
        if (isReplay && !TextUtils.isEmpty(comName)) {
            et_submit.setHint("回复 " + comName + " :");
        } else {
            et_submit.setHint("有何见解，展开聊聊...");
        }

        final TextView tv_length = (TextView) view.findViewById(R.id.id_editor_detail_font_count);
        final TextView tv_right = view.findViewById(R.id.tv_right_submit);
        //取消
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != inputDialog && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                // Cancelling clears the reply mode so the next dialog shows the generic hint.
                isReplay = false;
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != inputDialog && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
                isClickSubmit = true;
                // 0 stands for "no parent comment" when there is no model.
                int cId = 0;
                if (null != model) {
                    cId = model.getC_id();
                }
                // Text is trimmed first, so whitespace-only input reaches doAnswer as empty and is
                // dropped there.
                doAnswer(et_submit.getText().toString().trim(), cId,
                        delivery_id);
            }
        });
        et_submit.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int len = s.toString().length();
                // This method does not shorten the text. Above 120 it only shows a toast and skips
                // the counter, so typing a 121st character leaves "120/120" on screen.
                if (len > 120) {
                    ToastUtil.getInstance(mContext).showToast("最多输入120个字符");
                    return;
                }
                tv_length.setText(len + "/120");
            }
        });
        et_submit.setFocusable(true);
        et_submit.setFocusableInTouchMode(true);
        // Gives the field focus as soon as the dialog is built.
        et_submit.requestFocus();
        // Every dismissal, whether by cancel, submit or a touch outside, clears isReplay and hides
        // the keyboard 100 ms later on the main handler.
        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = false;
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);
            }
        });
        return inputDialog;
    }

    /**
     * Sheet shown only for the user's own comment, with reply, delete and cancel; index is the
     * comment's adapter position at the time of the tap.
     */
    private Dialog createRepalyDialog(final int index, final VideoComment model) {
        replayDialog = new Dialog(mContext, R.style.replayDialog);
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(mContext, R.layout.dialog_input2, null);
        replayDialog.setContentView(view);
        //触摸外部取消
        replayDialog.setCanceledOnTouchOutside(true);
        final Window window = replayDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//底部
        lp.alpha = 1f;//设置背景透明度
        lp.dimAmount = 0.5f;//设置背景暗色
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        //背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_replay = view.findViewById(R.id.tv_detail_replay);
        TextView tv_delete = view.findViewById(R.id.tv_detail_delete);
        TextView tv_cancel = view.findViewById(R.id.tv_detail_cancel);
        tv_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != replayDialog && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
                // The order matters: isReplay and comName must be set before createDialog runs,
                // because it reads them once for the hint. This happens 200 ms after the sheet is
                // dismissed.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isReplay = true;
                        comName = model.getUser_f_name();
                        createDialog(model).show();
                    }
                }, 200);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open during the request; deleteComment closes it only on
                // success.
                deleteComment(index, model.getC_id());
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != replayDialog && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
            }
        });
        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(mContext);
                    }
                }, 100);
            }
        });
        return replayDialog;
    }

    private void addText(List<String> valus, FlowLayout flowLayout) {
        for (String s : valus) {
            // Each label is inflated with attachToRoot false and then added by hand, so it takes
            // the FlowLayout's layout params.
            TextView tv = (TextView) mInflater.inflate(R.layout.video_label_tv, flowLayout, false);
            tv.setText(s);
            flowLayout.addView(tv);
        }
    }

    private void doAnswer(String content, int cId, int delivery) {
        // Empty content returns at once: no request is made and nothing is shown.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().emit_essay(uid, content, cId, delivery)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentItemModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentItemModel model) {
                        if (null == model || model.getCode() != 1) {
                            ToastUtil.getInstance(mContext).
                                    showToast(model.getMsg());
                        } else {
                            // The new comment goes first, followed by a copy of the current
                            // comments. Items of type 1 are then dropped, a new comment of that
                            // type included. Example: [A, B] with B of type 1 becomes [new, A].
                            List<VideoComment> datas = new ArrayList<>();
                            datas.add(model.getData());
                            datas.addAll(adapter.getDatas());
                            //移除类型为1的条目
                            Iterator<VideoComment> it = datas.iterator();
                            while (it.hasNext()) {
                                VideoComment t = it.next();
                                if (null != t && t.getItemType() == 1) {
                                    it.remove();
                                }
                            }
                            adapter.update(datas);
                            // Scrolls to the top so the new comment, placed first, is visible.
                            mRecyclerView.scrollToPosition(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * status equals the value attention held when tapped. On success, 2 moves the button to the
     * followed look and any other status moves it back; the views passed in belong to the current
     * header.
     */
    private void requestFollow(final int status, int authId, final LinearLayout ll_video_detail_follow,
                               final TextView tv_user_detail_follow) {
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), authId, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (null == model || model.getCode() != 1) {
                            ToastUtil.getInstance(mContext).
                                    showToast(model.getMsg());
                        } else {
                            if (status == 2) {
                                attention = "1";
                                ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_light2));
                                tv_user_detail_follow.setText("已关注");
                            } else {
                                attention = "2";
                                tv_user_detail_follow.setText("+ 关注");
                                ll_video_detail_follow.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors show a fixed retry message instead of the exception text.
                        ToastUtil.getInstance(mContext).
                                showToast("请求失败，稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * index must still point to the same comment as when the sheet opened, since the removal is by
     * position and not by id.
     */
    private void deleteComment(final int index, int cId) {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().emit_cancel(cId, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (null == model || model.getCode() != 1) {
                            ToastUtil.getInstance(mContext).
                                    showToast(model.getMsg());
                        } else {
                            if (null != replayDialog && replayDialog.isShowing()) {
                                replayDialog.dismiss();
                            }
                            // Removes from the adapter's own list and notifies. An emptied list is
                            // then handed to update as null, which leaves the empty case to the
                            // adapter.
                            adapter.getDatas().remove(index);
                            adapter.notifyDataSetChanged();
                            List<VideoComment> datas = adapter.getDatas();
                            if (datas.size() == 0) {
                                adapter.update(null);
                            }
                            mRecyclerView.scrollToPosition(index);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).
                                showToast("请求失败，稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Every "name=value" run up to the next "&" becomes "name=newParam"; "a?id=5&format=html&x=1"
     * turns into "a?id=5&format=json&x=1". A missing parameter leaves the url unchanged.
     * originParam is read as a regex with no word boundary, so "xformat=1" would be rewritten too.
     */
    public static String replaceParam(String url, String originParam, String newParam) {
        return url.replaceAll("(" + originParam + "=[^&]*)", originParam + "=" + newParam);
    }
}
