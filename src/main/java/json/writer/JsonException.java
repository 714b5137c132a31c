package json.writer;

/**
 * JSON相关异常类，用于表示JSON处理过程中可能出现的错误
 * 继承自RuntimeException，因此是未检查异常
 */
public final class JsonException extends RuntimeException {
    /**
     * 构造JSON异常
     *
     * @param message 异常消息
     */
    public JsonException(String message) {
        super(message);
    }

    /**
     * 构造JSON异常
     *
     * @param message 异常消息
     * @param cause 异常原因
     */
    public JsonException(String message, ClassCastException cause) {
        super(message, cause);
    }
}
