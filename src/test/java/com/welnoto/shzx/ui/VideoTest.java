package com.welnoto.shzx.ui;

import static com.welnoto.shzx.ui.NewsTest.click;
import static com.welnoto.shzx.ui.NewsTest.open;
import static com.welnoto.shzx.ui.NewsTest.row;
import static com.welnoto.shzx.ui.NewsTest.text;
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
        return open(VideoActivity.class, new Intent().putExtra("webView_url",
                "https://www.newsapp.example/api/zixun/video_detail?format=html&id=" + id));
    }

    private static boolean has(JsonArray table, String key, int value, String key2, int value2) {
        for (int i = 0; i < table.size(); i++) {
            JsonObject row = table.get(i).getAsJsonObject();
            if (row.get(key).getAsInt() == value && row.get(key2).getAsInt() == value2) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void videoShowsItsDetailAndTheUserFollowsAndCollects() {
        rule.login("+86 13800138000", "secret123");
        VideoActivity video = openVideo(4);
        assertNotNull(text(video, "视频：三分钟看懂美联储议息会议"));
        assertNotNull(text(video, "利率"));
        assertNotNull(text(video, "讲得很清楚，赞一个"));
        assertNotNull(text(video, "视频：金价创新高，还能追吗？"));
        // 1001 follows the author already: tapping unfollows.
        click(video, video.findViewById(R.id.ll_video_detail_follow));
        assertFalse(has(rule.server.table("follows"), "uid", 1001, "auth_id", 1002));
        assertNotNull(text(video, "+ 关注"));
        click(video, video.findViewById(R.id.img_notCollect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(has(rule.server.table("collects"), "uid", 1001, "id", 4));
    }

    @Test
    public void userCommentsAndDeletesTheComment() {
        rule.login("+86 13800138000", "secret123");
        VideoActivity video = openVideo(4);
        click(video, video.findViewById(R.id.img_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_submit_content)).setText("点阵图很关键");
        click(video, input.findViewById(R.id.tv_right_submit));
        JsonArray comments = rule.server.table("comments");
        JsonObject added = comments.get(comments.size() - 1).getAsJsonObject();
        assertEquals("点阵图很关键", added.get("comment_content").getAsString());
        assertEquals(4, added.get("news_id").getAsInt());
        assertEquals(1001, added.get("user_id").getAsInt());

        // The own comment offers deleting.
        click(video, row(video, "点阵图很关键"));
        click(video, ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        assertNull(text(video, "点阵图很关键"));
        assertEquals(3, comments.size());
    }

    @Test
    public void aRelatedVideoLoadsInPlace() {
        VideoActivity video = openVideo(4);
        click(video, row(video, "视频：金价创新高，还能追吗？"));
        assertNotNull(text(video, "避险"));
        assertEquals("视频：金价创新高，还能追吗？", ((android.widget.TextView) video.findViewById(R.id.tv_title2)).getText().toString());
    }

    @Test
    public void aMissingVideoShowsTheServersMessageAndCollectWaits() {
        rule.login("+86 13800138000", "secret123");
        VideoActivity video = openVideo(99);
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        click(video, video.findViewById(R.id.img_notCollect));
        assertEquals(0, rule.server.table("collects").size());
    }
}
