/*
 * Edits the user's name, job, company and an optional card image, then submits them to the server.
 * onCreate reads an Attestation from the "data" extra, and initView fills the three fields and
 * shows either the existing card image or the placeholder layout. Tapping the image area asks for
 * storage and camera permissions and opens a camera-or-gallery choice. The picked image comes back
 * through onActivityResult and is compressed by Luban, and the compressed path is kept in
 * lubanUrl. enter checks the fields, base64-encodes that file if there is one, sends everything
 * through WebFactory and closes the screen on success.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.model.UserDetailModel2;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 编辑基础信息（姓名、职位、公司及名片图片）的Activity
 */
public class MyUserDetailEditActivity3 extends BaseActivity {
	private final String TAG = MyUserDetailEditActivity3.class.getSimpleName();
	@BindView(R.id.tv_title) TextView title;
	@BindView(R.id.tv_right_title) TextView tv_right_title;
	@BindView(R.id.et_personal_name) EditText et_personal_name;
	@BindView(R.id.et_personal_job) EditText et_personal_job;
	@BindView(R.id.et_personal_company) EditText et_personal_company;
	@BindView(R.id.ll_default_bg) LinearLayout ll_default_bg;
	@BindView(R.id.img_user_auth_bg) ImageView img_user_auth_bg;

