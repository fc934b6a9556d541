/*
 * Shows market tabs. On creation it sets the title, hides the right-hand title and fetches a list
 * of names from blockType. When the response arrives, the list backs a BlockAdapter in the
 * ViewPager, and the tab strip is attached to that pager so tab taps switch pages. Errors are
 * shown as a toast built from the exception.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BlockCoinModelType;
import com.welnoto.shzx.ui.adapter.BlockAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.PagerSlidingTabStrip2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 描述: 区块链行情界面
 */
public class BlockActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip2 mPagerSlidingTabStrip;
    @BindView(R.id.vp_viewPage)
    ViewPager viewPager;
    /**
     * Set only when the names arrive; until then it is null and the pager has no adapter.
     */
    private List<String> moneyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        title.setText("区块链行情");
        // INVISIBLE rather than GONE keeps the view's space, so the rest of the title bar stays in
        // place.
        tv_right_title.setVisibility(View.INVISIBLE);
        request();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
    private void request(){
        WebFactory.getInstance().blockType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BlockCoinModelType>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(BlockCoinModelType value) {
                        // The tabs are built from the response data alone, and each response
                        // builds a new adapter.
                        updateTabTitle(value.getData());
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // ExceptionUtil turns the throwable into the toast text.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    private void updateTabTitle(List<String> moneyList1){
        this.moneyList = moneyList1;
        // The adapter receives the names, and the tab strip titles its tabs from the adapter set
        // on the pager.
        BlockAdapter adapter = new BlockAdapter(getSupportFragmentManager(), moneyList);
        viewPager.setAdapter(adapter);
        // The limit equals the number of pages, so with 5 names every page stays in memory once
        // created instead of being rebuilt on swipe.
        viewPager.setOffscreenPageLimit(moneyList.size());
        // The tab strip reads the pager's adapter, so it is attached only after setAdapter.
        mPagerSlidingTabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        mPagerSlidingTabStrip.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int pos) {
                viewPager.setCurrentItem(pos);
            }

            // Double taps are ignored; only single taps change the page.
            @Override
            public void onDoubleClickItem(int pos) {

            }
        });
        adapter.notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
