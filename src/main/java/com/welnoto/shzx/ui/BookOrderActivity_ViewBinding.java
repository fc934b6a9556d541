/*
 * Binds the order screen's views by id to BookOrderActivity's fields and routes clicks on six
 * views to its handler methods. Each lookup throws if the id is missing from the layout, and the
 * description string names the field or method in that error. Clickable views are kept in fields
 * so unbind can remove their listeners. unbind also nulls every bound field on the activity, and
 * it may run only once.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;

public class BookOrderActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind call detects this and throws.
     */
    private BookOrderActivity target;
    /**
     * These six views are held only so unbind can detach their click listeners; chooseAddressView
     * and backView have no matching field on the activity.
     */
    private View flBook1View;
    private View addView;
    private View reduceView;
    private View chooseAddressView;
    private View nowBuyView;
    private View backView;

    @UiThread
    public BookOrderActivity_ViewBinding(BookOrderActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set, as
        // onCreate does by calling setContentView before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookOrderActivity_ViewBinding(final BookOrderActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        // fl_book_1 is both a field and a click target, so it is found once as a plain View, cast
        // to FrameLayout and kept for unbind.
        view = Utils.findRequiredView(source, R.id.fl_book_1, "field 'fl_book_1' and method 'address2'");
        target.fl_book_1 = Utils.castView(view, R.id.fl_book_1, "field 'fl_book_1'", FrameLayout.class);
        flBook1View = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a fast
        // double tap runs address2 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address2();
            }
        });
        target.re_order_choose_address = Utils.findRequiredViewAsType(source, R.id.re_order_choose_address, "field 're_order_choose_address'", RelativeLayout.class);
        target.tv_order_name = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tv_order_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.img_book_head = Utils.findRequiredViewAsType(source, R.id.img_book_head, "field 'img_book_head'", ImageView.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
        target.tv_authName = Utils.findRequiredViewAsType(source, R.id.tv_authName, "field 'tv_authName'", TextView.class);
        target.tv_book_price = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tv_book_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_book_order_add, "field 'img_book_order_add' and method 'addCount'");
        target.img_book_order_add = Utils.castView(view, R.id.img_book_order_add, "field 'img_book_order_add'", ImageView.class);
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addCount();
            }
        });
        // The count EditText gets no click handler; its changes reach the activity through the
        // watcher set in initView.
        target.img_book_order_count = Utils.findRequiredViewAsType(source, R.id.img_book_order_count, "field 'img_book_order_count'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_book_order_reduce, "field 'img_book_order_reduce' and method 'reduceCount'");
        target.img_book_order_reduce = Utils.castView(view, R.id.img_book_order_reduce, "field 'img_book_order_reduce'", ImageView.class);
        reduceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reduceCount();
            }
        });
        target.img_book_order_all_price = Utils.findRequiredViewAsType(source, R.id.img_book_order_all_price, "field 'img_book_order_all_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_now_buy, "field 'tv_now_buy' and method 'submit'");
        target.tv_now_buy = Utils.castView(view, R.id.tv_now_buy, "field 'tv_now_buy'", TextView.class);
        nowBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        // ll_choose_address and fl_back bind only methods, so there is no cast and no field
        // assignment.
        view = Utils.findRequiredView(source, R.id.ll_choose_address, "method 'address'");
        chooseAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.address();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BookOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest so a repeat call fails at the check above instead of touching
        // nulled fields.
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.fl_book_1 = null;
        target.re_order_choose_address = null;
        target.tv_order_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.img_book_head = null;
        target.tv_username = null;
        target.tv_publish = null;
        target.tv_authName = null;
        target.tv_book_price = null;
        target.img_book_order_add = null;
        target.img_book_order_count = null;
        target.img_book_order_reduce = null;
        target.img_book_order_all_price = null;
        target.tv_now_buy = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the activity.
        flBook1View.setOnClickListener(null);
        flBook1View = null;
        addView.setOnClickListener(null);
        addView = null;
        reduceView.setOnClickListener(null);
        reduceView = null;
        nowBuyView.setOnClickListener(null);
        nowBuyView = null;
        chooseAddressView.setOnClickListener(null);
        chooseAddressView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
