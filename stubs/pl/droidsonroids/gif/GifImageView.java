// Stand-in for the GIF library's GifImageView, which is served only as an AAR with native parts
// that need Android's own libraries: a plain ImageView that shows the layout's image.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
