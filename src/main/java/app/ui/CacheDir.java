/*
 * Static pass-throughs to Drawable and TypedArray methods used when drawables are built from XML
 * resources; each forwards its arguments unchanged and lets XmlPullParserException and IOException
 * reach the caller.
 */
package app.ui;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CacheDir {
    /**
     * The parser must already sit on the drawable element's start tag, since the element name
     * picks the drawable class.
     */
    public static Drawable createDrawableFromXml(Resources r, XmlPullParser parser,
                                                 AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }

    /**
     * Fills an existing drawable from the parser instead of creating a new one.
     */
    public static void inflateDrawable(Drawable d, Resources r, XmlPullParser parser,
                                       AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
        d.inflate(r, parser, attrs, theme);
    }

    public static int getConfigChanges(TypedArray a) {
        return a.getChangingConfigurations();
    }
}
