/*
 * Checks that scanning a web page's log-in code confirms that log-in for the signed-in user, and
 * that a code naming another host is refused. The helper signs a person in, puts the shared
 * `waiting` row into the stub server's web_logins table, gives Robolectric a camera and starts the
 * scanner. Each test then reads `waiting` to see whether a uid was written onto it.
 */
package com.welnoto.shzx.qr.activity;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.qr.encoding.EncodingHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The scan job: the camera hands a frame showing a web page's log-in code to the scanner. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** A web page's log-in, tid 7f3a, waiting for the scan. */
    private final JsonObject waiting = new JsonObject();

    /** Logs in 1001, has the web log-in wait and opens the scanner on a camera. */
    private CaptureActivity openScannerWithALoginWaiting() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        waiting.addProperty("tid", "7f3a");
        // The row object itself goes into the table, so the assertions read back through `waiting`
        // whatever the server writes onto that row.
        rule.server.table("web_logins").add(waiting);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // Without the camera feature and one registered camera, Camera.open below would find no
        // camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        return Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    @Test
    public void aScannedWebLoginCodeIsConfirmedForTheUser() throws Exception {
        CaptureActivity activity = openScannerWithALoginWaiting();

        int size = 240;
        Camera camera = Camera.open();
        Camera.Parameters params = camera.getParameters();
        // The preview size has to match the frame so the decoder reads the bytes as a 240 by 240
        // image.
        params.setPreviewSize(size, size);
        camera.setParameters(params);
        Bitmap code = EncodingHandler.createQRCode("https://www.newsapp.example/api/scan/help_login?tid=7f3a", size, size, null);
        // A camera frame in NV21: luminance first, then the colour plane.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Each QR pixel becomes one luminance byte, 16 for dark and 235 for light; the
                // 28800 colour bytes after the 57600 luminance bytes stay zero.
                frame[y * size + x] = (byte) (code.getPixel(x, y) == Color.BLACK ? 16 : 235);
            }
        }
        activity.onPreviewFrame(frame, camera);
        // Decoding and confirming finish asynchronously, so this waits in 20 ms steps, draining
        // the main looper each time, for at most 500 rounds (about 10 seconds) until the scanner
        // closes.
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // 1001 is the uid of the person the helper logged in.
        assertEquals(1001, waiting.get("uid").getAsInt());
    }

    @Test
    public void aCodeNamingAnotherHostIsRefused() {
        CaptureActivity activity = openScannerWithALoginWaiting();
        // Skips decoding; only the host differs from the accepted code, and the tid is the waiting
        // one.
        activity.handleText("https://other.example/api/scan/help_login?tid=7f3a");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        assertNull(waiting.get("uid"));
    }
}
