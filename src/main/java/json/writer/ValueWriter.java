package json.writer;

import java.io.IOException;

/**
 * 值写入器基础接口，用于写入任意类型的值到上下文对象
 * 这里泛型参数TValue表示要写入的值类型，TContext表示写入上下文（如FieldWriter或JsonValueWriter）
 */
public interface ValueWriter<TValue, TContext> {

    /**
     * 将值写入上下文对象
     *
     * @param value 要写入的值
     * @param context 写入上下文对象，提供具体的写操作方法
     * @throws IOException 当写入过程中发生IO错误时抛出
     */
    void write(TValue value, TContext context) throws IOException;
}
