/*
 * Main menu: onCreate loads the banner ad, switches the window to fullscreen and binds eight
 * buttons, each to a method that starts one screen with an explicit intent and no extras. The
 * started screens stay above this one on the back stack. OdigiesActivity and TestActivity return
 * here with CLEAR_TOP and SINGLE_TOP, which reuse this instance. open(View) sends a view intent
 * for a web page to whatever app handles it.
 */
package gr.lansania.testSEKAM2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class StartingScreenActivity extends AppCompatActivity {
    private AdView adView;

    /**
     * None of the open methods finishes this activity, so pressing back from the started screen
     * returns here.
     */
    public void openAllCategories() {
        Intent intent = new Intent(StartingScreenActivity.this, AllesKatigoriesActivity.class);
        startActivity(intent);
    }

    public void openTest() {
        Intent intent = new Intent(StartingScreenActivity.this, TestActivity.class);
        startActivity(intent);
    }

    public void openCaseStudies1() {
        Intent intent = new Intent(StartingScreenActivity.this, CaseStudies1Activity.class);
        startActivity(intent);
    }

    public void openCaseStudies2() {
        Intent intent = new Intent(StartingScreenActivity.this, CaseStudies2Activity.class);
        startActivity(intent);
    }

    public void openCaseStudies3() {
        Intent intent = new Intent(StartingScreenActivity.this, CaseStudies3Activity.class);
        startActivity(intent);
    }

    public void openOdigies() {
        Intent intent = new Intent(StartingScreenActivity.this, OdigiesActivity.class);
        startActivity(intent);
    }

    public void openElegxosOximatos() {
        Intent intent = new Intent(StartingScreenActivity.this, ElegxosOximatosActivity.class);
        startActivity(intent);
    }

    public void openKefalaio() {
        Intent intent = new Intent(StartingScreenActivity.this, KefalaioActivity.class);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting_screen);

        // Configured but never attached; the shown banner comes from the layout
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        // Sets the fullscreen window flag, which hides the status bar while this menu is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each button id below must exist in activity_starting_screen; otherwise findViewById
        // returns null and the setOnClickListener call throws.
        Button buttonKefalaioQuiz = findViewById(R.id.button_kefalaio_quiz);
        buttonKefalaioQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openKefalaio();
            }
        });
        Button buttonTestQuiz = findViewById(R.id.button_test_quiz);
        buttonTestQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTest();
            }
        });
        Button buttonOdigiesQuiz = findViewById(R.id.button_odigies_quiz);
        buttonOdigiesQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOdigies();
            }
        });
        Button buttonElegxosMoto = findViewById(R.id.button_elegxos_moto);
        buttonElegxosMoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openElegxosOximatos();
            }
        });
        Button buttonCaseStudies1 = findViewById(R.id.button_casestudies1);
        buttonCaseStudies1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCaseStudies1();
            }
        });
        Button buttonCaseStudies2 = findViewById(R.id.button_casestudies2);
        buttonCaseStudies2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCaseStudies2();
            }
        });
        Button buttonCaseStudies3 = findViewById(R.id.button_casestudies3);
        buttonCaseStudies3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCaseStudies3();
            }
        });
        Button buttonAllesKatigoriesQuiz = findViewById(R.id.button_alleskatigories_quiz);
        buttonAllesKatigoriesQuiz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAllCategories();
            }
        });
    }

    /**
     * Public, void and taking one View, the signature a layout's android:onClick attribute needs;
     * nothing in this class calls it.
     */
    public void open(View view)
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.quizapp.example/testsekam2.html")));
    }


}
