/*
 * Chapter picker screen. It fills the spinner from the chapters string array and sends the chosen
 * text to KefalaioQuizActivity for a result with request code 1. When that activity finishes with
 * RESULT_OK, the returned "extraScore" appears in the score line; any other result leaves the line
 * as it was.
 */
package gr.lansania.testSEKAM2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Lets the user pick a chapter, launches KefalaioQuizActivity for it, and shows the score it
 * returned.
 */
public class KefalaioActivity extends AppCompatActivity {
    private AdView adView;
    private Spinner chapterSpinner;
    private TextView scoreText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the category picker's layout, so the spinner and score views are found under the
        // category ids spinner_category and text_view_highscore.
        setContentView(R.layout.activity_test);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        scoreText = findViewById(R.id.text_view_highscore);
        chapterSpinner = findViewById(R.id.spinner_category);

        ArrayAdapter<CharSequence> adapterChapters = ArrayAdapter.createFromResource(this, R.array.chapters, android.R.layout.simple_spinner_item);
        adapterChapters.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        chapterSpinner.setAdapter(adapterChapters);

        Button buttonStartQuiz = findViewById(R.id.button_start_quiz);
        buttonStartQuiz.setOnClickListener(v -> startQuiz());
        Button buttonBack = findViewById(R.id.back_button);
        // CLEAR_TOP with SINGLE_TOP brings back the menu instance already on the back stack and
        // drops the screens above it, instead of adding a second menu.
        buttonBack.setOnClickListener(v -> startActivity(new Intent(KefalaioActivity.this, StartingScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)));
    }

    private void startQuiz() {
        Intent intent = new Intent(KefalaioActivity.this, KefalaioQuizActivity.class);
        // The spinner's text is sent as it stands. QuizTest relies on each chapters array entry
        // being equal to the chapter column of its questions.
        intent.putExtra("extraDifficulty", chapterSpinner.getSelectedItem().toString());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back-out without a result comes in with a code other than RESULT_OK and is ignored. On
        // RESULT_OK the data intent is read without a null check.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            scoreText.setText("Σωστές: " + data.getIntExtra("extraScore", 0));
        }
    }
}
