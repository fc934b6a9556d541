/*
 * Shows the camera preview on a SurfaceView and takes one frame at a time through one-shot
 * callbacks. Each frame is decoded on a background thread, and another frame is asked for only
 * after a frame yields no code. The first decoded text sets handled and releases the camera. That
 * text must be a web URL on the app server's host with a tid before it goes to help_login; the
 * answer is toasted and the screen finishes. onDestroy releases the camera, the decoder thread and
 * the request.
 */
package com.welnoto.shzx.qr.activity;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.ui.BaseActivity;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.InformationService;
import com.welnoto.shzx.web.WebFactory;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Scans a QR code with the camera. A web log-in code (an http(s) URL carrying tid and, optionally,
 * app_token) is confirmed for the logged-in user through help_login; the server's message is
 * shown and the screen closes.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null until surfaceCreated opens it, and null again after releaseCamera. The decode callback
     * checks it before asking for the next frame.
     */
    private Camera camera;
    /**
     * A single thread, so frames are decoded one at a time in arrival order. It is shut down in
     * onDestroy.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    /**
     * Set once the first code is read, so later frames and a recreated surface are ignored.
     */
    private boolean handled;
    /**
     * The help_login subscription, disposed in onDestroy so that a closed screen gets no callback.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a camera the surface callback is never added, so no open is attempted.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                || Camera.getNumberOfCameras() == 0) {
            toastAndFinish("未检测到摄像头");
            return;
        }
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (handled) {
            return;
        }
        try {
            // Camera.open() returns null when there is no back-facing camera, so the first camera
            // by index is tried instead.
            camera = Camera.open();
            if (camera == null) {
                camera = Camera.open(0);
            }
            // Turns the sensor's landscape image upright on a portrait screen. The frames passed
            // to decode keep the sensor's orientation, which the QR reader accepts.
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            // Continuous focus is set only when the camera lists it, because an unsupported mode
            // makes setParameters throw.
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Delivers a single frame; onPreviewFrame asks again after each frame that fails to
            // decode.
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // Frees a camera that was opened before the failure, for example when
            // setPreviewDisplay throws.
            releaseCamera();
            toastAndFinish("无法打开摄像头");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera draws into this surface, so it is freed when the surface goes, for example
        // when the screen is left.
        releaseCamera();
    }

    /** Decodes each frame off the main thread; asks for the next frame until a code is read. */
    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // The size is read here, before the hand-off, because the camera may already be released
        // by the time the decoder runs.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                // The result is handled on the UI thread, the only place where camera and handled
                // are changed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            handleText(text);
                        } else if (camera != null) {
                            camera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * The text of a QR code in a camera frame (NV21: its first width x height bytes are the
     * luminance), or null when the frame holds none.
     */
    String decode(byte[] yuv, int width, int height) {
        // The whole frame is the crop area; false means the image is not flipped horizontally.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER spends more time on each frame in return for finding codes more often.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            // Frames without a readable code are normal and give null, which makes onPreviewFrame
            // ask for the next frame.
            return null;
        }
    }

    /**
     * Confirms a web log-in: the code's URL on the app's server, less its tid and app_token, is
     * called with them and the uid.
     */
    void handleText(String text) {
        // A second result that arrives before release, or one that arrives after finish, is
        // dropped.
        if (handled || isFinishing()) {
            return;
        }
        handled = true;
        releaseCamera();
        Uri uri = Uri.parse(text.trim());
        String scheme = uri.getScheme();
        // getQueryParameter throws on opaque URIs such as mailto:x, so tid is read only from
        // hierarchical ones.
        String tid = uri.isHierarchical() ? uri.getQueryParameter("tid") : null;
        // Only the app's own server gets the user's id: a code that names another host is refused.
        if (TextUtils.isEmpty(tid) || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                || !Uri.parse(InformationService.BASE_URL).getHost().equalsIgnoreCase(uri.getHost())) {
            toastAndFinish("无法识别的二维码");
            return;
        }
        // The uid sent with the request comes from the logged-in account, so without one there is
        // nothing to confirm.
        if (!AccountManager.instance().isLogin()) {
            toastAndFinish("请先登录");
            return;
        }
        // help_login adds id, tid and app_token itself; other parameters stay on the URL
        Uri.Builder url = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!"id".equals(name) && !"tid".equals(name) && !"app_token".equals(name)) {
                // getQueryParameters returns every value of a repeated name, in order.
                for (String value : uri.getQueryParameters(name)) {
                    url.appendQueryParameter(name, value);
                }
            }
        }
        WebFactory.getInstance().help_login(url.build().toString(), AccountManager.instance().getAccountUid(),
                tid, uri.getQueryParameter("app_token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Model model) {
                        String msg = model.getMsg();
                        // An empty server message is replaced with text chosen by code, where 1
                        // means success.
                        if (TextUtils.isEmpty(msg)) {
                            msg = model.getCode() == 1 ? "登录成功" : "登录失败";
                        }
                        toastAndFinish(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse failure also closes the screen, so scanning again
                        // means reopening it.
                        toastAndFinish(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void toastAndFinish(String msg) {
        ToastUtil.getInstance(this).showToast(msg);
        finish();
    }

    /**
     * Clears the preview callback before stopping, so no further frame is delivered to this
     * activity. A second call does nothing because camera is then null.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseCamera();
        // shutdownNow drops queued frames. A decode that is already running may still post to the
        // UI thread, where isFinishing or the null camera stops it.
        decoder.shutdownNow();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
