/*
 * A TextSwitcher that shows a list of strings one at a time, with a 300 ms vertical slide between
 * them. setTexts replaces the list and shows the first entry. start marks the view as running and,
 * after a 3000 ms interval, sends message 10 to a ScrollHandler built with this view. makeView
 * inflates each switcher child from R.layout.tv.
 */
package com.briletec.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import com.briletec.R;

import java.util.ArrayList;
import java.util.List;

public class AutoVerticalScrollTextView extends TextSwitcher implements
    ViewSwitcher.ViewFactory {

    /**
     * Delay in milliseconds before message 10 is sent after start.
     */
    final int interval = 3000;
    List<String> texts = new ArrayList<>();
    /**
     * Position in texts of the string being shown; setTexts resets it to 0.
     */
    int index = 0;
    Handler handler = new ScrollHandler(this);
    private Context context;
    private VerticalSlideAnimation inAnimation;
    private VerticalSlideAnimation outAnimation;

    boolean running;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // context must be assigned before init, because setFactory calls makeView right away and
        // makeView reads context.
        this.context = context;
        init();
    }

    /**
     * Both animations use vertical motion, last 300 ms and accelerate. reverse is true for the
     * incoming text and false for the outgoing one. fillAfter is false, so neither child is left
     * at the animation's end state.
     */
    private VerticalSlideAnimation createAnimation(boolean reverse, boolean vertical) {
        VerticalSlideAnimation animation = new VerticalSlideAnimation(this, reverse, vertical);
        animation.setDuration(300);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    private void init() {
        setFactory(this);

        inAnimation = createAnimation(true, true);
        outAnimation = createAnimation(false, true);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
    }

    public void start() {
        running = true;
        handler.sendEmptyMessageDelayed(10, interval);
    }

    /**
     * texts must hold at least one string, because get(0) on an empty list throws.
     */
    public void setTexts(List<String> texts) {
        this.texts.clear();
        this.texts.addAll(texts);
        index = 0;
        setText(this.texts.get(index));
    }

    @Override
    public View makeView() {
        return LayoutInflater.from(context).inflate(R.layout.tv, null);
    }
}
