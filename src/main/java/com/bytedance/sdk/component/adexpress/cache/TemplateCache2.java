/*
 * Keeps one process-wide template configuration in a static field and syncs it with a JSON file in
 * the template cache directory. a() loads the file through TemplateConfig.fromJson, and c() writes
 * the field back by writing a temporary file and renaming it onto the config file. d() deletes
 * that file and every asset file listed in the configuration, then clears the field. b(String)
 * compares a version string against the local one, and a(String) looks up an asset by file name.
 * Readers go through the synchronized b() accessor.
 */
package com.bytedance.sdk.component.adexpress.cache;

import decoder.StringDecoder2;

import android.support.v4.media.session.ufoLg_2;
import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.model.TemplateConfig;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class TemplateCache2 {
    /**
     * The configuration shared by all methods here; null until a() loads a valid file or
     * a(TemplateConfig) accepts a valid config, and set back to null by d().
     */
    private static TemplateConfig cachedConfig;

    /**
     * 从本地配置文件读取模板配置信息到内存
     */
    public static void a() {
        InputStream inputStream = null;
        try {
            File cacheDir = TemplateCacheManager.getCacheDir2();
            File configFile = new File(cacheDir, StringDecoder2.decodeString(""));
            Long length = configFile.length();
            // File.length() is 0 for a missing file, so both absent and empty files return here
            // and leave the in-memory config unchanged.
            if (length <= 0 || !configFile.exists() || !configFile.isFile()) {
                Logger2.log(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
                return;
            }
            // The buffer is sized from the file length so the whole file is read with one read
            // call.
            byte[] bytes = new byte[length.intValue()];
            inputStream = new FileInputStream(configFile);
            inputStream.read(bytes);
            String contentJson = new String(bytes, StringDecoder2.decodeString(""));
            // fromJson returns null when id, name or version is empty, so an invalid file keeps
            // the previous cachedConfig.
            TemplateConfig loadedConfig = TemplateConfig.fromJson(new JSONObject(contentJson));
            if (loadedConfig != null) {
                cachedConfig = loadedConfig;
                Logger2.log(StringDecoder2.decodeString(""),
                        StringDecoder2.decodeString("") + cachedConfig.getName());
            }
        } catch (Throwable e) {
            // Any I/O, charset or JSON failure is logged and swallowed, and the previously loaded
            // config stays in place.
            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static synchronized TemplateConfig b() {
        return cachedConfig;
    }

    /**
     * 将内存里的模板配置信息写入本地配置文件内（先写临时文件再重命名）
     */
    public static void c() {
        // The field is read once so every later step works on one snapshot.
        TemplateConfig configCopy = cachedConfig;
        if (configCopy == null) {
            Logger2.log(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            return;
        }
        // toJson returns null for an invalid config, which the empty check below also catches.
        String content = configCopy.toJson();
        if (TextUtils.isEmpty(content)) {
            Logger2.log(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            return;
        }
        File cacheDir = TemplateCacheManager.getCacheDir2();
        File configFile = new File(cacheDir, StringDecoder2.decodeString(""));
        File tempFile = new File(ufoLg_2.OJoNCH("", new StringBuilder().append(configFile)));
        if (tempFile.exists()) {
            tempFile.delete();
        }
        FileOutputStream fos = null;
        try {
            // The write and the rename share one try block, so an exception while writing skips
            // the delete and rename and leaves the old config file in place.
            fos = new FileOutputStream(tempFile);
            fos.write(content.getBytes(StringDecoder2.decodeString("")));
            if (configFile.exists()) {
                configFile.delete();
            }
            tempFile.renameTo(configFile);
        } catch (Throwable e) {
            Logger2.logError(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""), e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /** 删除模板配置信息及其资源文件 */
    public static void d() {
        // The snapshot keeps the asset list of the config being removed, which the loop below
        // needs after the config file is gone.
        TemplateConfig configCopy = b();
        if (configCopy == null) {
            return;
        }
        File cacheDir = TemplateCacheManager.getCacheDir2();
        try {
            File configFile = new File(cacheDir, StringDecoder2.decodeString(""));
            configFile.delete();
        } catch (Throwable e) {
        }
        if (configCopy.getResources() != null) {
            for (TemplateConfig.Asset asset : configCopy.getResources()) {
                try {
                    // Asset files are stored under the name produced by
                    // FileNameUtils.toCacheFileName, and a failure on one asset does not stop the
                    // others.
                    String fileName = com.bytedance.sdk.component.utils.FileNameUtils.toCacheFileName(asset.getFileName());
                    File assetFile = new File(cacheDir, fileName);
                    assetFile.delete();
                } catch (Throwable e) {

                }
            }
        }
        // The field is cleared last, so b() still returns the old config while its files are being
        // deleted.
        cachedConfig = null;
    }

    /**
     * 判断传入的模板版本号是否高于本地模板版本号
     *
     * @param remoteVersion 待比较的模板版本号
     * @return true：传入版本更高，或本地没有版本号；false：本地不低于传入版本，或者取值异常
     */
    public static boolean b(String remoteVersion) {
        try {
            if (b() == null) {
                return true;
            }
            if (TextUtils.isEmpty(b().getName())) {
                return true;
            }
            if (TextUtils.isEmpty(remoteVersion)) {
                return false;
            }
            // The local version is taken from the config's name, not its version field.
            String localVersion = b().getName();
            String[] remoteArrays = remoteVersion.split(StringDecoder2.decodeString(""));
            String[] localArrays = localVersion.split(StringDecoder2.decodeString(""));
            int minLength = Math.min(remoteArrays.length, localArrays.length);
            for (int i = 0; i < minLength; i++) {
                // Segments are compared first by length and then by string order, so digit
                // segments compare numerically: remote segments 1,2,10 against local 1,2,9 give a
                // length difference of 1 and return true.
                int process = remoteArrays[i].length() - localArrays[i].length();
                if (process != 0) {
                    return process > 0;
                }
                int comparator = remoteArrays[i].compareTo(localArrays[i]);
                if (comparator > 0) {
                    return true;
                }
                if (comparator < 0) {
                    return false;
                }
                // When all shared segments are equal, the one with more segments is newer: remote
                // 1,2,0 against local 1,2 returns true, and equal versions return false.
                if (i == minLength - 1) {
                    return remoteArrays.length > localArrays.length;
                }
            }
        } catch (Throwable e) {
        }
        // Also reached when either split yields no segments, so the loop never runs.
        return false;
    }

    /**
     * 将新的模板信息更新到内存的配置信息里
     *
     * @param config
     */
    public static synchronized void a(TemplateConfig config) {
        if (config == null) {
            return;
        }
        // Invalid configs are ignored, and the current cached config is kept.
        if (config.isValid()) {
            cachedConfig = config;
        }
    }

    /**
     * 获取模板配置里指定文件名对应的资源配置
     *
     * @param fileName 模板文件名
     * @return 模板配置里对应的模板资源
     */
    public static TemplateConfig.Asset a(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        if (b() == null || b().getResources() == null || !b().isValid()) {
            return null;
        }
        // Only an exact file name match counts, and the first matching asset is returned.
        for (TemplateConfig.Asset asset : b().getResources()) {
            if (asset.getFileName() == null) {
                continue;
            }
            if (asset.getFileName().equals(fileName)) {
                return asset;
            }
        }
        return null;
    }
}
