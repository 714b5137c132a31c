/*
 * Counts shows per key in a ConcurrentHashMap of CounterState. A missing state is loaded lazily
 * from preferences, and after each recordShow it is written back in its toString form. A counting
 * window starts at the first show after the previous window has run past getIntervalMillis.
 * isCapped returns true only while the count has reached getMaxShowCount and that window has not
 * yet elapsed.
 */
package com.anythink.core.cap;

import android.content.Context;
import android.text.TextUtils;

import app.sync2.DebugLog;
import com.anythink.core.cache.PlacementConfig;
import com.anythink.core.common.bidding.CounterState;
import com.anythink.core.common.stats.PreferenceHelper;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告展示频率控制器
 * 
 * 根据计数器键进行展示控制：
 * 1. 管理每个键的独立计数器（CounterState）
 * 2. 支持时间窗口和展示次数双重控制
 * 3. 自动重置超时的计数器
 * 4. 持久化计数器状态
 * 
 * 工作流程：
 * - 调用recordShow()增加计数
 * - 调用isCapped()检查是否超过限制
 * - 时间窗口超期时自动重置计数
 */
public class ShowFrequencyStore {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance.
     */
    private volatile static ShowFrequencyStore instance;

    //计数器存储
    public ConcurrentHashMap<String, CounterState> records = new ConcurrentHashMap<>();

    public final String keyPrefix = "";

    public static ShowFrequencyStore getInstance() {
        if (instance == null) {
            synchronized (ShowFrequencyStore.class) {
                if (instance == null) {
                    instance = new ShowFrequencyStore();
                }
            }
        }
        return instance;
    }

    /**
     * 记录广告展示
     * 更新或创建该键的计数器并持久化
     * 
     * @param context 上下文
     * @param showTime 计数器键
     * @param placementConfig 代码位配置，获取时间窗口
     */
    public final void recordShow(Context context, String showTime, PlacementConfig placementConfig) {
        String counterKey = showTime;
        
        // The same load-or-create step appears in isCapped. Once a key is in the map, preferences
        // are not read again for it.
        CounterState counterState = records.get(counterKey);
        if (counterState == null) {
            //尝试从持久化存储恢复计数器
            String jsonData = PreferenceHelper.getString(context, DebugLog.decodeString(""), counterKey, "");
            counterState = new CounterState();
            if (!TextUtils.isEmpty(jsonData)) {
                counterState.parseJson(jsonData);
            }
            records.put(counterKey, counterState);
        }
        
        //检查时间窗口是否超期，超期则重置计数器
        if (System.currentTimeMillis() - counterState.lastTime > placementConfig.getIntervalMillis()) {
            // For example, with an interval of 60000 ms and lastTime 70 s ago, the window restarts
            // at now, and the increment below makes the count 1.
            counterState.lastTime = System.currentTimeMillis();
            counterState.count = 0;
        }
        
        //增加展示计数
        counterState.count++;
        DebugLog.decodeString("");
        DebugLog.decodeString("");
        counterState.toString();
        
        //持久化计数器状态
        PreferenceHelper.putString(context, DebugLog.decodeString(""), counterKey, counterState.toString());
    }

    /**
     * 检查广告频率是否超过限制
     * 
     * @param context 上下文
     * @param showTime 计数器键
     * @param placementConfig 代码位配置，包含展示次数和时间窗口
     * @return true表示频率受限，不能继续展示；false表示可以展示
     */
    public final boolean isCapped(Context context, String showTime, PlacementConfig placementConfig) {
        // 从placement配置中获取maxShowCount，如果<=0表示不限制，直接返回false
        if (placementConfig.getMaxShowCount() <= 0){
            // A maximum of zero or less disables the check before any state is loaded.
            return false;
        }
        String counterKey = showTime;
        
        // For example, with a maximum of 3 and an interval of 60000 ms, a count of 3 with lastTime
        // 30 s ago is capped. At 90 s ago it is not, and the next recordShow restarts the count at
        // 1.
        CounterState counterState = records.get(counterKey);
        if (counterState == null) {
            //尝试从持久化存储恢复计数器
            String jsonData = PreferenceHelper.getString(context, DebugLog.decodeString(""), counterKey, "");
            counterState = new CounterState();
            if (!TextUtils.isEmpty(jsonData)) {
                counterState.parseJson(jsonData);
            }
            records.put(counterKey, counterState);
        }

        DebugLog.decodeString("");
        DebugLog.decodeString("");
        counterState.toString();

        //检查是否超过限制：展示次数达到上限且时间窗口内（未超期）
        return counterState.count >= placementConfig.getMaxShowCount() 
            && System.currentTimeMillis() - counterState.lastTime <= placementConfig.getIntervalMillis();
    }
}
