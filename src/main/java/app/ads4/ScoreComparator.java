/*
 * Orders objects by descending score from the mapper.
 */
package app.ads4;

import java.util.Comparator;
import java.util.regex.Pattern;

public final class ScoreComparator implements Comparator {
    public final ObjectIntMapper mapper;

    public ScoreComparator(ObjectIntMapper objectIntMapper) {
        this.mapper = objectIntMapper;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        ObjectIntMapper objectIntMapper = this.mapper;
        Pattern pattern = ScorePatterns.pattern;
        // Subtracts the first score from the second, so scores 3 and 7 give 4 and the 7-scored
        // object sorts first.
        return objectIntMapper.score(obj2) - objectIntMapper.score(obj);
    }
}
