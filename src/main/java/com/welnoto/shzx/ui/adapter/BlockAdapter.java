/*
 * Builds one BlockFragment per coin name in the given list and serves them as ViewPager pages
 * titled by those same names. The constructor creates every fragment up front, so the fragments
 * list stays index-aligned with moneyList and the page count is fixed once the adapter exists.
 */
package com.welnoto.shzx.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welnoto.shzx.ui.fragment.BlockFragment;

import java.util.ArrayList;
import java.util.List;

public class BlockAdapter extends FragmentPagerAdapter {

    private String TAG = BlockAdapter.class.getSimpleName();

    private FragmentManager fm;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> moneyList;

    /**
     * moneyList must be non-null; each entry goes into its fragment's arguments under "coinName".
     */
    public BlockAdapter(FragmentManager fm, List<String> moneyList) {
        super(fm);
        this.fm = fm;
        this.moneyList = moneyList;
        for (int i = 0; i < this.moneyList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("coinName", this.moneyList.get(i));
            BlockFragment blockFragment = BlockFragment.newInstance();
            blockFragment.setArguments(bundle);
            fragments.add(blockFragment);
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
        // FragmentPagerAdapter uses this id to tag and find the fragment, so the id follows this
        // fragment instance rather than the page position.
        return fragments.get(position).hashCode();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return moneyList.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is treated as changed on notifyDataSetChanged.
        return POSITION_NONE;
    }
}
