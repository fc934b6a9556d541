package com.welnoto.shzx.widget;

import android.support.v4.app.Fragment;

/**
 * One tab of a TabView: its selected and normal icons, its title and the fragment it shows.
 */
public class TabViewChild {
    private final int selectedIcon;
    private final int normalIcon;
    private final String text;
    private final Fragment fragment;

    public TabViewChild(int selectedIcon, int normalIcon, String text, Fragment fragment) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.text = text;
        this.fragment = fragment;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public String getText() {
        return text;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
