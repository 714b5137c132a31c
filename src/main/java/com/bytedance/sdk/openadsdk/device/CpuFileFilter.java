/*
 * Accepts a file name only when the whole name matches one regular expression.
 */
package com.bytedance.sdk.openadsdk.device;

import app.sync2.DebugLog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

final class CpuFileFilter implements FilenameFilter {

    private final Pattern pattern;
    {
        // Compiled once per filter instance in an initializer block, so each accept call reuses
        // the same Pattern.
        pattern = Pattern.compile(DebugLog.decodeString(""));
    }
   @Override
   public boolean accept(File file, String str) {
      // matches() needs the whole name to match, so a name that only contains a match is rejected.
      return pattern.matcher(str).matches();
   }
   
}
