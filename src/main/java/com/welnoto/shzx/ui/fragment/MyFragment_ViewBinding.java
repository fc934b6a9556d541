/*
 * Connects MyFragment's layout to the fragment. The constructor finds each view by id in the root
 * view, stores the ones the fragment keeps as fields, and attaches click listeners that call the
 * fragment's handler methods. Every clicked view is also held here so unbind can later remove its
 * listener. unbind nulls the fragment's view fields, then detaches and releases each held view,
 * and throws if called a second time.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null after unbind, which is how a second unbind is detected.
     */
    private MyFragment target;

    /**
     * Each of these holds one view that was given a click listener, so unbind can remove it. They
     * are set in the constructor and nulled in unbind.
     */
    private View view2131231268;
    private View view2131231111;
    private View view2131231253;
    private View view2131231648;
    private View view2131231647;
    private View view2131231244;
    private View view2131231240;
    private View view2131231245;
    private View view2131231209;
    private View view2131231237;
    private View view2131231239;
    private View view2131231238;
    private View view2131231225;
    private View view2131231241;

    /**
     * Every lookup is required, so a layout missing any of these ids makes the constructor fail
     * rather than leave a field null.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once, cast for the field, then
        // kept and given its listener.
        view = Utils.findRequiredView(source, R.id.img_user_head, "field 'img_user_head' and method 'll_user_edit_info'");
        target.img_user_head = Utils.castView(view, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
        view2131231111 = view;
        // The debouncing listener drops repeated clicks that come in quick succession before it
        // calls the fragment method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_user_edit_info();
            }
        });
        // img_auth is only stored; it gets no listener.
        target.img_auth = Utils.findRequiredViewAsType(source, R.id.img_auth, "field 'img_auth'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_scan, "field 'll_scan' and method 'scan_qr'");
        target.ll_scan = Utils.castView(view, R.id.ll_scan, "field 'll_scan'", LinearLayout.class);
        view2131231253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scan_qr();
            }
        });
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        // tv_fans_num is both a field and a click target. The tv_fans label, found later, calls
        // the same tv_fans method.
        view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tv_fans_num' and method 'tv_fans'");
        target.tv_fans_num = Utils.castView(view, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        view2131231648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_fans();
            }
        });
        target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'll_my_wallet' and method 'll_my_wallet'");
        target.ll_my_wallet = Utils.castView(view, R.id.ll_my_wallet, "field 'll_my_wallet'", LinearLayout.class);
        view2131231244 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_my_wallet();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'll_my_order' and method 'll_my_order'");
        target.ll_my_order = Utils.castView(view, R.id.ll_my_order, "field 'll_my_order'", LinearLayout.class);
        view2131231240 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_my_order();
            }
        });
        // From here on the views are click targets only, with no fragment field. ll_user_edit_info
        // calls the same handler as the avatar.
        view = Utils.findRequiredView(source, R.id.ll_user_edit_info, "method 'll_user_edit_info'");
        view2131231268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_user_edit_info();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_new_flash, "method 'flash'");
        view2131231245 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flash();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collect, "method 'll_collect'");
        view2131231209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_collect();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans, "method 'tv_fans'");
        view2131231647 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_fans();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_apply, "method 'll_my_apply'");
        view2131231237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_my_apply();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'll_my_message'");
        view2131231239 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_my_message();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_article, "method 'll_my_article'");
        view2131231238 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_my_article();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'll_follow'");
        view2131231225 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_follow();
            }
        });
        // The settings row calls the fragment method named logout, which opens the settings
        // screen.
        view = Utils.findRequiredView(source, R.id.ll_my_setting, "method 'logout'");
        view2131231241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.logout();
            }
        });
    }

    /**
     * Clears the fragment's fields first, then removes each listener before dropping its view.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // Throws if called twice, since target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_user_head = null;
        target.img_auth = null;
        target.ll_scan = null;
        target.tv_username = null;
        target.tv_follow = null;
        target.tv_fans_num = null;
        target.tv_collection = null;
        target.ll_my_wallet = null;
        target.ll_my_order = null;

        // Each anonymous listener holds the fragment through the captured target. Removing the
        // listener means the views no longer keep the fragment reachable.
        view2131231111.setOnClickListener(null);
        view2131231111 = null;
        view2131231253.setOnClickListener(null);
        view2131231253 = null;
        view2131231648.setOnClickListener(null);
        view2131231648 = null;
        view2131231244.setOnClickListener(null);
        view2131231244 = null;
        view2131231240.setOnClickListener(null);
        view2131231240 = null;
        view2131231268.setOnClickListener(null);
        view2131231268 = null;
        view2131231245.setOnClickListener(null);
        view2131231245 = null;
        view2131231209.setOnClickListener(null);
        view2131231209 = null;
        view2131231647.setOnClickListener(null);
        view2131231647 = null;
        view2131231237.setOnClickListener(null);
        view2131231237 = null;
        view2131231239.setOnClickListener(null);
        view2131231239 = null;
        view2131231238.setOnClickListener(null);
        view2131231238 = null;
        view2131231225.setOnClickListener(null);
        view2131231225 = null;
        view2131231241.setOnClickListener(null);
        view2131231241 = null;
    }
}
