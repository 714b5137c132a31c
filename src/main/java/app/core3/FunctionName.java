package app.core3;

import java.util.HashMap;

/** The operations of the script interpreter; a compiled script names each by its id. */
public enum FunctionName {
    ADD, AND, DEFAULT, DIVIDE, EQUALS, Eu3, FOR_IN, FOR_IN_EVENT, FOR_IN_PARAM, FOR_LET, FOR_OF, FOR_OF_EVENT, FOR_OF_PARAM,
    GREATER_THAN, GREATER_THAN_OR_EQUAL, HVE, LESS_THAN, LESS_THAN_OR_EQUAL, MC, MODULUS, MULTIPLY, NEGATE, NOT, NOT_EQUALS,
    OR, OXNH, POST_DECREMENT, POST_INCREMENT, PRE_DECREMENT, PRE_INCREMENT, STRICT_EQUALS, STRICT_NOT_EQUALS, SUBTRACT,
    WHILE, Yq, e5B0Uyj, h3xrz9, hlWQ, ispJ, ln, rXGA, teEQx, uGuF64O, yABiriM;

    public static final HashMap BY_ID = new HashMap();

    static {
        for (FunctionName functionName : values()) {
            BY_ID.put(functionName.id(), functionName);
        }
    }

    public final int id() {
        return ordinal();
    }

    @Override
    public final String toString() {
        return Integer.toString(id());
    }
}
