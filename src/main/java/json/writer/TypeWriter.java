package json.writer;

/**
 * 类型特定写入器接口，用于处理特定类型的值写入
 * 使用JsonValueWriter作为上下文
 */
public interface TypeWriter<T> extends ValueWriter<T, JsonValueWriter> { }
