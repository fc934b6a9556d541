package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BannerModel;
import com.welnoto.shzx.ui.NewsDetailActivity;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Banner pager that loops without end. getCount reports Integer.MAX_VALUE and each virtual
 * position maps back onto a slot by modulo (none when mList is empty). views and mList must be the
 * same length, with views.get(i) showing mList.get(i).
 */
public class HeadAdapter extends PagerAdapter {
    private List<View> views;
    private Context mContext;
    private List<BannerModel> mList;
    private final Map<View, Integer> mOwners = new HashMap<>();


    public HeadAdapter(Context context, List<View> views, List<BannerModel> mList, ViewPager viewPager) {
        this.mContext = context;
        this.mList = mList;
        this.views = views;
    }


    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Positions with the same remainder share one View, so the View for that slot is detached
        // only while it still belongs to the virtual page being dropped.
        View slotView = views.get(position % mList.size());
        Integer owner = mOwners.get(slotView);
        if (owner == null || owner == position) {
            view.removeView(slotView);
            mOwners.remove(slotView);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual position onto a real slot: position 7 with 3 banners gives slot 1. An
        // empty mList has no pages (getCount), so this is never called for it.
        int newPosition = position % mList.size(); //防止越界

        View newView = views.get(newPosition);
        final BannerModel model = mList.get(newPosition);

        RoundImageView iv = (RoundImageView) newView.findViewById(R.id.image_banner);
        iv.setType(1);
        iv.setRoundRadius(25);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("webView_url", model.getHref_url());
                intent.putExtra("webView_type", 1);
                intent.putExtra("news_id", model.getNews_id());//数据id
                intent.putExtra("news_type",model.getNews_type());
                intent.putExtra("webView_title", model.getTitle());
                mContext.startActivity(intent);
            }
        });
        // The constant signature is combined with the URL in Glide's cache key, so banners cached
        // here are stored apart from the same URLs loaded with another signature.
        Glide.with(mContext).load(model.getImage_url())
                .signature(new StringSignature("" + HeadAdapter.class.getSimpleName()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.mipmap.default_head).into(iv);

        TextView tv_banner_content = (TextView) newView.findViewById(R.id.tv_banner_content);
        if (!TextUtils.isEmpty(model.getTitle())) {
            tv_banner_content.setVisibility(View.VISIBLE);
            tv_banner_content.setText(model.getTitle());
            //主义 带有阴影的
            tv_banner_content.setBackgroundColor(Color.argb(75, 0, 0, 0));
            tv_banner_content.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tv_banner_content.setVisibility(View.GONE);
        }

        // A slot's View is reused for every position with that remainder and may still be
        // attached. addView throws IllegalStateException for a child that already has a parent, so
        // it is detached first.
        ViewParent vp = newView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(newView);
        }

        //添加到ViewGroup中
        container.addView(views.get(newPosition));
        mOwners.put(newView, position);

        return views.get(newPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // The huge count lets the pager scroll in either direction without reaching an end. Real
        // content comes only from the modulo mapping. No banner, no page.
        return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page rather than keep existing
        // ones.
        return POSITION_NONE;
    }
}
