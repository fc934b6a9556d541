/*
 * Shows question records in a RecyclerView, one question_item row each, with the title, an author,
 * time and type line, a yuan price and an answer count. Rows come in through add, which appends,
 * or update, which replaces; both redraw the whole list. In onCreateViewHolder each row view gets
 * the adapter itself as its click listener. onBindViewHolder stores the bound position as the
 * view's tag, so onClick can pass that position to the registered OnItemClickListener.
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
import com.welnoto.shzx.model.QuestionsModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.ViewHolder> implements View.OnClickListener{

    private static final String TAG = "QuestionAdapter";

    private Context mContext;
    /**
     * Backing list, created empty in the constructor. add and update change it in place, so
     * getmDatas hands out this same list.
     */
    private List<QuestionsModel.Questions> mDatas;
    private LayoutInflater mInflater;
    private Resources mResources;

    private OnItemClickListener mItemClickListener;

    public QuestionAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        this.mResources = this.mContext.getResources();
    }

    /**
     * Receives the adapter position of a tapped row, read from the row view's tag.
     */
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
    public QuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.question_item, parent, false);
        ViewHolder vh = new ViewHolder(view);

        // One listener serves every row, so the tag set during binding is the only way to tell
        // which row was tapped.
        view.setOnClickListener(this);

        return vh;
    }

    @Override
    public void onBindViewHolder(QuestionAdapter.ViewHolder holder, int position) {
        QuestionsModel.Questions obj = mDatas.get(position);
        String s = null;
        // Rewritten on every bind, so a reused view's tag names the row it now shows.
        holder.itemView.setTag(position);
        holder.tv_question_title.setText(obj.getQuestion());
        // A question without a type ends its content line with the separator and nothing after it:
        // nickname n and time t give n•t•.
        if(obj.getType() != null){
            s = obj.getType().getName();
        }else {
            s = "";
        }
        holder.tv_question_content.setText(obj.getUser().getNickname() + "•" +
                obj.getCreated_at()+ "•" + s);
        holder.tv_question_price.setText("¥ "+obj.getPrice());
        holder.tv_question_number.setText(obj.getAnswers_count() + " "+"回答");
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive before setItemClickListener is called are ignored.
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void add(List<QuestionsModel.Questions> modelList) {
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    public void update(List<QuestionsModel.Questions> modelList) {
        mDatas.clear();
        mDatas.addAll(modelList);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the position it
     * was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Returns the live backing list; changing it directly does not notify the RecyclerView.
     */
    public List<QuestionsModel.Questions> getmDatas() {
        return mDatas;
    }
}
