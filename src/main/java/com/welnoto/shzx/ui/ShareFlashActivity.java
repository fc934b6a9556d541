/*
 * Shows one flash-news item taken from the launching intent's "data" extra (avatar, formatted
 * time, optional title, HTML-rendered content and up to three thumbnails) and lets the user share
 * it as an image. Each of the three share rows renders the scroll view into a bitmap through
 * getBitmapByView and hands it, with the raw content text, to ShareAction for one fixed
 * SHARE_MEDIA platform. The capture is cached in mBitmap, so every later share reuses the first
 * image; onDestroy recycles it. ButterKnife.bind must run before initView because initView reads
 * the bound view fields.
 */
package com.welnoto.shzx.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.FlashModel;
import com.welnoto.shzx.utils.DateUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.widget.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * @function  快讯分享
 */

public class ShareFlashActivity extends BaseActivity {

    /**
     * Root of the shared content: getBitmapByView sums its children's heights to size the captured
     * image.
     */
    @BindView(R.id.sl_layout)
    ScrollView sl_layout;

    @BindView(R.id.img_head)
    RoundImageView roundImageView;//头像

    @BindView(R.id.tv_share_time)
    TextView tv_share_time;//日期、时间

    @BindView(R.id.tv_title_share_text_title)
    TextView title;//标题

    @BindView(R.id.tv_title_share_text)
    TextView tv_title_share_text;//内容

    @BindView(R.id.img_flash_1)
    ImageView img_flash_1;//缩略图

    @BindView(R.id.img_flash_2)
    ImageView img_flash_2;//缩略图

    @BindView(R.id.img_flash_3)
    ImageView img_flash_3;//缩略图

    @BindView(R.id.ll_share_1)
    LinearLayout ll_share_1;

    @BindView(R.id.ll_share_2)
    LinearLayout ll_share_2;

    @BindView(R.id.ll_share_3)
    LinearLayout ll_share_3;

    /**
     * Dereferenced throughout initView without a null check, so the launching intent must carry
     * this extra.
     */
    private FlashModel.Flash data;

    private String TAG = ShareFlashActivity.class.getSimpleName();

    /**
     * Keeps the unrendered string, so the shared text carries the original markup while the screen
     * shows the Html.fromHtml styled version.
     */
    private String contentDesc = "";

    /**
     * Built on the first share click and reused by every later one; recycled and cleared in
     * onDestroy.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_flash);
        ButterKnife.bind(this);
        // The cast throws ClassCastException if "data" holds any other Serializable type.
        data = (FlashModel.Flash) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView(){
        roundImageView.setType(0);
        // If loading the avatar URL fails, Glide shows default_head instead.
        Glide.with(mContext).load(data.getImage()).dontAnimate()
                .error(R.drawable.default_head)
                .into(roundImageView);
        Log.d(TAG,"标题==="+data.getTimestamp());
        tv_share_time.setText(DateUtil.dateToStamp4(data.getTimestamp()));

        Log.d(TAG,"标题id==="+data.getId());

        // A null or empty title hides the view entirely; the else branch sets VISIBLE explicitly
        // rather than relying on the layout default.
        if (TextUtils.isEmpty(data.getTitle())) {
            title.setVisibility(View.GONE);
        }else {
            title.setText(data.getTitle());
            title.setVisibility(View.VISIBLE);
        }

        contentDesc = data.getContent();
        tv_title_share_text.setText(Html.fromHtml(contentDesc));
        // Null or empty image list hides all three thumbnails; counts 1, 2 and 3 or more each have
        // their own branch.
        if (data.getImageArr() != null && data.getImageArr().size() > 0) {
            // Example: with 5 images all three slots stay visible and the last branch loads
            // indices 0, 1 and 2; images past the third are never shown.
            int imageCount = data.getImageArr().size();
            // All slots are made visible first, so each count branch only has to hide the slots it
            // leaves unused.
            img_flash_1.setVisibility(View.VISIBLE);
            img_flash_2.setVisibility(View.VISIBLE);
            img_flash_3.setVisibility(View.VISIBLE);
            if (imageCount == 1) {
                img_flash_2.setVisibility(View.GONE);
                img_flash_3.setVisibility(View.GONE);
                Glide.with(mContext).load(data.getImageArr().get(0).getImgurl()).dontAnimate().error(R.drawable.share_icon).into(img_flash_1);

            } else if (imageCount == 2) {
                img_flash_3.setVisibility(View.GONE);
                Glide.with(mContext).load(data.getImageArr().get(0).getImgurl()).dontAnimate().error(R.drawable.share_icon).into(img_flash_1);
                Glide.with(mContext).load(data.getImageArr().get(1).getImgurl()).dontAnimate().error(R.drawable.share_icon).into(img_flash_2);
            } else if (imageCount >= 3) {
                Glide.with(mContext).load(data.getImageArr().get(0).getImgurl()).dontAnimate().error(R.drawable.share_icon).into(img_flash_1);
                Glide.with(mContext).load(data.getImageArr().get(1).getImgurl()).dontAnimate().error(R.drawable.share_icon).into(img_flash_2);
                Glide.with(mContext).load(data.getImageArr().get(2).getImgurl()).dontAnimate().error(R.drawable.share_icon).into(img_flash_3);
            }
        } else {
            //没有缩略图
            img_flash_1.setVisibility(View.GONE);
            img_flash_2.setVisibility(View.GONE);
            img_flash_3.setVisibility(View.GONE);
        }
    }

    /**
     * The three share handlers capture the same view and text and differ only in the target
     * platform.
     */
    @OnClick(R.id.ll_share_1)
    void ll_share_1(){
        //新浪微博
        share(contentDesc, getBitmapByView(sl_layout), SHARE_MEDIA.SINA);
    }

