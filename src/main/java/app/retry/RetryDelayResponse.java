/*
 * Parses a JSON object into an immutable value holding a delay in milliseconds, built through the
 * class AutoValue generates.
 */
package app.retry;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

/**
 * Server response holding the wait time before the next request.
 */
@AutoValue
public abstract class RetryDelayResponse {

    static RetryDelayResponse create(long nextRequestWaitMillis) {
        return new AutoValue_RetryDelayResponse(nextRequestWaitMillis);
    }



    /**
     * Scans the top-level object field by field, skipping the others, and returns at the first
     * nextRequestWaitMillis without reading further. The reader is closed in every case, and a
     * missing field throws IOException.
     */
    public static RetryDelayResponse parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    // A quoted value such as "1500" is parsed with Long.parseLong, which throws
                    // NumberFormatException on non-digits.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return create(Long.parseLong(jsonReader.nextString()));
                    } else {
                        return create(jsonReader.nextLong());
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }


    public abstract long getNextRequestWaitMillis();


}
