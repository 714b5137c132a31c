/*
 * Process-wide in-memory map from a composite key, unitId plus a separator plus uniqueId, to
 * VideoAdConfig. The single instance comes from the nested Holder, which creates it when that
 * class is initialized. Both put and remove catch exceptions and log them instead of throwing.
 */
package com.anythink.expressad.reward.cache;

import app.sync2.DebugLog;

import com.anythink.expressad.base.AdEntity;
import com.anythink.expressad.foundation.util.DebugLogger;
import com.anythink.expressad.videocommon.setting.VideoAdConfig;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 视频广告缓存管理类,缓存于内存中
 */
  
 public final class VideoCache implements AdEntity {
 
  private static final String TAG = DebugLog.decodeString("");
 
  /**
   * ConcurrentHashMap rejects null keys and values, so putting a null config throws, and put
   * catches and logs that.
   */
  private ConcurrentHashMap<String, VideoAdConfig> cache;
 
   private VideoCache() {
     this.cache = new ConcurrentHashMap<>();
  }
  
   public static VideoCache getInstance() {
    return Holder.getInstance();
  }
 
   public final void put(String unitId, String uniqueId, VideoAdConfig videoAdConfig) {
    try {
      String key = unitId + DebugLog.decodeString("") + uniqueId;
      if(videoAdConfig != null && this.cache.containsKey(key))
        this.cache.remove(key); 
      this.cache.put(key, videoAdConfig);
    } catch (Exception e) {
      DebugLogger.logError(TAG, e.getMessage());
    } 
  }
  
   public final VideoAdConfig remove(String unitId, String uniqueId) {
    try {
      try {
        String key = unitId + DebugLog.decodeString("") + uniqueId;
        // Returns the removed config, or null when no entry exists for the key.
        return this.cache.remove(key);
       } catch (Exception e) {
        DebugLogger.logError(TAG, e.getMessage());
      }
    } catch (Throwable th) {
    	return null;
    }
    return null;
  }
      
   /**
    * JVM class initialization runs once, so INSTANCE is built a single time, on the first
    * getInstance call.
    */
   public static final class Holder {
 
    private static final VideoCache INSTANCE = new VideoCache();
  
     private Holder() {}
    
     public static VideoCache getInstance() {
      return INSTANCE;
    }
  }

}
