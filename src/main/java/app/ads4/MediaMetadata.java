/*
 * Holds media description fields copied one by one from an AdRequestParams2 builder; EMPTY is the
 * value built from a newly constructed builder. Equality and hashing compare the text and numeric
 * fields by value and the artwork bytes by content, so two instances built from builders holding
 * equal values are equal even when their byte arrays are distinct objects.
 */
package app.ads4;

import java.util.Arrays;

public final class MediaMetadata {
    /**
     * Shared instance created once when the class is loaded.
     */
    public static final MediaMetadata EMPTY;
    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence composer;
    public final CharSequence headline;
    public final CharSequence publisher;
    /**
     * Numeric fields are boxed, so each can hold null and is compared with null-aware checks.
     */
    public final Integer trackNumber;
    public final Integer totalTracks;
    public final Integer discNumber;
    public final Integer date;
    public final Integer recordingYear;
    @Deprecated
    public final Integer year;
    public final Integer trackCount;
    public final Integer discCount;
    public final Integer rating;
    public final CharSequence lyrics;
    public final byte[] artworkData;
    public final CharSequence copyright;
    public final CharSequence store;
    public final Integer genre;

    static {
        final AdRequestParams2 builder = new AdRequestParams2();
        EMPTY = new MediaMetadata(builder);
    }

    public MediaMetadata(final AdRequestParams2 adRequestParams2) {
        this.title = adRequestParams2.title;
        this.artist = adRequestParams2.artist;
        this.albumTitle = adRequestParams2.albumTitle;
        this.albumArtist = adRequestParams2.albumArtist;
        this.composer = adRequestParams2.composer;
        // The array reference is stored as given, so later writes into the builder's array
        // contents are visible through this field.
        this.artworkData = adRequestParams2.artworkData;
        this.trackNumber = adRequestParams2.trackNumber;
        this.totalTracks = adRequestParams2.totalTracks;
        this.discNumber = adRequestParams2.discNumber;
        this.year = adRequestParams2.year;
        // recordingYear takes the same value as year, so the two always agree; the builder's year
        // is the single source for both.
        this.recordingYear = this.year;
        this.date = adRequestParams2.date;
        this.genre = adRequestParams2.genre;
        this.trackCount = adRequestParams2.trackCount;
        this.discCount = adRequestParams2.discCount;
        this.rating = adRequestParams2.rating;
        this.headline = adRequestParams2.headline;
        this.copyright = adRequestParams2.copyright;
        this.store = adRequestParams2.store;
        this.publisher = adRequestParams2.publisher;
        this.lyrics = adRequestParams2.lyrics;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        // Requires the exact class rather than instanceof, so objects of any other type never
        // compare equal.
        if (MediaMetadata.class != o.getClass()) {
            return false;
        }
        final MediaMetadata mediaMetadata = (MediaMetadata)o;
        // Artwork uses Arrays.equals, so byte content rather than array identity decides; year is
        // not compared directly, but recordingYear always holds the same value.
        return Util.equal(this.title, mediaMetadata.title) && Util.equal(this.artist, mediaMetadata.artist) && Util.equal(this.albumTitle, mediaMetadata.albumTitle) && Util.equal(this.albumArtist, mediaMetadata.albumArtist) && Util.equal(null, null) && Util.equal(null, null) && Util.equal(this.composer, mediaMetadata.composer) && Util.equal(null, null) && Util.equal(null, null) && Arrays.equals(this.artworkData, mediaMetadata.artworkData) && Util.equal(this.trackNumber, mediaMetadata.trackNumber) && Util.equal(null, null) && Util.equal(this.totalTracks, mediaMetadata.totalTracks) && Util.equal(this.discNumber, mediaMetadata.discNumber) && Util.equal(null, null) && Util.equal(null, null) && Util.equal(this.recordingYear, mediaMetadata.recordingYear) && Util.equal(this.date, mediaMetadata.date) && Util.equal(this.genre, mediaMetadata.genre) && Util.equal(this.trackCount, mediaMetadata.trackCount) && Util.equal(this.discCount, mediaMetadata.discCount) && Util.equal(this.rating, mediaMetadata.rating) && Util.equal(this.headline, mediaMetadata.headline) && Util.equal(this.copyright, mediaMetadata.copyright) && Util.equal(this.store, mediaMetadata.store) && Util.equal(null, null) && Util.equal(null, null) && Util.equal(this.publisher, mediaMetadata.publisher) && Util.equal(null, null) && Util.equal(this.lyrics, mediaMetadata.lyrics);
    }
    
    @Override
    public final int hashCode() {
        // Hashes the same fields that equals compares, with artwork contributing its content hash
        // and the fixed null slots adding constant terms.
        return Arrays.hashCode(new Object[] { this.title, this.artist, this.albumTitle, this.albumArtist, null, null, this.composer, null, null, Arrays.hashCode(this.artworkData), this.trackNumber, null, this.totalTracks, this.discNumber, null, null, this.recordingYear, this.date, this.genre, this.trackCount, this.discCount, this.rating, this.headline, this.copyright, this.store, null, null, this.publisher, null, this.lyrics });
    }
}
