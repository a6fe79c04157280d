/*
 * Robolectric tests that drive MainActivity through its views the way a user would, and check the
 * results on screen and in the app's private files. Each test calls start or startToList to build
 * a fresh activity; idle then advances the simulated main-looper clock so timed steps such as the
 * intro run. The row helpers read each player row from gameLayout by child position. writeFile
 * seeds savegame.csv or settings.csv before a start, and readFile reads them back after a save,
 * which pins down both file formats.
 */
package soltetec.app.YuGiOhDuelTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * RobolectricTestRunner runs these tests on the JVM against a simulated Android framework, so the
 * activity, its views and its private files exist without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Replaced on every call to start, and all helpers read from it, so after a restart the tests
     * see the new instance that reloaded the saved files.
     */
    private MainActivity activity;

    private void start() {
        // setup drives the activity through create, start and resume before get returns it, so
        // views are inflated and listeners set when a test touches them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the app and waits out the intro. */
    private void startToList() {
        start();
        // The tests expect the intro to be gone after 2500 ms of simulated time.
        idle(2500);
    }

    private void idle(long millis) {
        // Runs the main-looper tasks whose time falls inside the window and advances the fake
        // clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private boolean shown(int id) {
        // isShown is true only if the view and every ancestor are visible, so a button inside a
        // hidden menu counts as not shown.
        return activity.findViewById(id).isShown();
    }

    /** A user can only tap what is on screen. */
    private void click(int id) {
        // Fails the test before clicking a hidden view, which performClick on its own would allow.
        assertTrue(shown(id));
        activity.findViewById(id).performClick();
        // Gives delayed work posted by the click 200 ms of simulated time to run before the next
        // assertion.
        idle(200);
    }

    private void type(int id, String text) {
        EditText field = activity.findViewById(id);
        // Focus comes before the text because focusing can rewrite the field:
        // focusClearsFieldAndLifepointsShowsDefault expects focus to clear the name field and fill
        // in the default lifepoints.
        field.requestFocus();
        field.setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void pick(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
    }

    private void openLeftMenu() {
        // The add-player button serves as the sign that the left menu is open; clicking the toggle
        // while the menu is open could close it again.
        if (!shown(R.id.floatingActionButtonAddPlayer)) {
            click(R.id.floatingleftMenu);
        }
    }

    private void openRightMenu() {
        // The dice button serves the same purpose for the right menu.
        if (!shown(R.id.floatDice)) {
            click(R.id.floatingMenuButton);
        }
    }

    private void addPlayer(String name, String lifepoints) {
        openLeftMenu();
        click(R.id.floatingActionButtonAddPlayer);
        type(R.id.p, name);
        type(R.id.lp, lifepoints);
        click(R.id.accept);
    }

    /** Taps player row i's name and applies amount x multiplier with fAdd or fSub. */
    private void change(int row, String amount, String multiplier, int button) {
        // Tapping a row's name opens the add menu for that player, and the amount and multiplier
        // fields apply to that row.
        name(row).performClick();
        type(R.id.addto, amount);
        type(R.id.multipli, multiplier);
        click(button);
    }

    private ViewGroup row(int i) {
        // Rows are the direct children of gameLayout in the order players were added, so after a
        // delete the later rows shift down one index.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.gameLayout)).getChildAt(i);
    }

    private int rows() {
        return ((ViewGroup) activity.findViewById(R.id.gameLayout)).getChildCount();
    }

    private TextView name(int i) {
        return (TextView) row(i).getChildAt(0);
    }

    private ProgressBar bar(int i) {
        // Child 1 of a row is a container whose child 0 is the bar: max holds the starting
        // lifepoints and progress holds the current lifepoints.
        return (ProgressBar) ((ViewGroup) row(i).getChildAt(1)).getChildAt(0);
    }

    private TextView label(int i) {
        // Child 1 of that container is the label showing the current lifepoints as text.
        return (TextView) ((ViewGroup) row(i).getChildAt(1)).getChildAt(1);
    }

    private void writeFile(String file, String content) throws IOException {
        // Mode 0 is private mode, and the application context writes to the same directory the
        // activity reads, so files can be seeded before any activity exists.
        try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(file, 0)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String readFile(String file) throws IOException {
        // Needs a started activity.
        try (FileInputStream in = activity.openFileInput(file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private int backgroundColor() {
        // The cast assumes the root view's background is a plain ColorDrawable.
        return ((ColorDrawable) activity.findViewById(R.id.Main).getBackground()).getColor();
    }

    @Test
    public void startShowsIntroThenPlayerList() {
        start();
        assertTrue(shown(R.id.intro));
        assertFalse(shown(R.id.floatingleftMenu));
        idle(2500);
        assertFalse(shown(R.id.intro));
        assertTrue(shown(R.id.scrollview));
        assertTrue(shown(R.id.floatingleftMenu));
        assertTrue(shown(R.id.floatingMenuButton));
        assertTrue(shown(R.id.adView));
        // Every listed menu and sub-button starts out INVISIBLE, not GONE; getVisibility is
        // checked because isShown cannot tell these two apart.
        for (int id : new int[] {R.id.floatingActionButtonAddPlayer, R.id.floatDice, R.id.floatingSearch,
                R.id.miniaddmenu, R.id.deleteMenu, R.id.addMenu, R.id.dicemenu, R.id.coinmenu,
                R.id.searchMenu, R.id.settings, R.id.winnerscreen}) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
        // A second, fresh activity shows that tapping the intro dismisses it without waiting for
        // the timer.
        start();
        activity.findViewById(R.id.intro).performClick();
        assertFalse(shown(R.id.intro));
        assertTrue(shown(R.id.floatingleftMenu));
    }

    @Test
    public void startLoadsSavedGameAndSettings() throws IOException {
        // The save file is a flat list of name;current;max triplets: Ann at 7000 of 8000, Bo at
        // 500 of 4000.
        writeFile("savegame.csv", "Ann;7000;8000;Bo;500;4000");
        // Settings hold the default lifepoints, then y or n for dark mode.
        writeFile("settings.csv", "5000;y");
        startToList();
        assertEquals(2, rows());
        assertEquals("Ann", name(0).getText().toString());
        assertEquals("7000", label(0).getText().toString());
        assertEquals(8000, bar(0).getMax());
        assertEquals(7000, bar(0).getProgress());
        assertEquals("Bo", name(1).getText().toString());
        assertEquals(4000, bar(1).getMax());
        assertEquals(500, bar(1).getProgress());
        assertTrue(((Switch) activity.findViewById(R.id.darkmode)).isChecked());
        assertEquals(activity.getColor(R.color.darkmode), backgroundColor());
        openRightMenu();
        click(R.id.floatingMenu);
        assertEquals("5000", text(R.id.editLP));
    }

    @Test
    public void addPlayerAddsRowAndRejectsInvalidLifepoints() {
        startToList();
        addPlayer("Ann", "8000");
        assertEquals(1, rows());
        assertEquals("Ann", name(0).getText().toString());
        assertEquals("8000", label(0).getText().toString());
        assertEquals(8000, bar(0).getProgress());
        assertFalse(shown(R.id.miniaddmenu));

        // The left menu is still open after the first add. Leaving the lifepoints empty gives a
        // toast, no new row, and both fields reset to the texts "Name" and "Lifepoints".
        click(R.id.floatingActionButtonAddPlayer);
        type(R.id.p, "Bo");
        click(R.id.accept);
        assertEquals("Name or Lifepoints invalid", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());
        assertEquals("Name", text(R.id.p));
        assertEquals("Lifepoints", text(R.id.lp));
    }

    @Test
    public void deletePlayerRemovesThePickedRow() {
        startToList();
        addPlayer("Ann", "8000");
        addPlayer("Bo", "8000");
        addPlayer("Cy", "8000");
        click(R.id.floatingActionButtonDeletePlayer);
        // Position 1 selects the second row, Bo.
        pick(R.id.namespinner, 1);
        click(R.id.ok);
        assertEquals(2, rows());
        assertEquals("Ann", name(0).getText().toString());
        assertEquals("Cy", name(1).getText().toString());
        assertFalse(shown(R.id.deleteMenu));

        // With the spinner left at its first entry, the next two deletes remove Ann and then Cy.
        // With no rows left, the delete menu no longer opens.
        click(R.id.floatingActionButtonDeletePlayer);
        click(R.id.ok);
        click(R.id.floatingActionButtonDeletePlayer);
        click(R.id.ok);
        assertEquals(0, rows());
        click(R.id.floatingActionButtonDeletePlayer);
        assertFalse(shown(R.id.deleteMenu));
    }

    @Test
    public void changeLifepointsAddsAndSubtractsAmountTimesMultiplier() {
        startToList();
        addPlayer("Ann", "8000");
        // 500 × 2 = 1000 subtracted: 8000 → 7000. Then 250 × 2 = 500 added: 7000 → 7500.
        change(0, "500", "2", R.id.fSub);
        assertEquals("7000", label(0).getText().toString());
        assertEquals(7000, bar(0).getProgress());
        assertFalse(shown(R.id.addMenu));
        change(0, "250", "2", R.id.fAdd);
        assertEquals("7500", label(0).getText().toString());

        // An amount that is not a number leaves lifepoints unchanged and resets the fields to 100
        // and 1.
        change(0, "lots", "2", R.id.fSub);
        assertEquals("7500", label(0).getText().toString());
        assertEquals("100", text(R.id.addto));
        assertEquals("1", text(R.id.multipli));
    }

    @Test
    public void lastPlayerAboveZeroWinsAndRedoRestoresTheRound() {
        startToList();
        addPlayer("Ann", "8000");
        addPlayer("Bo", "8000");
        addPlayer("Cy", "8000");
        // Bo reaches exactly 0 and turns red, but Cy is still above zero, so there is no winner
        // yet. Cy then drops 8000 − 9000 = −1000, which leaves Ann as the only player above zero.
        // The negative value is shown as it is.
        change(1, "8000", "1", R.id.fSub);
        assertEquals(Color.RED, label(1).getCurrentTextColor());
        assertFalse(shown(R.id.winnerscreen));
        change(2, "9000", "1", R.id.fSub);
        assertTrue(shown(R.id.winnerscreen));
        assertEquals("Ann", text(R.id.winner));
        assertEquals("-1000", label(2).getText().toString());

        // Redo brings back all three players at their starting 8000.
        click(R.id.redo);
        assertFalse(shown(R.id.winnerscreen));
        assertEquals(3, rows());
        for (int i = 0; i < 3; i++) {
            assertEquals("8000", label(i).getText().toString());
        }

        // Ann and Bo drop to 0, so Cy wins. On the winner screen, newround empties the list.
        change(0, "8000", "1", R.id.fSub);
        change(1, "8000", "1", R.id.fSub);
        assertEquals("Cy", text(R.id.winner));
        click(R.id.newround);
        assertEquals(0, rows());
    }

    @Test
    public void newRoundBringsBackTheLastRoster() {
        startToList();
        addPlayer("Ann", "8000");
        addPlayer("Bo", "4000");
        // Ann loses 1000 first, which shows that the left-menu new round resets each player to
        // their maximum rather than keeping current values.
        change(0, "1000", "1", R.id.fSub);
        openLeftMenu();
        click(R.id.floatingActionButtonNewRound);
        assertEquals(2, rows());
        assertEquals("8000", label(0).getText().toString());
        assertEquals("4000", label(1).getText().toString());
    }

    @Test
    public void clearAllEmptiesTheList() {
        startToList();
        addPlayer("Ann", "8000");
        click(R.id.floatingActionButtonclearall);
        assertEquals(0, rows());
    }

    @Test
    public void saveWritesTripletsAndAStartLoadsThem() throws IOException {
        startToList();
        addPlayer("Ann", "8000");
        addPlayer("Bo", "8000");
        change(1, "7500", "1", R.id.fSub);
        click(R.id.saveplayer);
        assertEquals("Game saved", ShadowToast.getTextOfLatestToast());
        // Bo is at 8000 − 7500 = 500; each triplet is name, current, max.
        assertEquals("Ann;8000;8000;Bo;500;8000", readFile("savegame.csv"));
        // The restart loads the save into a new activity.
        startToList();
        assertEquals(2, rows());
        assertEquals("500", label(1).getText().toString());

        openLeftMenu();
        click(R.id.floatingActionButtonclearall);
        click(R.id.saveplayer);
        // With no players, the save writes "0", and a start with that file shows no rows.
        assertEquals("0", readFile("savegame.csv"));
        startToList();
        assertEquals(0, rows());

        // The tests expect a name containing the separator to come back as one row with its full
        // text.
        addPlayer("Cy;Dee", "8000");
        click(R.id.saveplayer);
        startToList();
        assertEquals(1, rows());
        assertEquals("Cy;Dee", name(0).getText().toString());
    }

    @Test
    public void clearAllDropsMaximaAndNewRoundBringsThemBack() throws IOException {
        startToList();
        addPlayer("Ann", "8000");
        // Clear all removes Ann, so the save holds only Cy.
        click(R.id.floatingActionButtonclearall);
        addPlayer("Cy", "3000");
        click(R.id.saveplayer);
        assertEquals("Cy;3000;3000", readFile("savegame.csv"));

        // Dee is added and the list cleared. New round then brings back Cy and Dee at their
        // maxima, and Ann is not among them.
        addPlayer("Dee", "4000");
        click(R.id.floatingActionButtonclearall);
        click(R.id.floatingActionButtonNewRound);
        click(R.id.saveplayer);
        assertEquals("Cy;3000;3000;Dee;4000;4000", readFile("savegame.csv"));
    }

    @Test
    public void rollShowsOneDieImagePerDie() {
        startToList();
        openRightMenu();
        click(R.id.floatDice);
        ViewGroup diceplace = activity.findViewById(R.id.diceplace);
        // Position dice − 1 selects the die count. Five rolls per count each find exactly that
        // many images, so a roll replaces the earlier images instead of adding to them.
        for (int dice = 1; dice <= 4; dice++) {
            pick(R.id.dices, dice - 1);
            for (int roll = 0; roll < 5; roll++) {
                click(R.id.roll);
                assertEquals(dice, diceplace.getChildCount());
            }
        }
    }

    @Test
    public void tossShowsOneCoinAndClosingClearsIt() {
        startToList();
        openRightMenu();
        click(R.id.floatingtoss);
        ViewGroup coinplace = activity.findViewById(R.id.coinplace);
        // Each toss leaves exactly one coin image. Pressing the toss button again closes the menu
        // and empties coinplace.
        for (int toss = 0; toss < 5; toss++) {
            click(R.id.tosscoin);
            assertEquals(1, coinplace.getChildCount());
        }
        click(R.id.floatingtoss);
        assertEquals(0, coinplace.getChildCount());
    }

    @Test
    public void searchOpensBrowserWithWordsAndLanguage() {
        startToList();
        openRightMenu();
        click(R.id.floatingSearch);
        // Position 2 is expected to give request_locale=de; the space in the words is form-encoded
        // as '+'.
        pick(R.id.laSpin, 2);
        type(R.id.searchText, "blue eyes");
        click(R.id.searchbutton);
        // Robolectric starts no browser; it records the intent, which the test then inspects.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String url = intent.getData().toString();
        assertTrue(url, url.contains("keyword=blue+eyes&"));
        assertTrue(url, url.endsWith("request_locale=de"));
        assertFalse(shown(R.id.searchMenu));
    }

    @Test
    public void settingsApplySavesDefaultLifepointsAndDarkMode() throws IOException {
        startToList();
        openRightMenu();
        click(R.id.floatingMenu);
        type(R.id.editLP, "7000");
        // With no settings file, dark mode starts off, so this click turns it on.
        activity.findViewById(R.id.darkmode).performClick();
        click(R.id.settingsapply);
        assertEquals("Settings saved", ShadowToast.getTextOfLatestToast());
        assertEquals("7000;y", readFile("settings.csv"));
        assertEquals(activity.getColor(R.color.darkmode), backgroundColor());
        openLeftMenu();
        click(R.id.floatingActionButtonAddPlayer);
        // Focusing the lifepoints field fills in the newly saved default, 7000.
        activity.findViewById(R.id.lp).requestFocus();
        assertEquals("7000", text(R.id.lp));

        // The settings button must still be on screen after apply, since click asserts this.
        click(R.id.floatingMenu);
        // An empty default falls back to 6000, and switching dark mode off writes n and turns the
        // background white.
        type(R.id.editLP, "");
        activity.findViewById(R.id.darkmode).performClick();
        click(R.id.settingsapply);
        assertEquals("6000;n", readFile("settings.csv"));
        assertEquals(Color.WHITE, backgroundColor());
    }

    @Test
    public void backClosesOneMenuAndKeepsTheAppOpen() {
        startToList();
        openLeftMenu();
        click(R.id.floatingActionButtonAddPlayer);
        // Both the down and up events are sent so the full back press is handled; it should close
        // only the add menu and leave the activity running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(shown(R.id.miniaddmenu));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void focusClearsFieldAndLifepointsShowsDefault() {
        startToList();
        openLeftMenu();
        click(R.id.floatingActionButtonAddPlayer);
        activity.findViewById(R.id.p).requestFocus();
        assertEquals("", text(R.id.p));
        activity.findViewById(R.id.lp).requestFocus();
        // Without a settings file, the default lifepoints is 6000.
        assertEquals("6000", text(R.id.lp));
    }
}
