/*
 * Shows the instructions layout with a banner ad loaded through the layout's AdView. Its back
 * button returns to StartingScreenActivity through navigateToStartingScreen.
 */
package gr.lansania.testSEKAM2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class OdigiesActivity extends AppCompatActivity {
    private AdView adView;

    /**
     * Brings back the StartingScreenActivity below and finishes this screen, so no second menu is
     * stacked.
     */
    public void navigateToStartingScreen() {
        Intent intent = new Intent(OdigiesActivity.this, StartingScreenActivity.class);
        // CLEAR_TOP removes the activities above an existing StartingScreenActivity in the task,
        // and SINGLE_TOP delivers the intent to that instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odigies);

        // Configured but never attached; the shown banner comes from the layout
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000~0000000000");

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        Button buttonBack = findViewById(R.id.back_button);
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToStartingScreen();
            }
        });
    }
}
