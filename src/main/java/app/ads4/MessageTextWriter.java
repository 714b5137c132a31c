/*
 * Renders a message object as indented text by reflecting over its declared no-argument methods.
 * appendFields picks field getters, decides for each whether it holds a non-default value, and
 * hands name and value pairs to appendField. appendField expands lists and maps into repeated
 * entries, quotes strings and byte sequences, and recurses into nested messages two spaces deeper.
 * Unknown fields are printed last under their numeric field number, and toSnakeCase turns
 * getter-derived names into the printed names.
 */
package app.ads4;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class MessageTextWriter {
    /**
     * Lowercases every character and inserts the separator before each uppercase one, so a name
     * with N capitals gains N separators; a leading capital also gets one.
     */
    public static final String toSnakeCase(String camelCase) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < camelCase.length(); i++) {
            char c = camelCase.charAt(i);
            if (Character.isUpperCase(c)) {
                sb.append(StringTable.StringLookup.decodeString(""));
            }
            sb.append(Character.toLowerCase(c));
        }
        return sb.toString();
    }

    /**
     * Each list element and each map entry becomes its own entry under the same name and indent,
     * so an empty list or map prints nothing.
     */
    public static final void appendField(StringBuilder sb, int indent, String name, Object value) {
        if (value instanceof List) {
            for (Object obj : (List) value) {
                appendField(sb, indent, name, obj);
            }
            return;
        }

        if (value instanceof Map) {
            for (Map.Entry entry : ((Map<?, ?>) value).entrySet()) {
                appendField(sb, indent, name, entry);
            }
            return;
        }

        // Every scalar or nested value starts a new line indented by indent spaces; for example,
        // indent 4 puts four spaces before the name.
        sb.append('\n');
        for (int j = 0; j < indent; j++) {
            sb.append(' ');
        }
        sb.append(name);

        if (value instanceof String) {
            sb.append(StringTable.StringLookup.decodeString(""));
            // Strings are encoded as UTF-8 bytes and escaped the same way as byte sequences, then
            // closed with a double quote.
            sb.append(KeysetUtil.escapeBytes(new ByteArraySequence(((String) value).getBytes(Charsets.UTF_8))));
            sb.append('"');
        } else if (value instanceof ByteSequence) {
            sb.append(StringTable.StringLookup.decodeString(""));
            sb.append(KeysetUtil.escapeBytes((ByteSequence) value));
            sb.append('"');
        } else if (value instanceof BaseMessage) {
            // Nested messages print their own fields two spaces deeper, followed by a closing
            // marker on a new line aligned with this field's indent.
            sb.append(StringTable.StringLookup.decodeString(""));
            appendFields((BaseMessage) value, sb, indent + 2);
            sb.append("\n");
            for (int j = 0; j < indent; j++) {
                sb.append(' ');
            }
            sb.append(StringTable.StringLookup.decodeString(""));
        } else if (value instanceof Map.Entry) {
            // Map entries, reached through the Map expansion above, print as a nested block
            // holding a key line and a value line, each two spaces deeper.
            sb.append(StringTable.StringLookup.decodeString(""));
            Map.Entry entry = (Map.Entry) value;
            int nestedIndent = indent + 2;
            appendField(sb, nestedIndent, StringTable.StringLookup.decodeString(""), entry.getKey());
            appendField(sb, nestedIndent, StringTable.StringLookup.decodeString(""), entry.getValue());
            sb.append("\n");
            for (int j = 0; j < indent; j++) {
                sb.append(' ');
            }
            sb.append(StringTable.StringLookup.decodeString(""));
        } else {
            // Any other value, such as numbers, booleans or enums, is appended through its
            // toString after a separator.
            sb.append(StringTable.StringLookup.decodeString(""));
            sb.append(value);
        }
    }

    /**
     * Three lookups come first: all declared methods by name, no-argument methods by name, and a
     * sorted set of prefixed no-argument names, so fields print in alphabetical method-name order.
     */
    public static void appendFields(ParsedKey msg, StringBuilder sb, int indent) {
        HashMap gettersByName = new HashMap();
        HashMap methodsByName = new HashMap();
        TreeSet methodNames = new TreeSet();

        for (Method method : msg.getClass().getDeclaredMethods()) {
            methodsByName.put(method.getName(), method);
            // Only no-argument methods can be invoked as getters; when overloads share a name,
            // each map keeps whichever came last in the reflection order, which is unspecified.
            if (method.getParameterTypes().length == 0) {
                gettersByName.put(method.getName(), method);
                if (method.getName().startsWith(StringTable.StringLookup.decodeString(""))) {
                    methodNames.add(method.getName());
                }
            }
        }

        for (String methodName : (TreeSet<String>) methodNames) {
            // When the name starts with the prefix, its first three characters are cut off;
            // otherwise the whole method name serves as the field part.
            String fieldName = methodName.startsWith(StringTable.StringLookup.decodeString("")) ? methodName.substring(3) : methodName;

            // First case: a field part with a four-character suffix whose getter returns List is
            // printed as a repeated field under the name minus that suffix; a ten-character field
            // part gives a six-character name.
            if (fieldName.endsWith(StringTable.StringLookup.decodeString(""))
                    && !fieldName.endsWith(StringTable.StringLookup.decodeString(""))
                    && !fieldName.equals(StringTable.StringLookup.decodeString(""))) {
                String baseName = String.valueOf(fieldName.substring(0, 1).toLowerCase())
                        .concat(String.valueOf(fieldName.substring(1, fieldName.length() - 4)));
                Method getter = (Method) gettersByName.get(methodName);
                if (getter != null && getter.getReturnType().equals(List.class)) {
                    Object value = BaseMessage.invokeGetter(msg, getter);
                    appendField(sb, indent, toSnakeCase(baseName), value);
                    // Skipping the later cases keeps a list getter from also being printed as a
                    // singular field.
                    continue;
                }
            }

            // Second case: a three-character suffix and a public, non-deprecated getter returning
            // Map; the printed name drops those three characters and lowercases the first letter.
            if (fieldName.endsWith(StringTable.StringLookup.decodeString("")) && !fieldName.equals(StringTable.StringLookup.decodeString(""))) {
                String baseName = String.valueOf(fieldName.substring(0, 1).toLowerCase())
                        .concat(String.valueOf(fieldName.substring(1, fieldName.length() - 3)));
                Method getter = (Method) gettersByName.get(methodName);
                if (getter != null && getter.getReturnType().equals(Map.class)
                        && !getter.isAnnotationPresent(Deprecated.class)
                        && Modifier.isPublic(getter.getModifiers())) {
                    Object value = BaseMessage.invokeGetter(msg, getter);
                    appendField(sb, indent, toSnakeCase(baseName), value);
                    continue;
                }
            }

            // Third case: singular fields need a declared method named by a prefix plus the field
            // part, and a name with a five-character suffix is skipped when its shortened form has
            // its own getter.
            if (methodsByName.get(StringTable.StringLookup.decodeString("").concat(fieldName)) != null
                    && (!fieldName.endsWith(StringTable.StringLookup.decodeString("")) || !gettersByName.containsKey(StringTable.StringLookup.decodeString("").concat(String.valueOf(fieldName.substring(0, fieldName.length() - 5)))))) {
                // The printed name is the whole field part with only its first letter lowercased.
                String baseName = String.valueOf(fieldName.substring(0, 1).toLowerCase())
                        .concat(String.valueOf(fieldName.substring(1)));
                Method getter = (Method) gettersByName.get(StringTable.StringLookup.decodeString("").concat(fieldName));
                Method hasMethod = (Method) gettersByName.get(StringTable.StringLookup.decodeString("").concat(fieldName));
                if (getter != null) {
                    Object value = BaseMessage.invokeGetter(msg, getter);
                    boolean isDefault = false;
                    // Without a presence method, a value counts as default when it is false, zero,
                    // an empty string or byte sequence, its type's default instance, or the enum
                    // constant with ordinal 0; any other type is always printed.
                    if (hasMethod == null) {
                        if (value instanceof Boolean) {
                            isDefault = !(Boolean) value;
                        } else if (value instanceof Integer) {
                            isDefault = (Integer) value == 0;
                        } else if (value instanceof Float) {
                            // Raw bits are compared, so only positive zero counts as default;
                            // negative zero has a nonzero bit pattern and is printed.
                            isDefault = Float.floatToRawIntBits((Float) value) == 0;
                        } else if (value instanceof Double) {
                            isDefault = Double.doubleToRawLongBits((Double) value) == 0L;
                        } else if (value instanceof String) {
                            isDefault = value.equals("");
                        } else if (value instanceof ByteSequence) {
                            isDefault = value.equals(ByteSequence.EMPTY);
                        } else if (value instanceof ParsedKey) {
                            isDefault = value == ((ParsedKey) value).defaultInstance();
                        } else if (value instanceof Enum) {
                            isDefault = ((Enum) value).ordinal() == 0;
                        }
                    } else {
                        // With a presence method, its Boolean result alone decides, and the
                        // getter's value is not inspected.
                        isDefault = !(Boolean) BaseMessage.invokeGetter(msg, hasMethod);
                    }

                    // Default-valued fields are omitted, so a message whose fields are all at
                    // defaults prints nothing in this loop.
                    if (!isDefault) {
                        appendField(sb, indent, toSnakeCase(baseName), value);
                    }
                }
            }
        }

        if (msg instanceof ExtendableMessage) {
            ExtendableMessage ext = (ExtendableMessage) msg;
            throw null;
        }

        // Unknown fields are printed after all known ones, each under its field number, which is
        // the stored tag shifted right by three bits; for example, tag 26 gives field 3.
        UnknownFieldSet ufs = ((BaseMessage) msg).unknownFields;
        if (ufs != null) {
            for (int i = 0; i < ufs.count; i++) {
                int fieldNum = ufs.tags[i] >>> 3;
                appendField(sb, indent, String.valueOf(fieldNum), ufs.values[i]);
            }
        }
    }
}
