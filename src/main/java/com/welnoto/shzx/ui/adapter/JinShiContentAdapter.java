/*
 * Binds the rows of a calendar of scheduled data releases to a RecyclerView, one JinShiContent per
 * row. Callers fill the list with update, which replaces it, or add, which appends to it; each
 * call rebinds every row. onBindViewHolder sets the country icon, time and title. It picks the
 * published or unpublished look from whether an actual value is present, and shows the previous,
 * consensus and actual values with a percent sign or a dash placeholder. The star rating colours
 * the title and fills the star icons, and ViewHolder keeps each row's layout backgrounds for those
 * icons so that update can restore them.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.JinShiContentModel;
import com.welnoto.shzx.utils.CountryUtil;
import com.welnoto.shzx.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class JinShiContentAdapter extends RecyclerView.Adapter<JinShiContentAdapter.ViewHolder> {
    private static final String TAG = "JinShiContentAdapter";
    private Context mContext;
    private List<JinShiContentModel.JinShiContent> mDatas;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    private Resources mResources;

    public int index = 0;

    public JinShiContentAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.mDatas = new ArrayList<>();
        mResources = this.mContext.getResources();
    }

    /**
     * viewType is ignored: every row uses the same layout, even though getItemViewType gives each
     * position its own type.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.jin_shi_item_content2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JinShiContentModel.JinShiContent jinShiContent = mDatas.get(position);
        holder.itemView.setTag(position);

        // The item's country is turned into an Integer, which Glide loads as a drawable resource
        // id; n25 is shown if that load fails.
        Glide.with(mContext).load(
                Integer.valueOf(CountryUtil.instance().getCountryIcon(jinShiContent.getCountry())))
                .dontAnimate()
                .error(R.drawable.n25).into(holder.jin_shi_head);
        holder.tv_jin_shi_time.setText(jinShiContent.getTime_show());

        String status = jinShiContent.getActual();
        // An empty or null actual value marks the release as not yet out (未公布). Otherwise it is
        // marked as out (已公布) and shows the actual value; for example, actual "0.3" becomes "公布值:
        // 0.3%".
        if (TextUtils.isEmpty(status)) {
            holder.tv_is_open.setText("未公布");
            holder.tv_is_open.setTextColor(mResources.getColor(R.color.light_black_17));
            holder.tv_is_open.setBackground(mResources.getDrawable(R.drawable.calendar_open_bg));
            holder.tv_jin_shi_value2.setText("公布值: - - -");
        } else {
            holder.tv_is_open.setText("已公布");
            holder.tv_is_open.setTextColor(mResources.getColor(R.color.light_black_18));
            holder.tv_is_open.setBackground(mResources.getDrawable(R.drawable.calendar_open_bg2));
            holder.tv_jin_shi_value2.setText("公布值: " + jinShiContent.getActual()+"%");
        }

        // 利空 shows the decline marker and 利多 the rise marker. Any other name clears the
        // background, so a rebound row keeps no marker from earlier data.
        String status_msg = jinShiContent.getStatus_name();
        if (status_msg.equals("利空")) {
            holder.img_jin_shi_show.setBackground(mResources.getDrawable(R.drawable.economiccalendar_decline));
        } else if (status_msg.equals("利多")) {
            holder.img_jin_shi_show.setBackground(mResources.getDrawable(R.drawable.economiccalendar_rise));
        } else {
            holder.img_jin_shi_show.setBackground(null);
        }

        /**
         * 根据头部的星级来改变星星以及当前文字的颜色
         * */
        int star = Integer.valueOf(jinShiContent.getStar());
        // star comes from Integer.valueOf on getStar, so that value must be a whole number or the
        // bind throws NumberFormatException. Three stars or more colour the title blue4, and fewer
        // colour it black. The two branches cover every int, so the colour is always reset on
        // rebind.
        if (star >= 3) {
            holder.tv_jin_shi_content.setTextColor(mResources.getColor(R.color.blue4));
        } else if (star < 3) {
            holder.tv_jin_shi_content.setTextColor(mResources.getColor(R.color.black));
        }

        holder.tv_jin_shi_content.setText(jinShiContent.getTitle());

        holder.update(star);

        // Previous and consensus follow the same rule as the actual value: empty shows three
        // dashes, and anything else gets a trailing percent sign; for example, previous "1.2"
        // shows "前值: 1.2%".
        if (TextUtils.isEmpty(jinShiContent.getPrevious())) {
            holder.tv_jin_shi_value.setText("前值: - - -");
        } else {
            holder.tv_jin_shi_value.setText("前值: " + jinShiContent.getPrevious()+"%");
        }

        if (TextUtils.isEmpty(jinShiContent.getConsensus())) {
            holder.tv_jin_shi_value1.setText("预测值: - - -");
        } else {
            holder.tv_jin_shi_value1.setText("预测值: " + jinShiContent.getConsensus()+"%");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. mDatas is set in the constructor and is only cleared or
        // appended to in this class.
        return mDatas != null ? mDatas.size() : 0;
    }

    /**
     * The id is just the position, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to the rows already held and rebinds them all. The items are copied into mDatas, so
     * later additions to or removals from data do not reach the adapter.
     */
    public void add(List<JinShiContentModel.JinShiContent> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row with data; clearing first means a shorter list leaves no old rows behind.
     */
    public void update(List<JinShiContentModel.JinShiContent> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Each position is its own view type, and RecyclerView reuses a holder only for the same type,
     * so a holder is rebound only to the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView jin_shi_head;
        TextView tv_jin_shi_time;
        TextView tv_is_open;
        ImageView img_jin_shi_show;
        TextView tv_jin_shi_content;
        ImageView img_level_1;
        ImageView img_level_2;
        ImageView img_level_3;
        ImageView img_level_4;
        ImageView img_level_5;
        Drawable[] levelDefaults;
        TextView tv_jin_shi_value;
        TextView tv_jin_shi_value1;
        TextView tv_jin_shi_value2;

        /**
         * levelDefaults records the five star icons' backgrounds as inflated, before any bind
         * changes them, so that update can put them back.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            jin_shi_head = (RoundImageView) itemView.findViewById(R.id.jin_shi_head);
            tv_jin_shi_time = (TextView) itemView.findViewById(R.id.tv_jin_shi_time);
            tv_is_open = (TextView) itemView.findViewById(R.id.tv_is_open);
            img_jin_shi_show = (ImageView) itemView.findViewById(R.id.img_jin_shi_show);
            tv_jin_shi_content = (TextView) itemView.findViewById(R.id.tv_jin_shi_content);
            img_level_1 = (ImageView) itemView.findViewById(R.id.img_level_1);
            img_level_2 = (ImageView) itemView.findViewById(R.id.img_level_2);
            img_level_3 = (ImageView) itemView.findViewById(R.id.img_level_3);
            img_level_4 = (ImageView) itemView.findViewById(R.id.img_level_4);
            img_level_5 = (ImageView) itemView.findViewById(R.id.img_level_5);
            levelDefaults = new Drawable[]{img_level_1.getBackground(), img_level_2.getBackground(),
                    img_level_3.getBackground(), img_level_4.getBackground(), img_level_5.getBackground()};
            tv_jin_shi_value = (TextView) itemView.findViewById(R.id.tv_jin_shi_value);
            tv_jin_shi_value1 = (TextView) itemView.findViewById(R.id.tv_jin_shi_value1);
            tv_jin_shi_value2 = (TextView) itemView.findViewById(R.id.tv_jin_shi_value2);
        }

        /**
         * w is the star count. For 1–2 the first w icons get the lower drawable, and for 3–5 they
         * get the senior drawable. The other icons return to their layout background, so any
         * other value leaves every icon at its layout background.
         */
        void update(int w){
            // Every icon is reset before the switch, so rebinding with fewer stars than before
            // (for example 2 after 4) returns icons 3 and 4 to their layout look.
            img_level_1.setBackground(levelDefaults[0]);
            img_level_2.setBackground(levelDefaults[1]);
            img_level_3.setBackground(levelDefaults[2]);
            img_level_4.setBackground(levelDefaults[3]);
            img_level_5.setBackground(levelDefaults[4]);
            switch (w){
                case 1:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_lower));
                    break;
                case 2:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_lower));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_lower));
                    break;
                case 3:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_3.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    break;
                case 4:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_3.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_4.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    break;
                case 5:
                    img_level_1.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_2.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_3.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_4.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    img_level_5.setBackground(mResources.getDrawable(R.drawable.economiccalendar_level_senior));
                    break;
            }
        }
    }
}
