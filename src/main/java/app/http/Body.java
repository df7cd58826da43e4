/*
 * Describes an HTTP request body as a content type, a byte length, and a callback that writes the
 * bytes to an output stream. Builder2 makes a Body in one of two ways: from a map serialized to
 * JSON through JsonPath.toJson, or from a multipart buffer opened by startMultipart. build
 * finishes whichever way was chosen and marks the builder as built. Once JSON content is set,
 * startMultipart throws, and setJsonBody throws once a multipart buffer exists, so a builder never
 * holds both kinds of content.
 */
package app.http;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class Body {
    public final String contentType;
    /**
     * For bodies made by Builder2, this equals the byte length of the content array.
     */
    public final long contentLength;
    public final BodyWriter writer;

    public Body(String contentType, long contentLength, BodyWriter writer) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.writer = writer;
    }

    /**
     * Collects either a JSON payload or a multipart buffer and turns it into a Body with build.
     */
    public static class Builder2 {
        public String contentType;
        public byte[] content;
        public Long length;

        public ByteArrayOutputStream buffer;
        public Writer writer;
        public String boundary;

        /**
         * Set by build; after that, setJsonBody and startMultipart throw, and a repeated build
         * returns another Body over the same bytes.
         */
        public boolean built = false;

        public Builder2 setJsonBody(Map<String, ?> jsonMap) {
            if (built) {
                throw new IllegalStateException("Already built");
            }
            String contentTypeStr = ContentType.JSON.toString();
            if (this.contentType != null && !this.contentType.equals(contentTypeStr)) {
                throw new IllegalStateException("Content type already set");
            }
            this.contentType = contentTypeStr;
            // This check runs after the content type is stored, so a second setJsonBody call
            // passes the type check and fails here instead.
            if (content != null || buffer != null) {
                throw new IllegalStateException("Content already set");
            }
            try {
                JSONObject json = JsonPath.toJson(jsonMap);
                // length counts UTF-8 bytes, not characters: the text {"a":"é"} is 9 characters
                // but 10 bytes.
                content = String.valueOf(json).getBytes(StandardCharsets.UTF_8);
                length = (long) content.length;
            } catch (JSONException e) {
                // JSONException is rethrown unchecked, so callers need no throws clause.
                throw new IllegalArgumentException("Unable to convert params to JSONObject", e);
            }
            return this;
        }

        public final void startMultipart() {
            if (content != null) {
                throw new IllegalStateException("Content already set");
            }
            // Only the first call creates the buffer, writer and boundary; later calls keep them,
            // so one boundary serves the whole body.
            if (buffer == null) {
                buffer = new ByteArrayOutputStream();
                writer = new OutputStreamWriter(new BufferedOutputStream(buffer), StandardCharsets.UTF_8);
                // A random UUID makes it unlikely that the boundary text also appears inside part
                // content.
                boundary = "Boundary-" + UUID.randomUUID();
                ContentType formData = ContentType.FORM_DATA;
                String param = "boundary=" + boundary;
                if (built) {
                    throw new IllegalStateException("Already built");
                }
                // Yields for example multipart/form-data;boundary=Boundary-<uuid>, with no space
                // after the semicolon.
                String contentTypeStr = formData.type + "/" + formData.subtype + ";" + param;
                if (this.contentType != null && !this.contentType.equals(contentTypeStr)) {
                    throw new IllegalStateException("Content type already set");
                }
                this.contentType = contentTypeStr;
            }
        }

        public Body build() {
            if (contentType == null) {
                throw new IllegalStateException("Content type not defined");
            }
            // JSON content already has its length set; a second build of a multipart builder also
            // lands here, because its content array now exists.
            if (content != null) {
                built = true;
                return new Body(contentType, length, this::writeBodyBytes);
            }
            if (buffer == null) {
                throw new IllegalStateException("Content not defined");
            }
            try {
                // Writes the closing delimiter, --boundary--, which ends a multipart body.
                writer.append("--").append(boundary).append("--\r\n");
                // Closing flushes the writer and the BufferedOutputStream into buffer; reading
                // buffer before this could miss bytes still held in those layers.
                writer.close();
                content = buffer.toByteArray();
                length = (long) content.length;
                built = true;
                return new Body(contentType, content.length, this::writeBytes);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        /**
         * Both writers copy the whole content array to out on every call, so a Body can be written
         * more than once.
         */
        private void writeBodyBytes(OutputStream out) throws IOException {
            out.write(content);
        }

        private void writeBytes(OutputStream out) throws IOException {
            out.write(content);
        }
    }

    /**
     * Streams a body's bytes into the given output stream and throws IOException if writing fails.
     */
    @FunctionalInterface
    public interface BodyWriter {
        void write(OutputStream out) throws IOException;
    }
}
