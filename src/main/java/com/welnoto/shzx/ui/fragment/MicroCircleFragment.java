/*
 * Shows the app's circles as tabs, one content page per circle. onViewCreated first decodes the
 * circle list cached under KEY_CACHE and shows it. Then request fetches weo_column on an IO
 * thread, stores the new list's JSON back in the cache and shows it on the main thread. show is
 * the one place the pager is rebuilt, and it skips the rebuild when the JSON string equals
 * shownJson, so a server answer identical to the cache leaves the open pages alone. onDestroyView
 * cancels the request and clears the view fields, which show checks before touching the pager.
 */
package com.welnoto.shzx.ui.fragment;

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
import com.welnoto.shzx.cache.FinanceCacheManager;
import com.welnoto.shzx.model.MicroCircleModel;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebManager;
import com.welnoto.shzx.widget.PagerSlidingTabStrip;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * MainActivity's 微圈 tab: one MicroContentFragment (argument "id") per circle of weo_column. The
 * circles are shown from the cache "micro_circle_title_Content" first, then from the server.
 */
public class MicroCircleFragment extends Fragment {

    /**
     * Cache key for the circle list JSON; request's onNext writes it and onViewCreated reads it.
     */
    public static final String KEY_CACHE = "micro_circle_title_Content";

    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    /** The JSON of the circles shown now, so an unchanged answer does not rebuild the pages. */
    private String shownJson;
    /**
     * The pending weo_column request, kept so onDestroyView can cancel it.
     */
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_micro_circle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabs = view.findViewById(R.id.tabs_micro_circle);
        viewPager = view.findViewById(R.id.vp_micro_circle);
        // Reset because the fragment's fields outlive a destroyed view; without this a recreated,
        // empty pager would be skipped as already showing the cached JSON.
        shownJson = null;
        String cache = FinanceCacheManager.instance().get(KEY_CACHE);
        if (!TextUtils.isEmpty(cache)) {
            try {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MicroCircle objects rather than maps.
                Type listType = new TypeToken<List<MicroCircleModel.MicroCircle>>() {
                }.getType();
                List<MicroCircleModel.MicroCircle> list = new Gson().fromJson(cache, listType);
                show(list, cache);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Runs even when the cache was shown, so the cached list gets refreshed.
        request();
    }

    private void request() {
        WebManager.weo_column()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroCircleModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(MicroCircleModel model) {
                        if (model != null && model.getCode() == 1 && model.getData() != null) {
                            // The same JSON string serves as the cache value and as the compare
                            // key in show.
                            String json = new Gson().toJson(model.getData());
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE, json);
                            show(model.getData(), json);
                        } else if (model != null && getActivity() != null) {
                            ToastUtil.getInstance(getActivity()).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The network error is shown only while no list is on screen, that is when
                        // neither the cache nor an earlier answer was shown.
                        if (getActivity() != null && shownJson == null) {
                            ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void show(List<MicroCircleModel.MicroCircle> list, String json) {
        // viewPager is null after onDestroyView, so an answer that arrives late is dropped;
        // TextUtils.equals also treats two nulls as equal.
        if (viewPager == null || list == null || TextUtils.equals(json, shownJson)) {
            return;
        }
        shownJson = json;
        // A new adapter on the child fragment manager each time, because the pages are nested
        // inside this fragment.
        viewPager.setAdapter(new CircleAdapter(getChildFragmentManager(), list));
        // The tab strip is bound again after setAdapter so it reads the new adapter's titles.
        tabs.setViewPager(viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
        viewPager = null;
        tabs = null;
    }

    /**
     * FragmentStatePagerAdapter destroys off-screen pages and later calls getItem again, so each
     * page is rebuilt from its circle's id alone.
     */
    static class CircleAdapter extends FragmentStatePagerAdapter {
        private final List<MicroCircleModel.MicroCircle> circles;

        CircleAdapter(FragmentManager fm, List<MicroCircleModel.MicroCircle> circles) {
            super(fm);
            this.circles = circles;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Example: a list of two circles with ids 5 and 9 gives two pages whose "id" arguments
            // are 5 and 9, titled with the circles' names.
            bundle.putInt("id", circles.get(position).getId());
            MicroContentFragment fragment = MicroContentFragment.newInstance();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return circles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return circles.get(position).getName();
        }
    }
}
