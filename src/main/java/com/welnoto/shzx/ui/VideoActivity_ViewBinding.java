/*
 * Binds VideoActivity's recycler view, video player and two image buttons, and attaches debounced
 * click listeners for sharing, collecting and comment input. ed_input_content and img_comment both
 * call inputContent, so tapping either one leads to the same handler. The four clicked views are
 * held in this object's fields so unbind can detach their listeners. unbind throws on a second
 * call.
 */
package com.welnoto.shzx.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  private View view2131231101;

  private View view2131231089;

  private View view2131230861;

  private View view2131231047;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the decor view as the search root, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    // img_share is both stored on the activity and wired to share, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'share'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    view2131231101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    // img_notCollect follows the same pattern, calling requestCollect on click.
    view = Utils.findRequiredView(source, R.id.img_notCollect, "field 'img_notCollect' and method 'requestCollect'");
    target.img_notCollect = Utils.castView(view, R.id.img_notCollect, "field 'img_notCollect'", ImageView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestCollect();
      }
    });
    // The input view gets only a listener; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ed_input_content, "method 'inputContent'");
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    // A second route to inputContent, from the comment icon.
    view = Utils.findRequiredView(source, R.id.img_comment, "method 'inputContent'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // Stops a repeated unbind before it touches any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.videoPlayer = null;
    target.img_share = null;
    target.img_notCollect = null;

    // The listeners are removed only after all four activity fields are nulled, and each held view
    // reference is dropped after its listener.
    view2131231101.setOnClickListener(null);
    view2131231101 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
  }
}
