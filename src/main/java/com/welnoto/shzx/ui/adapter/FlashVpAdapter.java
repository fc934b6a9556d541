/*
 * Pages through a set of prebuilt views, one per image, and shows each image in a zoomable view
 * once Glide has downloaded it to a file. Views and image paths are matched by index, and the page
 * count comes from the view list. A tap on an image reports its page to the listener.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.FlashModel;

import java.io.File;
import java.util.List;

public class FlashVpAdapter extends PagerAdapter
{
    private List<FlashModel.ImagePath> mList;
    private Context mContext;
    private List<View> views;

    private OnItemClickListener mItemClickListener;

    /**
     * vs and mList must line up by index, and mList must be at least as long as vs, because
     * instantiateItem reads both at each position that getCount allows.
     */
    public FlashVpAdapter(Context context, List<View> vs, List<FlashModel.ImagePath> mList)
    {
        mContext = context;
        this.mList = mList;
        this.views = vs;
    }

    /**
     * 在下面方法这里  用来去实例化  当前对应  你想要显示的页面
     */
    @Override
    public Object instantiateItem(ViewGroup 容器, final int position)
    {
        //获取一个view
        View view = views.get(position);
        final FlashModel.ImagePath path = mList.get(position);
        //找到view里面的控件
        final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.img_vp_image);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }

            }
        });
        // Glide downloads the image to a file instead of decoding a bitmap, and the zoomable view
        // then reads it from that file by uri.
        String imgurl = path.getImgurl();

        //1.download模式  方便去缓存
        Glide.with(mContext).load(imgurl).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                //glide加载的图片由file返回
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }
        });


        // The page's own view is added and returned as its key, which isViewFromObject matches by
        // identity.
        容器.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
        //重写 这个方法，解决notifyDataSetChanged 失效的问题
        // 当返回POSITION_NONE的时候，就是需要刷新
        return POSITION_NONE;
    }


    /**
     * 在下面这个方法里面  去销毁上一个view
     */
    @Override
    public void destroyItem(ViewGroup 容器, int position, Object object)
    {
        // Removes the view so the same object can be added again when the page is instantiated
        // later.
        容器.removeView(views.get(position));
    }


    @Override
    public int getCount()
    {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

}
