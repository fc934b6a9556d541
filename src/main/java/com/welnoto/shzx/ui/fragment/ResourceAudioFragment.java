/*
 * Shows an audio player for one resource. It reads the resource or a cover URL from its arguments,
 * starts and binds the music playback service, and listens to the service's broadcasts to update
 * the seek bar, time labels, play control and album art. Taps on the play control, seek bar and
 * mode button go to static MusicPlayService calls; the bound binder is used to read the play list
 * and current position and to release the service. onViewCreated sets all this up in a fixed
 * order, and onDestroyView unbinds and unregisters. Each time the service announces a new current
 * item, the listener is told, the art is redrawn and a play record is posted to the server.
 */
package com.welnoto.shzx.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.PreferencesManager;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.widget.GlideRoundTransform;
import com.welnoto.shzx.widget.PlayControlView;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.media.audio.MusicPlayService;
import com.lornevik.netState.NetUtils;
import com.lornevik.utils.ToastUtils;
import com.lornevik.widget.AudioSeekBar;

import java.util.ArrayList;

public class ResourceAudioFragment extends BaseFragment implements PlayControlView.OnAudioControlListener, AudioSeekBar.OnProgressListener, SeekBar.OnSeekBarChangeListener {
    /**
     * 音频播放滚动条
     */
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    /**
     * 当前播放的部分
     */
    @BindView(R.id.tv_current_time)
    TextView mTVCurrentTime;
    /**
     * 当前播放的数据
     */
    ResourceModel.ResourceDetail.ResourceDataBean currentDataBean;
    /**
     * 服务绑定
     */
    private ServiceConnection serviceConnection;
    /**
     * 播放控制
     */
    @BindView(R.id.play_control_view)
    PlayControlView mControlView;
    /**
     * 播放回调
     */
    private OnPlayListener onPlayListener;
    /**
     * 专辑图
     */
    @BindView(R.id.iv_album)
    ImageView mIVAlbum;
    /**
     * 播放模式
     */
    @BindView(R.id.iv_play_mode)
    ImageView mIVPlayMode;
    /**
     * 总时长
     */
    @BindView(R.id.tv_total_time)
    TextView mTVTotalTime;
    /**
     * 服务连接
     */
    private MusicPlayService.MyBinder myBinder;
    /**
     * Cover image URL, set from the url argument or from setBookUrl. freshView loads it into the
     * album view before the current item's own image.
     */
    private String bookUrl;

    /**
     * Puts the resource into the arguments under the data key, where getExtra reads it back once
     * the view is created. The bean must therefore be Serializable.
     */
    public static ResourceAudioFragment newInstance(ResourceModel.ResourceDetail.ResourceDataBean resourceDataBean) {
        Bundle args = new Bundle();
        args.putSerializable("data", resourceDataBean);
        ResourceAudioFragment fragment = new ResourceAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stored under the url key; getExtra reads it back with getString.
     */
    public static ResourceAudioFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putSerializable("url", url);
        ResourceAudioFragment fragment = new ResourceAudioFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters. Arguments are read before freshView draws the art. The receiver is
        // registered before the service is bound, so broadcasts the service enables in
        // onServiceConnected have a receiver waiting.
        getExtra();
        initView();
        freshView();
        initBroadcast();
        initService();
    }

    /**
     * 初始化服务
     */
    private void initService() {
        // Starting the service as well as binding it keeps it running independently of this
        // binding. BIND_AUTO_CREATE creates the service if it does not exist yet.
        Intent intent = new Intent(getActivity(), MusicPlayService.class);
        if (getActivity() != null) {
            getActivity().startService(intent);
            // Kept in a field because onDestroyView must pass the same connection object to
            // unbindService.
            serviceConnection = getServiceConnection();
            getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Kept in a field so onDestroyView can unregister the same receiver that initBroadcast
     * registered.
     */
    BroadcastReceiver broadcastReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() != null) {
            // release is called only once the service has connected. Unbinding and unregistering
            // use the objects created in onViewCreated.
            if (myBinder != null) {
                myBinder.release();
            }
            getActivity().unbindService(serviceConnection);
            getActivity().unregisterReceiver(broadcastReceiver);
        }
    }

    private ServiceConnection getServiceConnection() {

        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast relies on the service returning its MyBinder. Once connected, the
                // service is told to send broadcasts and is set to play type 4, which matches the
                // tag initView gives the mode button.
                myBinder = (MusicPlayService.MyBinder) iBinder;
                MusicPlayService.setSendBroadcastState(getActivity(), true);
                MusicPlayService.setPlayType(getActivity(), 4);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
    }

