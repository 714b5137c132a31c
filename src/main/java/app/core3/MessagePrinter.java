/*
 * Renders a message object as indented text using reflection. printMessage collects the methods
 * declared on the message's class and walks the no-argument ones whose names carry a fixed prefix,
 * in sorted order. It classifies each one as a list field, a map field or a single field from its
 * name ending and return type, and passes its value to printField. printField writes one line per
 * value and recurses into lists, map entries and nested messages, indenting each nested level two
 * more spaces. Unknown fields are printed last, keyed by the tag shifted right three bits.
 */
package app.core3;

import app.sync2.DebugLog;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class MessagePrinter {
    /**
     * Each list element and map entry is printed under the same field name, so a three-element
     * list produces three lines. Nested messages and entries open a block whose body is two spaces
     * deeper and close it at the original indent.
     */
    public static final void printField(StringBuilder buffer, int indentLength, String fieldName, Object value) {
        // An empty list or map prints nothing, not even the field name.
        if (value instanceof List<?>) {
            for (Object element : (List)value) {
                printField(buffer, indentLength, fieldName, element);
            }
        } else if (value instanceof Map<?, ?>) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>)value).entrySet()) {
                printField(buffer, indentLength, fieldName, entry);
            }
        } else {
            // Every single-value line starts on a new line after exactly indentLength spaces; an
            // indent of 4 gives a newline, four spaces, then the name.
            buffer.append('\n');
            for (int i = 0; i < indentLength; i++) {
                buffer.append(' ');
            }
            buffer.append(fieldName);
            if (value instanceof String) {
                buffer.append(DebugLog.decodeString(""));
                String str = (String)value;
                // reads the shared empty instance before wrapping the bytes
                ByteString2 empty = ByteSequence.EMPTY;
                // The string is turned into bytes with the shared charset, so it goes through the
                // same byte escaping as byte-sequence values below.
                buffer.append(ProviderFactory.DeviceUtils.escapeBytes(new ByteString2(str.getBytes(Bytes.charset))));
                buffer.append('"');
                return;
            }
            if (value instanceof ByteSequence) {
                buffer.append(DebugLog.decodeString(""));
                buffer.append(ProviderFactory.DeviceUtils.escapeBytes((ByteSequence)value));
                buffer.append('"');
                return;
            }
            if (value instanceof MessageBase) {
                buffer.append(DebugLog.decodeString(""));
                // Fields of the nested message are printed two spaces deeper than this field's
                // name; the closing text below returns to indentLength.
                printMessage((MessageBase)value, buffer, indentLength + 2);
                buffer.append("\n");
                for (int i = 0; i < indentLength; i++) {
                    buffer.append(' ');
                }
                buffer.append(DebugLog.decodeString(""));
                return;
            }
            if (value instanceof Map.Entry) {
                buffer.append(DebugLog.decodeString(""));
                Map.Entry entry = (Map.Entry)value;
                // Key and value are each printed as fields of their own, so a key or value that is
                // a list, entry or message expands recursively.
                int indent = indentLength + 2;
                printField(buffer, indent, DebugLog.decodeString(""), entry.getKey());
                printField(buffer, indent, DebugLog.decodeString(""), entry.getValue());
                buffer.append("\n");
                for (int i = 0; i < indentLength; i++) {
                    buffer.append(' ');
                }
                buffer.append(DebugLog.decodeString(""));
            } else {
                // Any other value, such as a number, boolean or enum, is appended as its string
                // form; a null value gets here too and appears as "null".
                buffer.append(DebugLog.decodeString("")).append(value);
            }
        }
    }

    /**
     * Fields are found only from methods declared directly on the message's class, not inherited
     * ones. Because getterNames is a TreeSet, fields print in alphabetical order of method name.
     */
    public static void printMessage(JsHolder message, StringBuilder buffer, int indentLength) {
        Map noArgMethods = new HashMap<>();
        Map allMethods = new HashMap<>();
        NavigableSet getterNames = new TreeSet();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        for (Method method : declaredMethods) {
            // No-argument names are unique within a class, so noArgMethods holds one method per
            // name; in allMethods a later overload replaces an earlier one with the same name.
            allMethods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                noArgMethods.put(method.getName(), method);
                if (method.getName().startsWith(DebugLog.decodeString(""))) {
                    getterNames.add(method.getName());
                }
            }
        }
        Iterator it = getterNames.iterator();
        while (it.hasNext()) {
            String suffix;
            String name = (String)it.next();
            if (name.startsWith(DebugLog.decodeString(""))) {
                // Drops the first three characters of the name, leaving the suffix from which the
                // field name is built.
                suffix = name.substring(3);
            } else {
                suffix = name;
            }
            Method getter;
            String upperCamelToLower;
            // List case: the suffix must have the checked ending and not be one of the two
            // excluded forms. The last four characters are removed and the first is lowercased, so
            // a nine-character suffix keeps its first five characters.
            if (suffix.endsWith(DebugLog.decodeString(""))
                    && !suffix.endsWith(DebugLog.decodeString(""))
                    && !suffix.equals(DebugLog.decodeString(""))) {
                upperCamelToLower = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 4);
                getter = (Method) noArgMethods.get(name);
                // If the return type is not exactly List, getter is reset to null so the name
                // falls through to the map and single-field checks.
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    printField(buffer, indentLength, toSnakeCase(upperCamelToLower), MessageBase.invokeGetter(message, getter));
                } else {
                    getter = null;
                }
            } else {
                getter = null;
            }
            if (getter == null) {
                if (suffix.endsWith(DebugLog.decodeString(""))
                        && !suffix.equals(DebugLog.decodeString(""))) {
                    // The map case strips three trailing characters instead of four. The getter
                    // must return exactly Map, be public and not be deprecated.
                    upperCamelToLower = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 3);
                    getter = (Method) noArgMethods.get(name);
                    if (getter != null && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers())) {
                        printField(buffer, indentLength, toSnakeCase(upperCamelToLower), MessageBase.invokeGetter(message, getter));
                    } else {
                        getter = null;
                    }
                } else {
                    getter = null;
                }
                if (getter == null) {
                    // Single-field case: a method named by the prefix plus the suffix must exist,
                    // with any parameters. If the suffix has the checked ending, there must also
                    // be no no-argument method for the prefixed suffix minus its last five
                    // characters.
                    if (((Method) allMethods.get(DebugLog.decodeString("") + suffix)) != null
                            && (!suffix.endsWith(DebugLog.decodeString(""))
                            || !noArgMethods.containsKey(DebugLog.decodeString("") + suffix.substring(0, suffix.length() - 5)))) {
                        upperCamelToLower = suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
                        Method valueGetter = (Method) noArgMethods.get(DebugLog.decodeString("") + suffix);
                        // When a presence method is found, its Boolean result decides whether the
                        // field prints, instead of the default-value checks below.
                        Method hasMethod = (Method) noArgMethods.get(DebugLog.decodeString("") + suffix);
                        if (valueGetter != null) {
                            Object value = MessageBase.invokeGetter(message, valueGetter);
                            if (hasMethod == null) {
                                // without a presence check, default values are skipped
                                if (value instanceof Boolean) {
                                    if (!((Boolean) value)) {
                                        continue;
                                    }
                                } else if (value instanceof Integer) {
                                    if (((Integer) value) == 0) {
                                        continue;
                                    }
                                } else if (value instanceof Float) {
                                    // Raw bits are compared, so 0.0f is skipped but -0.0f is
                                    // printed, and NaN is never skipped.
                                    if (Float.floatToRawIntBits(((Float) value)) == 0) {
                                        continue;
                                    }
                                } else if (value instanceof Double) {
                                    // The same raw-bit rule applies to doubles: only +0.0 is
                                    // skipped.
                                    if (Double.doubleToRawLongBits(((Double) value)) == 0) {
                                        continue;
                                    }
                                } else if (value instanceof String) {
                                    if (value.equals("")) {
                                        continue;
                                    }
                                } else if (value instanceof ByteSequence) {
                                    if (value.equals(ByteSequence.EMPTY)) {
                                        continue;
                                    }
                                } else if (value instanceof JsHolder ? value == ((JsHolder) value).getDefaultInstance() : (value instanceof Enum) && ((Enum)value).ordinal() == 0) {
                                    continue;
                                }
                            } else if (!((Boolean) MessageBase.invokeGetter(message, hasMethod))) {
                                continue;
                            }
                            // Values of other types, and null, reach this point without any
                            // default check and are always printed.
                            printField(buffer, indentLength, toSnakeCase(upperCamelToLower), value);
                        }
                    }
                }
            }
        }
        if (message instanceof AbstractBuilderBase) {
            // extendable messages are not supported here
            AbstractBuilderBase extendable = (AbstractBuilderBase) message;
            throw null;
        }
        // Unknown fields print after all reflected fields, at the same indent.
        Info unknownFieldSetLite = ((MessageBase) message).unknownFields;
        if (unknownFieldSetLite != null) {
            for (int i = 0; i < unknownFieldSetLite.count; i++) {
                // The low three bits of each tag are dropped, so tag 26 prints under the name 3.
                printField(buffer, indentLength, String.valueOf(unknownFieldSetLite.tags[i] >>> 3), unknownFieldSetLite.values[i]);
            }
        }
    }

    /**
     * Inserts the separator string before every uppercase character and lowercases all characters.
     * An input of fooBar becomes foo, the separator, then bar, and a leading capital letter also
     * gets a separator in front of it.
     */
    public static final String toSnakeCase(String camelCase) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < camelCase.length(); i++) {
            char ch = camelCase.charAt(i);
            if (Character.isUpperCase(ch)) {
                result.append(DebugLog.decodeString(""));
            }
            result.append(Character.toLowerCase(ch));
        }
        return result.toString();
    }
}
