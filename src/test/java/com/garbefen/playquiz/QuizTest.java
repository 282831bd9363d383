/*
 * Robolectric tests of MainPage, the question screen, reached from a level picker that @Before
 * opens fresh for each test. Helpers read and write MILIGK.db directly to check which question
 * category is shown and what score is saved. They find the right or a wrong option by comparing
 * texts with correctAnswer, and read background resource ids to see which ladder rung is lit.
 * answerRight waits out the pause before the next question, so a test can climb several levels in
 * a row.
 */
package com.garbefen.playquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    public ClsSecond picker;

    @Before
    public void openLevelPicker() {
        StartTest.start().playButton.performClick();
        picker = App.next();
    }

    public MainPage play(Button level) {
        level.performClick();
        return App.next();
    }

    public static String sql(String query, String... args) {
        // Opens the same file StartActivity builds, with 0 being MODE_PRIVATE. It gives the first
        // column of the first row as text, or null when the query finds no row.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("MILIGK.db", 0, null);
        Cursor c = db.rawQuery(query, args);
        String value = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        db.close();
        return value;
    }

    public static void exec(String statement) {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("MILIGK.db", 0, null);
        db.execSQL(statement);
        db.close();
    }

    /**
     * With right true, returns the first of the four options whose text equals correctAnswer; with
     * right false, the first whose text differs. It throws if none fits.
     */
    public static TextView option(MainPage page, boolean right) {
        for (TextView view : new TextView[]{page.option1View, page.option2View, page.option3View, page.option4View}) {
            if (view.getText().toString().equals(page.correctAnswer) == right) {
                return view;
            }
        }
        throw new AssertionError("no such option");
    }

    public static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    public static View rung(MainPage page, int child) {
        // The ladder counts down: rung 15 marks level 0, rung 14 level 1 and rung 13 level 2, so
        // level n is child 15 minus n.
        return ((LinearLayout) page.findViewById(R.id.ll_Level)).getChildAt(child);
    }

    /** Answers right and waits for the next question. */
    public static void answerRight(MainPage page) {
        option(page, true).performClick();
        // 5000 ms covers the pause after a right answer before the next question loads.
        App.wait(5000);
    }

    @Test
    public void levelButtonsOpenTheirQuestionTypes() {
        // The easy, medium and hard buttons map to ENGLISH, HINDI and HARD, which MainPage
        // receives as the QType extra.
        String[] types = {"ENGLISH", "HINDI", "HARD"};
        Button[] buttons = {picker.easyButton, picker.mediumButton, picker.hardButton};
        for (int i = 0; i < 3; i++) {
            MainPage page = play(buttons[i]);
            String type = types[i];
            assertEquals(type, page.getIntent().getStringExtra("QType"));
            String question = page.questionText.getText().toString();
            // The first question must come from the 'I LEVEL' category of the chosen type.
            assertEquals(type, sql("select QType from Ques where Question=? and Category='I LEVEL'", question));
            String right = sql("select Option_Right from Ques where Question=?", question);
            assertEquals(right, page.correctAnswer);
        }
        picker.scoreButton.performClick();
        assertEquals(ClsScore.class, App.next().getClass());
    }

    @Test
    public void rightAnswerIsSpokenAndClimbsTheLadder() {
        MainPage page = play(picker.easyButton);
        String first = page.questionText.getText().toString();
        TextView right = option(page, true);
        right.performClick();
        assertEquals(R.drawable.roundedmenugreen, background(right));
        String spoken = shadowOf(page.textToSpeech).getLastSpokenText();
        // Either of two phrases may be spoken, so both are accepted.
        assertTrue(spoken, spoken.equals("Correct Answer") || spoken.equals("Right Answer"));
        assertEquals("1000", page.priceText.getText().toString());
        // A right answer at level 0 is priced 1000, and that price is saved for the easy category
        // at once, before the 5000 ms pause.
        assertEquals("1000", sql("select Score from tblScore where Category='easy'"));
        App.wait(5000);
        assertEquals(1, page.level);
        assertNotEquals(first, page.questionText.getText().toString());
        // Level 1 draws from 'II LEVEL', one Roman step above the level number; rung 14 is lit and
        // rung 15 goes blank.
        assertEquals("II LEVEL", sql("select Category from Ques where Question=?", page.questionText.getText().toString()));
        assertEquals(R.drawable.roundedlevel, background(rung(page, 14)));
        assertEquals(R.drawable.roundedlevelblank, background(rung(page, 15)));
        assertTrue(page.option1View.isEnabled());
    }

    @Test
    public void firstWrongSpendsSecondChanceNextResets() {
        MainPage page = play(picker.easyButton);
        answerRight(page);
        // Spending the 50-50 here lets the later check see that a reset makes it usable again.
        page.fiftyOneButton.performClick();
        TextView wrong = option(page, false);
        wrong.performClick();
        assertEquals(R.drawable.roundedmenured, background(wrong));
        assertEquals("Wrong Answer", shadowOf(page.textToSpeech).getLastSpokenText());
        // The right option turns green 1000 ms after the wrong click, and the game still moves on:
        // level goes from 1 to 2 and the live button is hidden, marking the second chance as
        // spent.
        App.wait(1000);
        assertEquals(R.drawable.roundedmenugreen, background(option(page, true)));
        App.wait(4000);
        assertEquals(2, page.level);
        assertEquals(View.INVISIBLE, page.liveButton.getVisibility());
        assertEquals(R.drawable.roundedlevel, background(rung(page, 13)));

        // A second wrong answer, with the second chance gone, takes 7000 ms and resets everything:
        // level 0, price 0, rung 15 lit, lifelines restored and an 'I LEVEL' question.
        option(page, false).performClick();
        App.wait(7000);
        assertEquals(0, page.level);
        assertEquals("0", page.priceText.getText().toString());
        assertEquals(R.drawable.roundedlevel, background(rung(page, 15)));
        assertEquals(R.drawable.roundedlevelblank, background(rung(page, 13)));
        assertEquals(View.VISIBLE, page.liveButton.getVisibility());
        assertTrue(page.fiftyOneButton.isEnabled());
        assertEquals("I LEVEL", sql("select Category from Ques where Question=?", page.questionText.getText().toString()));
    }

    @Test
    public void lifelines() {
        MainPage page = play(picker.easyButton);
        // Only the first 50-50 is usable at the start; the second becomes usable after the first
        // is spent.
        assertTrue(page.fiftyOneButton.isEnabled());
        assertFalse(page.fiftyTwoButton.isEnabled());
        page.fiftyOneButton.performClick();
        int blank = 0;
        // The 50-50 empties and disables exactly two options, and the right one stays enabled.
        for (TextView view : new TextView[]{page.option1View, page.option2View, page.option3View, page.option4View}) {
            if (view.getText().length() == 0) {
                blank++;
                assertFalse(view.isEnabled());
            }
        }
        assertEquals(2, blank);
        assertTrue(option(page, true).isEnabled());

        page.phoneButton.performClick();
        assertEquals(View.VISIBLE, page.rightAnswerLayout.getVisibility());
        assertEquals("Right Answer is : " + page.correctAnswer, page.rightAnswerText.getText().toString());
        answerRight(page);
        // Moving to the next question hides the answer box, disables the spent 50-50 and phone,
        // swaps their backgrounds to fifty2 and phone2, and enables the second 50-50.
        assertFalse(page.fiftyOneButton.isEnabled());
        assertTrue(page.fiftyTwoButton.isEnabled());
        assertFalse(page.phoneButton.isEnabled());
        assertEquals(View.INVISIBLE, page.rightAnswerLayout.getVisibility());
        assertEquals(R.drawable.fifty2, background(page.fiftyOneButton));
        assertEquals(R.drawable.phone2, background(page.phoneButton));
        // A second press on the spent phone lifeline does not bring the answer back.
        page.phoneButton.performClick();
        assertEquals(View.INVISIBLE, page.rightAnswerLayout.getVisibility());

        page.fiftyTwoButton.performClick();
        answerRight(page);
        // After the second 50-50 and one more question, both 50-50 buttons end disabled.
        assertFalse(page.fiftyOneButton.isEnabled());
        assertFalse(page.fiftyTwoButton.isEnabled());

        // The second 50-50 spent alone matches no branch: both buttons stay as they are.
        page.fiftyOneUsed = 0;
        page.fiftyTwoUsed = 1;
        page.updateLifelineButtons();
        assertFalse(page.fiftyOneButton.isEnabled());
    }

    @Test
    public void rightAnswerAtLevelFifteenWinsSevenCrore() {
        MainPage page = play(picker.hardButton);
        // Level n shows a question from Roman category n + 1, checked at level 7 against 'VIII
        // LEVEL'.
        for (int level = 0; level < 15; level++) {
            if (level == 7) {
                assertEquals("VIII LEVEL", sql("select Category from Ques where Question=?", page.questionText.getText().toString()));
            }
            answerRight(page);
        }
        assertEquals(15, page.level);
        // Fifteen right answers reach level 15, priced '1 Crore', with a question from the
        // sixteenth category.
        assertEquals("1 Crore", page.priceText.getText().toString());
        assertEquals("XVI LEVEL", sql("select Category from Ques where Question=?", page.questionText.getText().toString()));
        option(page, true).performClick();
        // The final right answer saves '7 Crore' under hard only, and easy keeps its 0.
        assertEquals("7 Crore", sql("select Score from tblScore where Category='hard'"));
        assertEquals("0", sql("select Score from tblScore where Category='easy'"));
        App.wait(2000);
        // Two seconds later the page finishes and starts ClsScore with ScrStatus 'COMP'.
        assertTrue(page.isFinishing());
        Intent score = App.started();
        assertEquals(ClsScore.class.getName(), score.getComponent().getClassName());
        assertEquals("COMP", score.getStringExtra("ScrStatus"));
    }

    @Test
    public void backOffersQuitReplayAndCancel() {
        MainPage page = play(picker.easyButton);
        answerRight(page);
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Info", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Neutral closes the dialog and leaves the game where it was.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        App.wait(10);
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After Negative and 2000 ms, the game restarts from level 0 with an 'I LEVEL' question.
        App.wait(2000);
        assertEquals(0, page.level);
        assertEquals("0", page.priceText.getText().toString());
        assertEquals(R.drawable.roundedlevel, background(rung(page, 15)));
        assertEquals("I LEVEL", sql("select Category from Ques where Question=?", page.questionText.getText().toString()));

        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Positive quits: the page is finishing after one 10 ms step.
        App.wait(10);
        assertTrue(page.isFinishing());
    }

    @Test
    public void adsBoxAtLevelThreeClosesWhenAdsFail() {
        MainPage page = play(picker.easyButton);
        assertEquals(1, page.adContainer.getChildCount());
        assertTrue(page.adContainer.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        answerRight(page);
        answerRight(page);
        // The third right answer, moving from level 2 to level 3, brings up an 'Ads Loading' box
        // within 3000 ms. InterstitialAd.loadAd only posts onError here, so the box is already
        // dismissed and play goes on to 'IV LEVEL'.
        option(page, true).performClick();
        App.wait(3000);
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box instanceof ProgressDialog);
        assertEquals("Ads Loading", shadowOf(box).getTitle().toString());
        assertFalse(box.isShowing());
        assertTrue(shadowOf(box).hasBeenDismissed());
        App.wait(2000);
        assertEquals("IV LEVEL", sql("select Category from Ques where Question=?", page.questionText.getText().toString()));
    }

    @Test
    public void usedQuestionsComeBackOnceAllAreUsed() {
        // Every 'I LEVEL' row is set to 'N' first. After the easy game picks its first question,
        // exactly one ENGLISH row is 'Y' and no HINDI row is, so the pick changes rows of the
        // played type only.
        exec("update Ques set IsYesNo='N' where Category='I LEVEL'");
        MainPage page = play(picker.easyButton);
        assertEquals("I LEVEL", sql("select Category from Ques where Question=? and QType='ENGLISH'", page.questionText.getText().toString()));
        assertEquals("1", sql("select count(*) from Ques where Category='I LEVEL' and QType='ENGLISH' and IsYesNo='Y'"));
        assertEquals("0", sql("select count(*) from Ques where Category='I LEVEL' and QType='HINDI' and IsYesNo='Y'"));
    }

    @Test
    public void saveScoreKeepsTheHighestPricePerCategory() {
        MainPage page = play(picker.easyButton);
        // Scores compare by value, with '7 Crore' above 5000000: 5000 then 3000 keeps 5000, and 7
        // Crore, 1 Crore, then 5000000 keeps 7 Crore.
        page.saveScore("easy", "5000");
        page.saveScore("easy", "3000");
        assertEquals("5000", sql("select Score from tblScore where Category='easy'"));
        page.saveScore("easy", "7 Crore");
        page.saveScore("easy", "1 Crore");
        page.saveScore("easy", "5000000");
        assertEquals("7 Crore", sql("select Score from tblScore where Category='easy'"));
        // Untouched categories hold '0'. With the medium row deleted, saveScore still stores 2000,
        // so it adds a missing row.
        assertEquals("0", sql("select Score from tblScore where Category='medium'"));
        exec("delete from tblScore where Category='medium'");
        page.saveScore("medium", "2000");
        assertEquals("2000", sql("select Score from tblScore where Category='medium'"));
    }
}
