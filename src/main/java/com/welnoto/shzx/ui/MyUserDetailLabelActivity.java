/*
 * Lets the user pick up to three labels from a grid loaded from the server, then saves the picks
 * in one request. onCreate sets up the title bar and a four-column grid, then calls request(),
 * which fetches the labels for the kind given in the intent. The adapter keeps which labels are
 * checked and reports the count through update(number), which refreshes the confirm text. The
 * confirm tap runs submit(), which joins the picked names and ids into one string and closes the
 * screen when the server answers with code 1. The loading dialog is kept in a field so that the
 * request callbacks and onDestroy can all close it.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.TradeModel;
import com.welnoto.shzx.ui.adapter.UserDetailLabelAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 编辑标签: picks up to 3 labels of kind "trade_and_label_type" (2 or 3, from MyUserDetailActivity2/3)
 * and saves them at once with amend_one("attestation_tag&A|B&1,2"). The opener reloads its profile
 * in onResume, so no result is set.
 */
public class MyUserDetailLabelActivity extends BaseActivity {

    private TextView tv_right_title;
    private RecyclerView recyclerView;
    private UserDetailLabelAdapter adapter;
    private Dialog dialog;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_label);
        // Falls back to 3 when the caller gave no kind.
        type = getIntent().getIntExtra("trade_and_label_type", 3);

        ((TextView) findViewById(R.id.tv_title)).setText("编辑标签");
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right_title = findViewById(R.id.tv_right_title);
        // Starts at zero because nothing is picked until the adapter reports a count through
        // update(number).
        tv_right_title.setText("确定(0/3)");
        tv_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 40, true));
        adapter = new UserDetailLabelAdapter(mContext);
        adapter.setItemClickListener(new UserDetailLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap on a picked label un-picks it; only a fourth new one is refused.
                if (adapter.getTradeData().size() >= 3 && !adapter.getmDatas().get(position).isChecked()) {
                    ToastUtil.getInstance(mContext).showToast("最多选3个标签");
                    return;
                }
                adapter.selectView(position);
            }

            @Override
            public void update(int number) {
                // Example: with two labels picked, the adapter reports 2 and the title reads
                // 确定(2/3).
                tv_right_title.setText("确定(" + number + "/3)");
            }
        });
        recyclerView.setAdapter(adapter);
        // The grid stays empty until this request answers.
        request();
    }

    private void request() {
        // Kept in the field so that onError, onComplete and onDestroy can close it.
        dialog = DialogUIUtils.showLoading(mContext, "请求中...", true, true, true, true).show();
        WebFactory.getInstance()
                .getLabel(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TradeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TradeModel model) {
                        // Only code 1 counts as success. A success with null data leaves the grid
                        // unchanged, and a null model shows nothing at all.
                        if (model != null && model.getCode() == 1) {
                            if (model.getData() != null) {
                                adapter.update(model.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else if (model != null) {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed in both onError and onComplete because RxJava ends
                        // a stream with exactly one of the two.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void submit() {
        // The labels the adapter holds as picked. The guard in onItemClick stops a fourth from
        // being added, so this list never holds more than three.
        List<TradeModel.TradeData> labels = adapter.getTradeData();
        if (labels.isEmpty()) {
            ToastUtil.getInstance(mContext).showToast("请选择标签");
            return;
        }
        StringBuilder names = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        // The separator goes before every entry except the first. Example: labels X, Y and Z with
        // ids 4, 7 and 9 give names "X|Y|Z" and ids "4,7,9".
        for (int i = 0; i < labels.size(); i++) {
            if (i > 0) {
                names.append("|");
                ids.append(",");
            }
            names.append(labels.get(i).getName());
            ids.append(labels.get(i).getId());
        }
        // Same form as MyUserDetailActivity's label upload: "attestation_tag&names&ids".
        WebManager.amend_one("attestation_tag" + "&" + names + "&" + ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Success shows a toast and finishes. Any other code keeps the screen open
                        // and shows the server's message, so the user can try again.
                        if (model != null && model.getCode() == 1) {
                            ToastUtil.getInstance(mContext).showToast("修改成功");
                            finish();
                        } else if (model != null) {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The save shows no loading dialog, so there is nothing to close here, and
                        // a failed save leaves the screen open.
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void closeDialog() {
        // The isShowing check makes a second call do nothing, for example from onDestroy after
        // onComplete has already closed the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the user leaves while the label request is still running.
        closeDialog();
    }
}
