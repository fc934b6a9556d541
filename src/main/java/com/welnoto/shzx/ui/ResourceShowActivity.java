/*
 * Book detail screen whose loading and display work is done by ResourceShowPresenter. The static
 * jumpActivity builds the launching Intent from a BookModel, and onCreate hands that Intent to the
 * presenter. A broadcast receiver, registered in onCreate and unregistered in onDestroy, lets
 * other screens close this one or make the presenter refresh the payment state. Back pressed in
 * landscape asks the presenter to switch to portrait instead of leaving the screen.
 */
package com.welnoto.shzx.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BookListModel;
import com.welnoto.shzx.model.ResourceModel;
import com.lornevik.utils.ToastUtils;

import java.util.List;

/**
 * 书籍详情
 */
public class ResourceShowActivity extends BaseActivity implements ResourceShowPresenter.OnPresenterListener {
    private ResourceShowPresenter presenter;
    private BroadcastReceiver broadcastReceiver;
    private ResourceModel.ResourceDetail data;

    public static void jumpActivity(Context context, BookListModel.BookModel bookModel) {
        // showFirstType defaults to -1 when the caller does not pick one.
        jumpActivity(context, bookModel, -1);
    }

    public static void jumpActivity(Context context, BookListModel.BookModel bookModel, int showFirstType) {
        // A null model or a null or empty extendInfo list shows a toast and starts nothing.
        if (bookModel == null || bookModel.getExtendInfo() == null || bookModel.getExtendInfo().size() == 0) {
            ToastUtils.show("该书籍暂不能打开!");
        } else {
            Intent intent = new Intent(context, ResourceShowActivity.class);
            List<BookListModel.ExtendInfoModel> extendInfo = bookModel.getExtendInfo();
            if (extendInfo != null) {
                for (int i = 0; i < extendInfo.size(); i++) {
                    // Each entry's type adds a price and a show flag: 0 for book, 1 for audio, 2
                    // for video, and other types are skipped. For example, entries of types 0 and
                    // 2 give bookPrice, showBook, videoPrice and showVideo but no audio extras; a
                    // repeated type overwrites the earlier price.
                    switch (extendInfo.get(i).getType()) {
                        case 0:
                            intent.putExtra("bookPrice", extendInfo.get(i).getPrice());
                            intent.putExtra("showBook", true);
                            break;
                        case 1:
                            intent.putExtra("audioPrice", extendInfo.get(i).getPrice());
                            intent.putExtra("showAudio", true);
                            break;
                        case 2:
                            intent.putExtra("videoPrice", extendInfo.get(i).getPrice());
                            intent.putExtra("showVideo", true);
                            break;
                        default:
                            break;
                    }
                }
            }
            intent.putExtra("img", bookModel.getImg());
            intent.putExtra("showFirstType", showFirstType);
            BookListModel.UserInfoModel userInfo = bookModel.getUserInfo();
            // User info is optional; without it the head, userName and flowNum extras are left
            // out.
            if (userInfo != null) {
                intent.putExtra("head", userInfo.getImage());
                intent.putExtra("userName", userInfo.getNickname());
                intent.putExtra("flowNum", userInfo.getFens_num());
            }
            intent.putExtra("title", bookModel.getName());
            intent.putExtra("resId", bookModel.getId());
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_show_copy);
        ButterKnife.bind(this);
        presenter = new ResourceShowPresenter();
        // The presenter reads the extras that jumpActivity put on this Intent.
        presenter.initData(this, getIntent());
        presenter.setOnPresenterListener(this);
        initBroadcast();
    }


    private void initBroadcast() {
        // The close action finishes this screen, and the pay-state action makes the presenter
        // refresh payment state.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (TextUtils.equals(intent.getAction(), "com.welnoto.shzx.close_book_detail")) {
                    finish();
                } else if (TextUtils.equals(intent.getAction(), "com.welnoto.shzx.update_book_pay_state")) {
                    presenter.freshPay();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.welnoto.shzx.update_book_pay_state");
        intentFilter.addAction("com.welnoto.shzx.close_book_detail");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate, so the receiver is active for the whole life of
        // the activity.
        unregisterReceiver(broadcastReceiver);
    }


    @OnClick(R.id.fl_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while the presenter returns
        // to portrait; other keys, and back in any other orientation, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            presenter.onShowPortScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onGetData(ResourceModel.ResourceDetail resourceDetail) {

    }


    @Override
    public void onGetDataList(List<ResourceModel.ResourceDetail.ResourceDataBean> dataList) {

    }

    @Override
    public void onMediaItemClick(int pos, ResourceModel.ResourceDetail.ResourceDataBean data) {

    }


}
