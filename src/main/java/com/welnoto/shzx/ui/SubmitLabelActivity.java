/*
 * Lets the user pick labels from a four-column grid filled from the server and returns the choice
 * to the calling screen. onCreate starts a single request, and its main-thread callback hands the
 * list to updateView, which builds the grid and an adapter whose item clicks toggle selection. The
 * confirm button returns the adapter's getTradeData under "Info", while close and back return
 * RESULT_OK with an empty Intent. The request's Disposable is kept and disposed in onDestroy.
 */
package com.welnoto.shzx.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.SubmitLabelModel;
import com.welnoto.shzx.ui.adapter.SubmitLabelAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 描述：提交动态添加标签
 */
public class SubmitLabelActivity extends BaseActivity {

    private String TAG = SubmitLabelActivity.class.getSimpleName();
    private SubmitLabelAdapter adapter;//适配器
    /**
     * Subscription of the one label request, kept so onDestroy can cancel it.
     */
    private Disposable disposable;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_enter_number)
    TextView tv_enter_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_label);
        ButterKnife.bind(this);
        tv_enter_number.setText("确定");
        // The adapter exists only after this request succeeds, so until then enterLabel returns
        // without finishing.
        request();
    }

    private GridLayoutManager gridLayoutManager;

    /**
     * 初始化请求数据
     */
    private void request() {
        WebFactory.getInstance().questionLeavel("json", "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubmitLabelModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(SubmitLabelModel model) {
                        // Only code 1 is treated as success; any other code shows the server's
                        // message and leaves the grid empty.
                        if (model != null && model.getCode() == 1) {
                            updateView(model.getData());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private GridSpacingItemDecoration decoration;

    /**
     * Builds a four-column grid with a new adapter holding the given labels; clicking a cell calls
     * checkedView for that position, which the adapter uses to track what is chosen.
     */
    private void updateView(List<SubmitLabelModel.SubmitLabel> datas) {

        gridLayoutManager = new GridLayoutManager(mContext, 4);
        Log.d(TAG, "长度：" + datas.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SubmitLabelAdapter(mContext);
        adapter.add(datas);
        adapter.setItemClickListener(new SubmitLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.checkedView(position);
            }
        });
        recyclerView.setAdapter(adapter);
        // The first argument, 4, matches the span count of the GridLayoutManager above.
        decoration = new GridSpacingItemDecoration(4, 40, true);
        recyclerView.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
    }

    /**
     * 关闭
     */
    @OnClick(R.id.fl_close)
    void close() {
        // Returns RESULT_OK without an "Info" extra, so the caller can tell a cancel from a
        // confirm only by the missing extra.
        setResult(RESULT_OK,new Intent());
        finish();
    }

    /**
     * 完成动态标签输入
     */
    @OnClick(R.id.tv_enter_number)
    void enterLabel() {
        // Before the labels load there is nothing to return, so the tap is ignored.
        if (adapter == null) {
            return;
        }
        Intent intent = new Intent();
        // Puts the selection chosen in the adapter under the key "Info" for the caller to read.
        intent.putExtra("Info", adapter.getTradeData());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // disposable stays null if onSubscribe never ran.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back works like close: it sends an empty RESULT_OK and finishes without calling
        // super.onBackPressed.
        setResult(RESULT_OK,new Intent());
        finish();
    }
}
