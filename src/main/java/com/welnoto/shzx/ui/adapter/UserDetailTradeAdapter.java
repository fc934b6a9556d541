/*
 * Feeds a ViewPager with one UserDetailTradeFragment per Environment entry, titling each page with
 * that entry's account. All fragments are built up front in the constructor and kept in fragments.
 * Each gets its entry under info and the shared type as arguments.
 */
package com.welnoto.shzx.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.ui.fragment.UserDetailTradeFragment;

import java.util.ArrayList;
import java.util.List;

public class UserDetailTradeAdapter extends FragmentPagerAdapter {
    private String TAG = UserDetailTradeAdapter.class.getSimpleName();
    private List<UserDetailModel2.Environment> navigationList;
    private FragmentManager fm;
    private List<Fragment> fragments = new ArrayList<>();

    public UserDetailTradeAdapter(FragmentManager fm, List<UserDetailModel2.Environment> navigationList, int type) {
        super(fm);
        this.fm = fm;
        this.navigationList = navigationList;
        for (int i = 0; i < navigationList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", navigationList.get(i));
            bundle.putInt("type", type);
            UserDetailTradeFragment fragment = UserDetailTradeFragment.newInstance();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags each fragment with this id. Using the fragment's hash gives a
        // new adapter's fresh fragments new tags, so they are not matched to pages an earlier
        // adapter left in the FragmentManager.
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return navigationList.get(position).getAccount();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager remove and re-add every page on
        // notifyDataSetChanged instead of keeping the current ones.
        return POSITION_NONE;
    }

}
