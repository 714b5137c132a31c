/*
 * Turns a Bitmap into an ImageInfo by pairing a drawable of it with the uri, scale, width and
 * height fixed at construction.
 */
package app.ads4;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

public final class BitmapImageMapper implements ValueMapper {
    public final int height;
    public final double scale;
    public final String uriString;
    public final int width;

    @Override
    public final Object apply(Object obj) {
        String str = this.uriString;
        double d = this.scale;
        int i = this.width;
        int i2 = this.height;
        Bitmap bitmap = (Bitmap) obj;
        // Resources.getSystem() gives the drawable the system display metrics rather than the
        // app's own resources.
        return new ImageInfo(new BitmapDrawable(Resources.getSystem(), bitmap), Uri.parse(str), d, i, i2);
    }

    /**
     * The parameters arrive as width, height, uri, scale, but ImageInfo takes uri, scale, width,
     * height. Keep the mapping straight when you edit this.
     */
    public BitmapImageMapper(int i, int i2, String str, double d) {
        this.uriString = str;
        this.scale = d;
        this.width = i;
        this.height = i2;
    }
}
