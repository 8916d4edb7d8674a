/*
 * Supplies a TimestampAdapter only for the exact java.sql.Timestamp class and returns null for any
 * other type. When it does, it looks up this Gson instance's java.util.Date adapter, so Timestamps
 * follow the date format that Gson is set up with.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        if (typeToken.getRawType() == Timestamp.class) {
            Class cls = Date.class;
            return new TimestampAdapter(gson.getAdapter(TypeToken.get(cls)));
        }
        return null;
    }
}
