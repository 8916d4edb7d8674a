/*
 * Gives java.sql.Timestamp the same JSON form as whatever Date adapter it wraps. read turns the
 * parsed Date into a Timestamp at the same millisecond. write passes the Timestamp straight
 * through, since a Timestamp is a Date. A null from the Date adapter stays null.
 */
package app.json.sql;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class TimestampAdapter extends TypeAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();
    public final TypeAdapter dateAdapter;

    public TimestampAdapter(TypeAdapter typeAdapter) {
        this.dateAdapter = typeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Date date = (Date) this.dateAdapter.read(jsonReader);
        if (date != null) {
            // Built from getTime, so after reading, any fraction finer than a millisecond is zero.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        this.dateAdapter.write(jsonWriter, (Timestamp) obj);
    }
}
