package json.writer;

import java.io.IOException;

/**
 * 字段写入器接口，专门用于写入对象结构中的字段
 * 所有方法都返回FieldWriter以支持方法链式调用
 */
public interface FieldWriter {

    /**
     * 写入整数字段
     *
     * @param name 字段名
     * @param value 整数值
     * @return FieldWriter实例，支持链式调用
     * @throws IOException 当写入过程中发生IO错误时抛出
     */
    FieldWriter writeIntField(SerializerKey name, int value) throws IOException;

    /**
     * 写入长整型字段
     *
     * @param name 字段名
     * @param value 长整型值
     * @return FieldWriter实例，支持链式调用
     * @throws IOException 当写入过程中发生IO错误时抛出
     */
    FieldWriter writeLongField(SerializerKey name, long value) throws IOException;

    /**
     * 写入对象字段
     *
     * @param name 字段名
     * @param value 对象值
     * @return FieldWriter实例，支持链式调用
     * @throws IOException 当写入过程中发生IO错误时抛出
     */
    FieldWriter writeObjectField(SerializerKey name, Object value) throws IOException;

    /**
     * 写入布尔字段
     *
     * @param name 字段名
     * @param value 布尔值
     * @return FieldWriter实例，支持链式调用
     * @throws IOException 当写入过程中发生IO错误时抛出
     */
    FieldWriter writeBooleanField(SerializerKey name, boolean value) throws IOException;
}
