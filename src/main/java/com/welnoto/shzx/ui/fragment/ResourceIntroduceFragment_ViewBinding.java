/*
 * Binds ResourceIntroduceFragment's six view fields and sends clicks on the more-comments and
 * recommend buttons to the fragment's onClick. The two button views are kept in fields so unbind
 * can remove their listeners. unbind also nulls the fragment's fields and throws if it is called
 * twice.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.lornevik.widget.TagLayoutView;

public class ResourceIntroduceFragment_ViewBinding implements Unbinder {
  private ResourceIntroduceFragment target;

  private View btCheckMoreCommentView;
  private View btRecommendView;

  @UiThread
  public ResourceIntroduceFragment_ViewBinding(final ResourceIntroduceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The more-comments view is both a field and a click source, so it is looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.bt_check_more_comment, "field 'mTVCheckMoreComment' and method 'onClick'");
    target.mTVCheckMoreComment = Utils.castView(view, R.id.bt_check_more_comment, "field 'mTVCheckMoreComment'", TextView.class);
    btCheckMoreCommentView = view;
    // The debouncing listener drops a second click arriving in the same frame, so one tap cannot
    // run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTVTitle'", TextView.class);
    target.mTVIntroduceResource = Utils.findRequiredViewAsType(source, R.id.tv_introduce_resource, "field 'mTVIntroduceResource'", TextView.class);
    target.mTVIntroduceAuthor = Utils.findRequiredViewAsType(source, R.id.tv_introduce_author, "field 'mTVIntroduceAuthor'", TextView.class);
    target.mTLSign = Utils.findRequiredViewAsType(source, R.id.tag_layout_view, "field 'mTLSign'", TagLayoutView.class);
    // The recommend button has no field in the fragment; only its listener and the reference kept
    // for unbind exist.
    view = Utils.findRequiredView(source, R.id.bt_recommend, "method 'onClick'");
    btRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceIntroduceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTVCheckMoreComment = null;
    target.mTVTitle = null;
    target.mTVIntroduceResource = null;
    target.mTVIntroduceAuthor = null;
    target.mTLSign = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment.
    btCheckMoreCommentView.setOnClickListener(null);
    btCheckMoreCommentView = null;
    btRecommendView.setOnClickListener(null);
    btRecommendView = null;
  }
}
