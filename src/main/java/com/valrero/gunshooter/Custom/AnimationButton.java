package com.valrero.gunshooter.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button that shrinks a little while it is pressed and springs back when released.
 */
public class AnimationButton extends Button {

    public AnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        float scale = pressed ? 0.9f : 1f;
        animate().scaleX(scale).scaleY(scale).setDuration(100);
    }
}
