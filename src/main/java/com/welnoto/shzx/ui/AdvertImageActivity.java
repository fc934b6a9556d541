/*
 * Shows a full-screen advert image and then moves on to the main screen. onCreate reads the advert
 * from the intent, loads its picture with Glide, and posts a MyRunnable that opens MainActivity
 * and finishes after three seconds. Tapping the image opens the advert's link in WebViewActivity.
 * Tapping the skip text jumps to MainActivity at once. onStop removes the pending runnable so the
 * timed jump cannot fire once the screen is no longer visible.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ScreenAdModel;

public class AdvertImageActivity extends BaseActivity {

    @BindView(R.id.img_start_ad)
    ImageView img_start_ad;
    @BindView(R.id.advert_2)
    TextView advert_2;
    private ScreenAdModel.ScreenAd data;
    private Handler mHandler = new Handler();
    private MyRunnable myRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_image);
        ButterKnife.bind(this);
        // The launching intent must carry a ScreenAd under "data", because the next statement
        // reads it without a null check.
        data = (ScreenAdModel.ScreenAd) getIntent().getSerializableExtra("data");
        myRunnable = new MyRunnable();
        Glide.with(mContext)
                .load(data.getPic_url())
                .error(R.drawable.default_head)
                .into(img_start_ad);
        // 3000 ms is the delay before the automatic jump.
        mHandler.postDelayed(myRunnable, 3000);
    }


    @OnClick(R.id.img_start_ad)
    void advertImage() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("isBack", true);
        intent.putExtra("webView_title", "广告");
        intent.putExtra("webView_url", data.getHref_url());
        startActivity(intent);

    }

    @OnClick(R.id.advert_2)
    void jump() {
        Log.d("devtag", "点击事件");
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        // Finishing removes the advert from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same runnable instance is removed here as was posted in onCreate.
        mHandler.removeCallbacks(myRunnable);
    }

    class MyRunnable implements Runnable {
        @Override
        public void run() {
            Intent intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
