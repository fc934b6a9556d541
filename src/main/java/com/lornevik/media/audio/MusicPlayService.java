/*
 * Plays audio items through one MediaPlayer inside a started service. Each static helper wraps a
 * command in an Intent, with the action naming the command and the argument under EXTRA, and
 * onStartCommand acts on it later. start() loads an item and prepares it asynchronously,
 * onPrepared starts playback and the progress loop, and onCompletion or onError decide what
 * follows from playType, playList and currentPos. The flags prepared, failed and current tell
 * playOrPause whether to pause, resume, retry or start the list.
 */
package com.lornevik.media.audio;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

/**
 * Plays audio with MediaPlayer. Callers drive it through the static methods, each of which sends
 * an Intent to the service, and follow it through the MusicPlayService_play_* broadcasts (sent
 * only after setSendBroadcastState(context, true)).
 */
public class MusicPlayService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /** state_code values of the MusicPlayService_play_state broadcast. */
    public static final int STATE_PLAYING = 11;
    public static final int STATE_PAUSED = 12;
    public static final int STATE_PREPARING = 13;
    public static final int STATE_COMPLETED = 14;
    public static final int STATE_ERROR = 15;

    /** Play types: repeat the current item, walk the list in a loop, or pick at random. */
    public static final int TYPE_SINGLE = 3;
    public static final int TYPE_LIST = 4;
    public static final int TYPE_RANDOM = 5;

    private static final String CMD_PLAY = "MusicPlayService_cmd_play";
    private static final String CMD_PLAY_OR_PAUSE = "MusicPlayService_cmd_play_or_pause";
    private static final String CMD_NEXT = "MusicPlayService_cmd_next";
    private static final String CMD_PRE = "MusicPlayService_cmd_pre";
    private static final String CMD_SEEK = "MusicPlayService_cmd_seek";
    private static final String CMD_TYPE = "MusicPlayService_cmd_type";
    private static final String CMD_BROADCAST = "MusicPlayService_cmd_broadcast";
    private static final String CMD_POS = "MusicPlayService_cmd_pos";
    private static final String CMD_LIST = "MusicPlayService_cmd_list";
    private static final String EXTRA = "value";

    /**
     * Handed to every bound client; its getters read the service's live fields, so a client sees
     * the effect of later commands.
     */
    private final MyBinder binder = new MyBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private MediaPlayer player;
    /**
     * True only between onPrepared and the next start(), onError or releasePlayer(); every player
     * call that needs a prepared player (isPlaying, seekTo, getDuration, getCurrentPosition) is
     * guarded by it.
     */
    private boolean prepared;
    /** The current item failed to load or play; play/pause then tries it again. */
    private boolean failed;
    private MusicBean current;
    private ArrayList<MusicBean> playList = new ArrayList<>();
    /**
     * Index into playList; CMD_POS and a new list can leave it out of range, which nextPos clamps
     * and playAt ignores.
     */
    private int currentPos;
    private int playType = TYPE_LIST;
    /**
     * Off by default, so broadcast() drops every event until setSendBroadcastState(context, true)
     * has been processed.
     */
    private boolean sendBroadcast;

    /** Reports the progress once a second while playing. */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            sendProgress();
            // Re-posts itself only while the player is playing, so the loop ends by itself once
            // playback stops.
            if (player != null && prepared && player.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static void play(Context context, MusicBean bean) {
        send(context, new Intent(CMD_PLAY).putExtra(EXTRA, bean));
    }

    public static void playOrPause(Context context) {
        send(context, new Intent(CMD_PLAY_OR_PAUSE));
    }

    public static void playNext(Context context) {
        send(context, new Intent(CMD_NEXT));
    }

    public static void playPre(Context context) {
        send(context, new Intent(CMD_PRE));
    }

    /**
     * ms is a position in milliseconds; the seek is dropped, not queued, while nothing is
     * prepared.
     */
    public static void seekTo(Context context, int ms) {
        send(context, new Intent(CMD_SEEK).putExtra(EXTRA, ms));
    }

    public static void setPlayType(Context context, int type) {
        send(context, new Intent(CMD_TYPE).putExtra(EXTRA, type));
    }

    public static void setSendBroadcastState(Context context, boolean send) {
        send(context, new Intent(CMD_BROADCAST).putExtra(EXTRA, send));
    }

    public static void setCurrentPos(Context context, int pos) {
        send(context, new Intent(CMD_POS).putExtra(EXTRA, pos));
    }

    public static void setPlayList(Context context, ArrayList<MusicBean> list) {
        send(context, new Intent(CMD_LIST).putExtra(EXTRA, list));
    }

    private static void send(Context context, Intent intent) {
        if (context != null) {
            context.startService(intent.setClass(context, MusicPlayService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case CMD_PLAY:
                play((MusicBean) intent.getSerializableExtra(EXTRA));
                break;
            case CMD_PLAY_OR_PAUSE:
                playOrPause();
                break;
            case CMD_NEXT:
                broadcast(new Intent("MusicPlayService_play_next"));
                playAt(nextPos(true));
                break;
            case CMD_PRE:
                broadcast(new Intent("MusicPlayService_play_pre"));
                playAt(nextPos(false));
                break;
            case CMD_SEEK:
                if (player != null && prepared) {
                    player.seekTo(intent.getIntExtra(EXTRA, 0));
                    sendProgress();
                }
                break;
            case CMD_TYPE:
                // The type is stored unchecked: onCompletion only tests for TYPE_SINGLE and
                // nextPos only for TYPE_RANDOM, so any other value, and manual next or previous
                // under TYPE_SINGLE, step through the list in order.
                playType = intent.getIntExtra(EXTRA, TYPE_LIST);
                break;
            case CMD_BROADCAST:
                sendBroadcast = intent.getBooleanExtra(EXTRA, false);
                break;
            case CMD_POS:
                // Only moves the position; nothing starts until play/pause finds nothing loaded or
                // next or previous steps from here.
                currentPos = intent.getIntExtra(EXTRA, 0);
                break;
            case CMD_LIST:
                ArrayList<MusicBean> list = (ArrayList<MusicBean>) intent.getSerializableExtra(EXTRA);
                // A missing list becomes an empty one; currentPos is kept and may now point past
                // the end.
                playList = list != null ? list : new ArrayList<MusicBean>();
                break;
        }
        // START_NOT_STICKY means the system does not recreate the service by itself after killing
        // it, so playback is not resumed then.
        return START_NOT_STICKY;
    }

    /** Plays bean; when the list holds it (same URL), the list position follows. */
    private void play(MusicBean bean) {
        if (bean == null) {
            return;
        }
        // The first entry with an equal URL sets the position; when none matches, the bean still
        // plays while currentPos stays put, so next and previous continue from the old list
        // position.
        for (int i = 0; i < playList.size(); i++) {
            if (TextUtils.equals(playList.get(i).getUrl(), bean.getUrl())) {
                currentPos = i;
                break;
            }
        }
        start(bean);
    }

    private void playAt(int pos) {
        // Out-of-range positions, including the -1 that nextPos gives for an empty list, change
        // nothing.
        if (pos >= 0 && pos < playList.size()) {
            currentPos = pos;
            start(playList.get(pos));
        }
    }

    private int nextPos(boolean forward) {
        int size = playList.size();
        if (size == 0) {
            return -1;
        }
        if (playType == TYPE_RANDOM) {
            return random.nextInt(size);
        }
        int pos = Math.min(Math.max(currentPos, 0), size - 1);
        // Stepping back adds size - 1 instead of subtracting 1 so the remainder stays
        // non-negative. With size 5, back from 0 gives (0 + 4) % 5 = 4, forward from 4 gives 0,
        // and a stale currentPos of 9 is first clamped to 4.
        return (pos + (forward ? 1 : size - 1)) % size;
    }

    /**
     * While an item is still preparing (player set, not prepared, not failed) a call does nothing.
     */
    private void playOrPause() {
        if (player != null && prepared) {
            if (player.isPlaying()) {
                player.pause();
                handler.removeCallbacks(progressTask);
                sendState(STATE_PAUSED);
            } else {
                player.start();
                sendState(STATE_PLAYING);
                handler.post(progressTask);
            }
        } else if (current == null) {
            // nothing loaded yet: start the list at its current position
            playAt(currentPos);
        } else if (failed) {
            start(current);
        }
    }

    /**
     * Clearing prepared, failed and the progress task first keeps the old item's state from
     * leaking into the new one; reset() returns a used player to its idle state so a new data
     * source can be set.
     */
    private void start(MusicBean bean) {
        current = bean;
        prepared = false;
        failed = false;
        handler.removeCallbacks(progressTask);
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        } else {
            player.reset();
        }
        // Announced before loading, so listeners learn of the new item even when its URL then
        // fails.
        broadcast(new Intent("MusicPlayService_play_current").putExtra("current_music_bean", bean));
        try {
            player.setDataSource(bean.getUrl());
            // prepareAsync returns at once and onPrepared or onError follows. An exception here
            // marks the item failed while current still holds it, so play/pause retries it.
            player.prepareAsync();
            sendState(STATE_PREPARING);
        } catch (Exception e) {
            fail("播放地址无效");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        broadcast(new Intent("MusicPlayService_play_ready"));
        mp.start();
        sendState(STATE_PLAYING);
        handler.post(progressTask);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
        sendProgress();
        sendState(STATE_COMPLETED);
        // TYPE_SINGLE reloads the same item from scratch; every other type advances forward,
        // wrapping at the end, so list play loops until stopped and an empty list just ends with
        // STATE_COMPLETED.
        if (playType == TYPE_SINGLE && current != null) {
            start(current);
        } else {
            playAt(nextPos(true));
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        handler.removeCallbacks(progressTask);
        fail("播放失败");
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion and the list does not move past a broken item by itself.
        return true;
    }

    private void fail(String msg) {
        failed = true;
        broadcast(new Intent("MusicPlayService_play_error").putExtra("err_msg", msg));
        sendState(STATE_ERROR);
    }

    private void sendState(int state) {
        broadcast(new Intent("MusicPlayService_play_state").putExtra("state_code", state));
    }

    private void sendProgress() {
        if (player != null && prepared) {
            broadcast(new Intent("MusicPlayService_play_progress")
                    .putExtra("total_len", player.getDuration())
                    .putExtra("current_len", player.getCurrentPosition()));
        }
    }

    private void broadcast(Intent intent) {
        if (sendBroadcast) {
            // setPackage limits delivery to receivers inside this app.
            sendBroadcast(intent.setPackage(getPackageName()));
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        // With current null the next play/pause starts playList at currentPos again; the list and
        // position themselves are kept.
        current = null;
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        super.onDestroy();
    }

    /** An item the service can play. */
    public interface MusicBean extends Serializable {
        String getUrl();
    }

    public class MyBinder extends Binder {

        public ArrayList<MusicBean> getPlayList() {
            return playList;
        }

        public int getCurrentPos() {
            return currentPos;
        }

        /** Stops playback, frees the player and stops the service once nothing is bound. */
        public void release() {
            releasePlayer();
            stopSelf();
        }
    }
}
