/*
 * Holds the parts of a received response: headers, the content type as a ContentType constant, an
 * int content length, and the content as a plain Object. toString prints all four, with the
 * content type in quotes.
 */
package app.http;

public final class Response2 {
    public final Headers headers;
    public final ContentType contentType;
    public final int contentLength;
    public final Object content;

    public Response2(Headers headers, ContentType contentType, int contentLength, Object content) {
        this.headers = headers;
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.content = content;
    }

    @Override
    public String toString() {
        return "Response{" +
                "headers=" + headers +
                ", contentType='" + contentType + '\'' +
                ", contentLength=" + contentLength +
                ", content=" + content +
                '}';
    }
}
