/*
 * Runs the same quiz as KefalaioQuizActivity but over one category. It swaps the question source
 * for a database lookup by category id and adds a category title line to the screen.
 */
package gr.lansania.testSEKAM2;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import data.Question;
import data.QuizDatabase;

/**
 * The quiz of KefalaioQuizActivity over the questions of the category passed in "extraCategoryID",
 * titled with "extraCategoryName".
 */
public class TestQuizActivity extends KefalaioQuizActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView categoryText = findViewById(R.id.text_view_difficulty);
        categoryText.setText("Κατηγορία: " + getIntent().getStringExtra("extraCategoryName"));
    }

    @Override
    protected ArrayList<Question> loadQuestions(String chapter) {
        QuizDatabase dbHelper = QuizDatabase.getInstance(this);
        return dbHelper.getQuestions(getIntent().getIntExtra("extraCategoryID", 0));
    }
}
