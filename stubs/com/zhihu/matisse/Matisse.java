// Stand-in for Matisse 0.5.x (com.zhihu.matisse): Matisse, which lets the user pick images for an Activity or a
// Fragment. It opens the system image picker (several images when more than one may be chosen), offered together
// with the camera when capture is on; the result comes back to onActivityResult, where obtainResult gives the
// chosen Uris and obtainPathResult gives files for them (a picked image is copied into the app's cache, a photo
// taken is the file the camera wrote).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Matisse {

    private static final String TAG = "Matisse";

    /** The pick under way: only one can be, as the picker covers the screen. */
    private static Context pendingContext;
    private static int pendingMaxSelectable = 1;
    private static File pendingCaptureFile;
    private static Uri pendingCaptureUri;
    /** Copies already made for the pending pick, so asking again gives the same files. */
    private static final Map<Uri, String> copies = new HashMap<>();

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void start(SelectionCreator selection, int requestCode) {
        Context context = activity.getApplicationContext();
        pendingContext = context;
        pendingMaxSelectable = selection.maxSelectable;
        pendingCaptureFile = null;
        pendingCaptureUri = null;
        copies.clear();

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        String[] types = new String[selection.mimeTypes.size()];
        int i = 0;
        for (MimeType type : selection.mimeTypes) {
            types[i++] = type.toString();
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selection.maxSelectable > 1);

        Intent intent = pick;
        if (selection.capture && selection.captureStrategy != null) {
            Intent camera = cameraIntent(context, selection.captureStrategy.authority);
            if (camera != null) {
                intent = Intent.createChooser(pick, null);
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** A camera intent writing to a new file in the app's pictures folder, shared through the given provider. */
    private static Intent cameraIntent(Context context, String authority) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File file = new File(dir, name);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, authority, file);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "No FileProvider " + authority + " for " + dir + "; picking without the camera", e);
            return null;
        }
        pendingCaptureFile = file;
        pendingCaptureUri = uri;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return camera;
    }

    /** The Uris chosen, at most maxSelectable of them; a photo taken counts as the one chosen. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty() && pendingCaptureFile != null && pendingCaptureFile.length() > 0) {
            uris.add(pendingCaptureUri);
        }
        while (uris.size() > pendingMaxSelectable) {
            uris.remove(uris.size() - 1);
        }
        return uris;
    }

    /** File paths of the images chosen, in the order of obtainResult. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            String path = pathOf(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String pathOf(Uri uri) {
        if (uri.equals(pendingCaptureUri) && pendingCaptureFile != null) {
            return pendingCaptureFile.getAbsolutePath();
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (copies.containsKey(uri)) {
            return copies.get(uri);
        }
        if (pendingContext == null) {
            return null;
        }
        File dir = new File(pendingContext.getCacheDir(), "matisse");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File copy = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        try (InputStream in = pendingContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Cannot read " + uri, e);
            return null;
        }
        copies.put(uri, copy.getAbsolutePath());
        return copy.getAbsolutePath();
    }
}
