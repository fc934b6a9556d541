/*
 * Connects BookDetailActivity's bound fields and click handlers to the views in its layout, and
 * undoes the connection on unbind. The one-argument constructor searches the activity's decor
 * view. The two-argument constructor looks up title, tv_right_title, mRecyclerView and tv_now_buy,
 * and fails if a required view is missing or has the wrong type. It also wires tv_now_buy to
 * nowBuy and fl_back to close through debouncing click listeners. unbind clears the fields and
 * removes both listeners, and a second call throws IllegalStateException.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BookDetailActivity_ViewBinding implements Unbinder
{
    private BookDetailActivity target;

    /**
     * The clicked views are kept here only so that unbind can remove their listeners.
     */
    private View view2131230987;

    private View view2131231726;

    @UiThread
    public BookDetailActivity_ViewBinding(BookDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source)
    {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_select, "field 'mRecyclerView'", LRecyclerView.class);
        // tv_now_buy is looked up once and serves both as the bound field and as the click source
        // for nowBuy.
        view = Utils.findRequiredView(source, R.id.tv_now_buy, "field 'tv_now_buy' and method 'nowBuy'");
        target.tv_now_buy = Utils.castView(view, R.id.tv_now_buy, "field 'tv_now_buy'", TextView.class);
        view2131231726 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.nowBuy();
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131230987 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // this.target is copied into a local and cleared right after the null check, which is what
        // makes a second unbind hit the exception.
        BookDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.mRecyclerView = null;
        target.tv_now_buy = null;

        view2131231726.setOnClickListener(null);
        view2131231726 = null;
        view2131230987.setOnClickListener(null);
        view2131230987 = null;
    }
}
