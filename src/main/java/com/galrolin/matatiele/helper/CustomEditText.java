package com.galrolin.matatiele.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Password field with a tappable icon: setShowPinPass puts the icon at the end of the field and
 * masks or shows the text, and a DrawableClickListener hears taps that land on a compound drawable.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Told about a tap on one of the field's compound drawables.
     */
    public interface DrawableClickListener {

        /**
         * The side of the field the tapped drawable sits on.
         */
        enum DrawablePosition {
            TOP, BOTTOM, LEFT, RIGHT
        }

        void onClick(DrawablePosition target);
    }

    private DrawableClickListener clickListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows iconRes at the end of the field; mode 0 masks the text and mode 1 shows it. The cursor
     * keeps its place. For example, (locked_icon, 0) gives a masked field with the locked icon.
     */
    public void setShowPinPass(int iconRes, int mode) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0);
        int selection = getSelectionEnd();
        if (mode == 1) {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A finger lifted inside a drawable's strip (the drawable and its padding, out to the edge of
     * the field) is a tap on that drawable: the listener is told and the touch is cancelled for the
     * text field, so it neither moves the cursor nor opens the keyboard. Other touches behave as in
     * any EditText.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            DrawableClickListener.DrawablePosition target = findTouchedDrawable(event.getX(), event.getY());
            if (target != null) {
                clickListener.onClick(target);
                MotionEvent cancel = MotionEvent.obtain(event);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Checks the sides in the order right, left, top, bottom and returns the first whose drawable
     * exists and contains the point, or null.
     */
    private DrawableClickListener.DrawablePosition findTouchedDrawable(float x, float y) {
        // Left, top, right, bottom as laid out, so a drawable set at the end is on the right for
        // left-to-right text.
        Drawable[] drawables = getCompoundDrawables();
        if (drawables[2] != null && x >= getWidth() - getCompoundPaddingRight()) {
            return DrawableClickListener.DrawablePosition.RIGHT;
        }
        if (drawables[0] != null && x <= getCompoundPaddingLeft()) {
            return DrawableClickListener.DrawablePosition.LEFT;
        }
        if (drawables[1] != null && y <= getCompoundPaddingTop()) {
            return DrawableClickListener.DrawablePosition.TOP;
        }
        if (drawables[3] != null && y >= getHeight() - getCompoundPaddingBottom()) {
            return DrawableClickListener.DrawablePosition.BOTTOM;
        }
        return null;
    }
}
