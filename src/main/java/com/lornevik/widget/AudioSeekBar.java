package com.lornevik.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The audio player's seek bar; OnProgressListener receives the position to seek to.
 */
public class AudioSeekBar extends SeekBar {

    public AudioSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnProgressListener {
        /**
         * @param seekTo the position to seek to, in seconds
         */
        void onSeekTo(long seekTo);
    }
}
