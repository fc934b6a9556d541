/*
 * Lists regulatory records in a RecyclerView. Each row shows a logo, a status badge, the agency
 * name with its licence type, and the supervision number. add appends records and update replaces
 * them, and both refresh all rows. A status code is read twice, once for the badge background in
 * onBindViewHolder and once for its label in getStatus, so the two switches must cover the same
 * codes. Tapping a row opens SuperviseDetailActivity with the whole record as the "data" extra.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.SuperviseDetailActivity;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *description：监管机构信息adapter
 */
public class SuperviseShowAdapter extends RecyclerView.Adapter<SuperviseShowAdapter.ViewHolder > implements View.OnClickListener {

    private static final String TAG = SuperviseShowAdapter.class.getSimpleName();
    private List<UserDetailModel2.Regulatory> mDatas ;
    private LayoutInflater mInflater;

    //接住外面传过来的手机上下文对象
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public SuperviseShowAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = new ArrayList<UserDetailModel2.Regulatory>();
        mResources = mContext.getResources();
    }

    /**=========================onCreateViewHolder=============================**/
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.company_item_supervise_show,parent,false);
        //把新建的view视图放到我们写的holder里面
        ViewHolder holder = new ViewHolder(view);
        // onBindViewHolder replaces this adapter-level listener with one that opens the detail
        // screen, so once a row is bound a tap does not reach mItemClickListener.
        view.setOnClickListener(this);
        return holder;
    }

    /**=========================onBindViewHolder=============================**/
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UserDetailModel2.Regulatory superviseModel = mDatas.get(position);
        holder.itemView.setTag(position);
        holder.jin_shi_head.setType(0);
        // Using the current time as the Glide signature gives each bind a new cache key, so the
        // logo is loaded again instead of taken from Glide's cache. dontAnimate shows it without a
        // fade, and a failed load shows default_head.
        long cbc = System.currentTimeMillis();
        Glide.with(mContext).load(superviseModel.getLogo_url())
                .signature(new StringSignature(String.valueOf(cbc))).dontAnimate()
                .error(R.drawable.default_head)
                .into(holder.jin_shi_head);
        //监管状态
        int status = superviseModel.getStatus();
        // Codes 1 to 4 get the blue background and 5 to 7 the red one. Any other code clears the
        // background, while getStatus shows "未知状态".
        switch (status){
            case 1 : case 2 : case 3 : case 4 : //监管状态
                holder.tv_supervise_status.setBackground(mResources.getDrawable(R.drawable.supervise_status_blue_bg));
                break;
            case 5 : case 6 : case 7 : //问题状态
                holder.tv_supervise_status.setBackground(mResources.getDrawable(R.drawable.supervise_status_red_bg));
                break;
            default :
                holder.tv_supervise_status.setBackground(null);
                break;
        }
        holder.tv_supervise_status.setText(getStatus(status));
        // Two spaces separate the agency name from the licence type. Through string concatenation
        // a null value prints as "null".
        holder.tv_supervise_card.setText( superviseModel.getAgency_name() + "  "+ superviseModel.getLicense_type());
        holder.tv_supervise_number.setText("监管号: " +superviseModel.getSupervision_number());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SuperviseDetailActivity.class);
                // The final record captured at bind time is passed, not one looked up by position,
                // so the detail screen receives exactly what this row shows.
                intent.putExtra("data",superviseModel);
                mContext.startActivity(intent);
            }
        });

    }

    /**=========================getItemCount=============================**/
    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) view.getTag());
        }
    }

    public void add(List<UserDetailModel2.Regulatory> lists){
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    public void update(List<UserDetailModel2.Regulatory> lists){
        // Clearing first makes update replace the contents, while add appends. The list object
        // itself is kept.
        mDatas.clear();
        mDatas.addAll(lists);
        notifyDataSetChanged();
    }

    /**=========================点击事件监听=============================**/
    //声明接口
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
   //申明回调接口的方法
    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
    /**=========================点击事件监听=============================**/


    public class ViewHolder  extends RecyclerView.ViewHolder {
        //监管主体 头像
        RoundImageView jin_shi_head ;
        //监管状态、牌照、监管号
        TextView tv_supervise_status,tv_supervise_card,tv_supervise_number;

        public ViewHolder(View itemView) {
            super(itemView);
            jin_shi_head = (RoundImageView) itemView.findViewById(R.id.jin_shi_head);
            tv_supervise_status = (TextView) itemView.findViewById(R.id.tv_supervise_status);
            tv_supervise_card = (TextView) itemView.findViewById(R.id.tv_supervise_card);
            tv_supervise_number = (TextView) itemView.findViewById(R.id.tv_supervise_number);
        }
    }

    /**
     * Turns a status code into its display label. Codes 1 to 7 each have their own text, and the
     * default covers every other value, including 0 and negative codes.
     */
    private String getStatus(int code) {
        String status ;
        switch (code){
            case 1 :
                status = "监管中" ;
                break;
            case 2 :
                status = "书面认证" ;
                break;
            case 3 :
                status = "可担保" ;
                break;
            case 4 :
                status = "旗舰店" ;
                break;
            case 5 :
                status = "超限经营" ;
                break;
            case 6 :
                status = "离岸监管" ;
                break;
            case 7 :
                status = "疑似套牌" ;
                break;
            default:
                status = "未知状态" ;
                break;
        }
        return status ;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot rather than a record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView therefore reuses a holder only for the
        // same position, and onCreateViewHolder runs once for each new position.
        return position;
    }
}
