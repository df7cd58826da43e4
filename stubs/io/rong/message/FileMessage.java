/*
 * Stand-in for io.rong.message.FileMessage of the RongCloud IM SDK (not served by any registry): a
 * local file with its name and size, encoded as JSON.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

/**
 * The SDK's FileMessage also keeps a remote file URL and a file type, but this stub keeps only the
 * local path, name and size, so a decoded copy points at the path the sender gave.
 */
@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class FileMessage extends MessageContent {
    private Uri localPath;
    private String name;
    private long size;

    public static final Parcelable.Creator<FileMessage> CREATOR = new Parcelable.Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel source) {
            return new FileMessage(source);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };

    /** Name and size come from the file the URI points to; null when it is not a readable file. */
    public static FileMessage obtain(Uri localUrl) {
        if (localUrl == null || localUrl.getPath() == null) {
            return null;
        }
        File file = new File(localUrl.getPath());
        if (!file.isFile()) {
            return null;
        }
        FileMessage message = new FileMessage();
        message.localPath = localUrl;
        message.name = file.getName();
        message.size = file.length();
        return message;
    }

    private FileMessage() {
    }

    public FileMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            String path = json.optString("localPath", null);
            localPath = path == null ? null : Uri.parse(path);
            name = json.optString("name", null);
            size = json.optLong("size");
            setUserInfo(parseJsonToUserInfo(json.optJSONObject("user")));
        } catch (JSONException e) {
            name = null;
        }
    }

    public FileMessage(Parcel in) {
        String path = ParcelUtils.readFromParcel(in);
        localPath = path == null ? null : Uri.parse(path);
        name = ParcelUtils.readFromParcel(in);
        size = ParcelUtils.readLongFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("localPath", localPath == null ? null : localPath.toString());
            json.putOpt("name", name);
            json.put("size", size);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localPath == null ? null : localPath.toString());
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, size);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
