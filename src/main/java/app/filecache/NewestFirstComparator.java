/*
 * Supplies the order that trimOldFiles uses to choose which files it keeps.
 */
package app.filecache;

import java.io.File;
import java.util.Comparator;

// Orders files by modification time, newest first.
public final class NewestFirstComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      File firstFile = (File)first;
      long diff = ((File)second).lastModified() - firstFile.lastModified();
      // Mapping the sign avoids casting the long difference to int, which could overflow.
      return diff == 0L ? 0 : diff < 0L ? -1 : 1;
   }
}