    /**
     * 注册广播
     */
    private void initBroadcast() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts without an action are ignored. The next, previous and ready cases
                // take no action here.
                if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
                    switch (intent.getAction()) {
                        case "MusicPlayService_play_error":
                            ToastUtil.getInstance(getActivity()).showToast(intent.getStringExtra("err_msg"));
                            break;
                        case "MusicPlayService_play_next":

                            break;
                        case "MusicPlayService_play_pre":

                            break;
                        case "MusicPlayService_play_progress":
                            // The service reports lengths in milliseconds, and integer division by
                            // 1000 gives whole seconds, so the seek bar's range and progress are
                            // in seconds. For example, total_len 185000 gives a max of 185 and a
                            // label of 03:05.
                            int total_len = intent.getIntExtra("total_len", 0) / 1000;
                            mSeekBar.setMax(total_len);
                            mTVTotalTime.setText(getTimeString(total_len));
                            int current_len = intent.getIntExtra("current_len", 0) / 1000;
                            mSeekBar.setProgress(current_len);
                            mTVCurrentTime.setText(getTimeString(current_len));
                            break;
                        case "MusicPlayService_play_ready":

                            break;
                        case "MusicPlayService_play_state":
                            // -1 is the default when the extra is missing, and it leaves the
                            // control untouched. Code 11 calls setState(true), codes 12 to 15 call
                            // setState(false), and any other code changes nothing.
                            int stateCode = intent.getIntExtra("state_code", -1);
                            if (stateCode != -1) {
                                switch (stateCode) {
                                    case 11:
                                        mControlView.setState(true);
                                        break;
                                    case 12:
                                    case 13:
                                    case 14:
                                    case 15:
                                        mControlView.setState(false);
                                        break;
                                }
                            }
                            break;
                        case "MusicPlayService_play_current":
                            // The new item replaces currentDataBean first, so the listener,
                            // freshView and record all see the bean the service just announced.
                            currentDataBean = (ResourceModel.ResourceDetail.ResourceDataBean) intent.getSerializableExtra("current_music_bean");
                            if (onPlayListener != null) {
                                onPlayListener.onPlayAudioData(currentDataBean);
                            }
                            freshView();
                            record(currentDataBean);
                            break;
                    }
                }
            }
        };
        // The receiver only gets actions listed in this filter, so an action handled in onReceive
        // must also be added here to arrive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MusicPlayService_play_error");
        intentFilter.addAction("MusicPlayService_play_next");
        intentFilter.addAction("MusicPlayService_play_pre");
        intentFilter.addAction("MusicPlayService_play_progress");
        intentFilter.addAction("MusicPlayService_play_state");
        intentFilter.addAction("MusicPlayService_play_current");
        if (getActivity() != null) {
            getActivity().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * 播放记录
     */
    private void record(ResourceModel.ResourceDetail.ResourceDataBean dataBean) {
        // Posts a play record for the item's book and chapter id, with a fixed last argument of 1.
        // The outcome is ignored in both callbacks.
        RetrofitRequest.getInstance().getRetrofit().chapterRecord(getUserId(), dataBean.getBook_id(), dataBean.getId(), 1).enqueue(new BaseCallback<BaseResponse>(false) {
            @Override
            public void onFailed(int errorCode, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse response) {

            }
        });
    }

    /**
     * 播放下一条
     */
    private void playNext() {
        boolean b = (boolean) mIVPlayMode.getTag();
        if (b) {
            onPlayNextClick();
        } else {
            play(currentDataBean);
        }
    }

    /**
     * 刷新界面
     */
    private void freshView() {
        // The cover URL loads first. If the current item has an image, it is loaded afterwards
        // into the same view and takes its place. Both requests show the default audio icon while
        // loading and on error, and round the corners.
        Glide.with(this).load(bookUrl)
                .placeholder(R.drawable.icon_audio_default)
                .error(R.drawable.icon_audio_default)
                .centerCrop()
                .transform(new GlideRoundTransform(getActivity(), 3))
                .into(mIVAlbum);
        if (currentDataBean != null) {
            if (!TextUtils.isEmpty(currentDataBean.getImg())) {
                Glide.with(this).load(currentDataBean.getImg())
                        .placeholder(R.drawable.icon_audio_default)
                        .error(R.drawable.icon_audio_default)
                        .centerCrop()
                        .transform(new GlideRoundTransform(getActivity(), 3))
                        .into(mIVAlbum);
            }

        }
    }

    /**
     * Either key may be absent. Without data, currentDataBean stays null, and onPlayClick then
     * starts from the service's play list instead of toggling play and pause.
     */
    private void getExtra() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("data")) {
                currentDataBean = (ResourceModel.ResourceDetail.ResourceDataBean) getArguments().getSerializable("data");
            }
            if (arguments.containsKey("url")) {
                bookUrl = getArguments().getString("url");
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initView() {
        //控制
        mControlView.setOnAudioControlListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Tag 4 is the starting play mode, the same type the service is given on connection;
        // onClick cycles the tag from this value.
        mIVPlayMode.setTag(4);

    }

    @OnClick({R.id.iv_play_list, R.id.iv_play_mode})
    public void onClick(View v) {
        switch (v.getId()) {
            // The play list view has a click binding but no action.
            case R.id.iv_play_list:
                break;
            case R.id.iv_play_mode:
                // cycle the play mode: 4 -> 3 -> 5 -> 4
                int tag = (int) v.getTag();
                int playType;
                int resId;
                // Any tag other than 4 or 3 falls to the last branch and returns to 4. The tag and
                // icon are updated together with the service's play type, so the next click
                // continues from the new mode.
                if (tag == 4) {
                    playType = 3;
                    resId = R.drawable.icon_loop_single;
                } else if (tag == 3) {
                    playType = 5;
                    resId = R.drawable.icon_play_random;
                } else {
                    playType = 4;
                    resId = R.drawable.icon_play_all;
                }
                v.setTag(playType);
                ((ImageView) v).setImageResource(resId);
                MusicPlayService.setPlayType(getActivity(), playType);
                break;
        }
    }

    @Override
    public void onPlayNextClick() {
        MusicPlayService.playNext(getActivity());
    }

    @Override
    public void onPlayPreClick() {
        MusicPlayService.playPre(getActivity());
    }

    @Override
    public void onPlayClick() {
        // With no current item, playback starts from the bound service's list at its current
        // position. With an item, the button only toggles play and pause. Nothing happens if the
        // service has not connected yet or if the list is empty.
        if (currentDataBean == null) {
            if (myBinder != null) {
                final ArrayList<MusicPlayService.MusicBean> playList = myBinder.getPlayList();
                if (playList != null && playList.size() > 0) {

                    int networkType = NetUtils.getNetworkType(getActivity());
                    if (NetUtils.isNetworkAvailable(getActivity())) {
                        boolean isIgnore = (boolean) PreferencesManager.instance().get("ignoreNet", false);
                        // The dialog warns about mobile data, which this code treats as network
                        // types 2 and 3. Because && binds tighter than ||, a saved ignoreNet of
                        // true, or any other network type, plays at once.
                        if (isIgnore || networkType != 2 && networkType != 3) {
                            MusicPlayService.play(getActivity(), playList.get(myBinder.getCurrentPos()));
                        } else {
                            DialogUtil.instance();
                            DialogUtil.getDialog(getActivity(), "您当前正在使用移动网络，继续播放将消耗流量",
                                    "继续播放", "停止播放", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The choice is saved either way. Continuing stores
                                            // true, so later plays skip the dialog; stopping
                                            // stores false and plays nothing.
                                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                                PreferencesManager.instance().put("ignoreNet", true);
                                                MusicPlayService.play(getActivity(), playList.get(myBinder.getCurrentPos()));
                                            } else {
                                                PreferencesManager.instance().put("ignoreNet", false);
                                            }
                                            dialog.dismiss();

                                        }
                                    }).show();
                        }
                    } else {
                        ToastUtils.show("没有网络");
                    }

                }
            }
        } else {
            MusicPlayService.playOrPause(getActivity());
        }
    }

    @Override
    public void onPauseClick() {
        MusicPlayService.playOrPause(getActivity());
    }

    @Override
    public void onSeekTo(long seekTo) {
        // Seek positions here are seconds and the service takes milliseconds, hence the factor of
        // 1000. The cast applies to seekTo before the multiplication.
        MusicPlayService.seekTo(getActivity(), (int) seekTo * 1000);
    }

    public void play(ResourceModel.ResourceDetail.ResourceDataBean data) {
        MusicPlayService.play(getActivity(), data);
    }

    /**
     * 设置播放监听
     */
    public void setOnPlayListener(OnPlayListener onPlayListener) {
        // Only one listener is kept, and each play_current broadcast passes it the new current
        // item.
        this.onPlayListener = onPlayListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The seek is sent only when the user releases the thumb, not for each progress step while
     * dragging. Progress is in seconds and is sent as milliseconds.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int current_len = seekBar.getProgress();
        MusicPlayService.seekTo(getActivity(), current_len * 1000);

    }

    /**
     * 播放控制
     */
    public interface OnPlayListener {
        /**
         * 播放数据
         */
        void onPlayAudioData(ResourceModel.ResourceDetail.ResourceDataBean dataBean);
    }

    /**
     * Unlike freshView, this load has no placeholder or rounding, and it is skipped while the
     * album view is unbound. The URL is kept either way for freshView.
     */
    public void setBookUrl(String bookImg) {
        this.bookUrl = bookImg;
        if (mIVAlbum != null) {
            Glide.with(this).load(bookImg).centerCrop().into(mIVAlbum);
        }
    }

    public String getBookUrl() {
        return bookUrl;
    }

    /**
     * Formats seconds as minutes and seconds, with a leading zero below ten minutes. For example,
     * 7 gives 00:07, 125 gives 02:05 and 754 gives 12:34. From 100 minutes on, the minutes part
     * has three digits.
     */
    private String getTimeString(long second) {
        if (second < 60) {
            return "00:" + (second < 10 ? ("0" + second) : second + "");
        }
        if (second < 600) {
            long l = second % 60;
            String s = l < 10 ? ("0" + l) : l + "";
            return "0" + (second / 60) + ":" + s;
        }
        long l = second % 60;
        String s = l < 10 ? ("0" + l) : l + "";
        return (second / 60) + ":" + s;
    }
}