	/**
	 * Loading dialog for the submission; it stays null until enter first runs, and closeDialog
	 * dismisses it.
	 */
	private Dialog dialog;
	private SelectPictureUtil openPic =null;
	/**
	 * Raw path from the gallery or camera; it is only handed on to luban.
	 */
	private String selectImg = "";
	private UserDetailModel2.Attestation attestation;
	/**
	 * Path of the last compressed image. It stays empty until a compression succeeds, and enter
	 * only sends an image when it is non-empty, so an untouched card is not uploaded again.
	 */
	private String lubanUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_user_detail_edit3);
		ButterKnife.bind(this);
		// This may be null when the extra is absent; initView then leaves the fields empty and the
		// views as the layout sets them.
		attestation = (UserDetailModel2.Attestation) getIntent().getSerializableExtra("data");
		initView();
	}

	private void initView() {
		openPic = new SelectPictureUtil(this);
		// Registers a Glide-based loader with the image selector library, which uses it to draw
		// images in its picker.
		ISNav.getInstance().init(new ImageLoader() {
			@Override
			public void displayImage(Context context, String path, ImageView imageView) {
				Glide.with(context).load(path).into(imageView);
			}
		});
		title.setText("编辑基础信息");
		if(attestation != null){
			et_personal_name.setText(attestation.getAttestation_name());
			et_personal_job.setText(attestation.getAttestation_job());
			et_personal_company.setText(attestation.getAttestation_company());
			// With no card URL, the tap-to-add layout is shown and the image view is hidden; the
			// two are always switched as a pair.
			if(TextUtils.isEmpty(attestation.getAttestation_card())){
				ll_default_bg.setVisibility(View.VISIBLE);
				img_user_auth_bg.setVisibility(View.GONE);
			}else{
				ll_default_bg.setVisibility(View.GONE);
				img_user_auth_bg.setVisibility(View.VISIBLE);
				// The millisecond value differs on every open, so Glide never matches an earlier
				// cache entry for this URL.
				String n = String.valueOf(System.currentTimeMillis());
				Glide.with(mContext)
						.load(attestation.getAttestation_card())
						.signature(new StringSignature(n)) //避免缓存图片
						.error(R.drawable.default_head)
						.into(img_user_auth_bg);
			}
		}
	}


	@OnClick(R.id.fl_back)
	void close() {
		finish();
	}

	/**
	 * Both the placeholder layout and the shown image open the picker, so a card that is already
	 * shown can still be replaced.
	 */
	@OnClick({R.id.ll_default_bg,R.id.img_user_auth_bg})
	void clickImage() {
		// Both permissions are requested together, and the chooser appears only once both are
		// granted.
		Acp.getInstance(this).request(new AcpOptions.Builder()
						.setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.CAMERA)
						.build()
				, new AcpListener() {
					@Override
					public void onGranted() {
						final DialogUtil dialogUtil = DialogUtil.instance();
						// This local dialog is the camera/gallery chooser. It is separate from the
						// loading-dialog field of the same name, so closeDialog never touches it.
						final Dialog dialog = dialogUtil.createChoiceDialog(MyUserDetailEditActivity3.this);

						dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
							@Override
							public void result(Dialog dialog1, int result) {
								if (dialog1 != null) {
									if (dialog1.isShowing()) {
										dialog1.dismiss();
									}
								}

								// A result of 1 opens the camera with 600, 600; any other value
								// opens the gallery with 400, 400, 1.
								if (result == 1) {
									openPic.takeCamera(600, 600);
								} else {
									openPic.takeSelectImage(400,400,1);
								}
							}
						});
						dialog.show();

					}

					@Override
					public void onDenied(List<String> permissions) {
						ToastUtil.getInstance(MyUserDetailEditActivity3.this).showToast("请先授予相应权限");
					}
				});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or camera returns no Intent, so nothing is compressed and the current
		// image stays.
		if(data == null) {
			return;
		}

		switch (requestCode){
			//返回相簿选择
			case SelectPictureUtil.CODE_GALLERY_REQUEST:
				List<String> pathList = data.getStringArrayListExtra("result");
				if(pathList != null){
					// Only the first path in the list is used.
					selectImg = pathList.get(0);
					luban(selectImg);
				}
				break;
			case SelectPictureUtil.CODE_CAMERA_REQUEST:
				//返回拍照
				String cameraImg = data.getStringExtra("result");
				selectImg = cameraImg;
				luban(selectImg);
				break;
		}
	}
	/**
	 * Compresses the chosen image asynchronously with Luban. On success it records the output path
	 * and shows that file in place of the placeholder.
	 */
	private void luban(String path){
		Luban.with(MyUserDetailEditActivity3.this)
				.load(path)                     // 传入要压缩的图片
				.ignoreBy(50)                   // 忽略不压缩图片的大小
				.putGear(3)                     //设定压缩档次
				.filter(new CompressionPredicate() {
					@Override
					public boolean apply(String path) {
						// Empty paths and GIFs are excluded from compression; the check ignores
						// case, so "a.GIF" becomes "a.gif" and is excluded.
						return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
					}
				})
				.setCompressListener(new OnCompressListener() { //设置回调
					@Override
					public void onStart() {
						// 压缩开始前调用
					}

					@Override
					public void onSuccess(File file) {
						// 压缩成功后调用，返回压缩后的图片文件
						lubanUrl = file.getPath();
						ll_default_bg.setVisibility(View.GONE);
						img_user_auth_bg.setVisibility(View.VISIBLE);
						Glide.with(MyUserDetailEditActivity3.this)
								.load(file)
								.placeholder(R.drawable.default_head)  //占位图
								.error(R.drawable.default_head)
								.into(img_user_auth_bg);
					}

					@Override
					public void onError(Throwable e) {
						// 当压缩过程出现问题时调用
					}
				}).launch();    //启动压缩
	}

	//提交基础信息
	@OnClick(R.id.tv_right_title)
		void enter(){
		// The fields are checked in the order name, job, company. The first empty one shows a
		// toast and stops the submission, so at most one message appears.
		int uid = AccountManager.instance().getAccountUid();
		String key2 = et_personal_name.getText().toString().trim();
		String key3 = et_personal_job.getText().toString().trim();
		String key4 = et_personal_company.getText().toString().trim();

		if(TextUtils.isEmpty(key2)){
			ToastUtil.getInstance(mContext).showTextToast("请输入姓名");
			return;
		}
		if(TextUtils.isEmpty(key3)){
			ToastUtil.getInstance(mContext).showTextToast("请输入工作名称");
			return;
		}
		if(TextUtils.isEmpty(key4)){
			ToastUtil.getInstance(mContext).showTextToast("请输入公司名称");
			return;
		}


		// The dialog is shown before the image is encoded and the request is made; both onNext and
		// onError dismiss it.
		dialog = DialogUIUtils.showLoading(mContext,"提交中...",true, true, true,true).show();
		String base64 = "";
		// Without a new compressed image, the image argument stays the empty string.
		if(!TextUtils.isEmpty(lubanUrl)){
			base64 = "data:image/png;base64,"+getBase64Image();
		}
		// 发送编辑信息给服务器
		WebFactory.getInstance().editPerAttestation(uid, key2, key3, key4, base64).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Model>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Model result) {
						// The first Model emitted counts as success; its content is not inspected.
						closeDialog();
						ToastUtil.getInstance(mContext).showToast("保存成功");
						finish();
					}

					@Override
					public void onError(Throwable e) {
						// On error the screen stays open with the entered values, showing the text
						// that ExceptionUtil builds from the exception.
						e.printStackTrace();
						closeDialog();
						ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Decodes the compressed file, encodes it again as PNG and returns the bytes as base64. PNG is
	 * lossless, so the quality value of 100 has no effect. NO_WRAP keeps line breaks out of the
	 * string so it can follow the data-URI prefix directly.
	 */
	private String getBase64Image(){
		Bitmap bitmap = BitmapFactory.decodeFile(lubanUrl);
		Log.d(TAG, "bitmap width: " + bitmap.getWidth() + " height: " + bitmap.getHeight());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);//quality:0-100; 0 压缩100%，100 不压缩
		byte[] imageBytes = out.toByteArray();
		byte[] encode = Base64.encode(imageBytes, Base64.NO_WRAP);
		return new String(encode).trim();
	}
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does nothing when no loading dialog has been created yet.
	 */
	private void closeDialog() {
		if (dialog != null)
			dialog.dismiss();
	}
}
