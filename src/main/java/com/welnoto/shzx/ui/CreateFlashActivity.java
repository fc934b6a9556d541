/*
 * Lets the signed-in user compose a flash post: a title, a body, an optional link, one of two
 * label types and up to three images from the camera or the gallery. Picked image paths live in
 * imageUrl, which also holds the ADD sentinel as a tappable add tile while there is room, and the
 * grid adapter is refreshed from that list after each change. On submit the text fields are
 * checked, and the images are encoded to Base64 off the UI thread and joined into one attachment
 * string. addFlash then sends everything to the server and closes the screen when a response
 * arrives, and closeDialog dismisses the loading dialog on each failure path.
 */
package com.welnoto.shzx.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.welnoto.shzx.R;
import com.welnoto.shzx.cache.AccountManager;
import com.welnoto.shzx.model.Model;
import com.welnoto.shzx.permission6.Acp;
import com.welnoto.shzx.permission6.AcpListener;
import com.welnoto.shzx.permission6.AcpOptions;
import com.welnoto.shzx.ui.adapter.CreateFlashAdapter;
import com.welnoto.shzx.utils.DialogUtil;
import com.welnoto.shzx.utils.ExceptionUtil;
import com.welnoto.shzx.utils.PhotoUtils;
import com.welnoto.shzx.utils.SelectPictureUtil;
import com.welnoto.shzx.utils.ToastUtil;
import com.welnoto.shzx.web.WebFactory;
import com.welnoto.shzx.widget.GridSpacingItemDecoration;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新建快讯
 */
public class CreateFlashActivity extends BaseActivity {

