/*
 * Stand-in for ViewBinderHelper of com.chauthai.swipereveallayout (not the real library): keeps each
 * row's open or closed state by the id it is bound with, so that a recycled SwipeRevealLayout shows
 * the state of the item it now holds.
 */
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.Map;

public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();

    public void bind(SwipeRevealLayout layout, String id) {
        // The listener is moved to the new id first, so the state set below is recorded for it.
        layout.setStateListener((l, open) -> openStates.put(id, open));
        layout.setOpen(Boolean.TRUE.equals(openStates.get(id)));
    }
}
