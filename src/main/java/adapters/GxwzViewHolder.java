/*
 * Holds the image, badge and text views of one list row so that an adapter can fill them.
 */
package adapters;

import android.widget.ImageView;
import android.widget.TextView;

// 列表项中各控件的持有类
public final class GxwzViewHolder {

    ImageView image;

    ImageView newBadge;

    TextView titleView;

    TextView nameView;

    TextView timeView;

    TextView contentView;

}
