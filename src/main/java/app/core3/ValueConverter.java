package app.core3;

import app.sync2.DebugLog;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ValueConverter class provides methods to convert a ValueProto object or a Java object to a Value object.
 */
public final class ValueConverter {


  /**
   * Converts a ValueProto object to a Value object.
   *
   * @param value The ValueProto object to be converted.
   * @return The corresponding Value object, or {@link Value#UNDEFINED} if the input is {@code null}.
   * @throws IllegalArgumentException if the kind of the input ValueProto is not supported.
   */
  public static Value convertValue(ValueProto value) {

    if (value == null) {
      return Value.UNDEFINED;
    }

    switch (value.getKind() - 1) {
      case 1: {
        if (value.hasLabel()) {
          return new StringValue(value.getLabel());
        }
        return Value.EMPTY_STRING;
      }
      case 2: {
        if (value.hasName()) {
          return new NumberValue(value.getNumber());
        } else {
          return new NumberValue(null);
        }
      }
      case 3: {
        if (!value.hasThreshold()) {
          return new BooleanValue(null);
        }
        return new BooleanValue(value.getEnabled());
      }
      case 4: {
        List<ValueProto> newValue = value.getPayload();
        List<Value> itemConverted = new ArrayList<>();
        for (ValueProto item : newValue) {
          itemConverted.add(ValueConverter.convertValue(item));
        }
        String structType = value.getStructName();
        return new StructValue(structType, itemConverted);
      }
      default: { 
        throw new IllegalArgumentException(DebugLog.decodeString(""));
      }
    }
  }

  /**
   * Converts a Java object to a Value object.
   *
   * @param obj The Java object to be converted.
   * @return The corresponding Value object.
   * @throws IllegalArgumentException if the type of the input object is not supported.
   */
  public static Value fromJavaObject(Object obj) {
    if (obj == null) {
      return Value.NULL;
    } else if (obj instanceof String) {
      return new StringValue((String) obj);
    } else if (obj instanceof Double) {
      return new NumberValue((Double) obj);
    } else if (obj instanceof Long) {
      return new NumberValue(((Long) obj).doubleValue());
    } else if (obj instanceof Integer) {
      return new NumberValue(((Integer) obj).doubleValue());
    } else if (obj instanceof Boolean) {
      return new BooleanValue((Boolean) obj);
    } else if (obj instanceof Map) {
      MapValue keyedValue = new MapValue();
      // casting obj to map and get keys
      Map<?,?> key_set = (Map<?,?>)obj;
      for (Object key : key_set.keySet()) {
        Value convertedItem = fromJavaObject(key_set.get(key));
        if (key != null) {
          if (!(key instanceof String)) {
            key = key.toString();
          }
          keyedValue.setKeyed((String)key, convertedItem);
        }
      }

      return keyedValue;
    } else if (obj instanceof List) {
      ListValue listValue = new ListValue();
      List<?> list = (List<?>) obj;
      for (Object item : list) {
        // Each element is converted recursively and appended at the end.
          Value convertedItem = fromJavaObject(item);
          listValue.setElement(listValue.size(), convertedItem);
      }
      return listValue;
    } else {
      throw new IllegalArgumentException(DebugLog.decodeString(""));
    }
  }
}
