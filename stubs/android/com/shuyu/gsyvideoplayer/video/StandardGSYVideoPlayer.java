// Stand-in for the unserved GSYVideoPlayer library: a player over the platform VideoView with title, back, start and fullscreen buttons.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

public class StandardGSYVideoPlayer extends FrameLayout {

    private static final long HIDE_DELAY = 2500;

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final LinearLayout topBar;
    private final ImageView backButton;
    private final TextView titleView;
    private final ImageView startButton;
    private final ImageView fullscreenButton;

    private VideoAllCallBack callBack;
    private OnClickListener backFromFullListener;
    private String url;
    private String title;
    private boolean started;
    private boolean resumeOnVisible;
    private boolean fullscreen;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalBackVisibility;

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                setControlsVisible(false);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context) {
            @Override
            public boolean performClick() {
                // In fullscreen the back button leaves fullscreen first.
                if (fullscreen) {
                    quitFullscreenByUser(this);
                    return true;
                }
                return super.performClick();
            }
        };
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        topBar.addView(backButton);
        topBar.addView(titleView);
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        fullscreenButton = new ImageView(context) {
            @Override
            public boolean performClick() {
                // In fullscreen this button leaves fullscreen, whatever listener was set.
                if (fullscreen) {
                    quitFullscreenByUser(this);
                    return true;
                }
                return super.performClick();
            }
        };
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setPadding(pad, pad, pad, pad);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startWindowFullscreen(getContext(), false, true);
            }
        });

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        thumbContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url != null && !started) {
                    fire("onClickStartThumb");
                    startPlayLogic();
                }
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fire(fullscreen ? "onClickBlankFullscreen" : "onClickBlank");
                setControlsVisible(startButton.getVisibility() != VISIBLE);
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                fire("onPrepared");
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startButton.setImageResource(android.R.drawable.ic_media_play);
                setControlsVisible(true);
                fire("onAutoComplete");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                started = false;
                startButton.setImageResource(android.R.drawable.ic_media_play);
                setControlsVisible(true);
                fire("onPlayError");
                return true;
            }
        });
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    // Sizing, audio focus, animation and gesture options: the VideoView has its own behaviour.
    public void setAutoFullWithSize(boolean autoFull) {
    }

    public void setReleaseWhenLossAudio(boolean release) {
    }

    public void setShowFullAnimation(boolean show) {
    }

    public void setIsTouchWiget(boolean touch) {
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setBackFromFullScreenListener(OnClickListener listener) {
        backFromFullListener = listener;
    }

    /** Shows the view until playback starts. */
    public void setThumbImageView(View thumb) {
        thumbContainer.removeAllViews();
        if (thumb.getParent() instanceof ViewGroup) {
            ((ViewGroup) thumb.getParent()).removeView(thumb);
        }
        thumbContainer.addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbContainer.setVisibility(started ? GONE : VISIBLE);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    /** The VideoView streams the URL; the cache folder is not used. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        if (started) {
            videoView.stopPlayback();
            started = false;
        }
        this.url = url;
        this.title = title;
        titleView.setText(title);
        thumbContainer.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        setControlsVisible(true);
        return url != null;
    }

    public void startPlayLogic() {
        if (url == null) {
            fire("onClickStartError");
            return;
        }
        GSYVideoManager.setCurrent(this);
        fire("onStartPrepared");
        started = true;
        thumbContainer.setVisibility(GONE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(hideControls);
        postDelayed(hideControls, HIDE_DELAY);
    }

    private void clickStart() {
        if (url == null) {
            fire("onClickStartError");
        } else if (!started) {
            fire("onClickStartIcon");
            startPlayLogic();
        } else if (videoView.isPlaying()) {
            fire(fullscreen ? "onClickStopFullscreen" : "onClickStop");
            videoView.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        } else {
            fire(fullscreen ? "onClickResumeFullscreen" : "onClickResume");
            videoView.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
            removeCallbacks(hideControls);
            postDelayed(hideControls, HIDE_DELAY);
        }
    }

    public void onVideoPause() {
        resumeOnVisible = videoView.isPlaying();
        if (resumeOnVisible) {
            videoView.pause();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume() {
        if (resumeOnVisible) {
            resumeOnVisible = false;
            videoView.start();
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /** Stops playback; the player shows its thumbnail again. */
    public void release() {
        removeCallbacks(hideControls);
        videoView.stopPlayback();
        started = false;
        resumeOnVisible = false;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        setControlsVisible(true);
    }

    /** Moves the player over the whole activity window. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Unlike the real player, which builds a second fullscreen player in the window and
        // returns it, this stub moves this same view into the activity's content view and returns
        // nothing; actionBar is ignored, and only statusBar changes the window flags.
        Activity activity = activityOf(context);
        if (fullscreen || activity == null || !(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalBackVisibility = backButton.getVisibility();
        moveTo(content, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullscreen = true;
        backButton.setVisibility(VISIBLE);
        fire("onEnterFullscreen");
    }

    /** Puts the player back where it was before fullscreen. */
    public void onBackFullscreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        moveTo(normalParent, normalIndex, normalParams);
        Activity activity = activityOf(getContext());
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        backButton.setVisibility(normalBackVisibility);
        fire("onQuitFullscreen");
    }

    private void quitFullscreenByUser(View button) {
        if (backFromFullListener != null) {
            backFromFullListener.onClick(button);
        }
        onBackFullscreen();
    }

    /** Re-parents the player; the VideoView loses its surface on the way, so playback is resumed at the same place. */
    private void moveTo(ViewGroup parent, int index, ViewGroup.LayoutParams params) {
        boolean playing = videoView.isPlaying();
        int position = videoView.getCurrentPosition();
        ((ViewGroup) getParent()).removeView(this);
        parent.addView(this, index, params);
        if (started) {
            videoView.seekTo(position);
            if (playing) {
                videoView.start();
            }
        }
    }

    private void setControlsVisible(boolean visible) {
        int v = visible ? VISIBLE : GONE;
        startButton.setVisibility(v);
        topBar.setVisibility(v);
        fullscreenButton.setVisibility(v);
    }

    private void fire(String event) {
        VideoAllCallBack cb = callBack;
        if (cb == null) {
            return;
        }
        Object[] extra = {title, this};
        // This stub has no seek bar, touch gestures or small window, so the seek, touch-screen and
        // small-widget callbacks are never fired here, though the real player reports them.
        switch (event) {
            case "onStartPrepared": cb.onStartPrepared(url, extra); break;
            case "onPrepared": cb.onPrepared(url, extra); break;
            case "onClickStartIcon": cb.onClickStartIcon(url, extra); break;
            case "onClickStartError": cb.onClickStartError(url, extra); break;
            case "onClickStop": cb.onClickStop(url, extra); break;
            case "onClickStopFullscreen": cb.onClickStopFullscreen(url, extra); break;
            case "onClickResume": cb.onClickResume(url, extra); break;
            case "onClickResumeFullscreen": cb.onClickResumeFullscreen(url, extra); break;
            case "onAutoComplete": cb.onAutoComplete(url, extra); break;
            case "onEnterFullscreen": cb.onEnterFullscreen(url, extra); break;
            case "onQuitFullscreen": cb.onQuitFullscreen(url, extra); break;
            case "onPlayError": cb.onPlayError(url, extra); break;
            case "onClickStartThumb": cb.onClickStartThumb(url, extra); break;
            case "onClickBlank": cb.onClickBlank(url, extra); break;
            default: cb.onClickBlankFullscreen(url, extra); break;
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
