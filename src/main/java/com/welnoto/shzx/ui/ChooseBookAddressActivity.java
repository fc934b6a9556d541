/*
 * Shows the user's delivery addresses fetched by WebManager.address_list and hands one back to the
 * calling screen through setResult under the key "info". onCreate reads the "id" extra, then
 * initView builds the list, wires item clicks and makes the first request. onResume requests
 * again, so on first start the list is fetched twice, and after returning from AddressActivity the
 * list is reloaded. Tapping a row returns that row's data, while the back control and the system
 * back both return adapter.getAddressDetail() instead.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BookAddressListModel;
import com.welnoto.shzx.ui.adapter.ChooseBookAddressAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class ChooseBookAddressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private ChooseBookAddressAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private boolean isLoadMore = false;
    private int count = 0;

    /**
     * Value of the "id" extra, or -1 when it is absent. It is passed to the adapter's constructor,
     * so it must be read before initView runs.
     */
    private int id = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_book_address);

        ButterKnife.bind(this);

        id = getIntent().getIntExtra("id", -1);

        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here picks up addresses added in the AddressActivity started by add().
        request();
    }


    private void initView() {
        title.setText("选择收货地址");

        tv_right_title.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        //设置头部加载样式
        mRecyclerView.setRefreshProgressStyle(22);
        //设置底部加载样式
        mRecyclerView.setLoadingMoreProgressStyle(22);

        adapter = new ChooseBookAddressAdapter(mContext, id);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        // Pull-to-refresh is off, so the list changes only through request calls.
        mRecyclerView.setPullRefreshEnabled(false);

        //下拉刷新事件
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                ChooseBookAddressActivity.this.isLoadMore = false;
            }
        });

        adapter.setItemClickListener(new ChooseBookAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The row object is cast to Serializable so it fits in the Intent. A list element
                // that did not implement Serializable would throw ClassCastException here.
                intent.putExtra("info", (Serializable) adapter.getmDatas().get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        request();
    }


    private void request() {
        WebManager.address_list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookAddressListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BookAddressListModel model) {
                        // Only code 1 with non-null data updates the adapter. Any other reply
                        // shows the server message as a toast.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            adapter.update(model.getData());
                        }else{
                            ToastUtil.getInstance(mContext).showToast(model.getMsg() );
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parse failures leave the current list unchanged and show
                        // ExceptionUtil's message.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @OnClick(R.id.fl_back)
    void close() {
        Intent intent = new Intent();
        // Returns RESULT_OK with the adapter's address detail even when no row was tapped, so on
        // this path the caller receives an "info" extra.
        intent.putExtra("info", adapter.getAddressDetail());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so system back also finishes with RESULT_OK and the
        // same result as close(), rather than ending cancelled.
        Intent intent = new Intent();
        intent.putExtra("info", adapter.getAddressDetail());
        setResult(RESULT_OK, intent);
        finish();
    }


    @OnClick(R.id.tv_add_address)
    void add() {
        Intent intent = new Intent(mContext, AddressActivity.class);
        // Starts AddressActivity with "type" 0 without waiting for a result. The new address
        // appears through the reload in onResume.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

}
