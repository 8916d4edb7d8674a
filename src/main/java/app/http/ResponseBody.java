/*
 * Abstract body that reports its length and media type and writes its bytes into a BufferedSink.
 */
package app.http;

import okhttp3.MediaType;
import okio.BufferedSink;

public abstract class ResponseBody {

    public abstract long contentLength();

    public abstract MediaType contentType();

    public abstract void writeTo(BufferedSink sink);

}
