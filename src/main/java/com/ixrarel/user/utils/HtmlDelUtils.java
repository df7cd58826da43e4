/*
 * Turns HTML into trimmed plain text; null gives an empty string.
 */
package com.ixrarel.user.utils;

/**
 * 去掉文字里的 HTML 标签
 */
public class HtmlDelUtils {

    public static String delHTMLTag(String html) {
        if (html == null) {
            return "";
        }
        // Order matters here. Script and style blocks go with their contents before the general
        // tag strip, br becomes a newline before it could be deleted, and &amp; is decoded last so
        // "&amp;lt;" ends as "&lt;" rather than "<".
        String text = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
        return text.trim();
    }
}
