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
    long getValue1();

    /**
     * Get the first string value.
     *
     * @return First string value.
     */
    String getText1();

    /**
     * Get the second integer value.
     *
     * @return Second integer value.
     */
    long getValue2();

    /**
     * Get the third integer value.
     *
     * @return Third integer value.
     */
    long getValue3();

    /**
     * Get the second string value.
     *
     * @return Second string value.
     */
    String getText2();

    /**
     * Get the fourth integer value.
     *
     * @return Fourth integer value.
     */
    long getValue4();

    /**
     * Get the third string value.
     *
     * @return Third string value.
     */
    String getText3();

    /**
     * Get the fifth integer value.
     *
     * @return Fifth integer value.
     */
    long getValue5();

    /**
     * Get the sixth integer value.
     *
     * @return Sixth integer value.
     */
    long getValue6();

    /**
     * Get the seventh integer value.
     *
     * @return Seventh integer value.
     */
    long getValue7();

    /**
     * Get the eighth integer value.
     *
     * @return Eighth integer value.
     */
    long getValue8();

    /**
     * Get the ninth integer value.
     *
     * @return Ninth integer value.
     */
    long getValue9();

    /**
     * Get the 10th integer value.
     *
     * @return The 10th integer value.
     */
    long getValue10();

    /**
     * Get the 11th integer value.
     *
     * @return The 11th integer value.
     */
    long getValue11();

    /**
     * Get the 12th integer value.
     *
     * @return The 12th integer value.
     */
    long getValue12();

    /**
     * Get the 13th integer value.
     *
     * @return The 13th integer value.
     */
    long getValue13();

    /**
     * Get the 14th integer value.
     *
     * @return The 14th integer value.
     */
    long getValue14();

    /**
     * Get the 15th integer value.
     *
     * @return The 15th integer value.
     */
    long getValue15();

    /**
     * Get the 16th integer value.
     *
     * @return The 16th integer value.
     */
    long getValue16();

    /**
     * Get the 17th integer value.
     *
     * @return The 17th integer value.
     */
    long getValue17();

    /**
     * Get the 18th integer value.
     *
     * @return The 18th integer value.
     */
    long getValue18();

    /**
     * Get the 19th integer value.
     *
     * @return The 19th integer value.
     */
    long getValue19();

    /**
     * Get the 20th integer value.
     *
     * @return The 20th integer value.
     */
    long getValue20();

    /**
     * Get the 21th integer value.
     *
     * @return The 21th integer value.
     */
    long getValue21();

    /**
     * Get the 22th integer value.
     *
     * @return The 22th integer value.
     */
    long getValue22();

    /**
     * Get the 23th integer value.
     *
     * @return The 23th integer value.
     */
    long getValue23();

    /**
     * Get the 24th integer value.
     *
     * @return The 24th integer value.
     */
    long getValue24();

    /**
     * Get the 25th integer value.
     *
     * @return The 25th integer value.
     */
    long getValue25();

    /**
     * Get the 26th integer value.
     *
     * @return The 26th integer value.
     */
    long getValue26();

    /**
     * Get the 27th integer value.
     *
     * @return The 27th integer value.
     */
    long getValue27();

    /**
     * Get the 28th integer value.
     *
     * @return The 28th integer value.
     */
    long getValue28();

    /**
     * Get the 29th integer value.
     *
     * @return The 29th integer value.
     */
    long getValue29();

    /**
     * Get the 30th integer value.
     *
     * @return The 30th integer value.
     */
    long getValue30();

    /**
     * Get the 31th integer value.
     *
     * @return The 31th integer value.
     */
    long getValue31();

    /**
     * Get the 32th integer value.
     *
     * @return The 32th integer value.
     */
    long getValue32();

    /**
     * Get the 33th integer value.
     *
     * @return The 33th integer value.
     */
    long getValue33();
}
