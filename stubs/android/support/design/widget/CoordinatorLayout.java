/*
 * Stand-in for the design library's CoordinatorLayout (served only as an AAR): a FrameLayout whose
 * children carry its LayoutParams, with an anchor and a gravity. See README.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** The gravity of the child against its anchor. */
        public int d;
        private int anchorId = NO_ID;

        public LayoutParams() {
            super(WRAP_CONTENT, WRAP_CONTENT);
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setAnchorId(int id) {
            anchorId = id;
        }
    }
}
