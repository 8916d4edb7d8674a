package app.http;

import io.BufferSink;

/**
 * The body declares a length and a content type, and can write itself into a sink.
 */
public abstract class ResponseBody {

    public abstract long contentLength();

    public abstract DeadlineAlarm contentType();

    public abstract void writeTo(BufferSink sink);

}
