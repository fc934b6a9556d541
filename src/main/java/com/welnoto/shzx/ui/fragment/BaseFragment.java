package com.welnoto.shzx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.utils.DialogTool;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 描述: fragment基类. Inflates getLayoutId() and binds the subclass's views with ButterKnife; the
 * views are unbound (set to null) in onDestroyView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    protected DialogTool dialogTool;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialogTool != null) {
            dialogTool.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 0 when logged out.
     */
    protected int getUserId() {
        return AccountManager.instance().getAccountUid();
    }

    /**
     * Shows the bottom input dialog. One DialogTool per fragment is reused; the caller sets the
     * submit listener on the returned tool.
     */
    public DialogTool showInputDialog() {
        if (dialogTool == null) {
            dialogTool = new DialogTool();
        }
        if (getActivity() != null) {
            dialogTool.show(getActivity());
        }
        return dialogTool;
    }
}
