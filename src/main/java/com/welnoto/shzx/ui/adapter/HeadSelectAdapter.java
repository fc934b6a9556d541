/*
 * Feeds a ViewPager an endless run of course banners. getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps each virtual position onto a slot by modulo, so position 7 with 3 banners
 * shows slot 1. Each slot always reuses its own View from views, which must be as long as mList,
 * with views.get(i) showing mList.get(i). destroyItem leaves pages attached, and instantiateItem
 * moves a slot's View into the container again when that slot returns. A tap on a banner's image
 * opens SelectListActivity for that course.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.SelectMode;
import com.welnoto.shzx.ui.SelectListActivity;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.List;

public class HeadSelectAdapter extends PagerAdapter {
    private List<View> views;
    private Context mContext;
    private List<SelectMode.SelectBanner> mList;


    public HeadSelectAdapter(Context context, List<View> views, List<SelectMode.SelectBanner> mList, ViewPager viewPager) {
        this.mContext = context;
        this.mList = mList;
        this.views = views;
    }


    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // mList must hold at least one banner, since its size is the divisor here; position 10
        // with 4 banners gives slot 2.
        int newPosition = position % mList.size(); //防止越界

        View newView = views.get(newPosition);
        final SelectMode.SelectBanner model = mList.get(newPosition);

        final RoundImageView iv = (RoundImageView) newView.findViewById(R.id.image_banner);
        iv.setType(1);
        iv.setRoundRadius(25);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The course name and news id of the tapped banner are passed under these keys.
                Intent intent = new Intent(mContext, SelectListActivity.class);
                intent.putExtra("select_list_title",model.getCourse_name());
                intent.putExtra("select_list_oral_id",model.getNews_id());
                mContext.startActivity(intent);
            }
        });

        // The image goes to a SimpleTarget rather than to iv directly, so the drawable is set by
        // hand in onResourceReady and onLoadFailed. That is why iv is declared final.
        Glide.with(mContext).load(model.getImage_url())
                .dontAnimate()
                .error(R.mipmap.default_head)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        iv.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        iv.setImageDrawable(errorDrawable);
                    }
                });

        TextView tv_banner_content = (TextView) newView.findViewById(R.id.tv_banner_content);
        tv_banner_content.setText(model.getCourse_name());

        // destroyItem leaves pages in place, so the slot's View may still sit in this or another
        // parent. Detaching it first avoids the IllegalStateException that addView throws for a
        // child that already has a parent.
        ViewParent vp = newView.getParent();
        if (vp != null) {
            ViewGroup parent = (ViewGroup) vp;
            parent.removeView(newView);
        }

        //添加到ViewGroup中
        container.addView(views.get(newPosition));

        // The slot View itself is the page key, so isViewFromObject can match it by identity.
        return views.get(newPosition);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged instead of
        // keeping the old ones.
        return POSITION_NONE;
    }
}
