/*
 * Lets the user split foreign-exchange quotes into two groups, each shown as a three-column grid
 * inside the header of an LRecyclerView. The first group (list1) can be reordered by long-press
 * drag, and tapping an item in either grid moves it to the other grid. On first use the groups are
 * seeded from the quotes passed in the intent extra "data". Later launches restore them from JSON
 * saved under "K_CHAT_LIST_ONE" and "K_CHAT_LIST_TWO" in FinanceCacheManager, and each move or
 * drag writes the lists back there. onCreate must fill list1 and list2 before initView, because
 * initView hands those lists to the grid adapters.
 */
package com.welnoto.shzx.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.ForeignExchangeModel;
import com.welnoto.shzx.ui.adapter.KChatSelectLabelAdapter1;
import com.welnoto.shzx.ui.adapter.KChatSelectLabelAdapter2;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KChatSelectActivity extends BaseActivity {

    @BindView(R.id.xRecyclerView)
    LRecyclerView xRecyclerView;
    /**
     * Adapter of the activity's own LRecyclerView; it is wrapped in an LRecyclerViewAdapter so
     * that the grids can be added as a header.
     */
    private KChatSelectLabelAdapter1 adapter;
    /**
     * Quotes received from the intent; they are read only on first use to seed the groups, and
     * stay null when the activity is started without the extra.
     */
    private List<ForeignExchangeModel.Foreign> list;
    /**
     * First group, mirrored in the cache under "K_CHAT_LIST_ONE"; its order is what drag changes,
     * and the click handler keeps it at one item or more.
     */
    private List<ForeignExchangeModel.Foreign> list1;
    /**
     * Second group, mirrored in the cache under "K_CHAT_LIST_TWO"; it may be empty.
     */
    private List<ForeignExchangeModel.Foreign> list2;
    private Gson gson = new Gson();
    private ForeignExchangeModel exchangeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat_select);
        ButterKnife.bind(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // getSerializableExtra returns null when no "data" extra was sent, and list then stays
        // null.
        exchangeModel = (ForeignExchangeModel) getIntent().getSerializableExtra("data");
        list = exchangeModel != null ? exchangeModel.getData().getResult() : null;
        list1 = new ArrayList<>();
        list2 = new ArrayList<>();
        // The saved first group decides the path: an absent or empty value means there is no
        // earlier choice, so the groups are seeded from the intent.
        String kChatListOne = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE");
        if (TextUtils.isEmpty(kChatListOne)) {
            // With no saved choice and no quotes there is nothing to choose from.
            if (list == null || list.isEmpty()) {
                finish();
                return;
            }
            // Seeds both groups from the intent quotes and saves them, so the next launch takes
            // the restore branch.
            initData(true);
        } else {
            // Restores both groups from the cache; list is not read on this path, so it may be
            // null here.
            initData(false);
        }
        // Runs after initData, because the grid adapters are given list1 and list2 as they stand
        // at this point.
        initView();

    }

    private void initView() {
        //头部布局
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.k_chat_select_head, null, false);
        // The header has its own RecyclerView with the same id as the activity's list, so it is
        // looked up inside headerView to get the header grid and not the outer list.
        RecyclerView xRecyclerView1 = (RecyclerView) headerView.findViewById(R.id.xRecyclerView);
        final KChatSelectLabelAdapter2 hAdapter = new KChatSelectLabelAdapter2(mContext);
        xRecyclerView1.setLayoutManager(new GridLayoutManager(mContext, 3));
        xRecyclerView1.addItemDecoration(new GridSpacingItemDecoration(3, 40, true));

        RecyclerView xRecyclerView2 = (RecyclerView) headerView.findViewById(R.id.xRecyclerView2);
        final KChatSelectLabelAdapter2 hAdapter2 = new KChatSelectLabelAdapter2(mContext);
        xRecyclerView2.setLayoutManager(new GridLayoutManager(mContext, 3));
        xRecyclerView2.addItemDecoration(new GridSpacingItemDecoration(3, 40, true));

        xRecyclerView2.setHasFixedSize(true);
        xRecyclerView2.setAdapter(hAdapter2);
        hAdapter2.update(list2);

        //用于拖拽排序
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                //设置长按拖拽标志，首先判断是什么类型的布局，竖向列表设置向上下方向拖拽，网格布局设置同时允许上下左右拖拽

                final int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                }
                // Zero swipe flags turn swiping off, which leaves onSwiped with nothing to handle.
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //得到拖动ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                //得到目标ViewHolder的position
                int toPosition = target.getAdapterPosition();
                // The item moves by swapping neighbours one step at a time, which keeps the other
                // items in order. For example, dragging from 0 to 2 over A,B,C swaps (0,1) and
                // then (1,2), giving B,C,A. list1 and the adapter's list are swapped together so
                // the saved order matches what is shown.
                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(list1, i, i + 1);
                        Collections.swap(hAdapter.getForeignList(), i, i + 1);
                    }

                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(list1, i, i - 1);
                        Collections.swap(hAdapter.getForeignList(), i, i - 1);
                    }
                }
                // The original from and to positions animate the move as a single step.
                hAdapter.notifyItemMoved(fromPosition, toPosition);
                // onMove fires at each step of a drag, and the order is saved every time, so the
                // cache holds the latest order even if the activity ends mid-drag.
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE", gson.toJson(list1));
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            }

            // Returning true lets a long press anywhere on an item start the drag, with no
            // separate handle.
            @Override
            public boolean isLongPressDragEnabled() {
                //是否可拖拽
                return true;
            }
        });
        //相当于开启拖拽
        mItemTouchHelper.attachToRecyclerView(xRecyclerView1);

        xRecyclerView1.setHasFixedSize(true);
        xRecyclerView1.setAdapter(hAdapter);
        hAdapter.update(list1);


        // Tapping an item in the first grid moves it to the end of the second grid.
        hAdapter.setItemClickListener(new KChatSelectLabelAdapter2.OnItemClickListener() {
            @Override
            public void onClickItem(int position) {

                // The first group is never allowed to become empty: with one item left, a toast
                // asks the user to keep at least one and nothing moves.
                if (list1.size() == 1) {
                    ToastUtil.getInstance(mContext).showTextToast("最少保留一个哦~");
                    return;
                }
                // The item is taken from the adapter's list by its tapped position.
                // list1.remove(data) then removes by equals, so it removes the first matching
                // entry.
                ForeignExchangeModel.Foreign data = hAdapter.getForeignList().get(position);

                list2.add(data);
                hAdapter2.update(list2);
                // Both keys are rewritten after every move so the cache reflects both groups
                // together.
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_TWO", gson.toJson(list2));
                list1.remove(data);
                hAdapter.update(list1);
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE", gson.toJson(list1));
            }
        });

        // Moves a tapped item back to the end of the first group; the second group has no minimum
        // size.
        hAdapter2.setItemClickListener(new KChatSelectLabelAdapter2.OnItemClickListener() {
            @Override
            public void onClickItem(int position) {
                ForeignExchangeModel.Foreign data = hAdapter2.getForeignList().get(position);

                list1.add(data);
                hAdapter.update(list1);
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE", gson.toJson(list1));
                list2.remove(data);
                hAdapter2.update(list2);
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_TWO", gson.toJson(list2));
            }
        });


        adapter = new KChatSelectLabelAdapter1(mContext);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //头尾部
        LRecyclerViewAdapter adapter1 = new LRecyclerViewAdapter(adapter);
        xRecyclerView.setAdapter(adapter1);
        adapter1.addHeaderView(headerView);
        //禁止下拉刷新
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadMoreEnabled(false);

        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * firstLaunch true seeds from list, which onCreate has checked to be non-null and non-empty;
     * false reads the two groups back from the cache.
     */
    private void initData(boolean firstLaunch) {
        if (firstLaunch) {
            // The first three quotes go to list1 and the rest go to list2. With 5 quotes, indexes
            // 0–2 go to list1 and 3–4 to list2. With 2 quotes, list1 gets both and the second loop
            // never runs, since it starts at 3.
            for (int i = 0; i < Math.min(3, list.size()); i++) {
                list1.add(list.get(i));
            }
            for (int i = 3; i < list.size(); i++) {
                list2.add(list.get(i));
            }
            FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE", gson.toJson(list1));
            FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_TWO", gson.toJson(list2));
        } else {
            String kChatListOne = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE");
            // The anonymous TypeToken subclass keeps the element type, so Gson builds Foreign
            // objects instead of generic maps.
            List<ForeignExchangeModel.Foreign> foreigns1 = gson.fromJson(kChatListOne, new TypeToken<List<ForeignExchangeModel.Foreign>>() {
            }.getType());
            list1.addAll(foreigns1);

            String kChatListTwo = FinanceCacheManager.instance().get("K_CHAT_LIST_TWO");
            List<ForeignExchangeModel.Foreign> foreigns2 = gson.fromJson(kChatListTwo, new TypeToken<List<ForeignExchangeModel.Foreign>>() {
            }.getType());

            // Gson returns null for a missing saved value, so the second group is filled only when
            // the restored list has items.
            if (foreigns2 != null && foreigns2.size() > 0) {
                list2.addAll(foreigns2);
            }
        }
    }
}
