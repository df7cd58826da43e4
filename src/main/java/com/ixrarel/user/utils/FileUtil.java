/*
 * Helpers for files on Android storage: a suffix test for video names, a read check, a write-once
 * text file, copying an asset onto external storage, creating folders, and turning a file or
 * content Uri into a File. copyAssetsFile joins two of them, first making an empty target under
 * the "txys" folder with copyTmpDir and then overwriting it from assets with copyFromAssets. Most
 * paths start from Environment.getExternalStorageDirectory. Errors are thrown as IOException,
 * caught and turned into an empty result, or, in createTmpDir, raised as RuntimeException.
 */
package com.ixrarel.user.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    public static boolean IsVideo(String absPath) {
        // Each extension is listed twice, once all uppercase and once all lowercase.
        String ar[] = {"AVI", "FLV", "MPG", "MPEG", "MPE", "M1V", "M2V",
                "MPV2", "MP2V", "DAT", "TS", "TP", "TPR", "PVA", "PSS",
                "MP4", "M4V", "M4P", "M4B", "3GP", "3GPP", "3G2", "3GP2",
                "OGG", "MOV", "QT", "AMR", "RM", "RAM", "RMVB", "RPM",
                "avi", "flv", "mpg", "mpeg", "mpe", "m1v", "m2v",
                "mpv2", "mp2v", "dat", "ts", "tp", "tpr", "pva", "pss",
                "mp4", "m4v", "m4p", "m4b", "3gp", "3gpp", "3g2", "3gp2",
                "ogg", "mov", "qt", "amr", "rm", "ram", "rmvb", "rpm",
        };
        for (int i = 0; i < ar.length; i++) {
            // The check is a suffix match on "." plus the extension, and mixed case such as
            // ".Mp4" does not match.
            if (absPath.endsWith("." + ar[i])) {
                return true;
            }
        }
        return false;
    }

    public static boolean fileCanRead(String path) {
        File file = new File(path);
        // canRead returns false for a path that does not exist, so no separate existence check is
        // needed.
        return file.canRead();
    }

    /**
     * Works as write-once storage: the first call creates the file with string and returns it, and
     * later calls ignore string and return the stored text. It returns "" when external storage is
     * not mounted or an IOException occurs.
     */
    public static String saveOrGetFile(String string, String dirName, String fileName) {
        if (isSDAvailable()) {
            File sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            File imgDir = new File(sdDir, dirName);
            if (!imgDir.exists()) {
                // mkdir creates only the last folder, which is enough here because its parent is
                // the storage root.
                imgDir.mkdir();// 新建文件夹
            }
            File accessToken = new File(imgDir, fileName);
            try {
                if (!accessToken.exists()) {
                    accessToken.createNewFile();// 新建文件
                    FileOutputStream fos = new FileOutputStream(accessToken);
                    fos.write(string.getBytes());
                    fos.close();
                    return string;
                } else {
                    FileInputStream fis = new FileInputStream(accessToken);
                    // The buffer is sized from available() before the whole content is decoded as
                    // UTF-8.
                    int size = fis.available();
                    byte[] buffer = new byte[size];
                    fis.read(buffer);
                    String string2 = new String(buffer, "UTF-8");
                    fis.close();
                    return string2;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    // sd卡是否存在
    public static boolean isSDAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 拷贝assets目录下的文件到指定文件夹
     *
     * @return 拷贝成功的文件绝对路径
     * @throws IOException
     */
    public static String copyAssetsFile(Context context, String filename) throws IOException {
        String sampleDir = FileUtil.copyTmpDir(context, filename);
        // isCover is true, so the empty file that copyTmpDir just made is always overwritten with
        // the asset bytes.
        FileUtil.copyFromAssets(context.getAssets(), filename, sampleDir, true);
        return sampleDir;
    }

    /**
     * 把assets里的文件复制到目标目录
     *
     * @throws IOException
     */
    public static void copyFromAssets(AssetManager assets, String source, String dest, boolean isCover) throws IOException {
        File file = new File(dest);
        // Copies when isCover is true or when the target does not exist yet; otherwise an existing
        // file is left as it is.
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = assets.open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream, which ends the loop, so every chunk read
                // before that is written in full.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } finally {
                // The nested finally still closes the input stream when closing the output stream
                // throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    if (is != null) {
                        is.close();
                    }
                }
            }
        }
    }

    /**
     * 在sd卡txys目录下创建文件
     *
     * @return 路径
     * @throws IOException
     */
    public static String copyTmpDir(Context context, String filename) throws IOException {
        // The folder is "txys" under the external storage root; an existing file of that name is
        // kept, not truncated.
        String dataDir = Environment.getExternalStorageDirectory().toString() + "/txys";
        File fff = new File(dataDir);
        if (!fff.exists()) {
            fff.mkdirs();
        }
        File file = new File(dataDir, filename);
        if (!file.exists()) {
            file.createNewFile();
        }
        String sampleDir = file.getAbsolutePath();
        return sampleDir;
    }

    /**
     * 创建语音合成器指定的文件夹
     */
    public static String createTmpDir(Context context) {
        String sampleDirPath = Environment.getExternalStorageDirectory().toString() + "/baiduTTS";
        // Falls back to the app's own external files folder when the folder at the storage root
        // cannot be made, and throws only when both fail.
        if (!FileUtil.makeDir(sampleDirPath)) {
            sampleDirPath = context.getExternalFilesDir("baiduTTS").getAbsolutePath();
            if (!FileUtil.makeDir(sampleDirPath)) {
                throw new RuntimeException("create model resources dir failed :" + sampleDirPath);
            }
        }
        return sampleDirPath;
    }

    /**
     * 创建指定文件夹
     */
    public static boolean makeDir(String dirPath) {
        File file = new File(dirPath);
        // A path that already exists counts as success without calling mkdirs.
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * 通过uri获取文件
     *
     * @param uri     uri
     * @param context 上下文对象
     * @return 返回file
     */
    public static File getFileByUri(Uri uri, Context context) {
        String path = null;
        // A file Uri is decoded and looked up in the external images table by its DATA column; the
        // loop keeps the last matching row's id and path, and with no match path stays the decoded
        // Uri path.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.ImageColumns.DATA};
            // The query can return null, and path stays null when the cursor is empty; null is
            // then returned.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    path = cursor.getString(column_index);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return path == null ? null : new File(path);
        }
        return null;
    }
}
