/*
 * Runs a multiple-choice quiz over one chapter's questions: onCreate either loads and shuffles
 * them or restores the list, position, score and answered flag from saved state, then wires the
 * confirm button and the four radio buttons. Checking an option calls checkAnswer, which scores it
 * and hands off to showAnswerFeedback for the red/green colouring. The confirm button then
 * advances through showNextQuestion until the list is used up. finishWithResult returns the score
 * as extraScore with RESULT_OK, either after the last question or on two back presses within two
 * seconds. questionIndex, score and answered are shared by all these steps and saved in
 * onSaveInstanceState.
 */
package gr.lansania.testSEKAM2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

import data.Question;
import data.QuizDatabase;

public class KefalaioQuizActivity extends AppCompatActivity {
    private AdView adView;
    private TextView questionText;
    private TextView scoreText;
    private TextView questionCountText;
    private TextView chapterText;
    private RadioGroup answerGroup;
    private RadioButton answerButton1;
    private RadioButton answerButton2;
    private RadioButton answerButton3;
    private RadioButton answerButton4;
    private Button confirmButton;
    private ImageView questionImage;
    /**
     * Captured in onCreate before any recolouring, so showNextQuestion can put the theme's colours
     * back after the red/green feedback.
     */
    private ColorStateList defaultTextColors;
    private ArrayList<Question> questions;

    private Question currentQuestion;
    /**
     * Number of questions shown so far, which is also the 1-based position of currentQuestion;
     * after the third question is shown it is 3 and currentQuestion is questions.get(2).
     */
    private int questionIndex;

    private int score;
    private int questionTotal;
    /**
     * Set once the current question has been scored; the confirm button advances only when it is
     * set, and the radio button listeners refuse a second answer while it is set.
     */
    private boolean answered;
    private int optionCount;

    /**
     * Time of the previous back press in milliseconds; it starts at 0, so the first press only
     * shows the hint.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefalaioquiz);

        // Configured but never attached; the shown banner comes from the layout
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        questionText = findViewById(R.id.text_view_question);
        scoreText = findViewById(R.id.text_view_score);
        questionCountText = findViewById(R.id.text_view_question_count);
        chapterText = findViewById(R.id.text_view_difficulty);
        answerGroup = findViewById(R.id.radio_group);
        answerButton1 = findViewById(R.id.radio_button1);
        answerButton2 = findViewById(R.id.radio_button2);
        answerButton3 = findViewById(R.id.radio_button3);
        answerButton4 = findViewById(R.id.radio_button4);
        confirmButton = findViewById(R.id.button_confirm_next);
        questionImage = findViewById(R.id.imageView1);

        defaultTextColors = answerButton1.getTextColors();

        Intent intent = getIntent();
        String chapter = intent.getStringExtra("extraDifficulty");
        chapterText.setText("Κεφάλαιο: " + chapter);

        if (savedInstanceState == null) {
            questions = loadQuestions(chapter);
            questionTotal = questions.size();
            // Shuffled only on a fresh start; after a restore the saved list keeps its order, so
            // questionIndex still points at the same question.
            Collections.shuffle(questions);

            showNextQuestion();
        } else {
            questions = savedInstanceState.getParcelableArrayList("keyQuestionList");
            questionTotal = questions.size();
            questionIndex = savedInstanceState.getInt("keyQuestionCount");
            // questionIndex was already incremented when this question was shown, hence the minus
            // one.
            currentQuestion = questions.get(questionIndex - 1);

            score = savedInstanceState.getInt("keyScore");
            answered = savedInstanceState.getBoolean("keyAnswered");

            questionImage.setImageResource(currentQuestion.getImageResId());

            // Same hiding rule as showNextQuestion: 2 options hide buttons 3 and 4, and 3 options
            // hide button 4.
            optionCount=currentQuestion.getOptionCount();
            if (optionCount==2) {
                answerButton3.setVisibility(View.GONE);
                answerButton4.setVisibility(View.GONE);
            }
            else if (optionCount==3) {
                answerButton4.setVisibility(View.GONE);
            }

            // The texts are set again, as showNextQuestion and checkAnswer set them.
            questionText.setText(currentQuestion.getQuestion());
            answerButton1.setText(currentQuestion.getOption1());
            answerButton2.setText(currentQuestion.getOption2());
            answerButton3.setText(currentQuestion.getOption3());
            answerButton4.setText(currentQuestion.getOption4());
            scoreText.setText("Σωστές: " + score);
            questionCountText.setText("Ερώτηση: " + questionIndex + "/" + questionTotal);
            // Set to the unanswered label first; showAnswerFeedback overwrites it when the
            // restored question had already been answered.
            confirmButton.setText("ΕΠΕΛΕΞΕ ΤΟ ΣΩΣΤΟ");
            if (answered) {
                showAnswerFeedback();
            }
        }

        // Before an answer a press only shows a hint; after one it moves on, and past the last
        // question showNextQuestion finishes the activity.
        confirmButton.setOnClickListener(v -> {
            if (!answered) {
                Toast.makeText(KefalaioQuizActivity.this, "Επέλεξε μια απάντηση", Toast.LENGTH_SHORT).show();
            } else {
                showNextQuestion();
            }
        });

        // The same guard is repeated for each button: a click after scoring, or on a button that
        // is not checked, shows a hint instead of scoring again.
        answerButton1.setOnClickListener(v -> {
            if (answered || !answerButton1.isChecked())
                Toast.makeText(KefalaioQuizActivity.this, "Πάτησε Επόμενη Ερώτηση", Toast.LENGTH_SHORT).show();
            else
                checkAnswer();
        });

        answerButton2.setOnClickListener(v -> {
            if (answered || !answerButton2.isChecked())
                Toast.makeText(KefalaioQuizActivity.this, "Πάτησε Επόμενη Ερώτηση", Toast.LENGTH_SHORT).show();
            else
                checkAnswer();
        });

        answerButton3.setOnClickListener(v -> {
            if (answered || !answerButton3.isChecked())
                Toast.makeText(KefalaioQuizActivity.this, "Πάτησε Επόμενη Ερώτηση", Toast.LENGTH_SHORT).show();
            else
                checkAnswer();
        });

        answerButton4.setOnClickListener(v -> {
            if (answered || !answerButton4.isChecked())
                Toast.makeText(KefalaioQuizActivity.this, "Πάτησε Επόμενη Ερώτηση", Toast.LENGTH_SHORT).show();
            else
                checkAnswer();
        });
    }


    /**
     * The questions of the chapter. TestQuizActivity overrides it to load a category instead.
     */
    protected ArrayList<Question> loadQuestions(String chapter) {
        QuizDatabase dbHelper = QuizDatabase.getInstance(this);
        return dbHelper.getQuestions(chapter);
    }

