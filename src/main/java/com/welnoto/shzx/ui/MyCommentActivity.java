/*
 * Shows two comment lists in a ViewPager with matching tabs: replies to the user on the first page
 * and comments the user sent on the second. The pager's adapter is an anonymous
 * FragmentPagerAdapter whose page count and titles come from the titles array. Once the tab layout
 * has been laid out, setIndicator uses reflection on TabLayout's private fields to resize each
 * tab.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.ui.fragment.AnswerMeFragment;
import com.welnoto.shzx.ui.fragment.MyAnswerMeFragment;

import java.lang.reflect.Field;

/**
 * 我的评论：回复我的 / 我发出的
 */
public class MyCommentActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager vp_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_comment);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // A limit of 2 covers both pages, so neither fragment is destroyed while the other is
        // shown.
        vp_view.setOffscreenPageLimit(2);
        vp_view.setAdapter(adapter);
        mTabLayout.setupWithViewPager(vp_view);
        // Posted so that it runs after the tabs are laid out and the text views have real widths;
        // if run earlier, getWidth would return 0 and each tab would fall back to measuring.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout,40,40);
            }
        });
        vp_view.setCurrentItem(0);
    }


    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    /**
     * Page count and titles both come from titles, and getItem maps position 0 to one fragment and
     * every other position to the second.
     */
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        private String[] titles = new String[]{"回复我的", "我发出的"};

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gets the second fragment, so the two titles give exactly
            // two pages.
            if(position == 0) {
                return AnswerMeFragment.newInstance();
            }else {
                return MyAnswerMeFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    };

    // Narrows each tab to its text width via the TabLayout's private fields; margins are in px
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        try {
            // If these internal field names are absent, NoSuchFieldException is caught and logged,
            // and the tabs keep their default size.
            Field tabStrip = tabLayout.getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout llTab = (LinearLayout) tabStrip.get(tabs);

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                Field textViewField = child.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);

                TextView text = (TextView) textViewField.get(child);
                // Padding is removed so that the tab's width equals its text width.
                child.setPadding(0, 0, 0, 0);
                int width = 0;
                width = text.getWidth();
                // A width of 0 means the text has not been laid out yet; measure(0, 0) passes
                // UNSPECIFIED specs, which yields the text's natural width.
                if (width == 0) {
                    text.measure(0, 0);
                    width = text.getMeasuredWidth();
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = leftDip;
                params.rightMargin = rightDip;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
