/*
 * Walks the app screen by screen. Each loop gives the screen 3000 ms, prints its texts, swipes the
 * guide onward, and follows the next requested activity until none is asked for.
 */
package com.briletec;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import com.briletec.ui.GuideActivity;
import org.junit.Test;

/**
 * The start: runs the real app in Robolectric against the API stand-in server, as a person on a first
 * run would see it, printing each screen's visible texts. Run it with: mvn -q test -Dtest=RunApp
 */
public class RunApp extends AppTestCase {

    @Test
    public void run() throws Exception {
        placeDevice(30.5728, 104.0668, "成都市");
        Activity screen = launch();
        while (screen != null) {
            runFor(3000);
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts(screen)));
            if (screen instanceof GuideActivity) {
                swipePastLastPage(screen.findViewById(R.id.view_pager));
            }
            screen = follow();
        }
    }

    /** Turns to the guide's last page and drags on past it, as a finger would. */
    static void swipePastLastPage(ViewPager pager) {
        // false jumps to the page without animation. Five drags of -40 px then move 200 px to the
        // left, past the last page.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        pager.beginFakeDrag();
        for (int i = 0; i < 5; i++) {
            pager.fakeDragBy(-40);
        }
        pager.endFakeDrag();
    }
}
