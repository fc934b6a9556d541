/*
 * Builds a tabbed ViewPager of news columns from a navigation list, taken first from the local
 * cache and then from the server, and lets the user search or edit the columns. Both sources go
 * through show. show drops columns whose id isn't an integer and skips the rebuild when the JSON
 * equals shownJson. A server answer is cached before it is shown, and the cache is read again
 * after AddLabelActivity returns RESULT_OK. ColumnAdapter turns each column into a
 * NewsFlashFragment or a ContentFragment keyed by that id.
 */
package com.welnoto.shzx.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.NavigationModel;
import com.welnoto.shzx.ui.AddLabelActivity;
import com.welnoto.shzx.ui.LoginActivity;
import com.welnoto.shzx.ui.SearchActivity;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.PagerSlidingTabStrip;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * MainActivity's 资讯 tab: one page per navigation column (-2 推荐, -3 关注, the 快讯 column as
 * NewsFlashFragment, every other column a ContentFragment), a search box opening SearchActivity,
 * and a "+" opening AddLabelActivity to edit the columns. The columns are shown from the cache
 * "navigation_title_Content" first, then from the server.
 */
public class FinanceFragment extends Fragment {

    /**
     * Public cache key; onActivityResult rereads it after the column editor returns.
     */
    public static final String KEY_NAVIGATION = "navigation_title_Content";
    private static final int REQUEST_ADD_LABEL = 101;
    /**
     * Compared with a column's type_name, not its id, to choose NewsFlashFragment.
     */
    private static final String FLASH_COLUMN = "快讯";

    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    /** The JSON of the columns shown now, so an unchanged server answer does not rebuild the pages. */
    private String shownJson;
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finance, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabs = view.findViewById(R.id.tabs_finance);
        viewPager = view.findViewById(R.id.vp_finance);
        view.findViewById(R.id.tv_finance_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        view.findViewById(R.id.tv_add_label).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The columns are saved per user (user_channel), so editing them needs a login.
                if (!AccountManager.instance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivityForResult(new Intent(getActivity(), AddLabelActivity.class), REQUEST_ADD_LABEL);
            }
        });
        // The fragment can outlive its view. Resetting shownJson lets the new ViewPager get pages
        // even when the cached JSON equals what the old view showed.
        shownJson = null;
        // The cache comes first so the tabs appear without waiting for the network; the server
        // answer replaces them only if its JSON differs.
        showFromCache();
        request();
    }

    private void showFromCache() {
        String json = FinanceCacheManager.instance().get(KEY_NAVIGATION);
        if (!TextUtils.isEmpty(json)) {
            try {
                Type listType = new TypeToken<List<NavigationModel.Navigation>>() {
                }.getType();
                // A malformed cache entry makes Gson throw a RuntimeException. It is caught so the
                // server answer can still fill the pages.
                List<NavigationModel.Navigation> list = new Gson().fromJson(json, listType);
                show(list, json);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void request() {
        WebFactory.getInstance().navigation("json", AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NavigationModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(NavigationModel model) {
                        // Only a successful, non-empty list is cached and shown, so a failure or
                        // an empty answer leaves the cached columns on screen.
                        if (model != null && model.getCode() == 1 && model.getData() != null && !model.getData().isEmpty()) {
                            // The serialised data is both the string cached and the string
                            // compared with shownJson, so the cache holds the same JSON that
                            // showFromCache parses.
                            String json = new Gson().toJson(model.getData());
                            FinanceCacheManager.instance().insertOrReplace(KEY_NAVIGATION, json);
                            show(model.getData(), json);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error is only logged; any cached columns stay.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void show(List<NavigationModel.Navigation> list, String json) {
        // Returns when there is no view, no list, or the same JSON is already shown. Example: if
        // cache and server produce identical JSON, the second call returns here and the pages
        // built from the cache stay.
        if (viewPager == null || list == null || TextUtils.equals(json, shownJson)) {
            return;
        }
        shownJson = json;
        List<NavigationModel.Navigation> columns = new ArrayList<>();
        for (NavigationModel.Navigation navigation : list) {
            // Filtering here guarantees columnId is non-null in ColumnAdapter.getItem, where it is
            // unboxed into an int.
            if (navigation != null && columnId(navigation) != null) {
                columns.add(navigation);
            }
        }
        // A fresh adapter is built on each rebuild. tabs is rebound afterwards so it reads the new
        // titles.
        viewPager.setAdapter(new ColumnAdapter(getChildFragmentManager(), columns));
        viewPager.setOffscreenPageLimit(1);
        tabs.setViewPager(viewPager);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddLabelActivity has saved the new columns under KEY_NAVIGATION.
        if (requestCode == REQUEST_ADD_LABEL && resultCode == Activity.RESULT_OK) {
            showFromCache();
            // showFromCache doesn't rebuild when the JSON is unchanged; either way, the first tab
            // is selected if there are pages.
            if (viewPager != null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 0) {
                viewPager.setCurrentItem(0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the navigation request, so its onNext neither caches nor shows after the view is
        // gone; show also stops on a null viewPager.
        if (disposable != null) {
            disposable.dispose();
        }
        viewPager = null;
        tabs = null;
    }

    /**
     * Parses the id as an integer, or returns null when it isn't one. Integer.valueOf throws
     * NumberFormatException for a null id as well, so that case also returns null.
     */
    private static Integer columnId(NavigationModel.Navigation navigation) {
        try {
            return Integer.valueOf(navigation.getId());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Pages of one column list. A rebuilt list gets a new adapter, whose state starts empty.
     */
    static class ColumnAdapter extends FragmentStatePagerAdapter {
        private final List<NavigationModel.Navigation> columns;

        ColumnAdapter(FragmentManager fm, List<NavigationModel.Navigation> columns) {
            super(fm);
            this.columns = columns;
        }

        @Override
        public Fragment getItem(int position) {
            NavigationModel.Navigation navigation = columns.get(position);
            // The unboxing cannot fail here because show kept only columns whose id parses.
            int id = columnId(navigation);
            if (FLASH_COLUMN.equals(navigation.getType_name())) {
                return NewsFlashFragment.newInstance(id);
            }
            Bundle bundle = new Bundle();
            // Every column other than 快讯, negative ids included, reaches ContentFragment under the
            // key "type".
            bundle.putInt("type", id);
            ContentFragment fragment = ContentFragment.newInstance();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getType_name();
        }
    }
}
