/*
 * Stand-in for SwipeRevealLayout of com.chauthai.swipereveallayout (not the real library): a ViewGroup
 * of two children, the secondary view (the options) first and the main view second. The secondary view
 * sits at the right edge under the main view, hidden (INVISIBLE) while closed; a horizontal drag past
 * the touch slop slides the main view left, up to the secondary view's width, and on release the row
 * settles open (more than half revealed) or closed, at once. Children may have margins; a child of
 * width match_parent makes the row as wide as it may be, and a secondary view of height match_parent
 * takes the main view's height.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SwipeRevealLayout extends ViewGroup {
    /** Told when the layout settles open or closed; ViewBinderHelper keeps the state by id. */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean open);
    }

    private final int touchSlop;
    private StateListener stateListener;
    private boolean open, dragging;
    private float downX, downY, dragStartOffset, offset;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the secondary view is revealed (the row settled open). */
    public boolean isOpened() {
        return open;
    }

    void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View secondaryView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    private int revealWidth() {
        View s = secondaryView();
        if (s == null) return 0;
        MarginLayoutParams lp = (MarginLayoutParams) s.getLayoutParams();
        return s.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    /** Opens or closes the row at once. */
    void setOpen(boolean value) {
        boolean changed = open != value;
        open = value;
        dragging = false;
        setOffset(value ? -revealWidth() : 0);
        if (changed && stateListener != null) stateListener.onStateChanged(this, value);
    }

    private void setOffset(float value) {
        offset = Math.max(-revealWidth(), Math.min(0, value));
        View main = mainView(), secondary = secondaryView();
        if (main != null) main.setTranslationX(offset);
        if (secondary != null) secondary.setVisibility(offset != 0 || open ? VISIBLE : INVISIBLE);
    }

    // Layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child as it asks; a match_parent child makes the row take all the width it may have
        // (a RecyclerView row inflated without its parent gets a wrap_content width).
        int width = 0;
        boolean stretch = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            stretch |= lp.width == LayoutParams.MATCH_PARENT;
        }
        width += getPaddingLeft() + getPaddingRight();
        if (stretch && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) width = MeasureSpec.getSize(widthMeasureSpec);
        width = resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        // Then match_parent widths exactly, and the main view's height for a match_parent secondary view.
        View main = mainView(), secondary = secondaryView();
        int height = 0;
        for (View child : new View[]{main, secondary}) {
            if (child == null || child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            boolean exactWidth = lp.width == LayoutParams.MATCH_PARENT;
            boolean exactHeight = child == secondary && lp.height == LayoutParams.MATCH_PARENT && height > 0;
            if (exactWidth || exactHeight) {
                int w = exactWidth ? Math.max(0, inner - lp.leftMargin - lp.rightMargin) : child.getMeasuredWidth();
                int h = exactHeight ? Math.max(0, height - lp.topMargin - lp.bottomMargin) : child.getMeasuredHeight();
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), right = r - l - getPaddingRight();
        View main = mainView(), secondary = secondaryView();
        if (main != null) {
            MarginLayoutParams lp = (MarginLayoutParams) main.getLayoutParams();
            int x = left + lp.leftMargin, y = top + lp.topMargin;
            main.layout(x, y, x + main.getMeasuredWidth(), y + main.getMeasuredHeight());
        }
        if (secondary != null) {
            MarginLayoutParams lp = (MarginLayoutParams) secondary.getLayoutParams();
            int x = right - lp.rightMargin - secondary.getMeasuredWidth(), y = top + lp.topMargin;
            secondary.layout(x, y, x + secondary.getMeasuredWidth(), y + secondary.getMeasuredHeight());
        }
        if (!dragging) setOffset(open ? -revealWidth() : 0); // the reveal width may have changed
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // Dragging

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pastSlop(ev)) startDrag(ev);
                return dragging;
            default:
                if (dragging) settle();
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && pastSlop(ev)) startDrag(ev);
                if (dragging) setOffset(dragStartOffset + ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) settle();
                return true;
            default:
                return true;
        }
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
    }

    private boolean pastSlop(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX), dy = Math.abs(ev.getY() - downY);
        return revealWidth() > 0 && dx > touchSlop && dx > dy;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        downX = ev.getX();
        dragStartOffset = offset;
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
    }

    private void settle() {
        setOpen(-offset > revealWidth() / 2f);
    }
}
