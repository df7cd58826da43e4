/*
 * Reads and writes text files in two places: a path on external storage, and the app's private
 * files directory through Context. External reads and writes only run while external storage
 * reports MEDIA_MOUNTED; otherwise they do nothing quietly. The private-file methods swallow every
 * exception and print it, so callers get an empty string or a null object instead of an error.
 * writeFileDataAll and readFileDataAll pair up to store any object as Gson JSON under a file name
 * and load it back into a given class.
 */
package com.ixrarel.user.utils.lx;

import android.content.Context;
import android.os.Environment;

import com.elrinex.sdk.Others.Utils.IOUtils;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写工具类
 *
 */

public class FileUtilsLx {
    /**
     * 读取外部文件
     * @param filePath
     * @return
     * @throws IOException
     */
    public static String readExternal(String filePath) throws IOException {
        // 定义字符串缓冲区
        StringBuffer sb = new StringBuffer();
        //获取SD卡状态
        String state = Environment.getExternalStorageState();
        // If storage is not mounted, nothing is read and the method returns an empty string, not
        // an exception. A missing file while mounted still throws FileNotFoundException to the
        // caller.
        if(state.equals(Environment.MEDIA_MOUNTED)){
            FileInputStream in = new FileInputStream(filePath);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // 定义长度
            int len = -1;
            // 创建字节数组
            byte[] buffer = new byte[1024];
            // 按照buffer的长度依次读出字节到buffer中
            while ((len = in.read(buffer)) > 0) {
                // 将buffer中的字节写入字节缓冲区
                bytes.write(buffer, 0, len);
            }
            //关闭输入流
            in.close();
            sb.append(bytes.toString());
        }

        // All bytes are decoded once with the platform default charset before being
        // appended.
        return sb.toString();
    }

    /**
     * 读取内部文件
     * @param context
     * @return String
     */
    public static String readFileData(Context context, String fileName) {
        // Stays "" when the file is missing or reading fails, because the exception is only
        // printed.
        String value = "";
        FileInputStream inputStream = null;
        try {
            inputStream = context.openFileInput(fileName);
            // The whole content is read with a single read call into a buffer sized by
            // available(). The bytes are decoded as UTF-8.
            byte[] buff = new byte[inputStream.available()];
            inputStream.read(buff);
            value = new String(buff,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeSlient(inputStream);
        }
        return value;
    }

    /**
     * 读取内部文件
     * @param context
     * @return T
     */
    public static <T> T readFileDataAll(Context context, String fileName, Class<T> clazz) {
        // When the read failed, the text is "" and Gson returns null for empty input, so callers
        // must null-check. Malformed JSON instead throws JsonSyntaxException, since readFileData
        // catches only the read.
        return new Gson().fromJson(readFileData(context, fileName), clazz);
    }

    /**
     * 写入外部文件
     * @param filePath
     * @param content
     * @throws IOException
     */
    public static void writeExternal(String filePath,String content) throws IOException {
        //获取SD卡状态
        String state = Environment.getExternalStorageState();
        // When storage is not mounted the write is skipped and the caller is not told.
        if(state.equals(Environment.MEDIA_MOUNTED)){
            // The default FileOutputStream constructor truncates, so any existing file is
            // replaced, not appended to.
            FileOutputStream out = new FileOutputStream(filePath);
            //输入到输出流
            out.write(content.getBytes());
            out.close();
        }
    }

    /**
     * 向应用程序的数据文件夹中写入数据
     *
     * @param context
     */
    public static void writeFileData(Context context, String fileName, String content) {
        // MODE_PRIVATE replaces any existing file of that name. Content is encoded with the
        // platform default charset, and readFileData decodes it as UTF-8.
        try {
            // Mode_private 表示只能被当前程序读写
            FileOutputStream outputStream = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            outputStream.write(content.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向应用程序的数据文件夹中写入数据
     *
     * @param context
     */
    public static void writeFileDataAll(Context context, String fileName, Object object) {
        // Serialization happens before writeFileData's try block, so a Gson failure propagates to
        // the caller. A file-open or write failure is only printed.
        writeFileData(context, fileName, new Gson().toJson(object));
    }

}