    private final String TAG = CreateFlashActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.img_RecyclerView)
    RecyclerView img_RecyclerView;
    @BindView(R.id.tv_label_type)
    TextView tv_label_type;
    @BindView(R.id.tv_label_type2)
    TextView tv_label_type2;
    @BindView(R.id.et_article_title)
    EditText et_article_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_link)
    EditText et_link;


    private CreateFlashAdapter flashAdapter;
    private GridLayoutManager gridLayoutManager;
    private GridSpacingItemDecoration decoration;

    /**
     * Label type sent with the post: tv_label_type sets 1 and tv_label_type2 sets 2, and it starts
     * at 1.
     */
    private int flashType = 1;
    /**
     * Image paths in pick order, followed by ADD while fewer than three are held, e.g. [a, b,
     * ADD]. With three images it is [a, b, c] and has no tile. Each adapter update is given this
     * list.
     */
    private List<String> imageUrl = null;
    /**
     * Sentinel entry for the add tile. It is compared with equals, so a real path equal to "add"
     * would be treated as the tile.
     */
    private final String ADD = "add";
    /**
     * Loading dialog shown by tv_enter. It is kept here so that closeDialog can dismiss it from
     * either async callback.
     */
    private Dialog dialog;
    private SelectPictureUtil openPic = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_flash);
        ButterKnife.bind(this);

        title.setText("新建快讯");

        // Registers a Glide-backed loader with the image selector library, which it uses to draw
        // thumbnails. This happens before any picker can be opened from the grid.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // Results of its camera and gallery calls come back in onActivityResult under
        // SelectPictureUtil's request codes.
        openPic = new SelectPictureUtil(mContext);

        initView();
    }

    private void initView() {
        // Seeds the list with only the add tile, so an empty form shows one tappable cell.
        imageUrl = new ArrayList<>();
        imageUrl.add(ADD);

        // The list never holds more than three cells (three images, or two plus the tile), so the
        // three-column grid fits them in one row.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        img_RecyclerView.setLayoutManager(gridLayoutManager);
        // Turns off the grid's own nested scrolling so that the enclosing scroll container handles
        // drags.
        img_RecyclerView.setNestedScrollingEnabled(false);

        flashAdapter = new CreateFlashAdapter(mContext);
        img_RecyclerView.getItemAnimator().setChangeDuration(300);
        img_RecyclerView.getItemAnimator().setMoveDuration(300);
        decoration = new GridSpacingItemDecoration(3, 30, true);
        img_RecyclerView.addItemDecoration(decoration);
        img_RecyclerView.setAdapter(flashAdapter);
        flashAdapter.update(imageUrl);
        flashAdapter.setItemClickListener(new CreateFlashAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Log.d(TAG, "内容:" + flashAdapter.getImages().get(position));
                // Only the add tile reacts to a tap; a tap on an image cell does nothing here.
                if (flashAdapter.getImages().get(position).equals(ADD)) {
                    // Storage and camera permissions are requested before the choice dialog
                    // appears. onDenied only shows a toast, and no picker opens.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    DialogUtil dialogUtil = DialogUtil.instance();
                                    Dialog dialog = dialogUtil.createChoiceDialog(mContext);
                                    dialogUtil.setChoiceResult(new DialogUtil.ChoiceResult() {
                                        @Override
                                        public void result(Dialog dialog, int type) {
                                            // The choice dialog is dismissed before a picker
                                            // launches, so it is not still showing when the picker
                                            // returns.
                                            if (dialog != null && dialog.isShowing()) {
                                                dialog.dismiss();
                                            }
                                            // Type 1 opens the camera, and any other value opens
                                            // the gallery.
                                            if (type == 1) {
                                                openPic.takeCamera(600, 600);
                                            } else {
                                                openPic.takeSelectImage(400, 400);
                                            }
                                        }
                                    });
                                    dialog.show();
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtil.getInstance(mContext).showToast("请先授予相应权限");
                                }
                            });
                }
            }

            @Override
            public void delete(String path) {
                // Removes the first entry equal to path. For example, deleting b from [a, b, c]
                // gives [a, c], and the check below then appends ADD to make [a, c, ADD].
                imageUrl.remove(path);
                // isHaveAdd stops a second tile from being added. For example, deleting a from [a,
                // b, ADD] leaves [b, ADD] as it is.
                if (imageUrl.size() < 3 && !isHaveAdd()) {
                    imageUrl.add(ADD);
                }
                flashAdapter.update(imageUrl);
            }
        });
    }

    /**
     * Linear scan for the ADD sentinel over a list of at most three entries.
     */
    private boolean isHaveAdd() {
        for (String p : imageUrl) {
            if (p.equals(ADD)) {
                return true;
            }
        }
        return false;
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_enter)
    void tv_enter() {
        // Values are trimmed, so input made only of spaces counts as empty in the checks below.
        // The link is not checked and is sent even when empty.
        final String title = et_article_title.getText().toString().trim();
        final String content = et_content.getText().toString().trim();
        final String link = et_link.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入文章标题");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.getInstance(mContext).showTextToast("请输入文章内容");
            return;
        }

        // Shown before encoding starts. It is dismissed by closeDialog on either error path or
        // when addFlash's request completes.
        dialog = DialogUIUtils.showLoading(mContext, "保存中", true, true, true, true).show();
        final List<String> images = new ArrayList<>(imageUrl);
        // remove(Object) drops only the first ADD. There is at most one, because the picker paths
        // remove it before adding it back and delete checks isHaveAdd.
        images.remove(ADD);

        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        StringBuilder sb = new StringBuilder();
                        // This runs on an io thread and reads a copy of the list, without the add
                        // tile, taken on the UI thread.
                        if (images.size() > 0) {
                            for (int i = 0; i < images.size(); i++) {
                                // Each image becomes one data-URI-style entry, and entries are
                                // joined with "||". For example, two images give
                                // "data:image/png;base64,X||data:image/png;base64,Y", and no
                                // images give an empty string.
                                sb.append("data:image/png;base64,"+getBase64Image(images.get(i)));
                                if (i != images.size() - 1) {
                                    sb.append("||");
                                }
                            }
                        }
                        // A single value is emitted. An exception thrown while encoding goes to
                        // the error consumer instead.
                        emitter.onNext(sb.toString());
                        emitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String attachment) throws Exception {
                        // Runs back on the main thread. addFlash keeps the loading dialog open
                        // until its own request ends.
                        addFlash(title, content, link, attachment);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Encoding failed, so no request is sent; the dialog is closed and the
                        // error message is shown.
                        closeDialog();
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }
                });
    }

    @OnClick(R.id.tv_label_type)
    void tv_label_type() {
        // The selected label is drawn blue with white text and the other light with black text.
        // tv_label_type2 mirrors this.
        flashType = 1;
        tv_label_type.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue));
        tv_label_type.setTextColor(getResources().getColor(R.color.white));
        tv_label_type2.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type2.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.tv_label_type2)
    void tv_label_type2() {
        flashType = 2;
        tv_label_type.setBackground(getResources().getDrawable(R.drawable.circle_bg_light4));
        tv_label_type.setTextColor(getResources().getColor(R.color.black));
        tv_label_type2.setBackground(getResources().getDrawable(R.drawable.circle_bg_blue));
        tv_label_type2.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent, the image list is left unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case SelectPictureUtil.CODE_GALLERY_REQUEST: {
                List<String> result = data.getStringArrayListExtra("result");
                Log.d(TAG, "选择图片路径：" + result);
                // imageUrl.size() counts the add tile, so the limit of 4 allows at most three real
                // images. With [a, ADD] and two picks, size is 4 and the list becomes [a, b, c]
                // with no tile. With one pick, size is 3 and the list becomes [a, b, ADD].
                int size = imageUrl.size() + result.size();
                if (size <= 4) {
                    imageUrl.remove(ADD);
                    imageUrl.addAll(result);
                    if (size != 4) {
                        imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                } else {
                    // Over the limit, the whole selection is rejected rather than trimmed.
                    ToastUtil.getInstance(mContext).showToast("最多3张图片哦~");
                }
            }
            break;
            // Camera result, a single full file path. After ADD is removed, the path is appended
            // while fewer than 3 images are held, and the add tile again only if there is still
            // room, as in the gallery case.
            case SelectPictureUtil.CODE_CAMERA_REQUEST: {
                //图片路径(文件全路径)
                String imagePath = data.getStringExtra("result");
                if (!TextUtils.isEmpty(imagePath)) {
                    imageUrl.remove(ADD);
                    if (imageUrl.size() < 3) {
                        imageUrl.add(imagePath);
                    }
                    if (imageUrl.size() < 3) {
                        imageUrl.add(ADD);
                    }
                    flashAdapter.update(imageUrl);
                }
            }
            break;
        }
    }

    /**
     * Does nothing if no loading dialog exists or it is already hidden.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Loads the file as a bitmap, compresses it as JPEG at quality 100 and returns the Base64
     * text. NO_WRAP keeps the output on one line, so no line breaks enter the joined attachment.
     * An empty path returns an empty string.
     */
    private String getBase64Image(String path) {
        if (!TextUtils.isEmpty(path)) {
            Log.d(TAG, "图片地址::" + path);
            Bitmap bm = PhotoUtils.getBitmapFromPath(new File(path).getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            b = Base64.encode(b, Base64.NO_WRAP);
            return new String(b).trim();
        }
        return "";
    }

    /**
     * The imageUrl parameter is the joined attachment string. It shadows the field.
     */
    private void addFlash(String title, String articleDesc, String linkUrl, String imageUrl) {
        // The post is sent under the current account's uid, with the flashType selected at the
        // moment of sending.
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().addFlash(uid, title, flashType, articleDesc, linkUrl, imageUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // A response shows the pending-review toast and closes the screen.
                        ToastUtil.getInstance(mContext).showTextToast("提交成功，待审核");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog is closed but the screen stays open, with the form
                        // contents kept, so the user can submit again.
                        closeDialog();
                        e.printStackTrace();
                        ToastUtil.getInstance(mContext).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        // Closes the loading dialog when the request stream completes.
                        closeDialog();
                    }
                });
    }
}
