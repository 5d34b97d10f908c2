/*
 * Keeps the right compound drawable in step with focus and text. init loads the icon, sizes it and
 * installs a TextWatcher; afterTextChanged and onFocusChanged both call updateClearIcon, which
 * sets or clears only the right slot. onTouchEvent then treats a filled right slot as the sign
 * that the icon is showing and can be hit. Left, top and bottom drawables set elsewhere are passed
 * through untouched.
 */
package cn.garberio.lafengbao.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that shows a clear icon at its right end while it has focus and text. Tapping the
 * icon empties the field.
 */
public class ClearableEditText extends AppCompatEditText {
    /**
     * One instance reused; the bounds set in init are used both for drawing and for the touch hit
     * zone.
     */
    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        // Sized to one line of text.
        int size = getLineHeight();
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set before
        // the first update.
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        // Sets the first state at construction; an unfocused field gets no icon even with text.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Array order is left, top, right, bottom; only index 2 is replaced.
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = isFocused() && length() > 0 ? mClearDrawable : null;
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * A touch released over the clear icon empties the text and is not passed on.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone runs from the inner right edge back by the icon width, e.g. width 300,
        // right padding 10, icon 48 gives x at or past 242; with no icon showing the touch goes to
        // normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearDrawable.getBounds().width()) {
            // Emptying the text fires afterTextChanged, which removes the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
