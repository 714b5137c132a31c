package app.core3;

/**
 * Interface to access specific values.
 */
public interface ValueAccessor {
    /**
     * Get the first integer value.
     *
     * @return First integer value.
     */
    long getMediumDelay();

    /**
     * Get the first string value.
     *
     * @return First string value.
     */
    String getKeyedValueC();

    /**
     * Get the second integer value.
     *
     * @return Second integer value.
     */
    long getMaxBytesB();

    /**
     * Get the third integer value.
     *
     * @return Third integer value.
     */
    long getHourMillisB();

    /**
     * Get the second string value.
     *
     * @return Second string value.
     */
    String getKeyedValueB();

    /**
     * Get the fourth integer value.
     *
     * @return Fourth integer value.
     */
    long getSecondDelayB();

    /**
     * Get the third string value.
     *
     * @return Third string value.
     */
    String getKeyedValueA();

    /**
     * Get the fifth integer value.
     *
     * @return Fifth integer value.
     */
    long getHalfHourMillis();

    /**
     * Get the sixth integer value.
     *
     * @return Sixth integer value.
     */
    long getMidLimit();

    /**
     * Get the seventh integer value.
     *
     * @return Seventh integer value.
     */
    long getFourWeekMillis();

    /**
     * Get the eighth integer value.
     *
     * @return Eighth integer value.
     */
    long getTinyCount();

    /**
     * Get the ninth integer value.
     *
     * @return Ninth integer value.
     */
    long getSixCount();

    /**
     * Get the 10th integer value.
     *
     * @return The 10th integer value.
     */
    long getFetchTimeout();

    /**
     * Get the 11th integer value.
     *
     * @return The 11th integer value.
     */
    long getMinInterval();

    /**
     * Get the 12th integer value.
     *
     * @return The 12th integer value.
     */
    long getDayMillis();

    /**
     * Get the 13th integer value.
     *
     * @return The 13th integer value.
     */
    long getSecondMillis();

    /**
     * Get the 14th integer value.
     *
     * @return The 14th integer value.
     */
    long getRetryCount();

    /**
     * Get the 15th integer value.
     *
     * @return The 15th integer value.
     */
    long getMaxSize();

    /**
     * Get the 16th integer value.
     *
     * @return The 16th integer value.
     */
    long getBatchSize();

    /**
     * Get the 17th integer value.
     *
     * @return The 17th integer value.
     */
    long getPageLimit();

    /**
     * Get the 18th integer value.
     *
     * @return The 18th integer value.
     */
    long getMinuteMillis();

    /**
     * Get the 19th integer value.
     *
     * @return The 19th integer value.
     */
    long getDelayMs();

    /**
     * Get the 20th integer value.
     *
     * @return The 20th integer value.
     */
    long getDayMillisB();

    /**
     * Get the 21th integer value.
     *
     * @return The 21th integer value.
     */
    long getFetchTimeoutB();

    /**
     * Get the 22th integer value.
     *
     * @return The 22th integer value.
     */
    long getWeekMillis();

    /**
     * Get the 23th integer value.
     *
     * @return The 23th integer value.
     */
    long getShortTimeout();

    /**
     * Get the 24th integer value.
     *
     * @return The 24th integer value.
     */
    long getDayMillisExtra();

    /**
     * Get the 25th integer value.
     *
     * @return The 25th integer value.
     */
    long getWeekMillisB();

    /**
     * Get the 26th integer value.
     *
     * @return The 26th integer value.
     */
    long getTwoHourMillis();

    /**
     * Get the 27th integer value.
     *
     * @return The 27th integer value.
     */
    long getHalfDayMillis();

    /**
     * Get the 28th integer value.
     *
     * @return The 28th integer value.
     */
    long getFifteenSecondMillis();

    /**
     * Get the 29th integer value.
     *
     * @return The 29th integer value.
     */
    long getHourMillis();

    /**
     * Get the 30th integer value.
     *
     * @return The 30th integer value.
     */
    long getMaxBytes();

    /**
     * Get the 31th integer value.
     *
     * @return The 31th integer value.
     */
    long getSmallLimit();

    /**
     * Get the 32th integer value.
     *
     * @return The 32th integer value.
     */
    long getSecondDelay();

    /**
     * Get the 33th integer value.
     *
     * @return The 33th integer value.
     */
    long getLargeLimit();
}
