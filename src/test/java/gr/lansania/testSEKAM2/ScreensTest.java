/*
 * Checks navigation and the pickers without running the quizzes. The menu test clicks each menu
 * button and compares the started class. The reading screens must show their own string and return
 * to the menu. Each picker must start its quiz for result 1 with the chosen extras and show a
 * returned score. The category picker must also keep its last OK score for a new instance and
 * ignore a cancelled result.
 */
package gr.lansania.testSEKAM2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

import data.Category;
import data.QuizDatabase;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so calling this after each click
        // checks only that click's target.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void menuOpensEachSectionAndThePage() {
        Activity menu = Robolectric.buildActivity(StartingScreenActivity.class).setup().get();
        // Paired by index with screens below: button i must start screens[i].
        int[] buttons = {R.id.button_kefalaio_quiz, R.id.button_test_quiz, R.id.button_odigies_quiz,
                R.id.button_elegxos_moto, R.id.button_casestudies1, R.id.button_casestudies2,
                R.id.button_casestudies3, R.id.button_alleskatigories_quiz};
        Class<?>[] screens = {KefalaioActivity.class, TestActivity.class, OdigiesActivity.class,
                ElegxosOximatosActivity.class, CaseStudies1Activity.class, CaseStudies2Activity.class,
                CaseStudies3Activity.class, AllesKatigoriesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(menu));
        }

        // The site line starts a browser view intent with no component, so its action and data are
        // checked instead of a class name.
        menu.findViewById(R.id.text_view_site).performClick();
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://www.quizapp.example/testsekam2.html", page.getDataString());
    }

    @Test
    public void readingSectionsShowTheirOwnTextAndGoBackToTheMenu() {
        Class<?>[] screens = {OdigiesActivity.class, AllesKatigoriesActivity.class, ElegxosOximatosActivity.class,
                CaseStudies1Activity.class, CaseStudies2Activity.class, CaseStudies3Activity.class};
        int[] texts = {R.string.odigies_text, R.string.alleskatigories_text, R.string.elegxos_text,
                R.string.casestudies1_text, R.string.casestudies2_text, R.string.casestudies3_text};
        for (int i = 0; i < screens.length; i++) {
            // asSubclass narrows Class<?> to the Activity type buildActivity needs.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            assertEquals(screen.getString(texts[i]), text(screen, R.id.text_view_odigies));
            screen.findViewById(R.id.back_button).performClick();
            assertEquals(StartingScreenActivity.class.getName(), started(screen));
        }
    }

    @Test
    public void testPickerStartsTheCategoryAndKeepsOnlyAnOkScore() {
        Activity picker = Robolectric.buildActivity(TestActivity.class).setup().get();
        Spinner spinner = picker.findViewById(R.id.spinner_category);
        List<Category> categories = QuizDatabase.getInstance(picker).getAllCategories();
        // The category picker fills its spinner from the database, one entry per category.
        assertEquals(categories.size(), spinner.getCount());
        // Position 1 is the second category the database returns, so its id and name must travel
        // as the two extras.
        spinner.setSelection(1);
        picker.findViewById(R.id.button_start_quiz).performClick();

        IntentForResult quiz = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(1, quiz.requestCode);
        assertEquals(TestQuizActivity.class.getName(), quiz.intent.getComponent().getClassName());
        assertEquals(categories.get(1).getId(), quiz.intent.getIntExtra("extraCategoryID", 0));
        assertEquals(categories.get(1).getName(), quiz.intent.getStringExtra("extraCategoryName"));

        shadowOf(picker).receiveResult(quiz.intent, Activity.RESULT_OK, new Intent().putExtra("extraScore", 2));
        assertEquals("Σωστές: 2", text(picker, R.id.text_view_highscore));
        // A cancelled result with no data must not clear the score. The fresh picker built next
        // still shows 2, so the last OK score outlives the activity instance.
        shadowOf(picker).receiveResult(quiz.intent, Activity.RESULT_CANCELED, null);
        Activity again = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertEquals("Σωστές: 2", text(again, R.id.text_view_highscore));
    }

    @Test
    public void chapterPickerStartsTheChapterAndShowsTheScore() {
        Activity picker = Robolectric.buildActivity(KefalaioActivity.class).setup().get();
        ((Spinner) picker.findViewById(R.id.spinner_category)).setSelection(1);
        picker.findViewById(R.id.button_start_quiz).performClick();

        IntentForResult quiz = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(KefalaioQuizActivity.class.getName(), quiz.intent.getComponent().getClassName());
        // The chapter picker sends the selected array entry itself, not its position.
        assertEquals(picker.getResources().getStringArray(R.array.chapters)[1],
                quiz.intent.getStringExtra("extraDifficulty"));

        shadowOf(picker).receiveResult(quiz.intent, Activity.RESULT_OK, new Intent().putExtra("extraScore", 1));
        assertEquals("Σωστές: 1", text(picker, R.id.text_view_highscore));
    }
}
