/*
 * Copies a native library file out of the app's installed APKs into a destination file.
 * extractLibrary asks findEntryInApks for the first matching zip entry, searching the base APK and
 * then any split APKs from getApkPaths, trying the given ABIs in order. The ApkEntry it gets back
 * keeps its ZipFile open so the entry can be streamed, and extractLibrary closes it in its finally
 * block. When no APK holds the file, listMatchingNames collects the names of entries that fit a
 * pattern built around the file name, and they are reported through LibraryLoadException.
 */
package app.device.probe;

import app.sync2.DebugLog;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Serves as a LibraryInstaller.Listener, so extractLibrary is the callback that does the copying.
 */
public class ApkLibExtractor implements LibraryInstaller.Listener {

    /**
     * Returns the first hit, checking APKs in getApkPaths order and, within each APK, ABIs in the
     * order of abis, so earlier ABIs win. On a hit the ZipFile stays open and the caller must
     * close it. When nothing matches, each opened ZipFile is closed and null is returned.
     */
    private ApkEntry findEntryInApks(Context context, String[] abis, String fileName, NativeLibraryLoader loader) {
        String[] apkPaths = getApkPaths(context);
        for (String apkPath : apkPaths) {
            ZipFile zipFile = null;
            // Opening is tried up to five times. If every attempt throws, zipFile stays null and
            // this APK is skipped.
            for (int i = 0; i < 5; i++) {
                try {
                    zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
                    break;
                } catch (IOException ignored) {
                }
            }
            if (zipFile == null) continue;
            ZipEntry zipEntry = null;
            for (int i = 0; i < 5; i++) {
                for (String abi : abis) {
                    // The entry path is a prefix, then the ABI directory, then the file name,
                    // joined with File.separatorChar.
                    String entryPath = DebugLog.decodeString("") + File.separatorChar + abi + File.separatorChar + fileName;
                    String message = DebugLog.decodeString("");
                    loader.getClass();
                    String log = String.format(Locale.US, message, entryPath, apkPath);
                    zipEntry = zipFile.getEntry(entryPath);
                    if (zipEntry != null) {
                        return new ApkEntry(zipFile, zipEntry);
                    }
                }
            }
            // Reached only when no ABI matched in this APK, so the file is closed before the next
            // APK is tried.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Throws LibraryLoadException only when no APK contains the file. Writing is retried up to
     * five times. An attempt is dropped if the destination can't be created, an IOException
     * occurs, or the bytes written differ from the file's length. After five failed attempts the
     * method returns without throwing.
     */
    @Override
    public void extractLibrary(Context context, String[] abis, String fileName, File destFile, NativeLibraryLoader loader) {
        ApkEntry apkEntry = null;
        try {
            apkEntry = findEntryInApks(context, abis, fileName, loader);

            if (apkEntry != null) {
                for (int i = 0; i < 5; i++) {
                    String message = DebugLog.decodeString("");
                    String log = String.format(Locale.US, message, new Object[]{fileName});
                    boolean extracted = false;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // An existing file is reused, and FileOutputStream truncates it. A missing
                        // file must be creatable, or the attempt is skipped.
                        if (!destFile.exists() && !destFile.createNewFile()) {
                            continue;
                        }
                        inputStream = apkEntry.zipFile.getInputStream(apkEntry.zipEntry);
                        fileOutputStream = new FileOutputStream(destFile);
                        byte[] buffer = new byte[4096];
                        long totalBytesRead = 0;
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bytesRead);
                            totalBytesRead += bytesRead;
                        }
                        // Flush and sync push the bytes to storage before the length check, so
                        // destFile.length() reflects the whole write. For example, a 100000-byte
                        // entry is read as 24 full 4096-byte chunks plus one of 1696 bytes, and
                        // the total of 100000 must equal the file length.
                        fileOutputStream.flush();
                        fileOutputStream.getFD().sync();
                        if (totalBytesRead != destFile.length()) {
                            continue;
                        }
                        extracted = true;
                    }catch (IOException exception) {
                    }finally {
                        closeQuietly(inputStream);
                        closeQuietly(fileOutputStream);
                    }
                    // Makes the file readable and executable by every user, and writable by its
                    // owner.
                    if (extracted) {
                        destFile.setReadable(true, false);
                        destFile.setExecutable(true, false);
                        destFile.setWritable(true);
                        return;
                    }
                }
            } else {
                // Lists the library names the APKs do contain, for the error message. If listing
                // fails, the exception text takes their place.
                String[] possibleLibraries;
                try {
                    possibleLibraries = listMatchingNames(context, fileName);
                } catch (Exception exception) {
                    possibleLibraries = new String[]{exception.toString()};
                }
                throw new LibraryLoadException(fileName, abis, possibleLibraries);
            }
        } finally {
            // Closes the ZipFile left open by findEntryInApks, whether extraction succeeded, gave
            // up or threw.
            if (apkEntry != null) {
                try {
                    if (apkEntry.zipFile != null) {
                        apkEntry.zipFile.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Gives the base APK first, then the splits in ApplicationInfo order. A null or empty split
     * list yields only sourceDir.
     */
    private String[] getApkPaths(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String[] splitSourceDirs = applicationInfo.splitSourceDirs;
        if (splitSourceDirs == null || splitSourceDirs.length == 0) {
            return new String[]{applicationInfo.sourceDir};
        } else {
            String[] apkPaths = new String[splitSourceDirs.length+1];
            apkPaths[0] = applicationInfo.sourceDir;
            System.arraycopy(splitSourceDirs, 0, apkPaths, 1, splitSourceDirs.length);
            return apkPaths;
        }
    }

    /**
     * Builds a regex from three pieces and the file name joined by the separator. For every APK
     * that opens, it adds capture group 1 of each entry name that fully matches. The HashSet keeps
     * one copy of a name found in several APKs. fileName goes into the regex unescaped, so a dot
     * in it matches any character.
     */
    private String[] listMatchingNames(Context context, String fileName) {
        Pattern namePattern = Pattern.compile(DebugLog.decodeString("")
                + File.separatorChar + DebugLog.decodeString("")
                + File.separatorChar + DebugLog.decodeString("")
                + File.separatorChar + fileName);
        HashSet<String> matchedNames = new HashSet();
        String[] apkPaths = getApkPaths(context);
        ZipFile zipFile = null;
        for (String apkPath : apkPaths) {
            try {
                zipFile = new ZipFile(new File(apkPath), ZipFile.OPEN_READ);
            } catch (IOException ignored) {
                continue;
            }
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                Matcher matcher = namePattern.matcher(entryName);
                if (matcher.matches()) {
                    matchedNames.add(matcher.group(1));
                }
            }
        }
        if (zipFile != null) {
            try {
                zipFile.close();
            } catch (IOException ignored) {
            }
        }
        return matchedNames.toArray(new String[matchedNames.size()]);
    }

    /**
     * Pairs an open ZipFile with one of its entries. Whoever holds the pair must close zipFile.
     */
    public static class ApkEntry {
        public ZipFile zipFile;
        public ZipEntry zipEntry;

        public ApkEntry(ZipFile zipFile, ZipEntry zipEntry) {
            this.zipFile = zipFile;
            this.zipEntry = zipEntry;
        }
    }
}
