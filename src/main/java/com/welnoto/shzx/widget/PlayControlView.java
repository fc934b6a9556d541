/*
 * Builds a horizontal row of three square media buttons (previous, play/pause, next) and forwards
 * their clicks to one listener. The playing flag is changed only by setState, which also swaps the
 * middle icon; a click only reports what the caller should do, so the caller must call setState to
 * flip the icon. With no listener set, clicks are ignored.
 */
package com.welnoto.shzx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Previous, play/pause and next buttons. The play button shows pause while setState(true) says
 * the audio is playing; its click reports play or pause accordingly.
 */
public class PlayControlView extends LinearLayout implements View.OnClickListener {
    private final ImageView preView;
    private final ImageView playView;
    private final ImageView nextView;
    private boolean playing;
    private OnAudioControlListener listener;

    public PlayControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Buttons are 48dp squares with 24dp gaps between them, each truncated to whole pixels.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int gap = (int) (24 * getResources().getDisplayMetrics().density);
        // The first button gets no left margin, so the gap appears only between buttons.
        preView = addButton(android.R.drawable.ic_media_previous, size, 0);
        playView = addButton(android.R.drawable.ic_media_play, size, gap);
        nextView = addButton(android.R.drawable.ic_media_next, size, gap);
    }

    /**
     * Every button shares this view as its click listener. onClick tells them apart by identity.
     */
    private ImageView addButton(int icon, int size, int leftMargin) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(icon);
        // CENTER_INSIDE keeps the icon within the square without enlarging it.
        view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        view.setOnClickListener(this);
        LayoutParams lp = new LayoutParams(size, size);
        lp.leftMargin = leftMargin;
        addView(view, lp);
        return view;
    }

    public void setState(boolean playing) {
        this.playing = playing;
        playView.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setOnAudioControlListener(OnAudioControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v == preView) {
            listener.onPlayPreClick();
        } else if (v == nextView) {
            listener.onPlayNextClick();
        } else if (playing) {
            listener.onPauseClick();
        } else {
            listener.onPlayClick();
        }
    }

    public interface OnAudioControlListener {
        void onPlayNextClick();

        void onPlayPreClick();

        void onPlayClick();

        void onPauseClick();
    }
}
