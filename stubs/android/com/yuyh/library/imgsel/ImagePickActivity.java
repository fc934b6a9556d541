// Stand-in for the unserved ImageSelector library: runs the platform picker or camera and returns file paths under "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickActivity extends Activity {

    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_MULTI = "multiSelect";
    static final String EXTRA_MAX = "maxNum";
    private static final String STATE_OUTPUT = "output";
    private static final int REQUEST = 1;

    private Uri output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            output = savedInstanceState.getParcelable(STATE_OUTPUT);
            return;
        }
        try {
            if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                openCamera();
            } else {
                openGallery();
            }
        } catch (ActivityNotFoundException e) {
            cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_OUTPUT, output);
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The camera writes into a new media entry; without one it returns a thumbnail.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            output = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            output = null;
        }
        if (output != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST);
    }

    private void openGallery() {
        boolean multi = getIntent().getBooleanExtra(EXTRA_MULTI, false) && getIntent().getIntExtra(EXTRA_MAX, 1) > 1;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi);
        try {
            startActivityForResult(intent, REQUEST);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode != RESULT_OK) {
                cancel();
            } else if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                String path = output != null ? copy(output, 0) : saveThumbnail(data);
                finishWith(new Intent().putExtra("result", path));
            } else {
                finishWith(new Intent().putStringArrayListExtra("result", pickedPaths(data)));
            }
        } catch (IOException | RuntimeException e) {
            cancel();
        } finally {
            dropOutput();
        }
    }

    private void dropOutput() {
        if (output != null) {
            getContentResolver().delete(output, null, null);
            output = null;
        }
    }

    private ArrayList<String> pickedPaths(Intent data) throws IOException {
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data != null ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        ArrayList<String> paths = new ArrayList<>();
        // The platform picker puts no upper limit on how many images are chosen, unlike the
        // library's own grid, which stops the user at maxNum; here any picks past maxNum are
        // dropped, so with the default max of 1 only the first pick is kept.
        for (int i = 0; i < uris.size() && i < max; i++) {
            paths.add(copy(uris.get(i), i));
        }
        return paths;
    }

    private File newFile(int index) {
        File dir = FileUtils.getCacheFileDir(this, "imgsel");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    /** Copies a picked image into the cache folder, since the callers read plain file paths. */
    private String copy(Uri uri, int index) throws IOException {
        File file = newFile(index);
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private String saveThumbnail(Intent data) throws IOException {
        Bitmap bitmap = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (bitmap == null) {
            throw new IOException("no photo");
        }
        File file = newFile(0);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    private void finishWith(Intent result) {
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        dropOutput();
        setResult(RESULT_CANCELED);
        finish();
    }
}
