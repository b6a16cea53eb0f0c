/*
 * Presents a menu of six rhythm banks and, when consent allows, puts an interstitial ad between
 * the tap and the chosen bank screen. onCreate sets up the edge-to-edge layout and, only if the
 * consent information permits ad requests, initializes the ads SDK; its completion callback calls
 * setAds to load one ad into mInterstitialAd. Each banco method shows that ad if one is loaded and
 * opens its screen once the ad is dismissed or fails to show, then clears the field and loads the
 * next ad. With no ad loaded, the screen opens at once. The system bars are hidden whenever the
 * window gains focus.
 */
package com.lannorel.percusioncumbiatropical;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class menucategorias extends AppCompatActivity {

    /**
     * Null whenever no ad is ready: when consent does not allow ads, while an ad is loading, after
     * a failed load, and after an ad has been shown or has failed to show.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_menucategorias);
        // The root view is padded by the current system bar insets so the menu buttons do not sit
        // under bars that edge-to-edge drawing lets the content reach.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false); // Ícono de batería blanco
        windowInsetsController.setAppearanceLightNavigationBars(false); // Ícono de navegación blanco

        // Establecer la barra de status y navegación con color transparente
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Only the stored consent state is read here, and no consent form is requested or shown in
        // this class. When canRequestAds is false, the SDK is not initialized, nothing is loaded,
        // mInterstitialAd stays null, and every banco method opens its screen with no ad.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);

        if (consentInformation.canRequestAds()) {
            // inicializar Mobile Ads SDK
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    setAds();
                }
            });
        }

    }

    /**
     * Asks for one interstitial for the unit id in the admob_intersticial_id_2 string resource.
     * The answer arrives asynchronously through the callback below. At both call sites
     * mInterstitialAd is already null, and it stays null until onAdLoaded runs, so taps made
     * during the load open banks directly.
     */
    public void setAds(){
        // solicitar los anuncios
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_intersticial_id_2), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // El mInterstitialAd ha sido cargado.
                menucategorias.this.mInterstitialAd = interstitialAd;

                // Immersive mode keeps the system bars hidden while the ad covers the screen,
                // which matches this activity's hidden bars.
                mInterstitialAd.setImmersiveMode(true); // Habilita el modo inmersivo

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Maneja el error
                menucategorias.this.mInterstitialAd = null;
            }
        });

    }

    /**
     * Takes a View so it can serve as a click handler; the view itself is not read. When an ad is
     * ready, it is shown and bank 1 opens from the callback. Otherwise bank 1 opens at once.
     */
    public void banco1(View view){
        if(mInterstitialAd != null){
            mInterstitialAd.show(this);
            // The bank opens only when the ad is dismissed, so the user goes from the ad straight
            // into the chosen screen, or at once when the ad fails to show.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    // Example: a tap on banco1 with an ad ready shows the ad, and the user closes
                    // it. percusioncumbia1 then starts, the field is cleared and a new load
                    // begins. A tap on banco2 before that load finishes finds null and opens
                    // percusioncumbia2 without an ad.
                    startActivity(new Intent(menucategorias.this, percusioncumbia1.class));
                    // An interstitial is shown only once, so the used one is dropped before setAds
                    // requests a replacement for the next tap.
                    mInterstitialAd = null;
                    setAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // A failure to show takes the same path as a dismissal, so the user still
                    // reaches bank 1 and a new ad is still requested.
                    onAdDismissedFullScreenContent();
                }
            });
        } else{
            startActivity(new Intent(this, percusioncumbia1.class));
        }
    }

    /**
     * Same flow as banco1 with percusioncumbia2 as the target. Across the six banco methods, only
     * the target activity class differs.
     */
    public void banco2(View view){
        if(mInterstitialAd != null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    startActivity(new Intent(menucategorias.this, percusioncumbia2.class));
                    mInterstitialAd = null;
                    setAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            });
        } else{
            startActivity(new Intent(this, percusioncumbia2.class));
        }
    }

    /**
     * Opens percusioncumbia3 through the same ad-then-open flow, reusing whatever ad is loaded at
     * the moment of the tap.
     */
    public void banco3(View view){
        if(mInterstitialAd != null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    startActivity(new Intent(menucategorias.this, percusioncumbia3.class));
                    mInterstitialAd = null;
                    setAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            });
        } else{
            startActivity(new Intent(this, percusioncumbia3.class));
        }
    }

    /**
     * Opens percusioncumbia4. Whichever bank is tapped first uses up the loaded ad, and the next
     * bank tap depends on the reload that follows.
     */
    public void banco4(View view){
        if(mInterstitialAd != null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    startActivity(new Intent(menucategorias.this, percusioncumbia4.class));
                    mInterstitialAd = null;
                    setAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            });
        } else{
            startActivity(new Intent(this, percusioncumbia4.class));
        }
    }


    /**
     * Opens percusioncumbia5 either straight away or after the ad closes or fails to show.
     */
    public void banco5(View view){
        if(mInterstitialAd != null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    startActivity(new Intent(menucategorias.this, percusioncumbia5.class));
                    mInterstitialAd = null;
                    setAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            });
        } else{
            startActivity(new Intent(this, percusioncumbia5.class));
        }
    }

    /**
     * Opens percusioncumbia6. A failed show again falls through to the dismissal handler, so the
     * screen always opens.
     */
    public void banco6(View view){
        if(mInterstitialAd != null){
            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    startActivity(new Intent(menucategorias.this, percusioncumbia6.class));
                    mInterstitialAd = null;
                    setAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    onAdDismissedFullScreenContent();
                }
            });
        } else{
            startActivity(new Intent(this, percusioncumbia6.class));
        }
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The bars are hidden again each time focus returns, for example after an ad or a bank
        // screen closes and this menu is back in front.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // Both bars are hidden together; a swipe from an edge shows them temporarily, and they
            // hide again by themselves.
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }



}
