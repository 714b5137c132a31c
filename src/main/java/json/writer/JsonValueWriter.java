package json.writer;

import java.io.IOException;

/**
 * JSON值写入器接口，定义了写入各种JSON值类型的方法
 * 写入方法返回JsonValueWriter以支持方法链式调用
 */
public interface JsonValueWriter {

    /**
     * 写入字符串值
     *
     * @param value 要写入的字符串值
     * @return JsonValueWriter实例，支持链式调用
     * @throws IOException 当写入过程中发生IO错误时抛出
     */
    JsonValueWriter writeString(String value) throws IOException;

    /**
     * 写入布尔值
     *
     * @param value 要写入的布尔值
     * @return JsonValueWriter实例，支持链式调用
     * @throws IOException 当写入过程中发生IO错误时抛出
     */
    JsonValueWriter writeBoolean(boolean value) throws IOException;
}