    @OnClick(R.id.ll_share_2)
    void ll_share_2(){
        //微信
        share(contentDesc, getBitmapByView(sl_layout), SHARE_MEDIA.WEIXIN);
    }

    @OnClick(R.id.ll_share_3)
    void ll_share_3(){
        share(contentDesc, getBitmapByView(sl_layout), SHARE_MEDIA.WEIXIN_CIRCLE);
    }


    @OnClick(R.id.tv_close)
    void tv_close(){
        finish();
    }

    /**
     * Wraps the bitmap in a UMImage, attaches the text and platform, then starts sharing; the
     * callback toasts on success, logs errors, and ignores start and cancel.
     */
    private void share(String contentDesc, Bitmap result, SHARE_MEDIA media) {
        if (result == null) {
            Log.e(TAG, "bitmap is null");
        }
        UMImage mImg = new UMImage(mContext, result);
        // Asks the share SDK to shrink the image by scaling when it has to be compressed.
        mImg.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction(this)
                .withText(contentDesc)
                .withMedia(mImg)
                .setPlatform(media)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtil.getInstance(mContext).showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        throwable.printStackTrace();
                        // String.valueOf turns a null exception message into the text "null"
                        // before it is logged.
                        Log.d(TAG, String.valueOf(throwable.getMessage()));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();
    }

    /**
     * Width is the scroll view's own width, but height is the sum of all child heights, so content
     * scrolled out of sight is captured too. For example, children 800 and 1200 px tall in a 1080
     * px wide view give a 1080x2000 bitmap. Bitmap.createBitmap rejects a zero width or height, so
     * this must run after layout.
     */
    public Bitmap getBitmapByView(ScrollView scrollView) {
        if (mBitmap == null) {
            int h = 0;
            for (int i = 0; i < scrollView.getChildCount(); i++) {
                h += scrollView.getChildAt(i).getHeight();
                // RGB_565 has no alpha channel, so each child is painted white first to give the
                // capture an opaque white background. The color stays set on the children
                // afterwards.
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }
            mBitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(mBitmap);
            // Draws the whole view hierarchy onto the canvas, starting from the top of the
            // content.
            scrollView.draw(canvas);
        }

        return mBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // recycle frees the pixel memory; nulling the field stops a stale reference to a recycled
        // bitmap from being reused.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }
}
