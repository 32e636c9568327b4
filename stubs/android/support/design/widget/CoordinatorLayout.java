/*
 * Stand-in for the design library's CoordinatorLayout (served only as an AAR): a FrameLayout whose
 * children carry its LayoutParams, with an anchor and a gravity; a child with an anchor is centred
 * on the anchor's point that the gravity names. See README.
 */
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays out as a FrameLayout, then centres each anchored child on its anchor's point. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (!(child.getLayoutParams() instanceof LayoutParams)) continue;
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            View anchor = params.anchorId == NO_ID ? null : findViewById(params.anchorId);
            if (anchor == null) continue;
            int gravity = Gravity.getAbsoluteGravity(params.d, getLayoutDirection());
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = horizontal == Gravity.LEFT ? anchor.getLeft()
                    : horizontal == Gravity.RIGHT ? anchor.getRight() : (anchor.getLeft() + anchor.getRight()) / 2;
            int y = vertical == Gravity.TOP ? anchor.getTop()
                    : vertical == Gravity.BOTTOM ? anchor.getBottom() : (anchor.getTop() + anchor.getBottom()) / 2;
            int childLeft = x - child.getMeasuredWidth() / 2;
            int childTop = y - child.getMeasuredHeight() / 2;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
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
