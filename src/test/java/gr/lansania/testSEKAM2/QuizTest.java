/*
 * Checks the quiz flow by clicking options and the confirm button on KefalaioQuizActivity and
 * TestQuizActivity, then reading score, counter and button texts and the result the activity sets.
 * The helpers look up the shown question in the database by its text to learn its right answer and
 * option count. This lets each test pick a right or a wrong option without knowing the question
 * order. Each test starts from a fresh activity, and the database comes from the same singleton
 * the activities use.
 */
package gr.lansania.testSEKAM2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import data.Question;
import data.QuizDatabase;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Index i holds the button of option i + 1, so a 1-based answerNr maps to OPTIONS[answerNr -
     * 1].
     */
    private static final int[] OPTIONS = {R.id.radio_button1, R.id.radio_button2, R.id.radio_button3, R.id.radio_button4};
    private final QuizDatabase db = QuizDatabase.getInstance(RuntimeEnvironment.getApplication());
    /**
     * The first chapter's name, which is the same string the chapter picker sends under
     * "extraDifficulty".
     */
    private final String chapter = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.chapters)[0];

    private static String text(Activity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    private ActivityController<KefalaioQuizActivity> chapterQuiz() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KefalaioQuizActivity.class);
        return Robolectric.buildActivity(KefalaioQuizActivity.class, intent.putExtra("extraDifficulty", chapter)).setup();
    }

    /** The shown question, found in the database by its text. */
    private Question shown(Activity quiz) {
        // Categories 1 and 2 together hold every seeded question. It returns null if the text
        // matches none of them.
        ArrayList<Question> all = db.getQuestions(1);
        all.addAll(db.getQuestions(2));
        for (Question question : all) {
            if (question.getQuestion().equals(text(quiz, R.id.text_view_question))) {
                return question;
            }
        }
        return null;
    }

    private void answer(Activity quiz, boolean right) {
        int answerNr = shown(quiz).getAnswerNr();
        // A wrong pick uses answerNr % 2: answer 1 clicks option 2, answer 2 clicks option 1,
        // answer 3 clicks option 2 and answer 4 clicks option 1. It never hits the right one and
        // always stays within the two options every question shows.
        quiz.findViewById(OPTIONS[right ? answerNr - 1 : answerNr % 2]).performClick();
    }

    private static int score(Activity quiz) {
        // -1 marks a result that carries no score at all, so it cannot pass for a score of 0.
        return shadowOf(quiz).getResultIntent().getIntExtra("extraScore", -1);
    }

    /** Buttons 3 and 4 show only for questions with that many options. */
    private void assertOptionsShown(Activity quiz) {
        int options = shown(quiz).getOptionCount();
        assertEquals(options > 2, quiz.findViewById(R.id.radio_button3).getVisibility() == View.VISIBLE);
        assertEquals(options > 3, quiz.findViewById(R.id.radio_button4).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chapterQuizReturnsTheNumberOfRightAnswers() {
        Activity quiz = chapterQuiz().get();
        int total = db.getQuestions(chapter).size();
        assertEquals("Ερώτηση: 1/" + total, text(quiz, R.id.text_view_question_count));
        for (int i = 0; i < total; i++) {
            assertEquals(chapter, shown(quiz).getChapter());
            assertOptionsShown(quiz);
            answer(quiz, true);
            quiz.findViewById(R.id.button_confirm_next).performClick();
        }
        // All answers right gives this button text, and the activity finishes with RESULT_OK and
        // the full count.
        assertEquals("ΜΠΡΑΒΟ!! ΟΛΑ ΣΩΣΤΑ", text(quiz, R.id.button_confirm_next));
        assertTrue(quiz.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(quiz).getResultCode());
        assertEquals(total, score(quiz));
    }

    @Test
    public void testQuizAsksOnlyTheCategoryQuestions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestQuizActivity.class)
                .putExtra("extraCategoryID", 2).putExtra("extraCategoryName", "Μοτοσικλέτα");
        Activity quiz = Robolectric.buildActivity(TestQuizActivity.class, intent).setup().get();
        int total = db.getQuestions(2).size();
        assertEquals("Ερώτηση: 1/" + total, text(quiz, R.id.text_view_question_count));
        for (int i = 0; i < total; i++) {
            assertEquals(2, shown(quiz).getCategoryID());
            // Every answer wrong must end with a score of 0 while still finishing the quiz.
            answer(quiz, false);
            quiz.findViewById(R.id.button_confirm_next).performClick();
        }
        assertTrue(quiz.isFinishing());
        assertEquals(0, score(quiz));
    }

    @Test
    public void eachQuestionIsGradedOnceWithFeedback() {
        Activity quiz = chapterQuiz().get();
        int total = db.getQuestions(chapter).size();
        // Confirming with nothing chosen raises a toast and leaves the counter at question 1.
        quiz.findViewById(R.id.button_confirm_next).performClick();
        assertEquals("Επέλεξε μια απάντηση", ShadowToast.getTextOfLatestToast());
        assertEquals("Ερώτηση: 1/" + total, text(quiz, R.id.text_view_question_count));

        int right = shown(quiz).getAnswerNr();
        answer(quiz, false);
        // The first click grades the question, so the later right click adds nothing and the score
        // stays 0. The right option turns green and the other three turn red, hidden ones
        // included.
        answer(quiz, true);
        assertEquals("Σωστές: 0", text(quiz, R.id.text_view_score));
        for (int i = 0; i < 4; i++) {
            int color = ((TextView) quiz.findViewById(OPTIONS[i])).getCurrentTextColor();
            assertEquals(i == right - 1 ? Color.GREEN : Color.RED, color);
        }

        // Starts at 1 because question 1 was answered wrong, so after the i-th further right
        // answer the score is i. Not having every answer right gives a different closing button
        // text.
        for (int i = 1; i < total; i++) {
            quiz.findViewById(R.id.button_confirm_next).performClick();
            answer(quiz, true);
            assertEquals("Σωστές: " + i, text(quiz, R.id.text_view_score));
        }
        assertEquals("ΣΥΝΕΧΙΣΕ ΤΟ ΔΙΑΒΑΣΜΑ!", text(quiz, R.id.button_confirm_next));
    }

    @Test
    public void secondBackPressWithinTwoSecondsFinishesWithTheScore() {
        Activity quiz = chapterQuiz().get();
        answer(quiz, true);
        // The first back press only warns with a toast. A second press within two seconds finishes
        // with the score so far, here 1.
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());
        assertEquals("Πάτησε πίσω ξανά.", ShadowToast.getTextOfLatestToast());
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        assertEquals(1, score(quiz));
    }

    @Test
    public void recreatedQuizGoesOnFromTheSameQuestion() {
        ActivityController<KefalaioQuizActivity> controller = chapterQuiz();
        answer(controller.get(), true);
        controller.get().findViewById(R.id.button_confirm_next).performClick();
        String question = text(controller.get(), R.id.text_view_question);

        // recreate() destroys and rebuilds the activity the way a rotation does. The question,
        // score, counter and unanswered state must come back, and a new right answer still counts,
        // taking the score to 2.
        Activity quiz = controller.recreate().get();
        int total = db.getQuestions(chapter).size();
        assertEquals(question, text(quiz, R.id.text_view_question));
        assertEquals("Σωστές: 1", text(quiz, R.id.text_view_score));
        assertEquals("Ερώτηση: 2/" + total, text(quiz, R.id.text_view_question_count));
        assertEquals(shown(quiz).getOption1(), text(quiz, R.id.radio_button1));
        assertEquals("ΕΠΕΛΕΞΕ ΤΟ ΣΩΣΤΟ", text(quiz, R.id.button_confirm_next));
        assertOptionsShown(quiz);
        answer(quiz, true);
        assertEquals("Σωστές: 2", text(quiz, R.id.text_view_score));
    }
}
