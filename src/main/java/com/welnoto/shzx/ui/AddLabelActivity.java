/*
 * Lets the user edit an ordered list of channel labels. The saved selection is read from
 * FinanceCacheManager as JSON and shown in a three-column draggable grid, and a category tree
 * fetched from WebFactory fills three lists below it. Tapping a second-level category toggles it
 * in the grid and shows its third-level children; tapping a grid item removes it and unchecks the
 * matching category through updateView. Checked marks in the category lists come from
 * jsonListObject, which onCreate fills before requestClassify is called. The title action posts
 * the ids in grid order and, on success, writes the grid back to the same cache key and returns
 * RESULT_OK.
 */
package com.welnoto.shzx.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.LeavelModel;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.NavigationModel;
import com.welnoto.shzx.ui.adapter.AddLabelAdapter;
import com.welnoto.shzx.ui.adapter.AddLabelAdapter0;
import com.welnoto.shzx.ui.adapter.AddLabelAdapter1;
import com.welnoto.shzx.ui.adapter.AddLabelAdapter2;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.ResultException;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class AddLabelActivity extends BaseActivity {
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ll_label_choose)
    LinearLayout ll_label_choose;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.xRecyclerView1)
    RecyclerView xRecyclerView1;
    @BindView(R.id.xRecyclerView2)
    RecyclerView xRecyclerView2;
    @BindView(R.id.xRecyclerView3)
    RecyclerView xRecyclerView3;
    /**
     * Backs the top grid. It stays null when no saved selection was cached; then category taps
     * that edit the grid return early and submit just finishes.
     */
    private AddLabelAdapter addLabelAdapter;
    private GridSpacingItemDecoration decoration;
    /**
     * Adapters for the top-level, second-level and third-level category lists; each stays null
     * until the category response fills it, and the third-level one is replaced every time that
     * list is rebuilt.
     */
    private AddLabelAdapter0 addLabelAdapter2_Zero;
    private AddLabelAdapter1 addLabelAdapter2_One;
    private AddLabelAdapter2 addLabelAdapter2_Two;
    /**
     * Labels parsed from the cache in onCreate; getList2 and getList3 check categories against
     * this snapshot, not against later edits in the grid.
     */
    private List<NavigationModel.Navigation> jsonListObject;
    private List<NavigationModel.Navigation> jsonListObjectT;
    private String TAG=AddLabelActivity.class.getSimpleName();
    /**
     * Drag helper for the grid; it is created before the grid's click listener, which starts drags
     * with it.
     */
    private ItemTouchHelper itemTouchHelper;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_label);
        ButterKnife.bind(this);

        //显示完成按钮
        ll_label_choose.setVisibility(View.VISIBLE);
        tv_right_title.setText("完成");
        // Saved label list as JSON. An empty or missing value skips the whole grid setup, leaving
        // addLabelAdapter null.
        String jsonObject = FinanceCacheManager.instance().get("navigation_title_Content");
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlags;
                int swipeFlags = 0;
                int itemPosition = viewHolder.getAdapterPosition();
                // Positions 0 to 2 get makeMovementFlags(0, 0), which is 0, so those items cannot
                // be dragged; swipe flags are 0 for every item.
                if (itemPosition == 0 || itemPosition == 1 || itemPosition == 2) {
                    dragFlags = makeMovementFlags(swipeFlags, swipeFlags);
                } else {

                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    // Only xRecyclerView, which uses a GridLayoutManager, is attached to this
                    // helper, so here the four-direction branch is the one taken.
                    if (manager instanceof GridLayoutManager) {
                        dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP
                                | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                    } else {
                        dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    }
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
                return dragFlags;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // A drop onto one of the first three slots leaves the list unchanged but still
                // reports the move as handled.
                if (toPosition == 0 || toPosition == 1 || toPosition == 2) {
                    return true;
                }
                // The dragged item moves one step at a time, so every item in between shifts by
                // one. For example, moving from 5 to 3 swaps (5,4) and then (4,3), which puts the
                // item at 3 and pushes the old items at 3 and 4 to 4 and 5.
                if (fromPosition < toPosition) {

                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(addLabelAdapter.getLabeles(), i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(addLabelAdapter.getLabeles(), i, i - 1);
                    }
                }
                // Only the move is announced, so the adapter animates it without rebinding the
                // whole list.
                addLabelAdapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                // A long press alone starts a drag; the first three items stay put because their
                // movement flags are zero.
                return true;
            }

        });
        if (!TextUtils.isEmpty(jsonObject)) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<NavigationModel.Navigation>>() {
            }.getType();
            jsonListObject = gson.fromJson(jsonObject, listType);

            //初始化
            addLabelAdapter = new AddLabelAdapter(mContext);
            // Three columns; the spacing decoration below is built with the same column count.
            xRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            decoration = new GridSpacingItemDecoration(3, 40, true);
            xRecyclerView.addItemDecoration(decoration);

            itemTouchHelper.attachToRecyclerView(xRecyclerView);
            xRecyclerView.setHasFixedSize(true);
            addLabelAdapter.setItemClickListener(new AddLabelAdapter.OnItemClickListener() {
                @Override
                public void onLongClickItem(RecyclerView.ViewHolder viewHolder) {
                    // A manual drag start skips the first three layout positions, matching the
                    // fixed slots in getMovementFlags.
                    if (viewHolder.getLayoutPosition() != 0 && viewHolder.getLayoutPosition() != 1 && viewHolder.getLayoutPosition() != 2) {
                        itemTouchHelper.startDrag(viewHolder);
                    }
                }

                @Override
                public void onClickItem(int position) {
                    // The id is read before removal because afterwards the position no longer
                    // points at this item; updateView then unchecks the matching category.
                    String itemId = addLabelAdapter.getLabeles().get(position).getId();

                    addLabelAdapter.getLabeles().remove(position);
                    addLabelAdapter.notifyDataSetChanged();

                    //删除后，更新三级分类
                    updateView(itemId);
                }
            });
            xRecyclerView.setAdapter(addLabelAdapter);

            //默认定制的数据
            addLabelAdapter.update(jsonListObject);
            //进入编辑模式
            addLabelAdapter.setIsEdit(true);
        }

        //请求标签列表
        requestClassify();

    }

    //请求标签列表
    private void requestClassify() {
        WebFactory.getInstance().typeLeavel("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LeavelModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LeavelModel model) {
                        // Any code other than 1 is treated as a failure and only shown as a toast.
                        if (model.getCode() != 1) {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                            return;
                        }
                        // An empty or missing tree leaves all three category lists without
                        // adapters.
                        if(model.getData()==null||model.getData().size()<=0)return;
                        // Only the first top-level entry feeds the second level, while the
                        // top-level list shows every entry.
                        LeavelModel.Leavel leavel=model.getData().get(0);
                        addLabelAdapter2_Zero=new AddLabelAdapter0(mContext,model.getData());
                        xRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
                        xRecyclerView1.setAdapter(addLabelAdapter2_Zero);
                        // Without children, the second and third lists stay empty and no click
                        // handler is set.
                        if(leavel.getChild()==null||leavel.getChild().size()<=0)return;
                        // getList2 marks children that are already in the cached selection as
                        // checked before the adapter shows them.
                        addLabelAdapter2_One=new AddLabelAdapter1(mContext,getList2(leavel.getChild()));
                        xRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
                        xRecyclerView2.setAdapter(addLabelAdapter2_One);
                        addLabelAdapter2_One.setItemClickListener(new AddLabelAdapter1.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                LeavelModel.Child child= addLabelAdapter2_One.getChildList().get(position);
                                // The third level is refreshed on every tap, even when the grid is
                                // absent and the toggle below is skipped.
                                updateAdapter3(child.getChild());
                                if(addLabelAdapter==null)return;
                                // A checked category is unchecked and removed from the grid by id.
                                // An unchecked one is checked and appended, unless an item with
                                // the same id is already in the grid.
                                if(child.isChecked()){
                                    child.setChecked(false);
                                    addLabelAdapter2_One.notifyDataSetChanged();
                                    //删除
                                    addLabelAdapter.remove(child.getId());
                                }else{
                                    child.setChecked(true);
                                    addLabelAdapter2_One.notifyDataSetChanged();
                                    boolean flag=false;
                                    // Ids are compared as strings because grid items hold a String
                                    // id, while category ids are converted with String.valueOf.
                                    for(NavigationModel.Navigation navigation:addLabelAdapter.getLabeles()){
                                        if(navigation.getId().equals(String.valueOf(child.getId())))flag=true;
                                    }
                                    if(!flag){
                                        //添加
                                        NavigationModel model=new NavigationModel();
                                        // Navigation is an inner class, so it needs an enclosing
                                        // NavigationModel instance.
                                        NavigationModel.Navigation navigation=model.new Navigation();
                                        navigation.setId(String.valueOf(addLabelAdapter2_One.getChildList().get(position).getId()));
                                        navigation.setType_name(addLabelAdapter2_One.getChildList().get(position).getName());
                                        addLabelAdapter.add(navigation);
                                    }
                                }

                            }
                        });

                        //更新三级列表
                        if(addLabelAdapter2_One.getChildList()==null||addLabelAdapter2_One.getChildList().size()<=0)return;
                        // The children of the first second-level category are shown by default.
                        updateAdapter3(addLabelAdapter2_One.getChildList().get(0).getChild());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a ResultException produces a toast; other errors are dropped
                        // without a message.
                        if (e instanceof ResultException) {
                            ResultException exception = (ResultException) e;
                            ToastUtil.getInstance(mContext).showToast(exception.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick(R.id.tv_right_title)
    void edit() {
        submit();
    }

    @OnClick(R.id.fl_close)
    void close() {
        this.finish();
    }

    private void submit() {
        // With no grid there is nothing to save, so the screen closes with no request and no
        // result.
        if (addLabelAdapter == null) {
            finish();
            return;
        }
        dialog = DialogUIUtils.showLoading(mContext, "提交中...", true, true, true, true).show();
        int uid = AccountManager.instance().getAccountUid();

        // Ids are joined in grid order with commas and no trailing separator. Ids 3, 7 and 12 give
        // 3,7,12, and an empty grid gives an empty string.
        StringBuilder navigation=new StringBuilder();
        for (int i=0;i<addLabelAdapter.getLabeles().size();i++){
            NavigationModel.Navigation navigationMode=addLabelAdapter.getLabeles().get(i);
            if(i==addLabelAdapter.getLabeles().size()-1){
                navigation.append(navigationMode.getId());
            }else{
                navigation.append(navigationMode.getId()+",");
            }

        }

        Log.d(TAG,"排序后的数据："+navigation.toString());

        WebFactory.getInstance().user_channel(uid,navigation.toString())
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        // The loading dialog is closed on every response, whether it succeeded or
                        // not.
                        closeDialog();
                        if (model.getCode() == 1) {
                            // On success the grid, including its new order, is written back under
                            // the key onCreate reads, so the next visit starts from it. The empty
                            // Intent only carries RESULT_OK to the caller.
                            String navigationTitleContent = new Gson().toJson(addLabelAdapter.getLabeles());
                            FinanceCacheManager.instance().insertOrReplace("navigation_title_Content", navigationTitleContent);
                            Intent intent = new Intent();
                            AddLabelActivity.this.setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtil.getInstance(mContext).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors from the request show a generic toast and close the dialog,
                        // leaving the screen open so the user can try again.
                        ToastUtil.getInstance(mContext).showToast("提交失败");
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Marks each child whose id appears in jsonListObject as checked, using a string comparison.
     * It changes the passed objects in place and returns the same list, or returns it untouched
     * when the list is empty or there is no cached selection.
     */
    private List<LeavelModel.Child> getList2(List<LeavelModel.Child> list) {
        if(list==null||list.size()<=0||jsonListObject==null)return  list;
        for(LeavelModel.Child child :list ){
            String id=String.valueOf(child.getId());
            for(NavigationModel.Navigation navigation:jsonListObject){
                String id1=navigation.getId();
                if(id.equals(id1))child.setChecked(true);
            }
        }
        return list;
    }

    /**
     * Builds a fresh third-level adapter on each call. A null or empty list returns early, so the
     * previous third-level list stays on screen.
     */
    private void updateAdapter3(List<LeavelModel.ChildNext> childNextList) {
        if(childNextList==null||childNextList.size()<=0)return;
        addLabelAdapter2_Two=new AddLabelAdapter2(mContext,getList3(childNextList));
        xRecyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
        xRecyclerView3.setAdapter(addLabelAdapter2_Two);
    }

    /**
     * Marks third-level items whose id matches a cached label as checked, as getList2 does.
     * Returns null when no labels were cached.
     */
    private List<LeavelModel.ChildNext> getList3(List<LeavelModel.ChildNext> childNextList) {
        if(jsonListObject==null||childNextList==null)return null;
        for(LeavelModel.ChildNext childNext :childNextList ){
            String id=String.valueOf(childNext.getId());
            for(NavigationModel.Navigation navigation:jsonListObject){
                if(id.equals(navigation.getId()))childNext.setChecked(true);
            }
        }
        return childNextList;
    }

    /**
     * Unchecks the category that matches a label removed from the grid. Second-level children are
     * searched first; the third-level list currently shown is searched only when no second-level
     * child matched.
     */
    private void updateView(String itemId) {
        if(addLabelAdapter2_One==null||addLabelAdapter2_One.getChildList()==null)return;
        boolean flag=true;
        for (LeavelModel.Child child:addLabelAdapter2_One.getChildList()) {
            String id=String.valueOf(child.getId());
            if(id.equals(itemId)){
                flag=false;
                child.setChecked(false);
            }
        }
        addLabelAdapter2_One.notifyDataSetChanged();
        //不在二级分类中时，更新三级分类的列表
        if(!flag||addLabelAdapter2_Two==null)return;
        for (LeavelModel.ChildNext next :addLabelAdapter2_Two.get()){
            String id=String.valueOf(next.getId());
            if(id.equals(itemId))next.setChecked(false);
        }
        addLabelAdapter2_Two.notifyDataSetChanged();


    }

    private void closeDialog() {
        // The guard leaves a dialog that was never created or is already dismissed alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
