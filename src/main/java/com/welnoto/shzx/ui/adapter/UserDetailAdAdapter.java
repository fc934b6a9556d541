/*
 * Pages through ad banners in a ViewPager that appears endless. getCount reports
 * Integer.MAX_VALUE, and instantiateItem maps each page to an ad by taking the position modulo the
 * ad count. Each page reuses the prebuilt view at that index unless the view is already attached,
 * then makes its image open WebViewActivity with the ad's name and link and loads the ad picture.
 * views and mList are read at the same index, so views must hold at least as many entries as
 * mList.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.WebViewActivity;

import java.util.List;

/**
 * 导航设置广告的适配器，ViewPage
 */
public class UserDetailAdAdapter extends PagerAdapter {

    private List<View> views; // 广告，使用单张的View
    private List<UserDetailModel2.AdModel> mList ;
    private Context mContext ;

    public UserDetailAdAdapter(Context context ,List<View> views, List<UserDetailModel2.AdModel> list){
        this.mContext = context ;
        this.mList = list ;
        this.views = views;
    }

    // 获得view的数量，无穷大是为了保证循环滚动
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // 初始化一个条目，返回当前创建的View
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mList.size()==0) {
            // With no ads, no page is built and null is returned.
            return null;
        }
        // For example, with 3 ads page 7 gives 7 % 3 = 1, which is the second ad.
        int newPos = position % mList.size();
        View ad_View = views.get(newPos);
        // With one or two ads a neighbouring page may still show this view, so that page gets a
        // copy of its own.
        if (ad_View.getParent() != null) {
            ad_View = LayoutInflater.from(mContext).inflate(R.layout.ad_item_content, container, false);
        }
        final UserDetailModel2.AdModel adModel = mList.get(newPos);
        ImageView img_user_ad_bg = (ImageView) ad_View.findViewById(R.id.img_user_ad_bg);
        img_user_ad_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webView_title",adModel.getAd_name());
                intent.putExtra("webView_url",adModel.getAd_link());
                mContext.startActivity(intent);
            }
        });
        long cbc = System.currentTimeMillis();
        // A time-based signature forces a fresh image load for each page instance rather than a
        // cached copy.
        Glide.with(mContext).load(adModel.getAd_url())
                .signature(new StringSignature(String.valueOf(cbc)))
                .error(R.mipmap.default_head)
                .into(img_user_ad_bg);
        container.addView(ad_View);
        //最后必须要把视图返回
        return ad_View;
    }

    // 视图循环复用，移除后可再次添加
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
