package com.applovin.impl.mediation.adplacer;

import app.sync2.DebugLog;

import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.m;
import com.applovin.impl.sdk.w;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacerSettings;

import java.util.Collection;
import java.util.Map;
import java.util.TreeSet;

/**
 * Tracks the absolute positions of ad placements used by the publisher.
 */
public class AdPositionTracker {
    private final m<Integer> positions;
    private final TreeSet<Integer> adPositions;
    private final Map<Integer, MaxAd> adsByPosition;
    private int rangeStart;
    private int rangeEnd;

    public AdPositionTracker(MaxAdPlacerSettings settings) {
        positions = new m<>();
        adPositions = new TreeSet<>();
        adsByPosition = CollectionUtils.map();
        initPositions(settings);
    }

    private int resolvePosition(final int item, final boolean inclusiveAt) {
        int i = positions.d(item);
        if (!inclusiveAt) {
            int ix = item + i;
            while (i < positions.size() && ix >= positions.a(i)) {
                ix++;
                i++;
            }
        }
        return i;
    }

    private void initPositions(MaxAdPlacerSettings settings) {
        if (!settings.hasValidPositioning()) {
            w.i(
                DebugLog.decodeString(""),
                DebugLog.decodeString("")
            );
            return;
        }

        positions.addAll(settings.getFixedPositions());

        if (settings.isRepeatingEnabled()) {
            int delta = settings.getRepeatingInterval();
            if (positions.isEmpty()) {
                positions.a(Integer.valueOf(delta - 1));
            }

            int start = positions.a();
            while (true) {
                start += delta;
                if (positions.size() >= settings.getMaxAdCount()) {
                    break;
                }
                positions.a(Integer.valueOf(start));
            }
        }
    }

    private void moveAd(int fromPos, int toPos) {
        if (!adsByPosition.containsKey(fromPos)) return;

        adsByPosition.put(toPos, adsByPosition.get(fromPos));
        adPositions.add(toPos);
        adsByPosition.remove(fromPos);
        adPositions.remove(fromPos);
    }

    public int nextEmptyPosition() {
        if (rangeStart == -1 || rangeEnd == -1) return -1;

        for (int i = rangeStart; i <= rangeEnd; i++) {
            if (isFixedPosition(i) && !hasAd(i)) {
                return i;
            }
        }

        return -1;
    }

    public void setRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public void placeAd(MaxAd ad, int position) {
        adsByPosition.put(position, ad);
        adPositions.add(position);
    }

    public void removePositions(Collection<Integer> removePositions) {
        for (Integer position : removePositions) {
            adsByPosition.remove(position);
            adPositions.remove(position);
        }
    }

    public boolean isFixedPosition(int index) {
        return positions.contains(index);
    }

    public Collection<Integer> getAdPositions() {
        return new TreeSet<>(adPositions);
    }

    public void movePosition(int fromPosition, int toPosition) {
        shiftPositionsForRemove(fromPosition);
        shiftPositionsForInsert(toPosition);
    }

    public boolean hasAd(int position) {
        return adPositions.contains(position);
    }

    public MaxAd getAd(int position) {
        return adsByPosition.get(position);
    }

    public void clear() {
        adsByPosition.clear();
        adPositions.clear();
    }

    /**
     * Returns all positions > the given position with an ad placed.
     */
    public Collection<Integer> getAdPositionsAfter(int position) {
        return new TreeSet<>(adPositions.tailSet(position, false));
    }

    /**
     * Translates a position in the original list of items to an absolute position index.
     *
     * @param originalPosition Position in the publisher's original list
     */
    public int toAdjustedPosition(int originalPosition) {
        if (originalPosition == 0) {
            // Special case for the first position to avoid getting index[-1] of the positions.
            return originalPosition;
        }
        return originalPosition + resolvePosition(originalPosition - 1, false);
    }

    /**
     * Translates a position in the original list of items to an absolute list position.
     *
     * @param originalIndex Index in the publisher's original list.
     */
    public int toAdjustedIndex(int originalIndex) {
        return originalIndex + resolvePosition(originalIndex, false);
    }

    /**
     * Translates an absolute position index comprising both ad and content items to the position
     * in the original list of items.
     *
     * @param pos Position in the adjusted list (incl. ads)
     * @return -1 if the item at the given position in the adjusted list is an ad, otherwise the
     * position in the original list of items.
     */
    public int toOriginalPosition(int pos) {
        if (isFixedPosition(pos)) {
            return -1;
        }
        return pos - resolvePosition(pos, true);
    }

    /**
     * Updates all positions for an insert at the given position.
     */
    public void shiftPositionsForInsert(int insertPosition) {
        int startIndex = positions.c(insertPosition);
        for (int i = positions.size() - 1; i >= startIndex; i--) {
            Integer oldPos = positions.a(i);
            Integer newPos = oldPos + 1;
            moveAd(oldPos, newPos);
            positions.a(i, newPos);
        }
    }

    /**
     * Updates all positions for a removed item at the given position.
     */
    public void shiftPositionsForRemove(int removePosition) {
        int startIndex = positions.c(removePosition);

        // If the removed item was an ad position, its ad data and the position itself are dropped.
        if (isFixedPosition(removePosition)) {
            adsByPosition.remove(removePosition);
            adPositions.remove(removePosition);
            positions.b(startIndex);
        }

        for (int i = startIndex; i < positions.size(); i++) {
            Integer oldPos = positions.a(i);
            Integer newPos = oldPos - 1;
            moveAd(oldPos, newPos);
            positions.a(i, newPos);
        }
    }
}
