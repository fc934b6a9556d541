/*
 * Shows a four-column grid of selectable tags loaded from the server and hands the user's choice
 * back to the calling activity as a result. The integer extra "trade_and_label_type" drives every
 * branch. 101 loads a category tree through typeLeavel into a LeavelLabelAdapter, and any other
 * value loads a flat list through getLabel(type) into a RegisterLabelAdapter. The confirm button
 * puts the selection into the result Intent under a key chosen by the same type: "tradeInfo" for
 * 4, "labelInfo" as JSON for 2 and 3, and "Info" for 101. The loading dialog and the request
 * subscription are shared fields, released when the stream ends or the activity is destroyed.
 */
package com.welnoto.shzx.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.LeavelModel;
import com.welnoto.shzx.model.TradeModel;
import com.welnoto.shzx.ui.adapter.LeavelLabelAdapter;
import com.welnoto.shzx.ui.adapter.RegisterLabelAdapter;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @Des:标签-行业页面
 */
public class RegisterLabelActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_enter_number)
    TextView tv_enter_number;
    private GridLayoutManager gridLayoutManager;
    /**
     * Backs the grid for every type except 101. It stays null until the getLabel response arrives,
     * so enterLabel and jump check it before reading.
     */
    private RegisterLabelAdapter adapter;
    /**
     * Backs the grid only for type 101 and is set in updateLeavelView.
     */
    private LeavelLabelAdapter labelAdapter;
    private GridSpacingItemDecoration decoration;
    /**
     * Values acted on are 101, 4, 2 and 3; a missing extra gives 0.
     */
    private int type;//界面分类标识
    private Dialog dialog;
    /**
     * Holds the subscription of whichever request disPatch started, so onDestroy can cancel it.
     */
    private Disposable disposable;
    private final String TAG = RegisterLabelActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_label);
        ButterKnife.bind(this);
        // Read before initView and disPatch because both branch on it. A missing extra gives 0,
        // which goes down the getLabel path and leaves the button text from the layout.
        type = getIntent().getIntExtra("trade_and_label_type", 0);
        initView();
        disPatch(type);
    }

    /**
     * Routes to one of two endpoints. Type 101 goes to requestClassify, and every other value,
     * including 0, is passed through to request as the label query.
     */
    private void disPatch(int type) {
        // Shown before either request starts. closeDialog runs from onComplete, onError or onDestroy.
        dialog = DialogUIUtils.showLoading(mContext, "请求中...", true, true, true, true).show();
        if (type == 101) {
            requestClassify();
        } else {
            request(type);
        }
    }

    /**
     * 请求分类树的标签
     */
    private void requestClassify() {
        WebFactory.getInstance().typeLeavel("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LeavelModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose the request if the user leaves before it
                        // ends.
                        disposable = d;
                    }

                    @Override
                    public void onNext(LeavelModel model) {
                        if (model != null && model.getCode() == 1) {
                            // Only the grandchildren of the first top-level node are shown. For
                            // data [A[B[x,y]], C[...]] the grid gets x and y. A null or empty
                            // level along that path leaves the grid unfilled and shows no message.
                            if (model.getData() != null && model.getData().size() > 0) {
                                LeavelModel.Leavel leavel = model.getData().get(0);
                                if (leavel.getChild() != null && leavel.getChild().size() > 0) {
                                    LeavelModel.Child child = leavel.getChild().get(0);
                                    if (child.getChild() != null && child.getChild().size() > 0) {
                                        List<LeavelModel.ChildNext> childNexts = child.getChild();
                                        updateLeavelView(childNexts);
                                    }
                                }
                            }
                        } else {
                            // A code other than 1 shows the server message; the dialog is left for
                            // onComplete to close.
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete never both run for one stream, so each must close
                        // the dialog itself.
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Loads the flat list for the given type. Only a success code of 1 reaches updateView(List),
     * which builds the RegisterLabelAdapter that enterLabel and jump read later.
     */
    private void request(int type) {
        WebFactory.getInstance()
                .getLabel(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TradeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(TradeModel model) {
                        if (model != null && model.getCode() == 1) {
                            updateView(model.getData());
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }


    /**
     * Plain confirm text for 4 and 101, and a 0-of-3 counter for 2 and 3 that the adapters' update
     * callback later rewrites. Other types keep the layout's text.
     */
    private void initView() {
        if (type == 4 || type == 101) {
            tv_enter_number.setText("确定");
        } else if (type == 2) {
            tv_enter_number.setText("确定(0/3)");
        } else if (type == 3) {
            tv_enter_number.setText("确定(0/3)");
        }
    }

    @OnClick(R.id.fl_close)
    void close() {
        // Close still reports RESULT_OK but with an Intent that has no extras, so the caller's
        // hasExtra checks treat it as no choice.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.tv_enter_number)
    void enterLabel() {
        // Sets the result for the current type and always finishes; a type outside 4, 2, 3 and 101
        // sets no result. Each branch leaves its extra out when the adapter is still null, as when
        // confirm is pressed before the response arrives.
        if (type == 4) {
            Intent intent = new Intent();
            if (adapter != null) {
                // The caller reads this back with getSerializableExtra and casts it to
                // TradeModel.TradeData.
                intent.putExtra("tradeInfo", adapter.getTradeData());
            }
            setResult(RESULT_OK, intent);
        } else if (type == 2) {
            jump();
        } else if (type == 3) {
            jump();
        } else if (type == 101) {
            Intent intent = new Intent();
            if (labelAdapter != null) {
                intent.putExtra("Info", labelAdapter.getTradeData());
            }
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Serialises the selected labels to JSON under "labelInfo", which RegisterTypeActivity parses
     * back with Gson into a List<TradeModel.TradeData>. It only sets the result; enterLabel
     * finishes afterwards.
     */
    private void jump() {
        Intent intent = new Intent();
        if (adapter != null) {
            intent.putExtra("labelInfo", new Gson().toJson(adapter.getLabeles()));
        }
        setResult(RESULT_OK, intent);
    }

    /**
     * Builds the type 101 grid with a fresh LeavelLabelAdapter. Clicks go to checkedView, and the
     * adapter's count callback drives the button text.
     */
    private void updateLeavelView(List<LeavelModel.ChildNext> childNexts) {
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        Log.d(TAG, "长度：" + childNexts.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        labelAdapter = new LeavelLabelAdapter(mContext);
        labelAdapter.add(childNexts);
        labelAdapter.setItemClickListener(new LeavelLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (type == 101) {
                    labelAdapter.checkedView(position);
                }
            }

            @Override
            public void update(int number) {
                // The adapter reports the current selected count; for example, 2 gives "确定(2/3)".
                tv_enter_number.setText("确定(" + number + "/3)");
            }
        });
        recyclerView.setAdapter(labelAdapter);
        // The column count of 4 matches the layout manager's span count so the spacing lines up
        // with the grid.
        decoration = new GridSpacingItemDecoration(4, 40, true);
        recyclerView.addItemDecoration(decoration);
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Same grid set-up as updateLeavelView, but with RegisterLabelAdapter. Clicks go to
     * checkedView for type 4 and to updateView(int) for types 2 and 3, which limits the label
     * count.
     */
    private void updateView(List<TradeModel.TradeData> tradeDatas) {
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        Log.d(TAG, "长度：" + tradeDatas.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new RegisterLabelAdapter(mContext);
        adapter.add(tradeDatas);
        adapter.setItemClickListener(new RegisterLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (type == 4) {
                    adapter.checkedView(position);
                } else if (type == 2) {
                    updateView(position);
                } else if (type == 3) {
                    updateView(position);
                }
            }

            @Override
            public void update(int number) {
                tv_enter_number.setText("确定(" + number + "/3)");
            }
        });
        recyclerView.setAdapter(adapter);
        decoration = new GridSpacingItemDecoration(4, 40, true);
        recyclerView.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rejects the click with a toast when getLabeles already holds more than three entries;
     * otherwise selectView applies it.
     */
    private void updateView(int position) {
        if (adapter.getLabeles().size() > 3) {
            ToastUtil.getInstance(mContext).showToast("最多选3个标签");
            return;
        }
        adapter.selectView(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After dispose, the observer receives no further callbacks, so onComplete and onError
        // cannot close the dialog; closeDialog is called here instead.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        closeDialog();
    }

    /**
     * Dismisses only a dialog that exists and is still showing, because onComplete, onError and
     * onDestroy can all reach it.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