    private void showNextQuestion() {
        // While unseen questions remain, the views are filled; once questionIndex equals
        // questionTotal the next call ends the quiz. With an empty list this happens on the first
        // call from onCreate, which returns a score of 0.
        if (questionIndex < questionTotal) {
            currentQuestion = questions.get(questionIndex);
            answerButton1.setTextColor(defaultTextColors);
            answerButton2.setTextColor(defaultTextColors);
            answerButton3.setTextColor(defaultTextColors);
            // Buttons 3 and 4 are made visible again because the previous question may have hidden
            // them.
            answerButton3.setVisibility(View.VISIBLE);
            answerButton4.setTextColor(defaultTextColors);
            answerButton4.setVisibility(View.VISIBLE);

            // Clears the last selection so that no option starts out checked for the new question.
            answerGroup.clearCheck();
            questionText.setText(currentQuestion.getQuestion());
            questionImage.setImageResource(currentQuestion.getImageResId());

            answerButton1.setText(currentQuestion.getOption1());
            answerButton2.setText(currentQuestion.getOption2());
            answerButton3.setText(currentQuestion.getOption3());
            answerButton4.setText(currentQuestion.getOption4());
            optionCount=currentQuestion.getOptionCount();
            if (optionCount==2) {
                answerButton3.setVisibility(View.GONE);
                answerButton4.setVisibility(View.GONE);
            }
            else if (optionCount==3) {
                answerButton4.setVisibility(View.GONE);
            }
            // Incremented after the lookup, so the counter reads 1/N for the first question.
            questionIndex++;
            questionCountText.setText("Ερώτηση: " + questionIndex + "/" + questionTotal);
            answered = false;
            confirmButton.setText("ΕΠΕΛΕΞΕ ΤΟ ΣΩΣΤΟ");
        } else {
            finishWithResult();
        }
    }


    private void checkAnswer() {
        answered = true;

        // The chosen option number is the checked button's position in the group plus one, so the
        // order of the group's children defines option numbers 1 to 4.
        RadioButton rbSelected = findViewById(answerGroup.getCheckedRadioButtonId());
        int answerNr = answerGroup.indexOfChild(rbSelected) + 1;

        // Only a match with getAnswerNr raises the score; a wrong pick still sets answered and
        // shows the feedback.
        if (answerNr == currentQuestion.getAnswerNr()) {
            score++;
            scoreText.setText("Σωστές: " + score);
        }
        showAnswerFeedback();
    }

    private void showAnswerFeedback() {
        // Every option turns red, and then only the correct one turns green; an answer number
        // outside 1 to 4 leaves all of them red.
        answerButton1.setTextColor(Color.RED);
        answerButton2.setTextColor(Color.RED);
        answerButton3.setTextColor(Color.RED);
        answerButton4.setTextColor(Color.RED);

        switch (currentQuestion.getAnswerNr()) {
            case 1:
                answerButton1.setTextColor(Color.GREEN);
                break;
            case 2:
                answerButton2.setTextColor(Color.GREEN);
                break;
            case 3:
                answerButton3.setTextColor(Color.GREEN);
                break;
            case 4:
                answerButton4.setTextColor(Color.GREEN);
                break;
        }

        // On the last question the label reports the outcome instead. With 10 questions and a
        // score of 8, score < questionIndex gives the red label, and 10 of 10 gives the green one.
        if (questionIndex < questionTotal) {
            confirmButton.setText("ΕΠΟΜΕΝΗ ΕΡΩΤΗΣΗ");
        } else if (score<questionIndex) {
            confirmButton.setText("ΣΥΝΕΧΙΣΕ ΤΟ ΔΙΑΒΑΣΜΑ!");
            confirmButton.setBackgroundColor(Color.RED);
        } else {
            confirmButton.setText("ΜΠΡΑΒΟ!! ΟΛΑ ΣΩΣΤΑ");
            confirmButton.setBackgroundColor(Color.GREEN);
        }
    }


    private void finishWithResult() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("extraScore", score);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the previous one ends the quiz with the score so far;
        // the press time is recorded after either branch.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finishWithResult();
        } else {
            Toast.makeText(this, "Πάτησε πίσω ξανά.", Toast.LENGTH_SHORT).show();
        }

        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("keyScore", score);
        outState.putInt("keyQuestionCount", questionIndex);
        outState.putBoolean("keyAnswered", answered);
        // The shuffled list itself is saved, so a restore shows the same questions in the same
        // order.
        outState.putParcelableArrayList("keyQuestionList", questions);
    }
}
