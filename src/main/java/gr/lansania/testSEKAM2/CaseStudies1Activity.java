package gr.lansania.testSEKAM2;

import android.os.Bundle;
import android.widget.TextView;

/**
 * A reading section: the instructions screen with its own text.
 */
public class CaseStudies1Activity extends OdigiesActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = findViewById(R.id.text_view_odigies);
        text.setText(R.string.casestudies1_text);
    }
}
