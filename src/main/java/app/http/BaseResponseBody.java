/*
 * Abstract body whose subclasses supply the length, the media type and a BufferedSource. string()
 * reads that source to the end as text and then closes it, and close() closes it while discarding
 * any error.
 */
package app.http;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSource;

import java.io.Closeable;
import java.nio.charset.Charset;

public abstract class BaseResponseBody implements Closeable {

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract BufferedSource source();

    @Override
    public void close() {
        Util.closeQuietly(source());
    }

    public final String string() throws java.io.IOException {
        final BufferedSource source = source();
        final String result;
        try {
            final MediaType contentType = contentType();
            // The charset comes from the media type's charset parameter. It falls back to UTF-8
            // when there is no type or no charset, and readBomAsCharset lets a byte-order mark at
            // the start of the source override that choice.
            final Charset charset = contentType == null ? null : contentType.charset(Charsets.UTF_8);
            result = source.readString(Util.readBomAsCharset(source, charset == null ? Charsets.UTF_8 : charset));
        } catch (final Throwable t) {
            try {
                throw t;
            } finally {
                CloseableKt.closeFinally(source, t);
            }
        }
        CloseableKt.closeFinally(source, null);
        return result;
    }

}
