/*
 * Builds a column's micro content page: a grid of company tags above a company list, a grid of
 * person tags above a person list, and shortcut links to other screens. On view creation it reads
 * the column id from the arguments, draws any cached JSON snapshot at once, and then calls request
 * for an unfiltered load that rewrites the cache and redraws the lists. Tapping a tag either calls
 * requestCompanyAndPerson to filter only the matching list, or calls request to reload that half
 * unfiltered. The last grid cell expands or collapses its grid. company_id and person_id keep the
 * current selection for the "more" screens, and both subscriptions are disposed in onDestroyView.
 */
package com.welnoto.shzx.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.MicroContentModel;
import com.welnoto.shzx.ui.BlockActivity;
import com.welnoto.shzx.ui.JinShiActivity;
import com.welnoto.shzx.ui.KChatListActivity;
import com.welnoto.shzx.ui.MicroAuthActivity;
import com.welnoto.shzx.ui.MicroListActivity;
import com.welnoto.shzx.ui.QuestionActivity;
import com.welnoto.shzx.ui.adapter.MicroCircleLabelAdapter;
import com.welnoto.shzx.ui.adapter.MicroItemHeadAdapter;
import com.welnoto.shzx.ui.adapter.MicroItemHeadAdapter2;
import com.welnoto.shzx.ui.adapter.MicroPersonLabelAdapter;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MicroContentFragment extends Fragment {
    private static final String TAG = "MicroContentFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.recyclerView3)
    RecyclerView recyclerView3;
    @BindView(R.id.recyclerView4)
    RecyclerView recyclerView4;
    @BindView(R.id.tv_k_market)
    TextView tv_k_market;

    /**
     * Holds the subscription of the most recent request call; each new call overwrites it.
     */
    private Disposable disposable;
    /**
     * Holds the subscription of the most recent requestCompanyAndPerson call; it stays null until
     * a tag is first selected.
     */
    private Disposable filterDisposable;
    /**
     * Loading dialog created by the first request call only; closeDialog dismisses it.
     */
    private Dialog dialog;
    private GridLayoutManager gridLayoutManager;
    /**
     * Column id read from the arguments; it is part of the cache key and is sent with every
     * request.
     */
    private int id;

    private MicroCircleLabelAdapter microCircleLabelAdapter;
    private MicroItemHeadAdapter microItemHeadAdapter;
    /**
     * Shared by both init methods, so after initPersonTag it holds the person grid's decoration;
     * the company one stays attached to recyclerView.
     */
    private GridSpacingItemDecoration decoration;
    private MicroPersonLabelAdapter personLabelAdapter;
    private MicroItemHeadAdapter2 microItemHeadAdapter2;
    private MicroContentModel.MicroContent microContent;
    /**
     * Set in onViewCreated to TAG + id, so column 98 is cached under "MicroContentFragment98" and
     * each column keeps its own snapshot.
     */
    private String KEY_CACHE = "";
    /**
     * 0 means no company tag is selected; more() passes this value to MicroAuthActivity.
     */
    private int company_id = 0;//企业标签id
    /**
     * 0 means no person tag is selected; more2() passes this value to MicroAuthActivity.
     */
    private int person_id = 0;//人物标签id
    /**
     * True until the first request call has shown the loading dialog, so later reloads run without
     * it.
     */
    private boolean isInit = true;


    /**
     * No arguments are set here; onViewCreated calls getArguments().getInt("id"), so the caller
     * has to attach a Bundle holding "id".
     */
    public static MicroContentFragment newInstance() {
        return new MicroContentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_micro_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first because every following step uses the bound views.
        ButterKnife.bind(this, view);
        // getInt returns 0 when the key is absent.
        id = getArguments().getInt("id");
        KEY_CACHE = TAG + id;
        Log.d(TAG, "dialog111----" + id);
        // Column 98 gets one market label here, and special() opens BlockActivity for it; every
        // other id gets the other label and KChatListActivity.
        if (id == 98)
            tv_k_market.setText("区块链行情");
        else tv_k_market.setText("外汇行情");
        initView(id);
    }

    /**
     * The two grids are initialised before the cache is drawn, because the update methods use the
     * adapters that the init methods create.
     */
    private void initView(int id) {
        String cache = FinanceCacheManager.instance().get(KEY_CACHE);
        Log.d(TAG, "----" + cache);
        initCompanyTag();
        initPersonTag();
        // The cached snapshot appears immediately; the request below then replaces it and the
        // cache with fresh data.
        if (!TextUtils.isEmpty(cache)) {
            // The TypeToken gives Gson the concrete target type for deserialising the stored
            // snapshot.
            microContent = new Gson().fromJson(cache, new TypeToken<MicroContentModel.MicroContent>() {
            }.getType());
            updateCompanyTagView(microContent.getCompany_tag());
            updateCompanyView(microContent.getCompany());
            updatePersonTagView(microContent.getPerson_tag());
            updatePersonView(microContent.getPerson());
        }
        // Type 0 redraws all four lists once the response arrives.
        request(id, 0);
    }

    /**
     * @param type 0 全部刷新，1 刷新企业，2 刷新人物
     */
    private void request(int id, int type) {
        // The dialog is shown only on the first call, which comes from initView; reloads triggered
        // by unchecking a tag show no dialog.
        if (isInit == true) {
            dialog = DialogUIUtils.showLoading(getActivity(), "加载中...", true, true, true, true).show();
            isInit = false;
        }
        // Both tag ids are 0, so the server returns unfiltered content; the work runs on the io
        // scheduler and the result is delivered on the main thread, where the views can be
        // touched.
        WebManager.weo_index(0, 0, id, "json").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroContentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroyView disposes the unfiltered request. The latest filtered
                        // request in requestCompanyAndPerson is kept in filterDisposable.
                        disposable = d;
                    }

                    @Override
                    public void onNext(MicroContentModel microContentModel) {
                        // A code other than 1 counts as failure: the server message is shown and
                        // nothing is cached or redrawn.
                        if (microContentModel == null || microContentModel.getCode() != 1) {
                            ToastUtil.getInstance(getActivity()).showToast(microContentModel.getMsg());
                            return;
                        }
                        microContent = microContentModel.getData();
                        Gson gson = new Gson();
                        // Every successful response overwrites the cached snapshot with the full
                        // data, even when only one half is redrawn below.
                        FinanceCacheManager.instance().insertOrReplace(KEY_CACHE, gson.toJson(microContent));
                        // The type picks which half to redraw; unchecking a company tag calls
                        // request(id, 1), so the person grid and list keep whatever filter they
                        // currently show.
                        if (type == 0) {
                            updateCompanyTagView(microContent.getCompany_tag());
                            updateCompanyView(microContent.getCompany());
                            updatePersonTagView(microContent.getPerson_tag());
                            updatePersonView(microContent.getPerson());
                        } else if (type == 1) {
                            updateCompanyTagView(microContent.getCompany_tag());
                            updateCompanyView(microContent.getCompany());
                        } else if (type == 2) {
                            updatePersonTagView(microContent.getPerson_tag());
                            updatePersonView(microContent.getPerson());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only logs and closes the dialog; unlike filtered requests, no
                        // toast is shown.
                        e.printStackTrace();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed on completion as well as on error, so it does not
                        // stay open after the first load.
                        closeDialog();
                    }
                });
    }

    //-----------------------------↓↓↓事件监听-------------------------------------

    @OnClick(R.id.ll_ring_write)
    void question() {
        startActivity(new Intent(getActivity(), QuestionActivity.class));
    }

    @OnClick(R.id.tv_title_special)
    void jinshi() {
        startActivity(new Intent(getActivity(), JinShiActivity.class));
    }

    @OnClick(R.id.ll_special_more)
    void more() {
        // Opens the company list with the selected company tag (0 when none is selected), no
        // person tag and type 1.
        Intent intent = new Intent(getActivity(), MicroAuthActivity.class);
        intent.putExtra("micro_auth_list_company_tag", company_id);
        intent.putExtra("micro_auth_list_person_tag", 0);
        intent.putExtra("micro_auth_list_id", id);
        intent.putExtra("micro_auth_list_type", 1);
        startActivity(intent);
    }

    @OnClick(R.id.ll_special_more2)
    void more2() {
        // Mirrors more(): no company tag, the selected person tag (0 when none) and type 2.
        Intent intent = new Intent(getActivity(), MicroAuthActivity.class);
        intent.putExtra("micro_auth_list_company_tag", 0);
        intent.putExtra("micro_auth_list_person_tag", person_id);
        intent.putExtra("micro_auth_list_id", id);
        intent.putExtra("micro_auth_list_type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.ll_ring_flash)
    void flash() {
        // Opens MicroListActivity with list type 1 for the current column.
        Intent intent = new Intent(getActivity(), MicroListActivity.class);
        intent.putExtra("micro_list_type", 1);
        intent.putExtra("micro_list_id", id);
        startActivity(intent);
    }

    @OnClick(R.id.ll_ring_qa)
    void special() {
        // The screen opened depends on the column id, matching the label chosen in onViewCreated.
        if (id == 98)
            startActivity(new Intent(getActivity(), BlockActivity.class));
        else startActivity(new Intent(getActivity(), KChatListActivity.class));

    }

    //-----------------------------↓↓↓企业标签-------------------------------------
    private void initCompanyTag() {
        // Four columns per row; the "全部↓" cell built in updateCompanyTagView takes the eighth slot
        // and ends the second row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so the grid scrolls with its parent instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        microCircleLabelAdapter = new MicroCircleLabelAdapter(getActivity());
        // Change and move animations are set to 300 ms, so a tag toggled with notifyDataSetChanged
        // animates.
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        //添加分割线
        decoration = new GridSpacingItemDecoration(4, 30, true);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(microCircleLabelAdapter);
    }

    private void initPersonTag() {
        // Same setup as the company grid, but with 40 px spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView3.setLayoutManager(layoutManager);
        recyclerView3.setNestedScrollingEnabled(false);
        personLabelAdapter = new MicroPersonLabelAdapter(getActivity());
        recyclerView3.getItemAnimator().setChangeDuration(300);
        recyclerView3.getItemAnimator().setMoveDuration(300);
        //添加分割线
        decoration = new GridSpacingItemDecoration(4, 40, true);
        recyclerView3.addItemDecoration(decoration);
        recyclerView3.setAdapter(personLabelAdapter);
    }

    /**
     * Collapsed, the grid shows up to the first 7 tags and then a "全部↓" cell; expanded, it shows
     * every tag and then a "收起↑" cell. For example, 10 tags collapsed give tags 0 to 6 plus the
     * toggle, 8 cells in total, while 3 tags give 3 cells plus the toggle. An empty list returns
     * early, which leaves the old cells and the old click listener in place.
     */
    private void updateCompanyTagView(List<MicroContentModel.CompanyTag> microContents) {
        // The expanded flag lives in the adapter, so a data refresh keeps the grid in the form the
        // user left it.
        if (microCircleLabelAdapter.isClickLastItem() == false) {
            List<MicroContentModel.CompanyTag> list = new ArrayList<>();
            if (microContents != null && microContents.size() == 0) return;
            for (int i = 0; i < 8; i++) {
                if (i == 7) {
                    MicroContentModel content = new MicroContentModel();
                    // CompanyTag is an inner class, so an outer MicroContentModel instance is
                    // needed to create the synthetic toggle cell.
                    MicroContentModel.CompanyTag companyTag = content.new CompanyTag();
                    companyTag.setChecked(false);
                    companyTag.setName("全部↓");
                    list.add(companyTag);
                } else if (i < microContents.size()) {
                    list.add(microContents.get(i));
                }
            }
            microCircleLabelAdapter.update(list);
        } else {
            List<MicroContentModel.CompanyTag> list = new ArrayList<>();
            MicroContentModel content = new MicroContentModel();
            MicroContentModel.CompanyTag companyTag = content.new CompanyTag();
            companyTag.setChecked(false);
            companyTag.setName("收起↑");
            list.addAll(microContents);
            list.add(companyTag);
            microCircleLabelAdapter.update(list);
        }

        // The listener is replaced on every update and captures this call's microContents, so
        // expanding always uses the most recently loaded tags.
        microCircleLabelAdapter.setItemClickListener(new MicroCircleLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // When the grid has cells, the last one is always the toggle cell, so a tap on it
                // switches between the two layouts and never filters.
                if (position == microCircleLabelAdapter.getItemCount() - 1) {
                    if (microCircleLabelAdapter.isClickLastItem() == false) {
                        List<MicroContentModel.CompanyTag> list = new ArrayList<>();
                        MicroContentModel content = new MicroContentModel();
                        MicroContentModel.CompanyTag companyTag = content.new CompanyTag();
                        companyTag.setChecked(false);
                        companyTag.setName("收起↑");
                        list.addAll(microContents);
                        list.add(companyTag);
                        microCircleLabelAdapter.update(list);
                        microCircleLabelAdapter.setClickLastItem(true);
                    } else {
                        List<MicroContentModel.CompanyTag> list = new ArrayList<>();
                        if (microContents != null && microContents.size() == 0) return;
                        for (int i = 0; i < 8; i++) {
                            if (i == 7) {
                                MicroContentModel content = new MicroContentModel();
                                MicroContentModel.CompanyTag companyTag = content.new CompanyTag();
                                companyTag.setChecked(false);
                                companyTag.setName("全部↓");
                                list.add(companyTag);
                            } else if (i < microContents.size()) list.add(microContents.get(i));
                        }
                        microCircleLabelAdapter.update(list);
                        microCircleLabelAdapter.setClickLastItem(false);
                    }
                } else {
                    // After checkedView the tapped item's checked flag decides the result: checked
                    // filters the company list by its id, and unchecked clears company_id and
                    // reloads the company half unfiltered.
                    microCircleLabelAdapter.checkedView(position);
                    if (microCircleLabelAdapter.getmDatas().get(position).isChecked() == true) {
                        company_id = microCircleLabelAdapter.getmDatas().get(position).getId();
                        // Type 2 tells requestCompanyAndPerson to send this id as the company tag
                        // and to redraw only the company list.
                        requestCompanyAndPerson(id, microCircleLabelAdapter.getmDatas().get(position).getId(), 2);
                    } else {
                        company_id = 0;
                        request(id, 1);
                    }
                }
                microCircleLabelAdapter.notifyDataSetChanged();
            }
        });
        microCircleLabelAdapter.notifyDataSetChanged();
    }

    /**
     * A new layout manager and a new adapter are created on every call, so each response replaces
     * the list completely.
     */
    private void updateCompanyView(List<MicroContentModel.Company> list) {
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity()));
        microItemHeadAdapter = new MicroItemHeadAdapter(getActivity());
        recyclerView2.setAdapter(microItemHeadAdapter);
        recyclerView2.setNestedScrollingEnabled(false);
        microItemHeadAdapter.update(list);
    }

    //-----------------------------↓↓↓人物标签-------------------------------------
    private void updatePersonTagView(List<MicroContentModel.PersonTag> microContents) {
        if (personLabelAdapter.isClickLastItem() == false) {
            List<MicroContentModel.PersonTag> list = new ArrayList<>();
            if (microContents != null && microContents.size() == 0) {
                return;
            }
            for (int i = 0; i < 8; i++) {
                if (i == 7) {
                    MicroContentModel content = new MicroContentModel();
                    MicroContentModel.PersonTag personTag = content.new PersonTag();
                    personTag.setChecked(false);
                    personTag.setName("全部↓");
                    list.add(personTag);
                } else if (i < microContents.size()) {
                    list.add(microContents.get(i));
                }
            }
            personLabelAdapter.update(list);
        } else {
            List<MicroContentModel.PersonTag> list = new ArrayList<>();
            MicroContentModel content = new MicroContentModel();
            MicroContentModel.PersonTag personTag = content.new PersonTag();
            personTag.setChecked(false);
            personTag.setName("收起↑");
            list.addAll(microContents);
            list.add(personTag);
            personLabelAdapter.update(list);
        }

        personLabelAdapter.setItemClickListener(new MicroPersonLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The last cell is the toggle; other cells select or clear a person filter.
                if (position == personLabelAdapter.getItemCount() - 1) {
                    if (personLabelAdapter.isClickLastItem() == false) {
                        List<MicroContentModel.PersonTag> list = new ArrayList<>();
                        MicroContentModel content = new MicroContentModel();
                        MicroContentModel.PersonTag personTag = content.new PersonTag();
                        personTag.setChecked(false);
                        personTag.setName("收起↑");
                        list.addAll(microContents);
                        list.add(personTag);
                        personLabelAdapter.setClickLastItem(true);
                        personLabelAdapter.update(list);
                    } else {
                        List<MicroContentModel.PersonTag> list = new ArrayList<>();
                        if (microContents != null && microContents.size() == 0) return;
                        for (int i = 0; i < 8; i++) {
                            if (i == 7) {
                                MicroContentModel content = new MicroContentModel();
                                MicroContentModel.PersonTag personTag = content.new PersonTag();
                                personTag.setChecked(false);
                                personTag.setName("全部↓");
                                list.add(personTag);
                            } else if (i < microContents.size()) list.add(microContents.get(i));
                        }
                        personLabelAdapter.update(list);
                        personLabelAdapter.setClickLastItem(false);
                    }
                } else {
                    // If the item is checked, the person list is filtered by its id; if unchecked,
                    // person_id is cleared and request(id, 2) reloads only the person half.
                    personLabelAdapter.checkedView(position);
                    if (personLabelAdapter.getmDatas().get(position).isChecked() == true) {
                        person_id = personLabelAdapter.getmDatas().get(position).getId();
                        requestCompanyAndPerson(id, personLabelAdapter.getmDatas().get(position).getId(), 1);
                    } else {
                        person_id = 0;
                        request(id, 2);
                    }
                }
                personLabelAdapter.notifyDataSetChanged();
            }
        });
        personLabelAdapter.notifyDataSetChanged();
    }


    /**
     * Like updateCompanyView, this rebuilds the layout manager and adapter on each call.
     */
    private void updatePersonView(List<MicroContentModel.Person> list) {
        recyclerView4.setLayoutManager(new LinearLayoutManager(getActivity()));
        microItemHeadAdapter2 = new MicroItemHeadAdapter2(getActivity());
        recyclerView4.setAdapter(microItemHeadAdapter2);
        recyclerView4.setNestedScrollingEnabled(false);
        microItemHeadAdapter2.update(list);
    }


    /**
     * @param id   栏目id
     * @param id2  选中的标签id
     * @param type 1:按人物标签筛选，刷新人物列表；2:按企业标签筛选，刷新企业列表
     */
    private void requestCompanyAndPerson(int id, int id2, int type) {
        // A type other than 1 or 2 leaves both ids at 0, which is the same as an unfiltered
        // request. Example: type 2 with id2 = 5 sends weo_index(5, 0, id).
        int companyTagId = 0;
        int personTagId = 0;
        if (type == 1) {
            companyTagId = 0;
            personTagId = id2;
        } else if (type == 2) {
            companyTagId = id2;
            personTagId = 0;
        }
        WebManager.weo_index(companyTagId, personTagId, id, "json").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroContentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        filterDisposable = d;
                    }

                    @Override
                    public void onNext(MicroContentModel model) {
                        // Uses the same success rule as request, where only code 1 counts as
                        // success.
                        if (model == null || model.getCode() != 1) {
                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                            return;
                        }
                        // A filtered response redraws only the list on the filtered side; the tag
                        // grids and the cached snapshot are left unchanged.
                        if (type == 1) updatePersonView(model.getData().getPerson());
                        else if (type == 2) updateCompanyView(model.getData().getCompany());

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike request, a failure here shows a toast, because no dialog gives
                        // feedback for filtered loads.
                        ToastUtil.getInstance(getActivity()).showToast("请求失败，稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop the dialog is closed. The unfiltered and the latest filtered request are disposed
        // in onDestroyView, so their callbacks no longer reach the views.
        closeDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Either field can still be null if its request was never subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (filterDisposable != null) {
            filterDisposable.dispose();
        }
    }

    private void closeDialog() {
        // The dialog is null until the first request, and the isShowing check keeps a dismissal
        // that has already happened from being repeated.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
