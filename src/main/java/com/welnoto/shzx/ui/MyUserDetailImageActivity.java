/*
 * onCreate turns a non-empty "data1" extra into a file Uri and also reads "data2". initView then
 * has Glide fetch the chosen source into a local file. Only when that file is ready is it handed
 * to the subsampling view, which supports zooming on large images.
 */
package com.welnoto.shzx.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welnoto.shzx.R;

import java.io.File;

/**
 * Shows one image with zoom. A local file path under "data1" takes precedence; otherwise the URL
 * string under "data2" is loaded.
 */
public class MyUserDetailImageActivity extends BaseActivity {
	@BindView(R.id.img_big_content) SubsamplingScaleImageView img_big_content;
	/**
	 * This is null when "data1" is missing or empty, and that case chooses the URL branch in
	 * initView.
	 */
	private Uri uri;
	private String imageUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_user_detail_image);
		ButterKnife.bind(this);
		String path = getIntent().getStringExtra("data1");
		// For example, an extra of "" or none gives a null uri, so the "data2" string is loaded
		// instead.
		uri = TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
		imageUrl = getIntent().getStringExtra("data2");

		initView();
	}

	private void initView() {
		//用于查看本地图片
		if(uri != null){
			Glide.with(mContext)
					.load(uri)
					.downloadOnly(new SimpleTarget<File>() {
						@Override
						public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
							//先下载图片好后，将得到的resource加载到imgview
							img_big_content.setImage(ImageSource.uri(Uri.fromFile(resource)));
						}
					});
		}else{
			// This is the same download-then-show path, with the "data2" string as the source.
			Glide.with(mContext)
					.load(imageUrl)
					.downloadOnly(new SimpleTarget<File>() {
						@Override
						public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
							//先下载图片好后，将得到的resource加载到imgview
							img_big_content.setImage(ImageSource.uri(Uri.fromFile(resource)));
						}
					});
		}
	}

	@OnClick(R.id.fl_back)
	void close() {
		finish();
	}
}
