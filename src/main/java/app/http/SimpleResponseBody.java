/*
 * Concrete BaseResponseBody that holds a fixed length, a stored type value and a source, with kind
 * choosing how the type value is read.
 */
package app.http;

import okhttp3.MediaType;
import okio.Buffer;
import okio.BufferedSource;

public final class SimpleResponseBody extends BaseResponseBody {

    /**
     * A kind of 0 means value is already a MediaType and source must be an okio Buffer. Any other
     * kind means value is a media-type String or null.
     */
    public final int kind;
    public final Object value;
    public final long length;
    public final BufferedSource source;

    public SimpleResponseBody(final Object value, final long length, final BufferedSource source, final int kind) {
        this.kind = kind;
        this.value = value;
        this.length = length;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        // The length is returned unchanged whatever the kind.
        switch (kind) {
            case 0:
                return length;
            default:
                return length;
        }
    }

    @Override
    public final MediaType contentType() {
        final Object value = this.value;
        switch (kind) {
            case 0:
                return (MediaType) value;
            default:
                // MediaType.parse returns null for text it cannot parse, so a malformed type
                // string gives no content type rather than an exception.
                return value == null ? null : MediaType.parse((String) value);
        }
    }

    @Override
    public final BufferedSource source() {
        switch (kind) {
            case 0:
                // With kind 0, a source that is not a Buffer makes this cast throw
                // ClassCastException.
                return (Buffer) source;
            default:
                return source;
        }
    }

}
