/*
 * Serves three roles chosen by kind, reusing the pairs, payload and metadata fields with different
 * types in each. Kind 0 streams a JSON object. One top-level name holds an array whose first
 * object supplies a list of AdConfig3 entries and an AdMetadata. Another holds an array of objects
 * turned into KeyValue pairs. Kind 1 is a callback that installs a new connection in a
 * ClientHolder under its lock and may report success. Kind 2 only stores an owner and two strings.
 */
package app.ads4;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.util.zzbu;
import com.google.android.gms.ads.internal.util.zze;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResponseParser implements JsonSource, BundleCallback {
    public final int kind;
    public final Object pairs;
    public final Object payload;
    public final Object metadata;

    /**
     * Kind 2: payload holds the owner while pairs and metadata hold strings. onResult treats this
     * kind like any kind other than 1.
     */
    public JsonResponseParser(RequestOwner owner, String pairs, String metadata) {
        this.kind = 2;
        this.payload = owner;
        this.pairs = pairs;
        this.metadata = metadata;
    }

    /**
     * Kind 1: metadata is the ClientHolder, payload is the connection to install and pairs is the
     * event builder; onResult casts each back to that type.
     */
    public JsonResponseParser(ClientHolder client, ActiveCounter connection, AdRequestBuilderApi builder) {
        this.kind = 1;
        this.metadata = client;
        this.payload = connection;
        this.pairs = builder;
    }

    public JsonResponseParser(JsonReader reader) throws IOException, JSONException {
        this.kind = 0;
        // payload stays an immutable empty list unless the config array is seen, so a parsed
        // instance carries a non-null list either way.
        List payload = Collections.emptyList();
        List pairs = new ArrayList();
        reader.beginObject();
        AdMetadata adm = null;

        while (reader.hasNext()) {
            String name = reader.nextName();
            if (StringTable.StringLookup.decodeString("").equals(name)) {
                // Only the first object of this array is read; endArray below expects the array to
                // end there, so a second element makes JsonReader throw.
                reader.beginArray();
                reader.beginObject();

                while (reader.hasNext()) {
                    name = reader.nextName();
                    if (StringTable.StringLookup.decodeString("").equals(name)) {
                        payload = new ArrayList();
                        reader.beginArray();

                        while (reader.hasNext()) {
                            payload.add(new AdConfig3(reader));
                        }

                        reader.endArray();
                    } else if (name.equals(StringTable.StringLookup.decodeString(""))) {
                        adm = new AdMetadata(reader);
                    } else {
                        reader.skipValue();
                    }
                }

                reader.endObject();
                reader.endArray();
            } else if (name.equals(StringTable.StringLookup.decodeString(""))) {
                reader.beginArray();

                while (reader.hasNext()) {
                    reader.beginObject();
                    String key = null;
                    JSONObject value = null;

                    while (reader.hasNext()) {
                        name = reader.nextName();
                        if (StringTable.StringLookup.decodeString("").equals(name)) {
                            key = reader.nextString();
                        } else if (StringTable.StringLookup.decodeString("").equals(name)) {
                            value = zzbu.zzh(reader);
                        } else {
                            reader.skipValue();
                        }
                    }

                    // Objects without a key are dropped, while a key with no value is kept with a
                    // null JSONObject.
                    if (key != null) {
                        pairs.add(new KeyValue(key, value));
                    }

                    reader.endObject();
                }

                reader.endArray();
            }
        }

        this.pairs = pairs;
        this.payload = payload;
        if (adm == null)
            adm = new AdMetadata(new JsonReader(new StringReader(StringTable.StringLookup.decodeString(""))));
        this.metadata = adm;
    }

    /**
     * Every listed parse failure type is wrapped in ForwardedException, and the reader is closed
     * quietly whether or not parsing succeeded.
     */
    public static JsonResponseParser parse(Reader reader) throws ForwardedException {
        try {
            return new JsonResponseParser(new JsonReader(reader));
        } catch (IOException | IllegalStateException | JSONException | NumberFormatException | AssertionError e) {
            StringTable.StringLookup.decodeString("");
            throw new ForwardedException(e);
        } finally {
            Streams.StreamCloser.closeQuietly(reader);
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 1:
                ClientEvent event = (ClientEvent) result;
                synchronized (((ClientHolder) this.metadata).lock) {
                    ((ClientHolder) this.metadata).state = 0;
                    ActiveCounter current;
                    // A different connection that is already installed is closed before being
                    // replaced; if the same connection is installed again, it is reassigned
                    // without closing.
                    if ((current = ((ClientHolder) this.metadata).connection) != null && (ActiveCounter) this.payload != current) {
                        String message = StringTable.StringLookup.decodeString("");
                        zze.zza(message);
                        ((ClientHolder) this.metadata).connection.close();
                    }

                    ((ClientHolder) this.metadata).connection = (ActiveCounter) this.payload;
                    if (((Boolean) FlagConstants.ENABLE_C.get())) {
                        AdConfig2 settings = ((ClientHolder) this.metadata).settings;
                        // Success is reported only when flag C is on and the holder has settings,
                        // and this happens still inside the holder's lock.
                        if (settings != null) {
                            ((AdRequestBuilderApi) this.pairs).setSuccess(true);
                            settings.dispatch(((AdRequestBuilderApi) this.pairs).build());
                        }
                    }
                }
                break;
            default:
                // Other kinds only cast the result, so a value that is not an AdEventRelay throws
                // ClassCastException.
                AdEventRelay relay = (AdEventRelay) result;
        }

    }

}
