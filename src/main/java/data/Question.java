/*
 * Holds one quiz question as a value with getters and no setters: its text, up to four option
 * strings, the 1-based number of the right option, how many options are in use, an image resource
 * id, a chapter string and a category id. QuizDatabase builds instances from its rows and reads
 * them back through the getters to insert them. The Parcel constructor and writeToParcel flatten
 * and rebuild an instance field by field, and CREATOR is how Android finds that constructor when
 * it unpacks a Parcel.
 */
package data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question with two to four options. answerNr is the 1-based number of the right option and
 * imageResId is 0 for a question without an image. Parcelable, so the quiz can save its list.
 */
public class Question implements Parcelable {
    private String question;
    private String option1;
    private String option2;
    /**
     * Null for questions with fewer than three options. The seeded two-option questions pass null
     * for both option3 and option4.
     */
    private String option3;
    private String option4;
    private int answerNr;
    /**
     * Number of options in use, 2 to 4. For example, the seeded "Τι σχήμα έχει η πινακίδα;" row
     * has optionCount 3 and a null option4.
     */
    private int optionCount;
    private int imageResId;
    private String chapter;
    private int categoryID;

    public Question(String question, String option1, String option2, String option3, String option4,
                    int answerNr, int optionCount, int imageResId, String chapter, int categoryID) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answerNr = answerNr;
        this.optionCount = optionCount;
        this.imageResId = imageResId;
        this.chapter = chapter;
        this.categoryID = categoryID;
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them: five strings, three ints,
     * one string, one int. Adding or moving a field means changing both methods the same way, or
     * every later value is read into the wrong field.
     */
    protected Question(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readInt(), in.readInt(), in.readInt(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeString(option1);
        dest.writeString(option2);
        dest.writeString(option3);
        dest.writeString(option4);
        dest.writeInt(answerNr);
        dest.writeInt(optionCount);
        dest.writeInt(imageResId);
        dest.writeString(chapter);
        dest.writeInt(categoryID);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public String getQuestion() {
        return question;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public int getAnswerNr() {
        return answerNr;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int getImageResId() {
        return imageResId;
    }

    public String getChapter() {
        return chapter;
    }

    public int getCategoryID() {
        return categoryID;
    }
}
