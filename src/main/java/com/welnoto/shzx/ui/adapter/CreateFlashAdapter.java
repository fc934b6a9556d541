/*
 * Shows a grid of image paths for a new post, one of which may be the add tile. onBindViewHolder
 * loads each path with Glide; for the add tile it clears any pending load and shows the add image
 * instead. Cell taps and delete taps go to the same listener, which receives the position for a
 * cell and the path for a delete. update replaces the rows, and getImages returns the live list.
 */
package com.welnoto.shzx.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked images for a new post. The entry "add" is the add tile: it shows the add image
 * and no delete button. Tapping a cell reports its position; the delete button reports the path.
 */
public class CreateFlashAdapter extends RecyclerView.Adapter<CreateFlashAdapter.ViewHolder> {

    /**
     * A path equal to this marks the add tile; its place in the list decides where the tile
     * appears.
     */
    private static final String ADD = "add";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mDatas;
    private OnItemClickListener mItemClickListener;

    public CreateFlashAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_create_flash_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String path = mDatas.get(position);
        if (ADD.equals(path)) {
            // Cancels any Glide load still pending for a reused holder, which could otherwise
            // finish later and overwrite the add image.
            Glide.clear(holder.img_create_flash);
            holder.img_create_flash.setImageResource(R.drawable.user_auth_upload_bg);
            holder.img_create_flash_delete.setVisibility(View.GONE);
        } else {
            // A path that fails to load shows default_head instead.
            Glide.with(mContext).load(path)
                    .dontAnimate()
                    .centerCrop()
                    .error(R.drawable.default_head)
                    .into(holder.img_create_flash);
            holder.img_create_flash_delete.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Reports the position this holder had when it was bound.
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        holder.img_create_flash_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // Passes the path rather than the position, so the caller has to find the
                    // entry itself; two equal paths cannot be told apart.
                    mItemClickListener.delete(path);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the entries, so the caller's list is not kept.
     */
    public void update(List<String> list) {
        mDatas.clear();
        if (list != null) {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        // The live list: changes made through it appear only after the adapter is notified.
        return mDatas;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_create_flash;
        ImageView img_create_flash_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            img_create_flash = (ImageView) itemView.findViewById(R.id.img_create_flash);
            img_create_flash_delete = (ImageView) itemView.findViewById(R.id.img_create_flash_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void delete(String path);
    }
}
