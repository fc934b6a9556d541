/*
 * Opens the video screen for a video id and checks what it shows and what its taps write to the
 * stub server's tables. openVideo puts the id into the query string of the webView_url extra,
 * which is the only input the tests give the screen. Follow, collect and comment taps are checked
 * by reading the follows, collects and comments tables right after the click. Related videos are
 * checked by tapping a row and reading the header again.
 */
package com.welnoto.shzx.ui;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findTextView;
import static com.welnoto.shzx.Ui.hasRow;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The video screen: header, follow, collect, comments and related videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Rule
    public StubServerRule rule = new StubServerRule();

    private VideoActivity openVideo(int id) {
        return openActivity(VideoActivity.class, new Intent().putExtra("webView_url",
                "https://www.newsapp.example/api/zixun/video_detail?format=html&id=" + id));
    }

    @Test
    public void videoShowsItsDetailAndTheUserFollowsAndCollects() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        VideoActivity video = openVideo(4);
        assertNotNull(findTextView(video, "视频：三分钟看懂美联储议息会议"));
        assertNotNull(findTextView(video, "利率"));
        assertNotNull(findTextView(video, "讲得很清楚，赞一个"));
        assertNotNull(findTextView(video, "视频：金价创新高，还能追吗？"));
        // 1001 follows the author already: tapping unfollows.
        click(video.findViewById(R.id.ll_video_detail_follow));
        assertFalse(hasRow(rule.server.table("follows"), "uid", 1001, "auth_id", 1002));
        // With the follow row gone, the button label switches back to the follow prompt.
        assertNotNull(findTextView(video, "+ 关注"));
        click(video.findViewById(R.id.img_notCollect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The collect row keys the person by uid 1001 and the video by id 4.
        assertTrue(hasRow(rule.server.table("collects"), "uid", 1001, "id", 4));
    }

    @Test
    public void userCommentsAndDeletesTheComment() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        VideoActivity video = openVideo(4);
        click(video.findViewById(R.id.img_comment));
        // The comment icon opens an input dialog, which is the latest dialog at this point.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_submit_content)).setText("点阵图很关键");
        click(input.findViewById(R.id.tv_right_submit));
        JsonArray comments = rule.server.table("comments");
        // New comments are appended, so the table's last row is the one just submitted.
        JsonObject added = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("点阵图很关键", added.get("comment_content").getAsString());
        assertEquals(4, added.get("news_id").getAsInt());
        assertEquals(1001, added.get("user_id").getAsInt());

        // The own comment offers deleting.
        click(rowShowing(video, "点阵图很关键"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        assertNull(findTextView(video, "点阵图很关键"));
        // The table held three rows before the comment was added, so three after deleting means
        // the count is back where it started.
        assertEquals(3, comments.size());
    }

    @Test
    public void aRelatedVideoLoadsInPlace() {
        // There is no login here: related videos load and open for a visitor too.
        VideoActivity video = openVideo(4);
        click(rowShowing(video, "视频：金价创新高，还能追吗？"));
        assertNotNull(findTextView(video, "避险"));
        // The related video loads in the same activity, so tv_title2 now holds its title and no
        // new screen opens.
        assertEquals("视频：金价创新高，还能追吗？", ((android.widget.TextView) video.findViewById(R.id.tv_title2)).getText().toString());
    }

    @Test
    public void aMissingVideoShowsTheServersMessageAndCollectWaits() {
        rule.login(PERSON_PHONE, PERSON_PASSWORD);
        VideoActivity video = openVideo(99);
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        click(video.findViewById(R.id.img_notCollect));
        // Id 99 has no video, so the server's message is toasted and the collect tap writes
        // nothing, leaving the collects table empty.
        assertEquals(0, rule.server.table("collects").size());
    }
}
