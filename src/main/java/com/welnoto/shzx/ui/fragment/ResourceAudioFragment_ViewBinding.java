/*
 * Binds ResourceAudioFragment's six view fields from its inflated layout and sends clicks on the
 * play mode and play list views to the fragment's onClick. The two clickable views are also kept
 * here so unbind can detach their listeners after clearing the fragment's fields; a second unbind
 * throws.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.welnoto.shzx.widget.PlayControlView;

public class ResourceAudioFragment_ViewBinding implements Unbinder {
  private ResourceAudioFragment target;

  /**
   * Kept so unbind can remove the click listener from the play mode view.
   */
  private View view2131231148;

  private View view2131231147;

  @UiThread
  public ResourceAudioFragment_ViewBinding(final ResourceAudioFragment target, View source) {
    this.target = target;

    View view;
    target.mControlView = Utils.findRequiredViewAsType(source, R.id.play_control_view, "field 'mControlView'", PlayControlView.class);
    target.mIVAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'mIVAlbum'", ImageView.class);
    // The view is found once with findRequiredView because it serves as both a field and a click
    // source; castView then checks its class.
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'mIVPlayMode' and method 'onClick'");
    target.mIVPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'mIVPlayMode'", ImageView.class);
    view2131231148 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been processed, so a rapid double tap does not cycle the mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTVCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTVCurrentTime'", TextView.class);
    target.mTVTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'mTVTotalTime'", TextView.class);
    // The play list view has no field, only this click binding, so it is kept only in
    // view2131231147.
    view = Utils.findRequiredView(source, R.id.iv_play_list, "method 'onClick'");
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mControlView = null;
    target.mIVAlbum = null;
    target.mIVPlayMode = null;
    target.mSeekBar = null;
    target.mTVCurrentTime = null;
    target.mTVTotalTime = null;

    // Removing the listeners stops the views from holding the fragment through them after unbind.
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
  }
}
