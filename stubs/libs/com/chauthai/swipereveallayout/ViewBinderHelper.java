// Stand-in for SwipeRevealLayout's ViewBinderHelper (see SwipeRevealLayout for why): remembers, per item id,
// whether an item's layout is open, so recycled rows show the right state; with setOpenOnlyOne(true) opening one
// closes the others. saveStates/restoreStates carry the open ids across a re-creation.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private static final String KEY_OPEN = "ViewBinderHelper_open_ids";

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    /**
     * The layout's drag lock is left as it was, whereas the library's bind also sets it from the
     * ids locked through lockSwipe.
     */
    public void bind(final SwipeRevealLayout layout, final String id) {
        layouts.values().remove(layout);
        layouts.put(id, layout);
        layout.stateListener = null;
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.stateListener = new SwipeRevealLayout.StateListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout changed, boolean opened) {
                if (!opened) {
                    openIds.remove(id);
                    return;
                }
                if (openOnlyOne) {
                    for (String other : new ArrayList<>(openIds)) {
                        SwipeRevealLayout otherLayout = layouts.get(other);
                        openIds.remove(other);
                        if (otherLayout != null && otherLayout != changed) {
                            otherLayout.close(true);
                        }
                    }
                }
                openIds.add(id);
            }
        };
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void saveStates(Bundle outState) {
        if (outState != null) {
            outState.putStringArrayList(KEY_OPEN, new ArrayList<>(openIds));
        }
    }

    public void restoreStates(Bundle inState) {
        if (inState != null && inState.getStringArrayList(KEY_OPEN) != null) {
            openIds.clear();
            openIds.addAll(inState.getStringArrayList(KEY_OPEN));
        }
    }
}
