/*
 * Gson adapter that turns java.sql.Time into text in the 12-hour "hh:mm:ss a" pattern and back,
 * such as "03:15:00 PM"; null maps to null both ways. FACTORY gives a new adapter only for the
 * exact java.sql.Time class and returns null for any other type. read and write share one
 * SimpleDateFormat per adapter and lock the adapter around each use, since that format is not
 * thread-safe.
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
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            boolean z2 = typeToken.getRawType() == Time.class;
            if (z2) {
                return new SqlTimeAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat format;

    public SqlTimeAdapter(int i) {
        this();
    }

    private SqlTimeAdapter() {
        // With hh and a, hours run from 01 to 12 and need the AM/PM marker to tell morning from
        // evening.
        this.format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date;
        // 9 is the null token
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String str = jsonReader.nextString();
        synchronized (this) {
            TimeZone timeZone = this.format.getTimeZone();
            try {
                try {
                    // The parsed java.util.Date is rewrapped as a Time at the same millisecond.
                    date = new Time(this.format.parse(str).getTime());
                } finally {
                    // Restores the saved zone before any ParseException is wrapped below, so a
                    // failed parse leaves the shared format as it was.
                    this.format.setTimeZone(timeZone);
                }
            } catch (ParseException e) {
                // The message carries the input text and the JSON path of the bad value.
                throw new JsonSyntaxException("Failed parsing '" + str + "' as SQL Time; at path " + jsonReader.getPreviousPath(), e);
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        String format;
        Time time = (Time) obj;
        if (time == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (this) {
            format = this.format.format((Date) time);
        }
        jsonWriter.value(format);
    }
}
