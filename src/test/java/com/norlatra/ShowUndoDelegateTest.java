/*
 * Tests ShowUndoDelegate. It places a CustomUndoActionView in a container, hides it after the
 * stored undo timer or when asked, and reports each hide through IUndoCallback. Time only moves
 * when the test advances the paused main looper. The views get fixed sizes, because one test
 * expects nothing to show in an unmeasured container. Two counters record how often each callback
 * runs, so each test can check which kind of hide happened.
 */
package com.norlatra;

import static com.norlatra.ContentProviders.UserSettingsContentProvider.IS_ALLOW_UNDO_ACTIONS_URI;
import static com.norlatra.ContentProviders.UserSettingsContentProvider.UNDO_TIMER_URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatra.CustomViews.CustomUndoActionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShowUndoDelegateTest {

    private Context context;
    private CustomUndoActionView undoView;
    private FrameLayout container;
    private ShowUndoDelegate delegate;
    /**
     * Counts undoIsHidden calls, which the tests expect after both timed and manual hides.
     */
    private int hidden;
    /**
     * Counts startHiddeAutomaticvaly calls, which the tests expect only when the timer ends the
     * bar.
     */
    private int hiddenAutomatically;

    /**
     * Measures the view at an exact 1000-pixel width and the given height, so it has a real size
     * without a layout pass. It returns the same view, so the call can wrap a constructor.
     */
    private static <T extends View> T measured(T view, int height) {
        int width = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        view.measure(width, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return view;
    }

    /**
     * Runs the messages that the main looper has due within the next millis of simulated time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void setUp() {
        context = Mail2WorldApplication.getAppContext();
        undoView = measured(new CustomUndoActionView(context), 100);
        container = measured(new FrameLayout(context), 1000);
        // The delegate gets the bar, its container, a third view measured 200 high, and a callback
        // that only bumps the counters.
        delegate = new ShowUndoDelegate(undoView, container, measured(new LinearLayout(context), 200),
                new ShowUndoDelegate.IUndoCallback() {
                    @Override
                    public void undoIsHidden() {
                        hidden++;
                    }

                    @Override
                    public void startHiddeAutomaticvaly() {
                        hiddenAutomatically++;
                    }
                });
    }

    @Test
    public void barShowsForTheSetTimeThenHidesByItself() {
        // A 3-second timer, so the expected hide time is 3000 + 750 = 3750 ms.
        Settings.set(UNDO_TIMER_URI, "SECONDS_3");
        delegate.showUndoView("Deleted", 5L, v -> { });
        assertTrue(undoView.isShowing());
        // The child at index 1 is expected to be the action label, and it reads Undo when no
        // action text is given.
        assertEquals("Undo", ((TextView) undoView.getChildAt(1)).getText().toString());

        // the bar stays for the timer and 750 ms more
        idle(3700);
        // At 3700 ms the 3750 ms limit has not been reached, so the bar still shows.
        assertTrue(undoView.isShowing());
        idle(100);
        // At 3800 ms in total the limit has passed and the bar is gone.
        assertFalse(undoView.isShowing());
        idle(400);
        // The 400 ms extra lets the hide finish before the counters are checked. Each counter is
        // expected exactly once.
        assertEquals(1, hidden);
        assertEquals(1, hiddenAutomatically);
    }

    @Test
    public void barHidesOnDemandAndShowsAgainInANewContainer() {
        // This overload also takes the action text, which is expected to replace Undo.
        delegate.showUndoView("Moved", "Back", 5L, v -> { });
        CustomUndoActionView newView = measured(new CustomUndoActionView(context), 100);
        // Moves the delegate onto a fresh bar in an 800-high container. showLastSavedState must
        // then redraw the last message there, with its custom label.
        delegate.setNewContainer(newView, measured(new FrameLayout(context), 800));
        delegate.showLastSavedState();
        assertTrue(newView.isShowing());
        assertEquals("Back", ((TextView) newView.getChildAt(1)).getText().toString());

        delegate.hideUndoView();
        assertFalse(newView.isShowing());
        // A manual hide runs undoIsHidden, but not the automatic-hide callback.
        idle(400);
        assertEquals(1, hidden);
        assertEquals(0, hiddenAutomatically);
        // after a hide there is nothing left to show again
        delegate.showLastSavedState();
        // hideUndoView drops the saved state, so showing it again does nothing.
        assertFalse(newView.isShowing());
    }

    @Test
    public void nothingShowsWithUndoOffOrInAnUnmeasuredContainer() {
        // With undo actions switched off, showUndoView must leave the bar hidden.
        Settings.set(IS_ALLOW_UNDO_ACTIONS_URI, 0L);
        delegate.showUndoView("Deleted", 5L, v -> { });
        assertFalse(undoView.isShowing());

        Settings.set(IS_ALLOW_UNDO_ACTIONS_URI, 1L);
        // This FrameLayout is never measured, so its height is zero. Nothing is expected to show
        // in it.
        delegate.setNewContainer(undoView, new FrameLayout(context));
        delegate.showUndoView("Deleted", 5L, v -> { });
        assertFalse(undoView.isShowing());
        // Six seconds would let any pending hide timer fire, yet the automatic-hide callback must
        // not run, because nothing was shown.
        idle(6000);
        assertEquals(0, hiddenAutomatically);
    }
}
