/*
 * Chat extension panel item that takes a photo with the system camera and sends it as an image
 * message to the conversation target. onClick stores the host activity and target id and checks
 * photo permission. requestCamera then picks a timestamped file, and takePicture launches the
 * camera with request code 1. onActivityResult decodes that file, corrects its EXIF rotation,
 * loads a copy scaled to 800 pixels wide on a worker thread, and hands it to
 * ChatUtil.sendImageMessage. The fields path, name, activity and userId carry state between these
 * steps, so a result only makes sense after requestCamera ran on the same instance.
 */
package com.ixrarel.user.business.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;
import com.ixrarel.user.R;
import com.ixrarel.user.utils.ChatUtil;
import com.ixrarel.user.utils.PermissionsUtils;
import com.ixrarel.user.utils.lx.EmptyUtils;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TakePhotoPlugin implements IPluginModule {
    /**
     * Set by requestCamera; while it is null, onActivityResult sends nothing.
     */
    private Uri mTakePictureUri = null;
    private Activity activity;
    private String userId="";

    /**
     * Shared by every send; both outcomes close the progress dialog opened in onActivityResult.
     */
    private RongIMClient.SendImageMessageCallback imageMessageCallback = new RongIMClient.SendImageMessageCallback() {
        @Override
        public void onAttached(Message message) {

        }

        @Override
        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            ProgressDialogUtil.closeProgressDialog();
            ToastUtil.showMessage("图片发送失败");
        }

        @Override
        public void onSuccess(Message message) {
            ProgressDialogUtil.closeProgressDialog();
            // The temporary capture is deleted only after a successful send; on error the file
            // stays in crop_photo.
            File file=new File(path.getPath()+"/"+name);
            if (file.exists()) {
                file.delete();
            }
            ChatUtil.clearSt();
        }

        @Override
        public void onProgress(Message message, int i) {

        }
    };
    /**
     * Returns 0 for normal or flipped orientation tags and when the file cannot be read, so the
     * caller then rotates by 0.
     */
    private int getBitmapDegree(String path) {
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * Must match the authority of a FileProvider declared for the app, or getUriForFile fails.
     */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".MyMatisseFileProvider";
    }

    /**
     * Returns a rotated copy and recycles the input. When no new bitmap is produced, because the
     * input is empty or memory runs out, the input comes back as is and is not recycled, so
     * callers must use only the returned bitmap.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            if(!EmptyUtils.isEmpty(bm)) {
                returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
            }
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.ps);
    }

    @Override
    public String obtainTitle(Context context) {
        return "拍摄";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 is handled, the code requestCamera passes to takePicture.
        switch (requestCode) {
            case 1:
                if (mTakePictureUri != null) {
                    ProgressDialogUtil.showProgressDialog(activity, "图片正在上传中,请稍等。。。");
                    // The photo is read back from the path and name set in requestCamera, not from
                    // the URI.
                    String path1 = path.getPath() +"/"+ name;
                    Bitmap bitmap = null;
                    bitmap = BitmapFactory.decodeFile(path1);
                    int degree = getBitmapDegree(path1);
                    bitmap = rotateBitmapByDegree(bitmap, degree);
                    // If decoding or rotating yields no bitmap, the dialog is closed and nothing
                    // is sent.
                    if (EmptyUtils.isEmpty(bitmap)) {
                        ProgressDialogUtil.closeProgressDialog();
                        return;
                    }
                    // Height that keeps the aspect ratio at width 800, using integer division: a
                    // 4000x3000 bitmap gives 3000*800/4000 = 600. The size after rotation is used,
                    // so a 90-degree photo stored as 4000x3000 gives 4000*800/3000 = 1066.
                    int mheight = bitmap.getHeight() * 800 / bitmap.getWidth();
                    // Glide's submit().get() blocks until the load ends, so it runs off the main
                    // thread; the bitmap decoded above is used only for its dimensions.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Bitmap bitmap2=Glide.with(activity)
                                        .asBitmap()
                                        .load(path1)
                                        .submit(800, mheight)
                                        .get();
                                // If the load fails, no message is sent; the dialog is closed and
                                // a failure notice is shown.
                                ChatUtil.sendImageMessage(userId, bitmap2, imageMessageCallback);
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                onLoadFailed();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                onLoadFailed();
                            }
                        }}).start();

                }
                break;
        }
    }

    private void onLoadFailed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogUtil.closeProgressDialog();
                ToastUtil.showMessage("图片发送失败");
            }
        });
    }

    @Override
    public void onClick(Fragment fragment, RongExtension rongExtension) {
        // Kept because requestCamera and onActivityResult use it later, when no fragment is passed
        // in.
        this.activity=fragment.getActivity();
        // The chat target id becomes the recipient of the image message.
        userId=rongExtension.getTargetId();
        PermissionsUtils.INSTANCE.checkPhoto(fragment.getActivity(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The camera is requested only from the permission-granted callback; returning
                // null satisfies Function0<Unit>.
                requestCamera(rongExtension);
                return null;
            }
        });
    }
    /**
     * path and name are written by requestCamera and read by onActivityResult and the send
     * callback; a second capture overwrites them.
     */
    File path;
    String name;
    protected void requestCamera(RongExtension rongExtension) {

        // Fixed crop_photo folder on external storage; mkdirs also creates any missing parent
        // folders.
        path=new File(Environment.getExternalStorageDirectory().getPath()+"/crop_photo");
        if (!path.exists()) {
            path.mkdirs();
        }
        // The millisecond timestamp keeps each capture's file name distinct.
        name=System.currentTimeMillis() + ".jpg";
        File file = new File(path, name);
        // Up to API 23 a plain file URI is passed; newer versions need a content URI from
        // FileProvider, because exposing file URIs to another app fails from API 24.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mTakePictureUri = Uri.fromFile(file);
        } else {
            mTakePictureUri =
                    FileProvider.getUriForFile(activity,
                            getFileProviderName(activity),
                            file);
        }
        takePicture(activity, mTakePictureUri, 1,rongExtension);

    }

    public void takePicture(Activity activity, Uri providerUri, int requestCode, RongExtension rongExtension) {
        Intent intent = new Intent();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Grants URI read permission to the receiving camera app on API 24 and up, the same
            // versions that get the FileProvider URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full-size photo to the prepared file instead of
        // returning a thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, providerUri);
        // startActivityForPluginResult routes the result back to this plugin's onActivityResult
        // with the same request code.
        rongExtension.startActivityForPluginResult(intent, requestCode, TakePhotoPlugin.this);
    }
}
