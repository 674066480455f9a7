/*
 * Lets the user pick a category and start TestQuizActivity for it, and shows the last stored
 * result. loadCategories fills the spinner from QuizDatabase, and loadHighscore reads the stored
 * value from the sharedPrefs preferences. startQuiz passes the selected category's id and name
 * with request code 1. onActivityResult accepts only that request code with RESULT_OK, reads
 * extraScore and hands it to saveHighscore, which updates both the text and the preference.
 */
package gr.lansania.testSEKAM2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

import data.Category;
import data.QuizDatabase;

public class TestActivity extends AppCompatActivity {
    private AdView adView;
    private Spinner categorySpinner;
    private TextView highscoreText;

    private int highscore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // Configured but never attached; the shown banner comes from the layout
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        highscoreText = findViewById(R.id.text_view_highscore);
        categorySpinner = findViewById(R.id.spinner_category);

        loadCategories();

        loadHighscore();

        Button buttonStartQuiz = findViewById(R.id.button_start_quiz);
        buttonStartQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuiz();
            }
        });
        Button buttonBack = findViewById(R.id.back_button);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToStartingScreen();
            }
        });
    }

    /**
     * Brings back the StartingScreenActivity below and finishes this screen, so no second menu is
     * stacked.
     */
    public void navigateToStartingScreen() {
        Intent intent = new Intent(TestActivity.this, StartingScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    private void loadCategories() {
        QuizDatabase dbHelper = QuizDatabase.getInstance(this);
        List<Category> categories = dbHelper.getAllCategories();

        // ArrayAdapter displays each Category through its toString, so that method sets the text
        // shown in the spinner.
        ArrayAdapter<Category> adapterCategories = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        adapterCategories.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(adapterCategories);
    }

    private void loadHighscore() {
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved under this key yet.
        highscore = prefs.getInt("keyHighscore", 0);
        highscoreText.setText("Σωστές: " + highscore);
    }


    private void startQuiz() {
        // The cast relies on the adapter holding Category items, as loadCategories sets it up.
        Category selectedCategory = (Category) categorySpinner.getSelectedItem();
        int categoryID = selectedCategory.getId();
        String categoryName = selectedCategory.getName();

        Intent intent = new Intent(TestActivity.this, TestQuizActivity.class);
        intent.putExtra("extraCategoryID", categoryID);
        intent.putExtra("extraCategoryName", categoryName);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches startQuiz; other request codes and results other than RESULT_OK
        // leave the stored value untouched.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                int score = data.getIntExtra("extraScore", 0);
                saveHighscore(score);
            }
        }
    }

    private void saveHighscore(int score) {
        // The stored value is replaced by the latest score whether it is higher or lower; a 12
        // followed by a 7 leaves 7.
        highscore = score;
        highscoreText.setText("Σωστές: " + highscore);

        SharedPreferences prefs = getSharedPreferences("sharedPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("keyHighscore", highscore);
        // apply writes the preference asynchronously, so the call does not block the UI thread.
        editor.apply();
    }
}
