package app.json.sql;

import J3.Gson;
import J3.TypeAdapter;
import J3.TypeAdapterFactory;
import Q3.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        // Only exact Timestamp; the text format comes from whatever adapter Gson holds for
        // java.util.Date.
        if (typeToken.rawType == Timestamp.class) {
            Class cls = Date.class;
            return new TimestampAdapter(gson.getAdapter(new TypeToken(cls)));
        }
        return null;
    }
}
