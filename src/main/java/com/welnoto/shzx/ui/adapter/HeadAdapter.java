package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BannerModel;
import com.welnoto.shzx.ui.NewsDetailActivity;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.List;

/**
 * Banner pager that loops without end. getCount reports Integer.MAX_VALUE and each virtual
 * position maps back onto a slot by modulo (none when mList is empty). views and mList must be the
 * same length, with views.get(i) showing mList.get(i).
 */
public class HeadAdapter extends PagerAdapter {
    private List<View> views;
    private Context mContext;
    private List<BannerModel> mList;


    public HeadAdapter(Context context, List<View> views, List<BannerModel> mList, ViewPager viewPager) {
        this.mContext = context;
        this.mList = mList;
        this.views = views;
    }


    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        // Each live page has a View of its own, so the dropped page's View is detached.
        view.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual position onto a real slot: position 7 with 3 banners gives slot 1. An
        // empty mList has no pages (getCount), so this is never called for it.
        int newPosition = position % mList.size(); //防止越界

        View newView = views.get(newPosition);
        // With one or two banners a neighbouring page may still show the slot's View, so that
        // page gets a copy of its own.
        if (newView.getParent() != null) {
            newView = LayoutInflater.from(mContext).inflate(R.layout.financet_head_item, container, false);
        }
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
