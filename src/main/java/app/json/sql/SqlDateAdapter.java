/*
 * Gson adapter that turns java.sql.Date into text in the "MMM d, yyyy" pattern and back; JSON null
 * maps to null both ways. FACTORY returns a new adapter only when the requested raw type is
 * exactly java.sql.Date. For any other type it returns null, so Gson moves on to other factories.
 * Each adapter owns one SimpleDateFormat, which is not thread-safe, so read and write lock the
 * adapter while using it.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            boolean z;
            // This is an exact class match, so subclasses of java.sql.Date do not get this
            // adapter.
            if (typeToken.getRawType() == Date.class) {
                z = true;
            } else {
                z = false;
            }
            if (z) {
                return new SqlDateAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat format;

    public SqlDateAdapter(int i) {
        this();
    }

    private SqlDateAdapter() {
        // Uses the default locale and time zone, so month abbreviations in the input must match
        // the default locale's spelling.
        this.format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date;
        // 9 is the null token
        if (jsonReader.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it before returning.
            jsonReader.nextNull();
            return null;
        }
        String str = jsonReader.nextString();
        synchronized (this) {
            // The format's zone is saved here and restored in finally, so the shared format keeps
            // its original zone for later calls even if parsing fails.
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    date = new Date(this.format.parse(str).getTime());
                } catch (ParseException e) {
                    // Wraps the parse error with the input text and the JSON path, so the failure
                    // points at the field that caused it.
                    throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Date; at path " + jsonReader.getPreviousPath(), e);
                }
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        String format;
        Date date = (Date) obj;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (this) {
            // Only the formatting runs under the lock; the write to the JSON writer happens after
            // the lock is released.
            format = this.format.format((java.util.Date) date);
        }
        jsonWriter.value(format);
    }
}
