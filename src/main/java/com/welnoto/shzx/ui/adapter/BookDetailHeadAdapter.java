/*
 * Presents book images as an endless ViewPager: the count is Integer.MAX_VALUE and each position
 * wraps onto the image list by modulo. Each page reuses the pre-built view at that index, or a
 * freshly inflated one when that view is still attached, and Glide loads the image URL into it.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BookDetailModel;

import java.util.List;

public class BookDetailHeadAdapter extends PagerAdapter {

    /**
     * Must hold at least one view per image, indexed like mList.
     */
    private List<View> views;
    private Context mContext;
    private List<BookDetailModel.ImageModel> mList;

    public BookDetailHeadAdapter(Context context, List<View> views, List<BookDetailModel.ImageModel> list, ViewPager viewPager) {
        this.mContext = context;
        this.mList = list;
        this.views = views;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Wraps any page index onto the images, e.g. position 7 with 3 images shows image 1. An
        // empty image list throws ArithmeticException here.
        int newposition = position % mList.size();
        View view = views.get(newposition);
        // With one or two images a neighbouring page may still show this view, so that page gets
        // a copy of its own.
        if (view.getParent() != null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.book_detail_head_item, container, false);
        }
        final BookDetailModel.ImageModel imageModel = mList.get(newposition);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_book_detail_item);
        // The constant signature goes into Glide's cache key along with the URL, and a failed load
        // shows default_head.
        Glide.with(mContext).load(imageModel.getImg_url())
                .signature(new StringSignature(BookDetailHeadAdapter.class.getSimpleName() + ""))
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .error(R.mipmap.default_head)
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed on notifyDataSetChanged, so all pages are destroyed and
        // rebuilt.
        return POSITION_NONE;
    }
}
