/*
 * Holds optional text, numeric and image fields that can be set one by one or copied in one step
 * from a MediaMetadata object. The image bytes and the orientation value are written together by
 * setImageData, and the stored orientation decides whether a later image may overwrite the current
 * one.
 */
package app.ads4;

public final class AdRequestParams2 {
    public byte[] imageData;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence callToAction;
    public CharSequence advertiser;
    public CharSequence store;
    public CharSequence body;
    public CharSequence location;
    public CharSequence publisher;
    public CharSequence headline;
    public CharSequence extras;
    public Integer orientation;
    public Integer width;
    public Integer height;
    public Integer minWidth;
    public Integer minHeight;
    public Integer maxWidth;
    public Integer maxHeight;
    public Integer padding;
    public Integer margin;

    // Existing data of type 3 is only replaced by new data of type 3
    public final void setImageData(int i, byte[] data) {
        // The write happens when no image is stored yet, when the new type is 3, or when the
        // stored orientation is not 3; for example, stored 3 and new 1 keeps the old bytes and
        // orientation. The array is cloned, so later changes to the caller's array do not reach
        // this object, and a null data array throws NullPointerException whenever this branch
        // runs.
        if (this.imageData == null || Util.equal(Integer.valueOf(i), 3) || !Util.equal(this.orientation, 3)) {
            this.imageData = (byte[]) data.clone();
            this.orientation = i;
        }
    }

    public AdRequestParams2() {
    }

    /**
     * Copies each reference as is, including the artwork array, which is not cloned as it is in
     * setImageData; fields are not paired by name, so artist becomes subtitle and trackNumber
     * becomes orientation.
     */
    public AdRequestParams2(MediaMetadata mediaMetadata) {
        this.title = mediaMetadata.title;
        this.subtitle = mediaMetadata.artist;
        this.body = mediaMetadata.albumTitle;
        this.callToAction = mediaMetadata.albumArtist;
        this.advertiser = mediaMetadata.composer;
        this.imageData = mediaMetadata.artworkData;
        this.orientation = mediaMetadata.trackNumber;
        this.width = mediaMetadata.totalTracks;
        this.height = mediaMetadata.discNumber;
        this.minWidth = mediaMetadata.recordingYear;
        this.minHeight = mediaMetadata.date;
        this.maxWidth = mediaMetadata.genre;
        this.maxHeight = mediaMetadata.trackCount;
        this.padding = mediaMetadata.discCount;
        this.margin = mediaMetadata.rating;
        this.headline = mediaMetadata.location;
        this.location = mediaMetadata.copyright;
        this.store = mediaMetadata.store;
        this.publisher = mediaMetadata.publisher;
        this.extras = mediaMetadata.lyrics;
    }
}
