/*
 * Links ResourceVideoFragment's player field to the video_player view, throwing if that view is
 * missing or has the wrong type. unbind clears the field and refuses to run twice.
 */
package com.welnoto.shzx.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welnoto.shzx.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ResourceVideoFragment_ViewBinding implements Unbinder {
  private ResourceVideoFragment target;

  @UiThread
  public ResourceVideoFragment_ViewBinding(ResourceVideoFragment target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
