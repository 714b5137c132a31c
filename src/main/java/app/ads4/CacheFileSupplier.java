/*
 * Single-method interface that hands out the File used as a cache.
 */
package app.ads4;

import java.io.File;

public interface CacheFileSupplier {
    File getCacheFile();
}
