package json.writer;

/**
 * 对象写入器接口，专门用于写入复杂对象，并以字段形式组织数据
 * 使用FieldWriter作为上下文
 */
public interface ObjectWriter<T> extends ValueWriter<T, FieldWriter> { }
