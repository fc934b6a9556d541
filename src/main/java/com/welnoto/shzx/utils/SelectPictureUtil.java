/*
 * Opens an image-selector library's gallery or camera screen with fixed styling and crop settings.
 * Each screen is launched with its own request code, which the caller can use to tell gallery
 * results from camera results.
 */
package com.welnoto.shzx.utils;

import android.content.Context;
import android.graphics.Color;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

public class SelectPictureUtil {

    /**
     * Passed as the request code when the gallery list is opened.
     */
    public static final int CODE_GALLERY_REQUEST = 160;
    /**
     * Passed as the request code when the camera screen is opened.
     */
    public static final int CODE_CAMERA_REQUEST = 161;


    /**
     * Used as the launch context for both screens.
     */
    private Context context;

    public SelectPictureUtil(Context context) {
        this.context = context;
    }



    /**
     * Allows selecting up to maxNum images, with no camera tile at the head of the grid. Cropping
     * is on, and cropSize receives 1, 1, x and y.
     */
    public void takeSelectImage(int x,int y,int maxNum ) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#3F51B5"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小
                .cropSize(1, 1, x, y)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(maxNum)
                .build();
        ISNav.getInstance().toListActivity(context, config, CODE_GALLERY_REQUEST);
    }

    /**
     * Same configuration as the three-argument overload, with the maximum fixed at 3.
     */
    public void takeSelectImage(int x,int y) {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // “确定”按钮背景色
                .btnBgColor(Color.parseColor("#3F51B5"))
                // “确定”按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 状态栏颜色
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 标题
                .title("图片")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                // 裁剪大小
                .cropSize(1, 1, x, y)
                .needCrop(true)
                // 第一个是否显示相机
                .needCamera(false)
                // 最大选择图片数量
                .maxNum(3)
                .build();
        ISNav.getInstance().toListActivity(context, config, CODE_GALLERY_REQUEST);
    }



    /**
     * Opens the camera screen with needCrop false. The crop size is still set from x and y.
     */
    public void takeCamera(int x,int y){
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(false)
                .cropSize(1, 1, x, y)
                .build();

        ISNav.getInstance().toCameraActivity(context, config, CODE_CAMERA_REQUEST);
    }



}
