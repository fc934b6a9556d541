/*
 * Edits a list of company URLs. Each row has a type chooser, a text field and a delete button.
 * Typing writes straight into the bound UrlModel through a TextWatcher, so getmDatas returns the
 * edited values with no separate save step. Tapping the type area opens a bottom dialog whose two
 * choices set the item's type to 0 or 1 and rebind the list, which updates the row's type label.
 * Delete only passes the row position to OnItemClickListener; removing the item and refreshing the
 * list are left to that listener.
 */
package com.welnoto.shzx.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;

import java.util.ArrayList;
import java.util.List;

public class UserDetailUrlAdapter extends RecyclerView.Adapter<UserDetailUrlAdapter.ViewHolder> {
    private static final String TAG = UserDetailUrlAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;
    private List<UserDetailModel2.UrlModel> mDatas;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    /**
     * Holds the one chooser dialog; a new tap dismisses any dialog still showing before replacing
     * it.
     */
    private Dialog choiceDialog;

    public UserDetailUrlAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = mContext.getResources();
    }

    public UserDetailUrlAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.mInflater.inflate(R.layout.fragment_user_detail_url_item, parent, false);
        UserDetailUrlAdapter.ViewHolder holder = new UserDetailUrlAdapter.ViewHolder(view);
        return holder;
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final UserDetailModel2.UrlModel data = mDatas.get(position);

        holder.ll_url_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (choiceDialog != null && choiceDialog.isShowing()) {
                    choiceDialog.dismiss();
                }
                // position is the value captured at bind time, so the dialog edits whichever item
                // held that index when the row was last bound.
                choiceDialog = createSexDialog(mContext, position);
                choiceDialog.show();
            }
        });

        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("dbg", "position::: " + position);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });

        // Type 0 shows the first label and any other value shows the second, matching the 0 and 1
        // that the dialog sets.
        holder.tv_url_type.setText(data.getType() == 0 ? "中文网址" : "英文网址");
        // 移除复用视图上旧的监听，避免写入其他条目的数据
        if (holder.et_url.getTag() instanceof TextWatcher) {
            holder.et_url.removeTextChangedListener((TextWatcher) holder.et_url.getTag());
        }
        // setText runs while no watcher from this row is attached, so filling the field never
        // writes back into any model.
        if (!TextUtils.isEmpty(data.getCompany_url())) {
            holder.et_url.setText(data.getCompany_url());
        } else {
            holder.et_url.setText("");
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches store the field's text, so an empty field leaves an empty string
                // in the model, never null.
                if (TextUtils.isEmpty(editable.toString())) {
                    data.setCompany_url("");
                } else {
                    data.setCompany_url(editable.toString());
                }
            }
        };
        // Attached only after setText and kept in the tag, so the next bind of this holder can
        // find it and remove it.
        holder.et_url.addTextChangedListener(watcher);
        holder.et_url.setTag(watcher);
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void update(List<UserDetailModel2.UrlModel> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public Dialog createSexDialog(Context ctx, final int index) {
        // Builds a new dialog on every call, storing it in choiceDialog and also returning it.
        choiceDialog = new Dialog(ctx, R.style.replayDialog);
        choiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(ctx, R.layout.dialog_choice_sex, null);
        choiceDialog.setContentView(contentView);
        choiceDialog.setCanceledOnTouchOutside(true);
        final Window dialogWindow = choiceDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog sits at the bottom, spans the full width and is fully opaque, with the
        // content behind it dimmed to half.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);// 背景变暗

        final TextView tvWen = contentView.findViewById(R.id.tv_detail_wen);
        tvWen.setText("中文");
        final TextView tvWomen = contentView.findViewById(R.id.tv_detail_women);
        tvWomen.setText("英文");

        tvWen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index was fixed when the dialog was built. notifyDataSetChanged rebinds every
                // row, which updates the type label and also swaps each field's watcher through
                // the tag.
                mDatas.get(index).setType(0);
                choiceDialog.dismiss();
                notifyDataSetChanged();
            }
        });

        tvWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatas.get(index).setType(1);
                choiceDialog.dismiss();
                notifyDataSetChanged();
            }
        });

        return choiceDialog;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_url_select;
        ImageView img_delete;
        TextView tv_url_type;
        EditText et_url;

        public ViewHolder(View convertView) {
            super(convertView);
            ll_url_select = convertView.findViewById(R.id.ll_url_select);
            tv_url_type = convertView.findViewById(R.id.tv_url_type);
            et_url = convertView.findViewById(R.id.et_url);
            img_delete = convertView.findViewById(R.id.img_delete);
        }
    }

    /**
     * Returns the live list, including any text typed since the last bind, because the watchers
     * write into these same objects.
     */
    public List<UserDetailModel2.UrlModel> getmDatas() {
        return mDatas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
