/*
 * ExpandableListView with animated expand and collapse. Expanding marks the group in the adapter's
 * fadingIn set, and getChildView fades each bound row of a marked group from transparent to
 * opaque. Collapsing fades out the group's visible child rows and then collapses the group after
 * the same 300 ms. The view and its adapter share only that set.
 */
package tw.solvetro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.HashSet;
import java.util.Set;

/**
 * ExpandableListView whose groups can open and close with an animation: the rows of a group
 * being opened fade in, and the group folds once its rows have faded out. Its adapter must be an
 * AnimatedExpandableListAdapter.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * Length in milliseconds of both the fade-in and the fade-out, and the delay before a
     * faded-out group collapses.
     */
    private static final long DURATION = 300;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnimatedExpandableListAdapter animatedAdapter() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        // Any other adapter type, or no adapter, gives null, and the methods then fall back to
        // plain expand and collapse.
        return adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        AnimatedExpandableListAdapter adapter = animatedAdapter();
        // Only groups with children are marked, because getChildView never runs for an empty
        // group, so its mark would never be cleared.
        if (adapter != null && adapter.getRealChildrenCount(groupPos) > 0) {
            adapter.fadingIn.add(groupPos);
        }
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(final int groupPos) {
        int first = getFirstVisiblePosition();
        boolean faded = false;
        // Each on-screen row i maps to flat position first + i, which is unpacked to see whether
        // it is a child row of groupPos.
        for (int i = 0; i < getChildCount(); i++) {
            long packed = getExpandableListPosition(first + i);
            if (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD
                    && getPackedPositionGroup(packed) == groupPos) {
                getChildAt(i).animate().alpha(0f).setDuration(DURATION);
                faded = true;
            }
        }
        // When none of the group's rows is on screen, the group is collapsed at once without any
        // delay.
        if (!faded) {
            return collapseGroup(groupPos);
        }
        // Collapsing waits until the fade has ended; until then the rows stay laid out at alpha 0.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                collapseGroup(groupPos);
            }
        }, DURATION);
        return true;
    }

    /**
     * Adapter for AnimatedExpandableListView: subclasses give their rows through getRealChildView
     * and getRealChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * Groups whose rows should fade in when next bound. A mark is removed only when the
         * group's last child is bound, so until then every row of that group that gets bound fades
         * in.
         */
        private final Set<Integer> fadingIn = new HashSet<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            View view = getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            // Recycled views may still carry a running fade or alpha 0 from an earlier collapse;
            // cancelling and setting alpha here resets them.
            view.animate().cancel();
            if (fadingIn.contains(groupPosition)) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(DURATION);
                if (isLastChild) {
                    fadingIn.remove(groupPosition);
                }
            } else {
                view.setAlpha(1f);
            }
            return view;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // final, so the count always comes from getRealChildrenCount, the same value
            // expandGroupWithAnimation checks.
            return getRealChildrenCount(groupPosition);
        }
    }
}
