/*
 * Parses a text stream into a header line, a list of key/value entries and a settings record built
 * from the header's host parameters and from any entry with a matching key. parse reads lines up
 * to the first empty line or the end of the stream. The first line becomes a ConfigHeader and each
 * later line becomes a ConfigEntry. It then splits the host after a marker into parameters for
 * name, label, values and a level flag. Any malformed line, missing field or bad range ends in
 * ConfigParseException. The nested types only hold the parsed values and render them as text.
 */
package ralvoBex;

import app.sync2.DebugLog;
import strings.StringConcat;
import text.TextAppender;
import ralvoBex.SocketUtilHolder;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ConfigParser {

    /**
     * Thrown by parse for every malformed line, missing required field or invalid range.
     */
    public static final class ConfigParseException extends Exception {
        public ConfigParseException(String message) { super(message); }
    }

    /**
     * Holds the three space-separated parts of the first line; host may carry the query parameters
     * that parse reads afterwards.
     */
    public static final class ConfigHeader {
        public final String protocol;
        public final String host;
        public final String version;

        public ConfigHeader(String protocol, String host, String version) {
            this.protocol = protocol;
            this.host = host;
            this.version = version;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(DebugLog.decodeString(""));
            TextAppender.appendQuoted(builder, protocol, '\'', "");
            TextAppender.appendQuoted(builder, host, '\'', "");
            builder.append(version);
            builder.append('\'');
            builder.append('}');
            return builder.toString();
        }
    }

    /**
     * One line after the header, split at the first separator; both sides are trimmed and must be
     * non-empty.
     */
    public static final class ConfigEntry {
        public final String key;
        public final String value;

        public ConfigEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(DebugLog.decodeString(""));
            TextAppender.appendQuoted(builder, key, '\'', "");
            builder.append(value);
            builder.append('\'');
            builder.append('}');
            return builder.toString();
        }
    }

    /**
     * minValue and maxValue stay 0 unless an entry with the matching key supplies a range; values
     * keeps the order in which parameters appeared.
     */
    public static final class ConfigSettings {
        public final int level;
        public final String name;
        public final String label;
        public final int minValue;
        public final int maxValue;
        public final List<String> values;

        public ConfigSettings(int level, String name, String label, int minValue, int maxValue, ArrayList<String> values) {
            this.level = level;
            this.name = name;
            this.label = label;
            this.minValue = minValue;
            this.maxValue = maxValue;
            // The list is stored by reference, so later changes to the list passed in show through
            // this field.
            this.values = values;
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(DebugLog.decodeString(""));
            TextAppender.appendInt(builder, level, "");
            TextAppender.appendQuoted(builder, name, '\'', "");
            TextAppender.appendQuoted(builder, label, '\'', "");
            TextAppender.appendInt(builder, minValue, "");
            TextAppender.appendInt(builder, maxValue, "");
            builder.append(values);
            builder.append('}');
            return builder.toString();
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        builder.append(header);
        builder.append(DebugLog.decodeString(""));
        builder.append(entries);
        builder.append(DebugLog.decodeString(""));
        builder.append(settings);
        builder.append("}");
        return builder.toString();
    }

    public final ConfigHeader header;
    public final List<ConfigEntry> entries;
    public final ConfigSettings settings;

    public ConfigParser(ConfigHeader header, ArrayList<ConfigEntry> entries, ConfigSettings settings) {
        this.header = header;
        this.entries = entries;
        this.settings = settings;
    }

    /**
     * Wraps the stream in a reader using the shared charset and does not close it, so the caller
     * still owns the stream.
     */
    public static ConfigParser parse(InputStream stream) throws IOException, ConfigParseException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, SocketUtilHolder.charset));
        ArrayList<ConfigEntry> entries = new ArrayList<>();
        String name = null;
        ConfigHeader header = null;

        // The first line is split on spaces into three parts, the following lines into key/value entries
        String line;
        // readLine returns null at the end of the stream, which TextUtils.isEmpty treats as empty,
        // so reading stops there or at the first blank line. A line of only spaces is not empty
        // and fails parsing after trim.
        while (!TextUtils.isEmpty(line = reader.readLine())) {
            String trimmed = line.trim();
            if (header == null) {
                // 32 is the space character. For "A B C", firstSpace is 1 and lastSpace is 3,
                // giving protocol A, host B and version C. For "A B C D", the host becomes "B C".
                int firstSpace = trimmed.indexOf(32);
                if (firstSpace == -1) {
                    throw new ConfigParseException(StringConcat.concat("", new StringBuilder(), trimmed));
                }

                int lastSpace = trimmed.lastIndexOf(32);
                // With a single space, both indexes are equal, so there is no middle part.
                if (lastSpace <= firstSpace) {
                    throw new ConfigParseException(StringConcat.concat("", new StringBuilder(), trimmed));
                }

                String protocol = trimmed.substring(0, firstSpace).trim();
                String host = trimmed.substring(firstSpace + 1, lastSpace).trim();
                String version = trimmed.substring(lastSpace + 1).trim();
                // Runs of spaces can leave a part empty: in "A  B", firstSpace is 1 and lastSpace
                // is 2, so the host is the empty substring and the line is rejected.
                if (protocol.length() == 0 || host.length() == 0 || version.length() == 0) {
                    throw new ConfigParseException(StringConcat.concat("", new StringBuilder(), trimmed));
                }

                header = new ConfigHeader(protocol, host, version);
            } else {
                int separator = trimmed.indexOf(DebugLog.decodeString(""));
                if (separator == -1) {
                    throw new ConfigParseException(StringConcat.concat("", new StringBuilder(), trimmed));
                }

                String key = trimmed.substring(0, separator).trim();
                String value = trimmed.substring(separator + 1).trim();
                if (key.length() == 0 || value.length() == 0) {
                    throw new ConfigParseException(StringConcat.concat("", new StringBuilder(), trimmed));
                }

                entries.add(new ConfigEntry(key, value));
            }
        }

        // header is still null when the stream is empty or its first line is blank.
        if (header == null) {
            throw new ConfigParseException(DebugLog.decodeString(""));
        }

        // Everything after the first marker in the host is treated as parameters; a host without
        // the marker is rejected.
        int queryStart = header.host.indexOf(DebugLog.decodeString(""));
        if (queryStart == -1) {
            throw new ConfigParseException(DebugLog.decodeString("") + header.host);
        }

        ArrayList<String> values = new ArrayList<>();
        String[] params = header.host.substring(queryStart + 1).split(DebugLog.decodeString(""));
        int level = 0;
        String label = null;
        for (String param : params) {
            // Parameters that do not split into exactly two parts are skipped silently rather than
            // rejected.
            String[] pair = param.split(DebugLog.decodeString(""));
            if (pair.length == 2) {
                // A repeated name or label parameter overwrites the earlier one. Every parameter
                // whose key starts with the value prefix is appended in order.
                if (DebugLog.decodeString("").equals(pair[0])) {
                    name = Uri.decode(pair[1]);
                } else if (DebugLog.decodeString("").equals(pair[0])) {
                    label = Uri.decode(pair[1]);
                } else if (pair[0].startsWith(DebugLog.decodeString(""))) {
                    values.add(Uri.decode(pair[1]));
                } else if (DebugLog.decodeString("").equals(pair[0])) {
                    // Only a flag that parses to exactly 1 sets level to 1. Empty or non-numeric
                    // text, or any other number, leaves level unchanged, and once it is 1 it stays
                    // 1.
                    String flag = pair[1];
                    int parsed = 0;
                    if (!TextUtils.isEmpty(flag)) {
                        try {
                            parsed = Integer.parseInt(flag);
                        } catch (NumberFormatException e) {
                            parsed = 0;
                        }
                    }

                    if (parsed == 1) {
                        level = 1;
                    }
                }
            }
        }

        // name and label are both required; values is checked only after the entry ranges.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(label)) {
            throw new ConfigParseException(DebugLog.decodeString("") + header.host);
        }

        int minValue = 0;
        int maxValue = 0;
        // Every entry whose key matches case-insensitively is parsed in turn, so a later matching
        // entry overrides the bounds set by an earlier one.
        for (ConfigEntry entry : entries) {
            if (entry == null || !DebugLog.decodeString("").equalsIgnoreCase(entry.key)) {
                continue;
            }

            // The value must be a unit, then a marker, then a range. The unit must match the
            // expected name ignoring case.
            int unitEnd = entry.value.indexOf(DebugLog.decodeString(""));
            if (unitEnd == -1) {
                throw new ConfigParseException(DebugLog.decodeString("") + entry.value);
            }

            String unit = entry.value.substring(0, unitEnd).trim();
            if (!DebugLog.decodeString("").equalsIgnoreCase(unit)) {
                throw new ConfigParseException(DebugLog.decodeString("") + entry.value);
            }

            String range = entry.value.substring(unitEnd + 1);
            if (range.contains(DebugLog.decodeString(""))) {
                throw new ConfigParseException(DebugLog.decodeString("") + entry.value);
            }

            int dash = range.indexOf(DebugLog.decodeString(""));
            if (dash == -1) {
                throw new ConfigParseException(DebugLog.decodeString("") + entry.value);
            }

            // Start text 100 and end text 200 give minValue 100 and maxValue 200. A blank start
            // keeps the previous minValue, and a blank end keeps maxValue and skips the order
            // check. Start 300 with end 200 throws.
            String startText = range.substring(0, dash).trim();
            String endText = range.substring(dash + 1).trim();
            try {
                minValue = startText.length() > 0 ? Integer.parseInt(startText) : minValue;
                if (endText.length() > 0) {
                    maxValue = Integer.parseInt(endText);
                    if (minValue > maxValue) {
                        throw new ConfigParseException(DebugLog.decodeString("") + entry.value);
                    }
                }
            } catch (NumberFormatException e) {
                throw new ConfigParseException(DebugLog.decodeString("") + entry.value);
            }
        }

        // At least one value parameter must have been found in the host.
        if (values.isEmpty()) {
            throw new ConfigParseException(DebugLog.decodeString("") + header.host);
        }

        return new ConfigParser(header, entries, new ConfigSettings(level, name, label, minValue, maxValue, values));
    }
}
