// Stand-in for android-gif-drawable's GifTextView (pl.droidsonroids.gif). The real library is served, but it
// decodes GIFs through its own native library, built for Android only, which cannot load on the host JVM under
// Robolectric. This is a plain TextView: a GIF given as background is shown as an ordinary drawable (first frame,
// no animation).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GifTextView extends TextView {
    public GifTextView(Context context) {
        super(context);
    }

    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
