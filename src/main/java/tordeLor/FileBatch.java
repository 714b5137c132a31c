package tordeLor;

import java.io.File;

/**
 * A batch of files.
 *
 * <p>
 * Fields:
 * - files: The array of files.
 * - count: An integer stored with the files.
 * </p>
 */
public final class FileBatch {
    public File[] files;
    public int count;

    public FileBatch(File[] files, int count) {
        this.files = files;
        this.count = count;
    }
}
