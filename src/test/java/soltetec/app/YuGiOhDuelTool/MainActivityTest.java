package soltetec.app.YuGiOhDuelTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean shown(int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void startShowsIntroThenPlayerList() {
        start();
        assertTrue(shown(R.id.intro));
        assertTrue(!shown(R.id.floatingleftMenu));
        idle(2500);
        assertTrue(!shown(R.id.intro));
        assertTrue(shown(R.id.scrollview));
        assertTrue(shown(R.id.floatingleftMenu));
        assertTrue(shown(R.id.floatingMenuButton));
        assertTrue(shown(R.id.adView));
        for (int id : new int[] {R.id.floatingActionButtonAddPlayer, R.id.floatDice, R.id.floatingSearch,
                R.id.miniaddmenu, R.id.deleteMenu, R.id.addMenu, R.id.dicemenu, R.id.coinmenu,
                R.id.searchMenu, R.id.settings, R.id.winnerscreen}) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        start();
        activity.findViewById(R.id.intro).performClick();
        assertTrue(!shown(R.id.intro));
        assertTrue(shown(R.id.floatingleftMenu));
    }
}
