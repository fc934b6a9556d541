/*
 * Shows a launch screen that asks the server whether a screen ad should be displayed, then opens
 * either the ad screen or the main screen. The request runs on an IO thread. On that same thread,
 * before the result reaches the UI, the cached list of navigation tabs is read and each tab's
 * cached content is loaded. The result is delivered on the main thread, and a failed request still
 * leads to the main screen.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.NavigationModel;
import com.welnoto.shzx.model.ScreenAdModel;
import com.welnoto.shzx.ui.fragment.ContentFragment;
import com.welnoto.shzx.web.WebFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        request();
    }

    private void request() {
        // doOnNext sits before observeOn, so it runs on the io scheduler and keeps the cache reads
        // and JSON parsing off the UI thread.
        WebFactory.getInstance().getScreenAd().subscribeOn(Schedulers.io()).doOnNext(new Consumer<ScreenAdModel>() {
            @Override
            public void accept(ScreenAdModel screenAdModel) throws Exception {
                // Preload cached content for each saved navigation tab
                String navigations = FinanceCacheManager.instance().get("navigation_title_Content");
                // An empty or missing cache entry skips all preloading; the list is parsed only
                // when there is text.
                if (!TextUtils.isEmpty(navigations)) {
                    // The anonymous TypeToken subclass keeps the generic element type, so Gson
                    // builds Navigation objects rather than plain maps.
                    Type listType = new TypeToken<List<NavigationModel.Navigation>>() {
                    }.getType();
                    List<NavigationModel.Navigation> list = new Gson().fromJson(navigations, listType);
                    FinanceCacheManager.instance().loadCache("navigation_title_Content");
                    FinanceCacheManager.instance().loadCache("micro_circle_title_Content");
                    for (NavigationModel.Navigation entity : list) {
                        // The tab with id "-2" is cached under a key with a "_HEAD" suffix, for
                        // example ContentFragment.TAG + "-2_HEAD"; every other tab uses
                        // ContentFragment.TAG followed by its id.
                        if (entity.getId().equals("-2")) {
                            FinanceCacheManager.instance().loadCache(ContentFragment.TAG + entity.getId() + "_HEAD");
                        } else {
                            FinanceCacheManager.instance().loadCache(ContentFragment.TAG + entity.getId());
                        }
                    }
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ScreenAdModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ScreenAdModel screenAdModel) {
                ScreenAdModel.ScreenAd data = screenAdModel.getData();
                // Only an is_show of exactly "0" skips the ad; any other value opens the ad
                // screen, which receives the whole ScreenAd as the "data" extra.
                if (data.getIs_show().equals("0")) {
                    startActivity(new Intent(mContext, MainActivity.class));
                } else {
                    Log.d("GuideActivity", "data.getIs_show()::" + data.getIs_show());
                    Intent intent = new Intent(mContext, AdvertImageActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Throwable e) {
                startActivity(new Intent(mContext, MainActivity.class));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
