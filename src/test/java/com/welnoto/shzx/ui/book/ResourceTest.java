/*
 * Exercises the resource detail screen against the stub server: following the author, the pay bar,
 * switching among e-book, audio and video chapter lists, locked and free chapters, playback
 * through MusicPlayService, comments and praise on the introduction, and the like list. Every test
 * starts with show(), which logs in and opens seed book 1 with all three forms. What the app sent
 * is checked in the server tables (reads, follows, book_comments, subscriptions). read() turns the
 * reads table into the chapter id last recorded for a key.
 */
package com.welnoto.shzx.ui.book;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static com.welnoto.shzx.Ui.textOf;
import static com.welnoto.shzx.Ui.typeIntoCommentDialogAndSubmit;
import static com.welnoto.shzx.Ui.visibleTexts;
import static com.welnoto.shzx.Ui.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.media.audio.MusicPlayService;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.ui.BookPayOrderActivity;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.ui.ResourceRecommendActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.ui.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** A paid resource's screen: author and pay bar, chapters, media, introduction and comments, likes. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    /** Logs in 1001 and opens seed book 1 (all three forms) with the intent jumpActivity builds. */
    private ResourceShowActivity show() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        // Prices travel as doubles and appear with one decimal in the pay bar, e.g. videoPrice
        // 30.0 shows as "30.0金豆". With showFirstType -1 the screen opened on the video list in the
        // first test.
        Intent intent = new Intent().putExtra("resId", 1).putExtra("title", "外汇交易实战入门")
                .putExtra("showBook", true).putExtra("showAudio", true).putExtra("showVideo", true)
                .putExtra("bookPrice", 12.0).putExtra("audioPrice", 18.0).putExtra("videoPrice", 30.0)
                .putExtra("showFirstType", -1).putExtra("userName", "汇市观察").putExtra("flowNum", 1);
        ResourceShowActivity activity = openActivity(ResourceShowActivity.class, intent);
        // Returns only once the author name is drawn under the decor view, so callers can read
        // views without waiting for the first layout.
        waitUntil(() -> findTextView(activity.getWindow().getDecorView(), "汇市观察") != null);
        return activity;
    }

    /**
     * Scans the whole reads table and keeps the last row whose key matches, so a later row for the
     * same key wins. Keys as the tests use them end in the form: 0 e-book, 1 audio, 2 video, e.g.
     * "1001/1/0".
     */
    private String read(String key) {
        JsonObject read = null;
        for (int i = 0; i < rule.server.table("reads").size(); i++) {
            JsonObject row = rule.server.table("reads").get(i).getAsJsonObject();
            read = key.equals(row.get("key").getAsString()) ? row : read;
        }
        // Null when no row matched, which lets tests poll with waitUntil until the app's record
        // arrives.
        return read == null ? null : read.get("chapter_id").getAsString();
    }

    @Test
    public void opensOnTheVideoWithAuthorAndPayBarAndFollowsTheAuthor() {
        ResourceShowActivity activity = show();
        // The seed has the user already following the author, so the button reads 已关注 and the
        // count is 1.
        assertEquals("1关注", textOf(activity, R.id.tv_num_flow));
        assertEquals("已关注", textOf(activity, R.id.bt_flow));
        assertEquals("30.0金豆", textOf(activity, R.id.tv_pay_money));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_pay).getVisibility());
        assertTrue(visibleTexts(activity).contains("视频：K线形态入门"));

        // One tap unfollows: the toast, the label and the count all change.
        click(activity.findViewById(R.id.bt_flow));
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals("关注", textOf(activity, R.id.bt_flow));
        assertEquals("0关注", textOf(activity, R.id.tv_num_flow));
        // The user-to-author pair 1001→1002 must be gone from the follows table.
        assertFalse(rule.server.table("follows").toString().contains("{\"uid\":1001,\"auth_id\":1002}"));

        // The head image opens the author's profile with id 1002.
        Intent author = click(activity.findViewById(R.id.img_head));
        assertEquals(MicroUserDetailActivity2.class.getName(), author.getComponent().getClassName());
        assertEquals(1002, author.getIntExtra("micro_auth_user_id", 0));

        // While the video list is open, pay sends book_id 1 and type 2.
        Intent pay = click(activity.findViewById(R.id.bt_pay));
        assertEquals(BookPayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("book_id", 0));
        assertEquals(2, pay.getIntExtra("type", -1));
    }

    @Test
    public void eBookChaptersOpenWhenFreeAndAreRefusedWhenLocked() {
        ResourceShowActivity activity = show();
        // The e-book tab reloads the chapter list, and the pay bar switches to bookPrice.
        click(activity.findViewById(R.id.img_e_book));
        waitUntil(() -> findTextView(activity.getWindow().getDecorView(), "第一讲 汇率是怎样形成的") != null);
        assertEquals("12.0金豆", textOf(activity, R.id.tv_pay_money));

        // A locked chapter starts nothing, so click returns null; a toast asks to buy first.
        assertNull(click(rowShowing(activity, "第二讲 点差、杠杆与保证金")));
        assertEquals("请先购买!", ShadowToast.getTextOfLatestToast());

        // A free chapter opens in WebViewActivity with its title and a page URL built from book 1
        // and chapter 101.
        Intent web = click(rowShowing(activity, "第一讲 汇率是怎样形成的"));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("第一讲 汇率是怎样形成的", web.getStringExtra("webView_title"));
        assertEquals("https://www.newsapp.example/book/1/101.html", web.getStringExtra("webView_url"));
        // The read record is written asynchronously, so it is polled before the value is checked.
        waitUntil(() -> read("1001/1/0") != null);
        assertEquals("101", read("1001/1/0"));

        // The sort flips the list: the last chapter comes first.
        click(activity.findViewById(R.id.lin_num));
        assertEquals("倒序", textOf(activity, R.id.tv_sort));
        // After the flip, the second lecture's row is found and its tv_title holds that lecture.
        assertEquals("第二讲 点差、杠杆与保证金", ((TextView) rowShowing(activity, "第二讲 点差、杠杆与保证金").findViewById(R.id.tv_title)).getText());
    }

    @Test
    public void freeMediaPlaysAndIsRecorded() {
        ResourceShowActivity activity = show();
        // On mobile data (Robolectric's network) playing asks first; going on is remembered.
        click(rowShowing(activity, "视频：K线形态入门"));
        // Until this dialog is answered, nothing is recorded, as the next assertion shows.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNull(read("1001/1/2"));
        // Going on plays chapter 121, which is then recorded under the video key.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> read("1001/1/2") != null);
        assertEquals("121", read("1001/1/2"));

        // The audio goes to the play service with its chapter.
        click(activity.findViewById(R.id.img_audio));
        waitUntil(() -> findTextView(activity.getWindow().getDecorView(), "音频：读懂美元指数") != null);
        assertEquals("18.0金豆", textOf(activity, R.id.tv_pay_money));
        // Each call removes one queued start intent; the loop has no body and ends when the queue
        // is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the commands of the opening (play list, mode) are not the one looked at
        }
        click(rowShowing(activity, "音频：读懂美元指数"));
        // With the queue drained, the next start is the one the row tap caused.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MusicPlayService.class.getName(), play.getComponent().getClassName());
        assertEquals("MusicPlayService_cmd_play", play.getAction());
        // The chapter object travels as a serializable extra named value; 111 is the audio
        // chapter's id.
        assertEquals(111, ((ResourceModel.ResourceDetail.ResourceDataBean) play.getSerializableExtra("value")).getId());
    }

    @Test
    public void audioChapterPlaysOnTheAudioPageAndPlaysAgainAfterThePlayerFails() {
        // The app's one MusicPlayService: binding hands the fragment its binder, and every command
        // the app starts it with runs on it. The player knows the chapter's file: 3 min 5.4 s, ready
        // after half a second, failing at 1 min 30 s.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created but not started; the test feeds it each start command by hand
        // below.
        ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class).create();
        // Any bindService call for MusicPlayService gets this instance's binder, so the screen and
        // the test share one service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class), service.get().onBind(null));
        ShadowMediaPlayer.MediaInfo audio = new ShadowMediaPlayer.MediaInfo(185_400, 500);
        audio.scheduleErrorAtOffset(90_000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // The player's data is registered for the chapter's audio URL only.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://www.newsapp.example/uploads/audio111.mp3"), audio);

        ResourceShowActivity activity = show();
        click(activity.findViewById(R.id.img_audio));
        waitUntil(() -> findTextView(activity.getWindow().getDecorView(), "音频：读懂美元指数") != null);
        click(rowShowing(activity, "音频：读懂美元指数"));
        // The mobile-data question appears here too and is answered with go on.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        int startId = 0;
        // Replays each queued start intent on the service in order with start ids 1, 2, …, as the
        // system would. Without this the service never receives play.
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(command).startCommand(0, ++startId);
        }
        // 500 ms is the preparation delay, so after it the player is playing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        // Child 1 of the control view is the play/pause button, checked by the drawable resource
        // it was made from.
        View playButton = ((ViewGroup) activity.findViewById(R.id.play_control_view)).getChildAt(1);
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(((ImageView) playButton).getDrawable()).getCreatedFromResId());
        TextView title = rowShowing(activity, "音频：读懂美元指数").findViewById(R.id.tv_title);
        // The playing chapter's title is coloured #237ae5.
        assertEquals(Color.parseColor("#237ae5"), title.getCurrentTextColor());
        assertEquals("00:00", textOf(activity, R.id.tv_current_time));
        // 185 400 ms is 185 s, shown as 03:05: 3 minutes and 5 seconds, with the 0.4 s dropped.
        assertEquals("03:05", textOf(activity, R.id.tv_total_time));
        waitUntil(() -> read("1001/1/1") != null);
        assertEquals("111", read("1001/1/1"));

        ShadowLooper.idleMainLooper(65, TimeUnit.SECONDS);
        assertEquals("01:05", textOf(activity, R.id.tv_current_time));
        // After 65 s the seek bar reads 65, so its progress counts whole seconds.
        assertEquals(65, ((SeekBar) activity.findViewById(R.id.seek_bar)).getProgress());

        // 65 + 30 = 95 s passes the scheduled error at 90 s. The failure toast shows and the
        // button goes back to play.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(((ImageView) playButton).getDrawable()).getCreatedFromResId());

        // Play tries the chapter again.
        click(playButton);
        // The tap queues one start command, fed to the service by hand as before.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, ++startId);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(android.R.drawable.ic_media_pause, shadowOf(((ImageView) playButton).getDrawable()).getCreatedFromResId());
        // Replay starts again from 00:00, not from the failed position.
        assertEquals("00:00", textOf(activity, R.id.tv_current_time));
    }

    @Test
    public void introductionTakesACommentAndAPraise() {
        ResourceShowActivity activity = show();
        click(activity.findViewById(R.id.tv_introduce));
        // Opens the comment input dialog on the introduction tab.
        click(activity.findViewById(R.id.bt_recommend));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_submit_content)).setText("仓位管理讲得透彻");
        click(input.findViewById(R.id.tv_right_submit));
        waitUntil(() -> findTextView(activity.getWindow().getDecorView(), "仓位管理讲得透彻") != null);
        JsonArray comments = rule.server.table("book_comments");
        // The seed has one comment; the new one is appended at index 1 with the logged-in user's
        // uid.
        assertEquals(2, comments.size());
        assertEquals(1001, comments.get(1).getAsJsonObject().get("uid").getAsInt());

        View old = rowShowing(activity, "讲得很清楚，适合新手。");
        // Praising the seeded comment raises its count to 1 and stores 1001 in its praised array.
        click(old.findViewById(R.id.lin_praise));
        assertEquals("1", ((TextView) old.findViewById(R.id.tv_num_praise)).getText().toString());
        assertEquals("[1001]", comments.get(0).getAsJsonObject().get("praised").toString());

        // More comments opens ResourceRecommendActivity for resId 1, which lists both the new and
        // the seeded comment.
        Intent more = click(activity.findViewById(R.id.bt_check_more_comment));
        assertEquals(ResourceRecommendActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("resId", 0));
        ResourceRecommendActivity all = openActivity(ResourceRecommendActivity.class, more);
        waitUntil(() -> findTextView(all.getWindow().getDecorView(), "仓位管理讲得透彻") != null);
        assertTrue(visibleTexts(all).contains("讲得很清楚，适合新手。"));
    }

    @Test
    public void aCommentTheServerDoesNotAnswerInTimeFails() {
        ResourceShowActivity activity = show();
        // The add-comment route sleeps 3 s before answering; the test expects the app to give up
        // first and show the network error toast.
        rule.server.route("api/zixun/addBookComments", req -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than an early answer.
                throw new AssertionError(e);
            }
            return new JsonObject();
        });
        click(activity.findViewById(R.id.tv_introduce));
        click(activity.findViewById(R.id.bt_recommend));
        typeIntoCommentDialogAndSubmit("仓位管理讲得透彻");
        // Polled because the failure is reported after the request runs off the main thread.
        waitUntil(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likesSubscribeAndOpenAnotherResource() {
        ResourceShowActivity activity = show();
        // The like tab lists other resources, each with a subscribe button.
        click(activity.findViewById(R.id.tv_resource_like));
        View like = rowShowing(activity, "黄金投资十讲");
        click(findTextView(like, "订阅"));
        assertEquals("订阅成功!", ShadowToast.getTextOfLatestToast());
        // The subscriptions table must then hold exactly the one row for user 1001 and book 2.
        assertEquals("[{\"uid\":1001,\"book_id\":2}]", rule.server.table("subscriptions").toString());

        // Tapping the row opens a ResourceShowActivity for resource 2 and finishes the current
        // screen.
        Intent next = click(like);
        assertEquals(ResourceShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("resId", 0));
        assertTrue(activity.isFinishing());
    }
}
