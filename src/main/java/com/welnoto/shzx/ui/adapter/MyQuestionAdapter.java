/*
 * Displays question records in a RecyclerView, one question_item row per record, showing its
 * title, price, creation time with type name, and answer count. Callers fill the backing list
 * through add or update, and both redraw the whole list. onBindViewHolder stores each row's
 * position as the view's tag. The adapter is the click listener on every row and reads that tag
 * back to report the position to the registered OnItemClickListener.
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
import com.welnoto.shzx.model.MyQuestionsModel;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionAdapter extends RecyclerView.Adapter<MyQuestionAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "MyQuestionAdapter";

    /**
     * Backing list, created empty in the constructor and never reassigned here, so getItemCount's
     * null branch is not reached from this class.
     */
    private List<MyQuestionsModel.MyQuestions> mDatas;
    private Context mContext;
    private Resources mResources;
    private OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;

    public MyQuestionAdapter(Context context) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.question_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        // One shared listener serves every row; the position it reports comes from the tag written
        // in onBindViewHolder, not from the holder.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        MyQuestionsModel.MyQuestions t = mDatas.get(position);
        // Rewritten on every bind because holders are recycled; onClick casts this tag back to
        // Integer, so a row must be bound before it can be clicked.
        holder.itemView.setTag(position);
        holder.tv_question_title.setText(t.getQuestion());
        holder.tv_question_price.setText("¥ "+t.getPrice());
        // Joins the creation time and the type's name with a bullet character.
        holder.tv_question_content.setText(t.getCreated_at() + "•" + t.getType().getName());
        holder.tv_question_number.setText(t.getAnswers_count() + " 回答");
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // Clicks are silently dropped until setItemClickListener has been called.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * Appends to the end and redraws every row; use update to replace the contents instead.
     */
    public void add(List<MyQuestionsModel.MyQuestions> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<MyQuestionsModel.MyQuestions> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it show only after the
     * adapter is notified.
     */
    public List<MyQuestionsModel.MyQuestions> getmDatas() {
        return mDatas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_question_title, tv_question_content, tv_question_number, tv_question_price;

        public ViewHolder(View view) {
            super(view);
            tv_question_title = view.findViewById(R.id.tv_question_title);
            tv_question_content = view.findViewById(R.id.tv_question_content);
            tv_question_number = view.findViewById(R.id.tv_question_number);
            tv_question_price = view.findViewById(R.id.tv_question_price);
        }
    }
}
