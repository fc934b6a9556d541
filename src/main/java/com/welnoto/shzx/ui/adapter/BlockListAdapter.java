/*
 * Shows exchange tickers one row per trading pair, with CNY and quote-currency prices, volume and
 * 24-hour change. Callers fill the list through add or update. Rows whose ticker carries the
 * update flag get a green or red tint, and update2 clears every flag and redraws so the tint goes
 * away. Tapping a row opens BlockChatActivity for that exchange and pair.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnoto.shzx.R;
import com.welnoto.shzx.model.BlockInfoModel;
import com.welnoto.shzx.ui.BlockChatActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 区块行情adapter
 *
 */
public class BlockListAdapter extends RecyclerView.Adapter<BlockListAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = NewsFlashAdapter.class.getSimpleName();

    private Context mContext;
    private NewsFlashAdapter.OnItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Row data owned by the adapter: add appends, update replaces, and getmDatas hands out this
     * same list.
     */
    private List<BlockInfoModel.BlockTicker> mDatas;
    private Resources mResources;

    public BlockListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
        mResources = mContext.getResources();
    }

    @Override
    public BlockListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.block_list_item_content, viewGroup, false);
        BlockListAdapter.ViewHolder holder = new BlockListAdapter.ViewHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final BlockInfoModel.BlockTicker ticker = mDatas.get(position);
        // 设置交易所名称
        holder.tv_exchange_name.setText(ticker.getExchange());
        // 设置交易对名称
        String typeName = ticker.getCoin().toUpperCase() + "/" + ticker.getCurrency().toUpperCase();
        // Both codes are uppercased, e.g. coin "btc" and currency "usd" show as BTC/USD.
        holder.tv_coin_type_name.setText(typeName);
        // 设置交易量
        String vol = String.format("%.3f", ticker.getTicker().getVolume()) + " " + ticker.getCoin();
        // Volume uses three decimals followed by the coin code as stored, e.g. 1234.5 of btc shows
        // as 1234.500 btc.
        holder.tv_coin_volume.setText("交易量" + "  " + vol);
        // 设置第一个最新价
        double money = ticker.getTicker().getLast() * ticker.getConvert_cny();
        // The CNY figure is the last price times the ticker's CNY conversion rate, e.g. 2.5 × 6.8
        // shows as ¥   17.00.
        String moneyStr = "¥" + "   " + String.format("%.2f", money);
        holder.tv_new_price.setText(moneyStr);
        // 设置第二个最新价
        String priceStr = getCoinChar(ticker.getCurrency()) + "  " + ticker.getTicker().getLast();
        // The second price keeps the raw last value in the quote currency, prefixed by
        // getCoinChar's symbol.
        holder.tv_new_price2.setText(priceStr);
        // 涨跌幅计算
        double last = ticker.getTicker().getLast();
        double before = ticker.getTicker().getPrice_24h_before();
        // Change is relative to the price 24 hours earlier, e.g. last 110 and before 100 gives 10.
        // A zero earlier price yields 0 instead of a division by zero.
        double percent = before != 0 ? (last - before) / before * 100 : 0;

        // Zero counts as a rise here, so an unchanged ticker gets the green chip.
        if (percent >= 0) {
            holder.tv_chat_list_num3.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_green_bg2));
        } else {
            holder.tv_chat_list_num3.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_red_bg2));
        }

        BigDecimal bigDecimal = new BigDecimal(percent);
        // Rounded half-up to two places before both display and the tint test, e.g. 12.3456
        // becomes 12.35.
        double d = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.tv_chat_list_num3.setText(String.format("%.2f", d) + "%");

        // Flagged rows are tinted by the rounded change, and only a value above zero is green, so
        // a change that rounds to 0.00 gets a red row under a green chip. Unflagged rows are reset
        // to white, which clears any tint left from an earlier bind of this holder.
        if (ticker.isUpdate()) {
            if (d > 0) {
                holder.k_chat_list_ll.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_green_bg3));
            } else {
                holder.k_chat_list_ll.setBackground(mResources.getDrawable(R.drawable.k_chat_list_item_red_bg3));
            }
        } else {
            holder.k_chat_list_ll.setBackgroundColor(mResources.getColor(R.color.white));
        }

        // Tapping a row opens BlockChatActivity with the ticker's exchange, coin and quote
        // currency as extras.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BlockChatActivity.class);
                intent.putExtra("exchange", ticker.getExchange());
                intent.putExtra("coin1", ticker.getCoin());
                intent.putExtra("coin2", ticker.getCurrency());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only at
        // the same position.
        return position;
    }

    public void add(List<BlockInfoModel.BlockTicker> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void update(List<BlockInfoModel.BlockTicker> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setItemClickListener(NewsFlashAdapter.OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public List<BlockInfoModel.BlockTicker> getmDatas() {
        return mDatas;
    }

    /**
     * Clears the update flag on every ticker and redraws, which removes the green or red row tint.
     */
    public void update2() {
        if (mDatas != null) {
            for (BlockInfoModel.BlockTicker ticker : mDatas) {
                ticker.setUpdate(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Maps btc, usd, krw and jpy to their currency symbols and uppercases any other code, e.g.
     * "eth" becomes "ETH"; the symbols pass through unchanged. A null code throws
     * NullPointerException at the switch.
     */
    private String getCoinChar(String coin) {
        switch (coin) {
            case "btc":
                coin = "฿";
                break;
            case "usd":
                coin = "$";
                break;
            case "krw":
                coin = "₩";
                break;
            case "jpy":
                coin = "円";
                break;
        }
        coin = coin.toUpperCase();
        return coin;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout k_chat_list_ll;
        TextView tv_exchange_name, tv_coin_type_name;
        TextView tv_coin_volume, tv_new_price, tv_new_price2;
        TextView tv_chat_list_num3;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_exchange_name = (TextView) itemView.findViewById(R.id.tv_exchange_name);
            tv_coin_type_name = (TextView) itemView.findViewById(R.id.tv_coin_type_name);
            tv_coin_volume = (TextView) itemView.findViewById(R.id.tv_coin_volume);
            tv_new_price = (TextView) itemView.findViewById(R.id.tv_new_price);
            tv_new_price2 = (TextView) itemView.findViewById(R.id.tv_new_price2);
            tv_chat_list_num3 = (TextView) itemView.findViewById(R.id.tv_chat_list_num3);
            k_chat_list_ll = (RelativeLayout) itemView.findViewById(R.id.k_chat_list_ll);
        }
    }
}
