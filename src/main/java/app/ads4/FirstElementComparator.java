/*
 * Orders lists of AudioTrackCandidate by comparing only their first elements with
 * compareCandidates, through the shared INSTANCE; an empty list makes get(0) throw.
 */
package app.ads4;

import java.util.Comparator;
import java.util.List;

public final class FirstElementComparator implements Comparator {
  public static final FirstElementComparator INSTANCE = new FirstElementComparator();

  @Override
  public final int compare(Object a, Object b) {
    return ((AudioTrackCandidate) ((List) a).get(0)).compareCandidates(
        (AudioTrackCandidate) ((List) b).get(0));
  }
}
