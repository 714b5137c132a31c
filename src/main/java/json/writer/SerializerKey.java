/*
 * Identifies a serialization configuration by a name plus a map from attribute class to value,
 * with equality and hashing over both. of builds the plain case of a key with no attributes.
 */
package json.writer;

import app.sync2.DebugLog;
import app.logging.LogUtils;


import java.util.Collections;
import java.util.Map;

/**
 * 序列化器键类，用于标识序列化逻辑
 * 通过名称和属性映射唯一标识一个序列化配置
 */
public final class SerializerKey {
    /** 序列化键的名称 */
    public final String name;
    
    /** 序列化配置的属性映射，键为属性类，值为属性值 */
    public final Map<Class<?>, Object> attributes;

    /**
     * 构造序列化键
     * 
     * @param name 名称标识
     * @param attributes 属性映射
     */
    public SerializerKey(String name, Map<Class<?>, Object> attributes) {
        this.name = name;
        this.attributes = attributes;
    }

    /**
     * 判断两个序列化键是否相等
     * 比较名称和属性映射是否都相同
     * 
     * @param other 另一个序列化键
     * @return 如果相等则返回true，否则返回false
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SerializerKey)) {
            return false;
        } else {
            var o = (SerializerKey)other;
            // Name and attributes must be non-null, since equals and hashCode dereference them.
            // Map.equals compares entries, so keys with equal contents match whatever map class
            // holds them.
            if (!this.name.equals(o.name)) {
                return false;
            } else {
                return this.attributes.equals(o.attributes);
            }
        }
    }

    /**
     * 计算哈希码
     * 基于名称和属性映射的哈希码计算
     * 
     * @return 哈希码值
     */
    @Override
    public final int hashCode() {
        int result = this.name.hashCode();
        return result * 31 + this.attributes.hashCode();
    }

    /**
     * 返回对象的字符串表示
     * 
     * @return 字符串表示
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(DebugLog.decodeString(""));
        LogUtils.appendText(builder, this.name, "");
        // Only the attribute values are printed, not their class keys.
        return builder.append(this.attributes.values()).append(DebugLog.decodeString("")).toString();
    }

    /**
     * 静态工厂方法，创建一个只有名称且没有属性的序列化键
     * 
     * @param name 序列化键名称
     * @return 创建的序列化键实例
     */
    public static SerializerKey of(String name) {
        // Collections.emptyMap equals any other empty map, so of("x") equals a key built with name
        // x and a fresh empty HashMap.
        return new SerializerKey(name, Collections.emptyMap());
    }
}
