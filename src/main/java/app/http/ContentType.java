/*
 * Lists known MIME types as type/subtype pairs and maps header strings back to them. parse trims
 * and lowercases the input, splits it with PATTERN, and scans VALUES for an exact type and subtype
 * match, ignoring any parameters. toString rebuilds the "type/subtype" text.
 */
package app.http;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ContentType {
    TEXT_PLAIN("text", "plain"),
    HTML("text", "html"),
    XML("text", "xml"),
    CSS("text", "css"),
    GIF("image", "gif"),
    JPEG("image", "jpeg"),
    PNG("image", "png"),
    MPEG("audio", "mpeg"),
    OGG("audio", "ogg"),
    AUDIO("audio", "*"),
    MP4("video", "mp4"),
    OCTET_STREAM("application", "octet-stream"),
    ZIP("application", "zip"),
    XZIP("application", "x-zip-compressed"),
    JSON("application", "json"),
    FORM_DATA("multipart", "form-data"),
    BYTERANGES("multipart", "byteranges");

    public final String type;
    public final String subtype;

    ContentType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    /**
     * Group 1 is the type and group 2 is the subtype, which runs up to a space, tab, slash or
     * semicolon; for example "Application/JSON; charset=utf-8" yields application and json.
     */
    public static final Pattern PATTERN = Pattern.compile("^([^/]+)/([^ \t/;]+)\\s*;*(.*)$");
    /**
     * Cached because each values() call returns a fresh copy of the array.
     */
    public static final ContentType[] VALUES = ContentType.values();

    /**
     * Returns null when the text doesn't match the pattern or names no listed type; a null
     * argument throws NullPointerException at trim.
     */
    public static ContentType parse(String type) {
        Matcher matcher = PATTERN.matcher(type.trim().toLowerCase(Locale.ROOT));
        if (matcher.matches()) {
            String t = matcher.group(1), s = matcher.group(2);
            for (ContentType contentType : VALUES) {
                if (contentType.type.equals(t) && contentType.subtype.equals(s)) {
                    return contentType;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
