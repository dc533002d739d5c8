/*
 * Robolectric tests for two widgets: a bottom popup that is attached to the window when shown and
 * detached again when Back is pressed, and a looping picker that lands on a whole row after a drag
 * and wraps past its last item. Every step that starts animated or posted work is followed by idle
 * so that work runs before the asserts.
 */
package org.zalvoria.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zw.android.framework.app.AppApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class NsWidgetTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Runs the main looper's tasks that fall due within two seconds of simulated time, so delayed
     * work such as a dismiss or a settling scroll finishes before the next assert.
     */
    void idle() { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); }

    @Test
    public void bottomPopupShowsOnTheWindowAndBackDismissesIt() {
        NsBottomPopupView popup = new NsBottomPopupView(activity);
        popup.setContentView(new TextView(activity));
        popup.onShow();
        idle();
        assertTrue(popup.isShow());
        assertNotNull(popup.getParent());
        assertTrue(popup.requestFocus());
        popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(popup.isShow());
        assertNull(popup.getParent());
    }

    /**
     * Drags upward from the view's middle by the given number of rows: down, a move at 50 ms, the
     * same point held until 500 ms so no fling velocity is left, then up at 600 ms; with an
     * itemHeight of 30, 2.4 rows is a 72 px drag.
     */
    void drag(NsLoopView loop, float rows) {
        float y = loop.getHeight() / 2F, to = y - rows * loop.itemHeight;
        long t = SystemClock.uptimeMillis();
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, to, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 10, to, 0));
        idle();
    }

    @Test
    public void loopViewSelectsTheItemItSettlesOn() {
        NsLoopView loop = new NsLoopView(activity);
        activity.setContentView(loop);
        List<NsLoopView.LoopViewData> items = new ArrayList<>();
        for (String s : new String[] {"a", "b", "c", "d", "e"}) items.add(() -> s);
        // The start position is set before the data loads, and index 1 is "b".
        loop.setInitPosition(1);
        loop.loadDataObjects(items);
        idle();
        assertEquals("b", loop.getSelectedItem().getTxt());
        drag(loop, 2.4F); // up by 2.4 rows, held still before letting go: settles two rows on
        assertEquals("d", loop.getSelectedItem().getTxt());
        // From index 1, a 2.4-row drag rounds to two rows and lands on index 3, so offset is three
        // row heights.
        assertEquals(3 * loop.itemHeight, loop.offset, 0.01F);
        drag(loop, 2F); // past the last row it loops round to the first
        // Index 3 plus two rows is index 5, which wraps to index 0 in a five-item list.
        assertEquals("a", loop.getSelectedItem().getTxt());
    }
}
