/*
 * Full-screen popup offering three choices for getting a photo: take one with the camera, pick one
 * from the gallery, or cancel. showPopup first makes sure camera and storage permissions are
 * granted, asking for them and not showing the popup when either is missing, so the caller has to
 * call it again once they are granted. Camera and album clicks start an activity for result
 * through the host when one is set, otherwise through the activity, with request code 2 for a
 * capture and 1 for a pick; photoFile keeps where the capture is to be saved.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.ViviTV.fragmens.UserInfoFragment;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.R;

import java.io.File;

public class PhotoPickerPopup implements View.OnClickListener {
    /**
     * When set, launches go through this host, which is cast to UserInfoFragment, so a host of any
     * other type throws ClassCastException.
     */
    public Host host;
    public PopupWindow popup;
    //获取的content父部局
    public LinearLayout container;
    //获取到popup布局
    public RelativeLayout parentLayout;
    public LinearLayout cameraButton;
    public LinearLayout albumButton;
    public LinearLayout cancelButton;
    public Activity activity;
    public View anchorView;
    /**
     * Set on each camera click to the file the capture is asked to write.
     */
    public File photoFile;

    public PhotoPickerPopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        popup = new PopupWindow(activity);
        View popView = LayoutInflater.from(activity).inflate(2131493200, null);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.setContentView(popView);
        container = (LinearLayout) popView.findViewById(R.id.content);
        parentLayout = (RelativeLayout) popView.findViewById(R.id.parent);
        // The full-screen parent dismisses like cancel, so a tap outside the content area closes
        // the popup.
        parentLayout.setOnClickListener(this);
        cameraButton = (LinearLayout) popView.findViewById(R.id.btn_photo_picker_camera);
        cameraButton.setOnClickListener(this);
        albumButton = (LinearLayout) popView.findViewById(R.id.btn_photo_picker_album);
        albumButton.setOnClickListener(this);
        cancelButton = (LinearLayout) popView.findViewById(R.id.btn_photo_picker_cancel);
        cancelButton.setOnClickListener(this);
    }

    public void showPopup() {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean camera = true;
        boolean write = true;
        // Runtime permission checks apply only above API 22; older versions show the popup
        // directly.
        if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Request code 101 for camera and 102 below for storage; the answer arrives in
                    // the activity's permission result callback.
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                    camera = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Storage is checked only once the camera is granted, so at most one permission is
        // requested per call.
        if (camera) {
            if (sdkInt > Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                        write = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (write) {
                popup.showAtLocation(anchorView, Gravity.TOP, 0, 0);
            }
        }
    }

    @Override
    public void onClick(View view) {
        String storagePath = null;
        switch (view.getId()) {
            case R.id.parent:
            case R.id.btn_photo_picker_cancel:
                popup.dismiss();
                container.clearAnimation();
                break;
            case R.id.btn_photo_picker_camera:
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                activity.setIntent(new Intent());
                String timestamp = String.valueOf(System.currentTimeMillis());
                Context applicationContext = activity.getApplicationContext();
                // The external cache is preferred when storage is mounted; otherwise the internal
                // cache is used if it exists.
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    File externalCacheDir = applicationContext.getExternalCacheDir();
                    if (externalCacheDir != null) {
                        storagePath = externalCacheDir.getPath();
                    }
                }
                if (storagePath == null) {
                    File cacheDir = applicationContext.getCacheDir();
                    if (cacheDir != null && cacheDir.exists()) {
                        storagePath = cacheDir.getPath();
                    }
                }
                String folder = "photo";
                String fileFullPath = storagePath;
                if (!TextUtils.isEmpty(folder)) {
                    // Photos go into a photo subfolder of the chosen cache directory.
                    fileFullPath = StringUtils.concat(StringUtils.newBuilder(fileFullPath), File.separator, folder);
                }
                String photoName = !TextUtils.isEmpty("") ? ".jpg" : timestamp;
                File file = new File(fileFullPath, photoName);
                try {
                    // The folder may not exist yet; a failure here is logged and the launch still
                    // goes ahead.
                    file.getParentFile().mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                photoFile = file;
                try {
                    // Without an app that handles image capture, a toast is shown instead.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        Uri fromFile;
                        // Before API 24 a file URI is passed directly; from API 24 file URIs may
                        // not be shared with other apps, so a MediaStore entry pointing at the
                        // file's path is inserted and its content URI is used.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            fromFile = Uri.fromFile(photoFile);
                        } else {
                            ContentValues contentValues = new ContentValues(1);
                            contentValues.put(MediaStore.MediaColumns.DATA, photoFile.getAbsolutePath());
                            fromFile = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fromFile);
                        if (host != null) {
                            ((UserInfoFragment) host).startActivityForResult(intent, 2);
                        } else {
                            activity.startActivityForResult(intent, 2);
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(2131821219), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The popup closes whether or not the capture could be launched.
                popup.dismiss();
                container.clearAnimation();
                break;
            case R.id.btn_photo_picker_album:
                // Gallery pick over external images of any image MIME type, with request code 1.
                Intent intent2 = new Intent(Intent.ACTION_PICK, null);
                intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                if (host != null) {
                    ((UserInfoFragment) host).startActivityForResult(intent2, 1);
                } else {
                    activity.startActivityForResult(intent2, 1);
                }
                popup.dismiss();
                container.clearAnimation();
                break;
        }
    }

    public interface Host {
    }
}
