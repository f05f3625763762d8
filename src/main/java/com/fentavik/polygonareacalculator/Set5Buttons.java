/*
 * Wraps an ImageButton so that one OnClickLst handles an ordinary tap and also repeated firing
 * while the button is held after a long press. The listeners share a down flag: a long press sets
 * it, and lifting the finger or a completed click clears it. clickMyBtn fires the handler only
 * while the flag is set, so a caller that invokes it repeatedly gets repeats only during the hold.
 */
package com.fentavik.polygonareacalculator;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class Set5Buttons {
    private  Boolean down = false;
    public OnClickLst onClickLst;
    private View v;
    private ImageButton rl5Btn;

    Set5Buttons(ImageButton rl5Btn, OnClickLst onClickLst){
        this.v = rl5Btn;
        this.onClickLst = onClickLst;
        this.rl5Btn = rl5Btn;

        rl5Btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                down = false;
                if (Set5Buttons.this.onClickLst != null){
                    Set5Buttons.this.onClickLst.onClick(v);
                }
            }
        });

        rl5Btn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                down = true;
                // Returning false leaves the long press unconsumed, so on release the touch
                // listener clears down and the normal click still runs.
                return false;
            }
        });

        rl5Btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    down = false;
                // Returning false lets the button handle the event itself, so clicks and long
                // presses still fire.
                return false;
            }
        });

    }

    public interface OnClickLst {
        boolean onClick(View v);
    }

    public void clickMyBtn(){
        if (down){
            if(this.onClickLst != null){
                // The boolean the handler returns is ignored here and in the click listener.
                onClickLst.onClick(v);
            }
        }
    }
}
