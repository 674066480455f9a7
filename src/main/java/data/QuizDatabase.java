/*
 * Keeps one SQLite helper for the app, creates the two tables and seeds two categories and five
 * questions the first time the database file is made, and reads them back as Category and Question
 * objects. Questions point at categories through category_id, and they are looked up either by
 * chapter text or by category id. Both the insert and the select list their columns from
 * QUESTION_COLUMNS. Because of this, cursor indexes 0 to 9 line up with the Question constructor's
 * arguments.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import gr.lansania.testSEKAM2.R;

/**
 * The categories and questions of the quiz. The tables are created and filled with the questions
 * below when the database is first opened.
 */
public class QuizDatabase extends SQLiteOpenHelper {
    /**
     * Column order here must match the order of the Question constructor. addQuestion binds values
     * in this order, and getQuestions reads cursor index i as the i-th name here.
     */
    private static final String QUESTION_COLUMNS = "question, option1, option2, option3, option4, "
            + "answer_nr, option_count, image_res_id, chapter, category_id";

    private static QuizDatabase instance;

    private QuizDatabase(Context context) {
        super(context, "quiz.db", null, 1);
    }

    /**
     * Passing the application context keeps the helper from holding an Activity that is later
     * destroyed. Making the method synchronized stops two threads that both see null from creating
     * two helpers.
     */
    public static synchronized QuizDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new QuizDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY, name TEXT)");
        db.execSQL("CREATE TABLE questions (_id INTEGER PRIMARY KEY, question TEXT, option1 TEXT, "
                + "option2 TEXT, option3 TEXT, option4 TEXT, answer_nr INTEGER, option_count INTEGER, "
                + "image_res_id INTEGER, chapter TEXT, category_id INTEGER)");

        // The ids are fixed at 1 and 2 because the question rows below refer to them by number in
        // their last argument.
        db.execSQL("INSERT INTO categories VALUES (?, ?)", new Object[]{1, "Κ.Ο.Κ."});
        db.execSQL("INSERT INTO categories VALUES (?, ?)", new Object[]{2, "Μοτοσικλέτα"});

        addQuestion(db, new Question("Ποιο είναι το όριο ταχύτητας μέσα σε κατοικημένη περιοχή;",
                "50 km/h", "70 km/h", "90 km/h", "30 km/h", 1, 4, 0, "1", 1));
        addQuestion(db, new Question("Το κράνος είναι υποχρεωτικό και για τον συνεπιβάτη.",
                "Σωστό", "Λάθος", null, null, 1, 2, 0, "1", 2));
        addQuestion(db, new Question("Τι σχήμα έχει η πινακίδα;",
                "Τρίγωνο", "Κύκλος", "Τετράγωνο", null, 2, 3, R.drawable.sign_circle, "1", 1));
        addQuestion(db, new Question("Με ποιο φρένο σταματά πιο γρήγορα η μοτοσικλέτα;",
                "Μόνο το πίσω", "Μόνο το μπροστινό", "Και τα δύο μαζί", "Κανένα", 3, 4, 0, "2", 2));
        addQuestion(db, new Question("Στο κόκκινο φανάρι σταματάμε.",
                "Σωστό", "Λάθος", null, null, 1, 2, 0, "2", 1));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * A null option is bound as SQL NULL, and c.getString returns null for it, so a two-option
     * question comes back with option3 and option4 both null.
     */
    private void addQuestion(SQLiteDatabase db, Question q) {
        db.execSQL("INSERT INTO questions (" + QUESTION_COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{q.getQuestion(), q.getOption1(), q.getOption2(), q.getOption3(), q.getOption4(),
                        q.getAnswerNr(), q.getOptionCount(), q.getImageResId(), q.getChapter(), q.getCategoryID()});
    }

    public List<Category> getAllCategories() {
        List<Category> categories = new ArrayList<>();
        // The first getReadableDatabase call on a new install is what runs onCreate, so the seeded
        // rows exist before this query reads them.
        Cursor c = getReadableDatabase().rawQuery("SELECT _id, name FROM categories", null);
        while (c.moveToNext()) {
            categories.add(new Category(c.getInt(0), c.getString(1)));
        }
        c.close();
        return categories;
    }

    public ArrayList<Question> getQuestions(String chapter) {
        return getQuestions("chapter", chapter);
    }

    public ArrayList<Question> getQuestions(int categoryID) {
        // The id is passed as text. The category_id column has INTEGER affinity, so SQLite turns
        // "2" into 2 before comparing, and the row with category 2 matches.
        return getQuestions("category_id", String.valueOf(categoryID));
    }

    /**
     * Only the two public overloads call this, each with a fixed column name. The value is bound
     * as a parameter, so no match gives an empty list rather than null.
     */
    private ArrayList<Question> getQuestions(String column, String value) {
        ArrayList<Question> questions = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery(
                "SELECT " + QUESTION_COLUMNS + " FROM questions WHERE " + column + " = ?", new String[]{value});
        while (c.moveToNext()) {
            questions.add(new Question(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                    c.getString(4), c.getInt(5), c.getInt(6), c.getInt(7), c.getString(8), c.getInt(9)));
        }
        c.close();
        return questions;
    }
}
