/*
 * Lists answer-index entries in finance_item_answer_page rows, showing the question, the price, a
 * nickname•datetime•type line and an answer count. These entries carry flat fields, so each line
 * is built straight from getters. add appends and update replaces, and each is followed by a full
 * redraw. The adapter is the single click listener for all rows: it reads the position tag written
 * in onBindViewHolder and passes it to an optional OnItemClickListener.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.AnswerIndexModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionIndexAdapter extends RecyclerView.Adapter<QuestionIndexAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "QuestionIndexAdapter";

    private Context mContext;
    /**
     * Never null after construction; add and update change it instead of replacing it.
     */
    private List<AnswerIndexModel> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;

    public QuestionIndexAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = this.mContext.getResources();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_question_title,tv_question_content,tv_question_number,tv_question_price;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            tv_question_content = (TextView) itemView.findViewById(R.id.tv_question_content);
            tv_question_number = (TextView) itemView.findViewById(R.id.tv_question_number);
            tv_question_price = (TextView) itemView.findViewById(R.id.tv_question_price);
        }
    }

    @Override
    public QuestionIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.finance_item_answer_page, parent, false);
        ViewHolder vh = new ViewHolder(view);

        view.setOnClickListener(this);

        return vh;
    }

    @Override
    public void onBindViewHolder(QuestionIndexAdapter.ViewHolder holder, int position) {
        AnswerIndexModel obj = mDatas.get(position);
        // onClick casts this tag back to Integer, so it must stay a boxed int.
        holder.itemView.setTag(position);
        holder.tv_question_title.setText(obj.getQuestion());
        holder.tv_question_price.setText("¥ "+obj.getPrice());
        // There is no null check here; string concatenation turns a null type name into the text
        // null.
        String s = obj.getType_name();
        holder.tv_question_content.setText(obj.getNickname() + "•" +
                obj.getDatetime() + "•" + s);
        // A count of 3, for example, shows as 3, a space, then the answer label.
        holder.tv_question_number.setText(obj.getNum() + " "+ "回答");
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<AnswerIndexModel> modelList) {
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    public void update(List<AnswerIndexModel> modelList) {
        // The list is cleared first so that update replaces rather than appends; an empty list
        // empties the view.
        mDatas.clear();
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never shared
        // between positions.
        return position;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public List<AnswerIndexModel> getmDatas() {
        return mDatas;
    }
}
