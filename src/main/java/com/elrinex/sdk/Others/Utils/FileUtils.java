/*
 * Holds the app's storage paths as mutable static strings plus helpers to create, write, read,
 * copy, size and delete files. The path fields start under external storage at the SDK package
 * name. setRootPath rebuilds all of them except DEBUG_BP, so code that cached a path before that
 * call keeps the old value. The recursive delete helpers remove directory contents but leave the
 * directories themselves. deleteFilesUploaded asks the SDK database, through DfthSDKManager,
 * whether each stored recording has been posted before deleting it. Most helpers log or print I/O
 * errors and return quietly instead of throwing.
 */
package com.elrinex.sdk.Others.Utils;

import android.os.Environment;

import com.elrinex.sdk.DfthSDKManager;
import com.elrinex.sdk.Others.Utils.Logger.Logger;
import com.elrinex.sdk.file.ECGFileFormat;
import com.elrinex.sdk.model.ecg.ECGResult;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileUtils {


    /**
     * Byte-size constants: 1024 * 1024 and 1024.
     */
    public final static long MB = 1024 * 1024;
    public final static long KB = 1024;


    /**
     * Read once when the class loads; setRootPath builds on it but never changes it.
     */
    public static String BASE_PROGRAM_ROOT_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/";

    /**
     * The default root has no "/files" segment, while setRootPath adds one.
     */
    public static String PROGRAM_ROOT_PATH = BASE_PROGRAM_ROOT_PATH + "com.elrinex.sdk";

    public static String ECG_STORE_PATH = PROGRAM_ROOT_PATH + "/store";

    public static String CRASH_PATH = PROGRAM_ROOT_PATH + "/crash";

    public static String SHARE_PATH = PROGRAM_ROOT_PATH + "/share";

    public static String LOG_PATH = PROGRAM_ROOT_PATH + "/log";

    public static String UPDATE_PATH = PROGRAM_ROOT_PATH + "/update";

    public static String DEBUG_BP = PROGRAM_ROOT_PATH + "/debug";

    /**
     * Reads the whole file into memory in 1000-byte chunks and returns null if it is missing or a
     * read fails.
     */
    private byte[] getBytes(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);

            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            Logger.e(e, null);
        } catch (IOException e) {
            Logger.e(e, null);
        }
        return buffer;
    }


    /**
     * A null or missing file is ignored, and the result of delete is discarded.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }


    /**
     * 删除已上传文件
     *
     * @param dirfile
     * @return
     */
    public static boolean deleteFilesUploaded(File dirfile) {
        if (!dirfile.exists()) {
            return true;
        }
        // A plain file is deleted without a database check, and its delete result is ignored.
        if (dirfile.isFile()) {
           dirfile.delete();
        }
        boolean flag = true;
        if (dirfile.isDirectory()) {
            File[] files = dirfile.listFiles();
            if (files == null ) {
                return true;
            }
            // 递规的方式删除文件夹
            for (int i = 0; i < files.length; i++) {
                // Each child's database key is its absolute path with the extension stripped.
                String filePath = files[i].getAbsolutePath();

                String recordTime;
                // A path ending in "ort" loses its last six characters; any other path loses its
                // last four. Example: ".../123.ecg" becomes ".../123".
                if(filePath.substring(filePath.length()- 3,filePath.length()).equals("ort")) {
                    recordTime = filePath.substring(0, filePath.length() - 6);
                }else{
                    recordTime = filePath.substring(0, filePath.length() - 4);
                }
                ECGResult ecgResult = DfthSDKManager.getManager().getDatabase().getECGResult(recordTime);
                // A child is deleted, or recursed into when it is a directory, only if a record
                // exists for that key and its post flag is non-zero. Files with no record are
                // kept.
                if((ecgResult != null) && (ecgResult.getPost() != 0)) {
                    if (!deleteFilesUploaded(files[i])){
                        flag = false;
                    }
                }

            }
        }

        return flag;
    }


    /**
     * 获取文件或文件夹大小
     *
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        // Sums file lengths recursively. A path that is neither a file nor a listable directory,
        // such as a missing one, adds 0.
        long size = 0;
        if (file.isFile()) {
            return file.length();
        } else {
            File[] files = file.listFiles();
            if (files != null) {
                for (File temp : files) {
                    size += getFileSize(temp);

                }
            }
        }
        return size;
    }

    /**
     * 删除全部文件或文件夹下的文件
     *
     * @param dirfile
     * @return
     */
    public static boolean deleteAllFile(File dirfile) {
        // A missing path counts as success.
        if (!dirfile.exists()) {
            return true;
        }
        if (dirfile.isFile()) {

            return dirfile.delete();
        }
        boolean flag = true;
        if (dirfile.isDirectory()) {
            File[] files = dirfile.listFiles();
            // An empty or unlistable directory returns true right away. The directory itself is
            // never deleted, only its contents.
            if (files == null || files.length <= 0) {
                return true;
            }
            // 递规的方式删除文件夹
            for (int i = 0; i < files.length; i++) {
                // Keeps going after a failure so that as much as possible is deleted, and reports
                // false at the end.
                if (!deleteAllFile(files[i])) {
                    flag = false;
                }
            }
        }

        return flag;
    }

    /**
     * 删除ECG文件 跳过ECGData文件夹
     */
    public static boolean deleteECGFile(String dirname) {
        boolean flag = true;
        ECGFileFormat[] formats = ECGFileFormat.values();
        for (int i = 0; i < formats.length; i++) {
            // Every ECGFileFormat value except DATA is tried; dirname is a path prefix that each
            // suffix is appended to.
            if (!formats[i].equals(ECGFileFormat.DATA)) {
                File file = new File(dirname + formats[i].toString());
                if (file.exists()) {
                    // Only files that exist and fail to delete make the result false.
                    if (!file.delete()) {
                        flag = false;
                    }
                }

            }

        }
        return flag;
    }


    /**
     * 获取文件对象，若文件所在的路径不存在则创建该文件所在的路径；若文件不存在则创建文件
     *
     * @param fileName 文件所在的路径
     * @return 返回文件对象
     */
    public static File getFile(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            // Creates the missing parent directories first, because createNewFile fails when the
            // parent is absent.
            String path = file.getParent();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            try {
                // Returns null when the file could not be created, including when an IOException
                // is thrown.
                if (!file.createNewFile()) {
                    file = null;
                }
            } catch (IOException exception) {
                Logger.e(exception.getMessage());
                file = null;
            }
        }
        return file;
    }

    public static void getFile(String messageData, String filePath, String fileName) {
        OutputStreamWriter writer = null;
        try {
            File dir = new File(filePath);
            // Creates the folder when it does not exist yet.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(filePath + "/" + fileName + ".txt");
            // The .txt file is opened without append, so any earlier content is replaced.
            FileOutputStream fos = new FileOutputStream(file);
            writer = null;
            try {
                // Written as GBK text, followed by two CRLF pairs.
                writer = new OutputStreamWriter(fos, "GBK");
                writer.write(messageData + "\r\n\r\n");
            } catch (Exception e) {
                Logger.e(e, null);
            } finally {
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (IOException e) {
                    Logger.e(e, null);
                }
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    Logger.e(e, null);
                }
            }
        } catch (Exception e) {
            Logger.e(e, null);
        }
    }

    public static void getFile(byte[] messageData, String filePath, String fileName) {
        FileOutputStream output = null;
        BufferedOutputStream bos = null;
        try {
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(filePath + "/" + fileName + ".txt");
            // Opened in append mode, so repeated calls add to the same .txt file.
            output = new FileOutputStream(file, true);
            bos = new BufferedOutputStream(output);
            bos.write(messageData);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static void setRootPath(String name) {

        // Example: name "x" makes the root BASE_PROGRAM_ROOT_PATH + "x/files" and the store path
        // ".../x/files/store".
        FileUtils.PROGRAM_ROOT_PATH = FileUtils.BASE_PROGRAM_ROOT_PATH + name + "/files";

        FileUtils.ECG_STORE_PATH = FileUtils.PROGRAM_ROOT_PATH + "/store";

        FileUtils.CRASH_PATH = FileUtils.PROGRAM_ROOT_PATH + "/crash";

        FileUtils.SHARE_PATH = FileUtils.PROGRAM_ROOT_PATH + "/share";

        FileUtils.LOG_PATH = FileUtils.PROGRAM_ROOT_PATH + "/log";

        FileUtils.UPDATE_PATH = FileUtils.PROGRAM_ROOT_PATH + "/update";
    }


    public static void writeFile(String str, String path, String name) {

        FileWriter writer = null;
        try {

            // The directory is not created here; if it is missing, opening fails and the call
            // returns after logging.
            File file = new File(path + "/" + name + ".txt");

            writer = new FileWriter(file, true);

        } catch (IOException e) {
            Logger.e(e,null);
        }
        if (writer == null) {
            return;
        }


        PrintWriter printWriter = new PrintWriter(writer);
        // println adds the platform line separator after str; the file is opened for append.
        printWriter.println(str);
        printWriter.flush();
        try {
            writer.flush();
            printWriter.close();
            writer.close();
        } catch (IOException e) {
            Logger.e(e,null);
        }

    }

    public static String readFile(InputStream is) {

        InputStreamReader reader = null;
        try {
            // Decodes with the platform default charset. Closing the reader in finally also closes
            // the given stream.
            reader = new InputStreamReader(is);
            StringBuilder sb = new StringBuilder();
            char[] buff = new char[1024];
            int rl = 0;
            while ((rl = reader.read(buff)) != -1) {
                sb.append(buff, 0, rl);
            }
            String response = sb.toString();
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
           IOUtils.closeSlient(reader);
        }
        // Reached only after an IOException; the caller gets null instead of partial text.
        return null;
    }

    /**
     * Copies until end of stream but neither flushes nor closes either stream; the caller owns
     * both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws IOException {
        int n;
        byte[] data = new byte[1024];
        while ((n = in.read(data)) != -1) {
            out.write(data, 0, n);
        }
    }



    public static void checkFile(File file) {
        try {
            if (file != null && file.getParentFile() != null) {
                if (!file.getParentFile().exists()) {
                    // The empty file is created only when the parent directory was missing and
                    // mkdirs succeeded; if the parent already exists, nothing is created.
                    if (file.getParentFile().mkdirs()) {

                        file.createNewFile();
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(e, null);

        }

    }


    public static void copyFile(File origin, File newfile) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {

            fis = new FileInputStream(origin);
            // The target is opened without append, so an existing file is replaced. Errors are
            // logged, and both streams are closed in finally.
            fos = new FileOutputStream(newfile);
            byte[] buffer = new byte[1024];
            int leng = -1;
            while ((leng = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, leng);

            }
        } catch (Exception e) {
            Logger.e(e, null);
        } finally {
            if (fis != null) {
                IOUtils.closeSlient(fis);
            }
            if (fos != null) {
                IOUtils.closeSlient(fos);
            }
        }

    }


}
