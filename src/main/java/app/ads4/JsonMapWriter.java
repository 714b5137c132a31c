/*
 * Writes a named JSON object that begins with a nested object holding the level number, followed
 * by the map's entries as written by JsonHelper.writeMap.
 */
package app.ads4;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class JsonMapWriter implements JsonWritable {
	public final int level;
	public final Map values;


	public JsonMapWriter(int level, Map values) {
		this.level = level;
		this.values = values;
	}


	@Override
	public final void writeTo(JsonWriter writer) throws IOException {
		int level = this.level;
		Map values = this.values;
		// This starts with a name, so the writer must already be inside an object. Both objects
		// opened here are closed before returning.
		writer.name(StringTable.StringLookup.decodeString("")).beginObject();
		writer.name(StringTable.StringLookup.decodeString("")).beginObject();
		writer.name(StringTable.StringLookup.decodeString("")).value(level);
		writer.endObject();
		JsonHelper.writeMap(writer, values);
		writer.endObject();
	}
}
