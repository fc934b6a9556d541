/*
 * Hosts a GSY video player whose height follows the screen width, and plays or previews resource
 * items in it. play and preview point the player at an item's URL. When preparation starts, the
 * item is reported to the server as the current chapter. setHandler drives a Handler that reports
 * the start button's visibility to a listener, once after 500 ms and once more 3300 ms after that.
 * Touches, leaving fullscreen and new items restart this timer. Entering fullscreen forces
 * landscape and cancels the timer; leaving it restores portrait.
 */
package com.welnoto.shzx.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.utils.MyVideoAllCallBack;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;

public class ResourceVideoFragment extends BaseResourceShowFragment {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    private Handler handler;
    private int visibility = 0;
    private boolean isFirst;
    /**
     * The item last passed to play or preview; record() reads it to report progress.
     */
    private ResourceModel.ResourceDetail.ResourceDataBean dataBean;
    private ImageView imageView;
    /**
     * Allows one extra follow-up message after the first callback; setHandler sets it and
     * handleMessage clears it.
     */
    private boolean sendHandler = true;

    public static ResourceVideoFragment newInstance() {
        return new ResourceVideoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The height gives a 16:9 frame across the full width. For example, 1080 pixels gives 1080
        // * 9 / 16f = 607.5, which becomes 607 after the cast.
        final float height = getResources().getDisplayMetrics().widthPixels * 9 / 16f;

        videoPlayer.getLayoutParams().height = (int) height;

        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pending visibility callback is dropped before entering fullscreen.
                if (handler != null)
                    handler.removeMessages(0);
                if (getActivity() != null) {
                    //横屏
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    videoPlayer.startWindowFullscreen(getActivity(), false, true);

                }
            }
        });
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                setHandler();
            }
        });
        view.findViewById(R.id.top_view).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN toggles the stored visibility and restarts the timer. Returning
                // false leaves the touch unconsumed.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (visibility == View.VISIBLE) {
                        visibility = View.GONE;
                    } else {
                        visibility = View.VISIBLE;
                    }
                    setHandler();
                }
                return false;
            }
        });
        videoPlayer.setVideoAllCallBack(new MyVideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // Fires each time preparation starts, so every new item is recorded as soon as it
                // begins loading.
                record();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
            }

            @Override
            public void onQuitFullscreen2(String url, Object... objects) {
            }
        });


    }

    private void record() {
        // Without an item nothing is sent. Success and failure are both ignored.
        if (dataBean != null) {
            RetrofitRequest.getInstance().getRetrofit().chapterRecord(getUserId(), dataBean.getBook_id(), dataBean.getId(), 2)
                    .enqueue(new BaseCallback<BaseResponse>(false) {

                        @Override
                        public void onSuccess(BaseResponse data) {

                        }

                        @Override
                        public void onFailed(int code, String msg) {

                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every player when the view goes away, and drops the pending controls message,
        // which reads the unbound player.
        GSYVideoManager.releaseAllVideos();
        if (handler != null) handler.removeMessages(0);
    }

    private void onBackPressed() {
        if (getActivity() != null) {
            // Leaves fullscreen first, then locks the activity back to portrait.
            videoPlayer.onBackFullscreen();
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void play(ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean) {
        setHandler();
        isFirst = false;
        dataBean = resourceDataBean;
        // With no activity, only the item and the timer are updated and nothing plays.
        if (getActivity() != null) {
            File parentDir = FileUtils.getCacheFileDir(getActivity(), "video");
            boolean isDirExists;
            if (!parentDir.exists()) {
                isDirExists = parentDir.mkdirs();
            } else {
                /** 当文件夹存在时，不需要新建 */
                isDirExists = true;
            }
            // Caching into the video directory is used only when it exists or could be created;
            // otherwise the URL is set up without that directory.
            if (isDirExists) {
                videoPlayer.setUp(resourceDataBean.getUrl(), true, parentDir, "");
            } else {
                videoPlayer.setUp(resourceDataBean.getUrl(), false, "");
            }
            videoPlayer.startPlayLogic();

        }
    }

    private void setHandler() {
        if (handler == null) {
            // The no-argument Handler uses the looper of the calling thread, so messages run on
            // the thread that first calls setHandler.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (onButtonDismissListener != null) {
                        onButtonDismissListener.onButtonDismiss(videoPlayer.getStartButton().getVisibility());
                    }
                    if (sendHandler) {
                        handler.sendEmptyMessageDelayed(0, 3300);
                        sendHandler = false;
                    }
                }
            };
        }
        // Removing message 0 before posting keeps just one timer running, however often this is
        // called.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 500);
        sendHandler = true;
    }


    public void preview(ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean) {
        setHandler();
        dataBean = resourceDataBean;
        isFirst = true;
        // Unlike play, this sets the source without starting playback and without the cache
        // directory.
        videoPlayer.setUp(resourceDataBean.getUrl(), true, "");
    }


    public void setPortScreen() {
        onBackPressed();
    }

    public void setDataRes(int res) {
        if (getActivity() == null) return;
        // getThumbImageView is non-null here, because the early return ensures an activity exists.
        getThumbImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        videoPlayer.setThumbImageView(getThumbImageView());
        Glide.with(getActivity())
                .load(res)
                .into(getThumbImageView());
    }

    public void setData(String videoUrl) {
        if (getActivity() == null) return;
        videoPlayer.setThumbImageView(getThumbImageView());
        getThumbImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(getActivity())
                .load(videoUrl)
                .into(getThumbImageView());
    }

    public ResourceVideoFragment setOnButtonDismissListener(OnButtonDismissListener onButtonDismissListener) {
        this.onButtonDismissListener = onButtonDismissListener;
        return this;
    }


    OnButtonDismissListener onButtonDismissListener;

    public interface OnButtonDismissListener {
        void onButtonDismiss(int visible);
    }

    /**
     * Built lazily once and reused for every thumbnail; returns null if no activity is attached
     * yet.
     */
    private ImageView getThumbImageView() {
        if (getActivity() != null && imageView == null) {
            imageView = new ImageView(getActivity());
        }
        return imageView;
    }


}
