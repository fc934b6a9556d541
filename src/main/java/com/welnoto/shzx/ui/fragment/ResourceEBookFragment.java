/*
 * Shows an e-book's cover, title, price, author name and avatar. The text and avatar come from the
 * arguments stored by newInstance. The cover URL is not among those arguments; it comes from
 * setBookImg, either before the view exists, in which case onViewCreated loads it, or afterwards,
 * in which case it loads at once. play is overridden with an empty body.
 */
package com.welnoto.shzx.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welnoto.shzx.R;
import com.welnoto.shzx.model.ResourceModel;
import com.welnoto.shzx.widget.GlideCircleTransform;
import com.welnoto.shzx.widget.GlideRoundTransform;

public class ResourceEBookFragment extends BaseResourceShowFragment {

    @BindView(R.id.img_album)
    ImageView mIVAlbum;
    @BindView(R.id.tv_num_coin)
    TextView mTVPrice;
    @BindView(R.id.tv_book_title)
    TextView mTVTitle;
    @BindView(R.id.iv_head)
    ImageView mIVHead;
    @BindView(R.id.tv_author_name)
    TextView mTVUserName;

    public static ResourceEBookFragment newInstance(String title, String bookImg, double price, String head, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("img", bookImg);
        bundle.putString("head", head);
        bundle.putString("userName", userName);
        bundle.putDouble("price", price);
        ResourceEBookFragment fragment = new ResourceEBookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void play(ResourceModel.ResourceDetail.ResourceDataBean data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    /**
     * Cover URL set through setBookImg, read by onViewCreated when it is set before the view is
     * created.
     */
    private String bookImg;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Price defaults to 0 when absent and is shown with the 金豆 suffix. A double always
            // prints a decimal, so 2.5 gives 2.5金豆 and 3 gives 3.0金豆.
            double price = arguments.getDouble("price", 0);
            mTVPrice.setText(price + "金豆");
            mTVTitle.setText(arguments.getString("title"));
            mTVUserName.setText(arguments.getString("userName"));
            // The cover loads here only if setBookImg ran before the view was created. The avatar
            // is requested whenever arguments exist and is cropped to a circle.
            if (!TextUtils.isEmpty(bookImg)) {
                Glide.with(getActivity()).load(bookImg).transform(new GlideRoundTransform(getActivity(), 3)).into(mIVAlbum);
            }
            Glide.with(getActivity()).load(arguments.getString("head"))
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(mIVHead);
        }
    }

    /**
     * When an activity is attached, the image loads at once with rounded corners; otherwise the
     * URL waits for onViewCreated.
     */
    public void setBookImg(String img) {
        this.bookImg = img;
        if (getActivity() != null) {
            Glide.with(getActivity()).load(img).transform(new GlideRoundTransform(getActivity(), 3)).into(mIVAlbum);
        }
    }
}
