package app.http;

import io.BufferedSource;
import internal.HttpUtils;
import text.CharsetDefaults;
import app.grove.ui.NoteUiKt;

import java.io.Closeable;
import java.nio.charset.Charset;

public abstract class BaseResponseBody implements Closeable {

    public abstract long contentLength();

    public abstract DeadlineAlarm contentType();

    public abstract BufferedSource source();

    @Override
    public void close() {
        HttpUtils.closeQuietly(source());
    }

    /**
     * Reads the whole source as text and closes it on both success and failure.
     */
    public final String string() {
        final BufferedSource source = source();
        final String result;
        try {
            final DeadlineAlarm contentType = contentType();
            // Falls back to CharsetDefaults.DEFAULT when there is no content type or it names no
            // charset. The result then goes through resolveCharset with the source.
            final Charset charset = contentType == null ? null : contentType.charset(CharsetDefaults.DEFAULT);
            result = source.readString(HttpUtils.resolveCharset(source, charset == null ? CharsetDefaults.DEFAULT : charset));
        } catch (final Throwable t) {
            // The original error is passed to closeQuietly and then rethrown.
            try {
                throw t;
            } finally {
                NoteUiKt.closeQuietly(source, t);
            }
        }
        NoteUiKt.closeQuietly(source, null);
        return result;
    }

}
