package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.BookListModel;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.ResourceShowActivity;
import com.welnoto.shzx.utils.DataTransUtils;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.List;

/**
 * Looping book banner pager on the same modulo scheme as HeadAdapter. views and mList must be
 * non-empty and equal in length.
 */
public class HeadBookAdapter extends PagerAdapter {
    private List<View> views;
    private Context mContext;
    private List<BookListModel.BookBanner> mList;


    public HeadBookAdapter(Context context, List<View> views, List<BookListModel.BookBanner> mList, ViewPager viewPager) {
        this.mContext = context;
        this.mList = mList;
        this.views = views;
    }


    /**
     * Each live page has a View of its own, so the dropped page's View is detached.
     */
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Virtual position wraps onto a real slot, e.g. 10 with 4 banners gives slot 2.
        int newPosition = position % mList.size(); //防止越界

        View newView = views.get(newPosition);
        // With one or two banners a neighbouring page may still show the slot's View, so that
        // page gets a copy of its own.
        if (newView.getParent() != null) {
            newView = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
        final BookListModel.BookBanner model = mList.get(newPosition);

        RoundImageView iv = (RoundImageView) newView.findViewById(R.id.image_banner);
        iv.setType(1);
        iv.setRoundRadius(25);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to the login screen instead of the resource page.
                if(!AccountManager.instance().isLogin()){
                    Intent intent = new Intent(mContext, LoginActivity.class);

                    mContext.startActivity(intent);
                }else {
                    ResourceShowActivity.jumpActivity(mContext,DataTransUtils.getBookModel(model));
                }
            }
        });

        Glide.with(mContext).load(model.getImage_url())
                .dontAnimate()
                .error(R.drawable.share_icon)
                .into(iv);

        TextView tv_banner_content = (TextView) newView.findViewById(R.id.tv_banner_content);
            tv_banner_content.setText(model.getTitle());
            //主义 带有阴影的
            tv_banner_content.setBackgroundColor(Color.argb(75, 0, 0, 0));
            tv_banner_content.setTextColor(mContext.getResources().getColor(R.color.white));

        //添加到ViewGroup中
        container.addView(newView);

        return newView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A near-endless count gives endless swiping. Slots repeat through the modulo above; no
        // banners (a cached reply without any) give no pages.
        return mList == null || mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
