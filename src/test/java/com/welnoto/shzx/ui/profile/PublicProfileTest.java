/*
 * Robolectric tests of a public page as the person account (uid 1001) sees the company (uid 1002):
 * the header's follow button, the comment list and its dialogs, and the article list. The page is
 * a RecyclerView whose rows hold inner RecyclerViews; section() opens the page on first use and
 * returns the nth inner list, and rowOfType() searches the first of them by view type. Each check
 * reads the follows and comments tables, and rowOfType() is called again after each change so the
 * rows are read afresh.
 */
package com.welnoto.shzx.ui.profile;

import static com.welnoto.shzx.StubServerRule.PERSON_PASSWORD;
import static com.welnoto.shzx.StubServerRule.PERSON_PHONE;
import static com.welnoto.shzx.Ui.click;
import static com.welnoto.shzx.Ui.findRow;
import static com.welnoto.shzx.Ui.layOutList;
import static com.welnoto.shzx.Ui.openActivity;
import static com.welnoto.shzx.Ui.rowAt;
import static com.welnoto.shzx.Ui.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.welnoto.shzx.R;
import com.welnoto.shzx.StubServerRule;
import com.welnoto.shzx.ui.MicroUserDetailActivity2;
import com.welnoto.shzx.ui.NewsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Someone's public page (MicroUserDetailActivity2): its rows, follow, comments and articles. */
@RunWith(RobolectricTestRunner.class)
public class PublicProfileTest {

    /**
     * A new rule instance for each test method, so the page is opened against freshly seeded data.
     */
    @Rule
    public StubServerRule rule = new StubServerRule();

    /**
     * Null until the first section() call; later calls reuse the same page, so each test logs in
     * and opens it only once.
     */
    private MicroUserDetailActivity2 page;

    /** The person logs in and opens the company's page as MicroUserDetailActivity2.jumpActivity does. */
    private RecyclerView section(int index) {
        if (page == null) {
            rule.login(PERSON_PHONE, PERSON_PASSWORD);
            // The intent carries the company's uid as micro_auth_user_id and names the activity
            // class explicitly.
            page = openActivity(MicroUserDetailActivity2.class,
                    new Intent().putExtra("micro_auth_user_id", 1002).setClassName("com.welnoto.shzx", MicroUserDetailActivity2.class.getName()));
        }
        RecyclerView outer = page.findViewById(R.id.xRecyclerView_micro_user_detail);
        // The outer list is laid out first so its rows exist as child views before they are
        // searched.
        layOutList(outer);
        // Counts only the children that hold an inner list: if child 0 has none and child 1 has
        // one, section(0) returns child 1's list.
        int found = 0;
        for (int i = 0; i < outer.getChildCount(); i++) {
            View inner = outer.getChildAt(i).findViewById(R.id.micro_recyclerView);
            // The post-increment compares the count before raising it, so the first inner list
            // found matches index 0.
            if (inner != null && found++ == index) {
                return (RecyclerView) inner;
            }
        }
        throw new AssertionError("no section " + index);
    }

    /** The row of the page's first section that has the type (80 header, 87 comments, ...). */
    private View rowOfType(int type) {
        RecyclerView rows = section(0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // View types are read from the adapter, so the search covers every item, not only the
            // rows already laid out.
            if (rows.getAdapter().getItemViewType(i) == type) {
                return rowAt(rows, i);
            }
        }
        throw new AssertionError("no row " + type);
    }

    @Test
    public void visitorSeesTheCompanyAndUnfollowsIt() {
        View header = rowOfType(80);
        assertEquals("汇市观察", textOf(header, R.id.tv_micro_nickName));
        // The seeded person already follows the company, so the header starts as followed.
        assertEquals("已关注", textOf(header, R.id.tv_follow_status));
        click(header.findViewById(R.id.tv_follow_status));
        assertEquals("+ 关注", textOf(header, R.id.tv_follow_status));
        // Unfollowing deletes the follows row for the company.
        assertNull(findRow(rule.server.table("follows"), "auth_id", "1002"));
        click(header.findViewById(R.id.tv_follow_status));
        // Following again creates a row that links the person's uid to the company.
        assertEquals("1001", findRow(rule.server.table("follows"), "auth_id", "1002").get("uid").getAsString());
    }

    @Test
    public void visitorCommentsAndDeletesOwnComment() {
        // Commenting opens a dialog; its text field and submit button are found on the latest
        // dialog.
        click(rowOfType(87).findViewById(R.id.tv_at_once_comment));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_submit_content)).setText("服务不错");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_submit));
        assertEquals(1001, findRow(rule.server.table("comments"), "comment_content", "服务不错").get("user_id").getAsInt());
        RecyclerView comments = rowOfType(87).findViewById(R.id.re_user_recyclerview);
        // Three comments after adding one, so the company starts with two seeded comments.
        assertEquals(3, comments.getAdapter().getItemCount());
        // The new comment is the first row; clicking it opens a dialog with a delete option.
        click(rowAt(comments, 0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_delete));
        assertNull(findRow(rule.server.table("comments"), "comment_content", "服务不错"));
        // The comment row is looked up again after the delete, and its list shows the two seeded
        // comments.
        assertEquals(2, ((RecyclerView) rowOfType(87).findViewById(R.id.re_user_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void articleRowOpensTheArticle() {
        // Section 1 is the article list; its first row starts NewsDetailActivity.
        click(rowAt(section(1), 0));
        Intent it = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), it.getComponent().getClassName());
        assertTrue(it.getStringExtra("webView_title").length() > 0);
        // The article link is passed as webView_url and must contain the article details path.
        assertTrue(it.getStringExtra("webView_url").contains("artile_details"));
    }
}
