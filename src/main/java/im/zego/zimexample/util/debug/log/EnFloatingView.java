/*
 * Gives the draggable floating view its look: a centred white "LOG" label on a translucent dark
 * background filling the whole view, while FloatingMagnetView handles dragging and clicks.
 */
package im.zego.zimexample.util.debug.log;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The debug log's floating button: a small labelled bubble. */
public class EnFloatingView extends FloatingMagnetView {

    public EnFloatingView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("LOG");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xCC333333);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
