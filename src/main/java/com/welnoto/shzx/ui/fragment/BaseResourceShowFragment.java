package com.welnoto.shzx.ui.fragment;

import com.welnoto.shzx.model.ResourceModel;

/**
 * Base of the media fragments shown on top of ResourceShowActivity (e-book, video): each plays the
 * chapter it is handed.
 */
public abstract class BaseResourceShowFragment extends BaseFragment {

    protected abstract void play(ResourceModel.ResourceDetail.ResourceDataBean data);
}
