/*
 * Runs a drum-machine screen with eight tap pads and three looping pattern slots, and keeps every
 * user choice in SharedPreferences so it survives a restart. Pad taps go through native methods:
 * onCreate calls initOboe, loads sixteen WAV assets into native slots 0 to 15, and each pad plays
 * the slot named by its entry in sounds[]. Patterns are twelve raw resources loaded into the
 * SoundPool sp2. A slot's play button stops every stream id it knows, starts the chosen pattern
 * looping, and stores the new id so the speed and volume bars can retune it while it plays. A
 * banner ad is requested only when the stored consent state allows it, and onPause and onDestroy
 * stop and release the audio.
 */
package com.lannorel.percusioncumbiatropical;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * All state lives in instance fields shared by the listeners built in onCreate. Some fields are
 * declared further down, next to the methods that use them, which Java allows because methods can
 * use fields declared anywhere in the class.
 */
public class percusioncumbia6 extends AppCompatActivity {

    //velocidad
    public TextView textSpeed;
    /**
     * Step buttons that move the speed bar seekBar2 down or up by one unit; they change speed only
     * through the bar's own listener.
     */
    private Button minus2, add2;

    //volumen

    AudioManager audiocontrol;
    /**
     * Speed bar, range 0 to 200, whose progress divided by 100 becomes playbackSpeed.
     */
    SeekBar seekBar2;
    //para seekbar volumen
    SeekBar.OnSeekBarChangeListener seekBarVolume2;
    /**
     * Pool that plays the looping patterns; it is created in onCreate after the pads are wired,
     * and set to null in onDestroy once released.
     */
    private SoundPool sp2;
    /**
     * Each of these twelve holds the stream id returned by the last sp2.play for that pattern, or
     * 0 if that pattern was never started; the speed and volume listeners skip ids that are still
     * 0.
     */
    private int sound1StreamId;
    private int sound2StreamId;
    private int sound3StreamId;
    private int sound4StreamId;
    private int sound5StreamId;
    private int sound6StreamId;
    private int sound7StreamId;
    private int sound8StreamId;
    private int sound9StreamId;
    private int sound10StreamId;
    private int sound11StreamId;
    private int sound12StreamId;
    /**
     * Rate handed to sp2.play and sp2.setRate, equal to speed-bar progress / 100, so it spans 0 to
     * 2.0; for example progress 150 gives 1.5. onCreate overwrites this default of 1.0 with the
     * saved value.
     */
    float playbackSpeed = 1.0f;
    /**
     * Sound ids returned by sp2.load for patterns texmex1 to texmex12; a play button uses one only
     * when it is non-zero.
     */
    private int secuencia1;
    private int secuencia2;
    private int secuencia3;
    private int secuencia4;
    private int secuencia5;
    private int secuencia6;
    private int secuencia7;
    private int secuencia8;
    private int secuencia9;
    private int secuencia10;
    private int secuencia11;
    private int secuencia12;
    /**
     * Left and right volume, 0 to 1.0, given to every pattern stream; onCreate sets it from pref
     * "shareSeekcumbia6" / 100, so a saved 80 becomes 0.8.
     */
    private float volumenSecuencias = 1.0f;
    /**
     * Created only inside loadAdaptiveBanner, so it stays null when ads may not be requested;
     * onDestroy checks for null before destroying it.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    // Load the native library.
    static {
        // Runs once when the class is first initialized, before onCreate, so the native methods at
        // the end of the class are linked before initOboe and loadAsset are called; without the
        // library those calls would throw UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge lets the layout draw under the system bars, so the insets listener below
        // pads the root view by the bar sizes to keep controls out from under them; a 24 px status
        // bar, for example, becomes 24 px of top padding.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_percusioncumbia6);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // The insets are returned unconsumed, so child views still receive them after the root
            // has applied its padding.
            return insets;
        });

        // --- BARRAS DEL SISTEMA TRANSPARENTES ---
        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Passing false selects light icons for both bars, which suits the dark, transparent bars
        // set on the next lines.
        windowInsetsController.setAppearanceLightStatusBars(false);
        windowInsetsController.setAppearanceLightNavigationBars(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Set up the adaptive banner ad

        adContainerView = findViewById(R.id.ad_frame);
        // Solo cargar si UMP nos da el visto bueno
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // When the stored consent state does not allow ad requests, the ad SDK is not initialized,
        // no banner is built and adView stays null for this screen.
        if (consentInformation.canRequestAds()) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                    // The banner is built only inside the initialization callback, so the ad
                    // request is made after the SDK reports that it has finished starting.
                    loadAdaptiveBanner();
                }
            });
        }

        //boton menu volumen
        Button btnVolumen = findViewById(R.id.btnVolumen);

        // Configurar el clic
        btnVolumen.setOnClickListener(v -> showVolumeDialog());

        //secuencia con seekbar
        seekBar2 = findViewById(R.id.speedBar);
        textSpeed = findViewById(R.id.textID);
        // With the /100 mapping a maximum of 200 lets the speed run from 0 to double, with 100 as
        // normal speed.
        seekBar2.setMax(200);
        SharedPreferences prefs = getSharedPreferences("share6", MODE_PRIVATE);
        // With no saved value the default 100 gives a playback speed of 1.0.
        int savedProgress = prefs.getInt("shareSeek6", 100);
        playbackSpeed = savedProgress / 100f;
        // The saved position is restored before the listener is attached below, so restoring it
        // neither writes the pref back nor touches sp2, which does not exist yet at this point.
        seekBar2.setProgress(savedProgress);
        textSpeed.setText("" + savedProgress);
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the raw progress, not the rate, so 150 is shown while the rate
                // is 1.5.
                textSpeed.setText("" + progress);
                // This listener is attached only to the speed bar, so the id check passes on every
                // call.
                if (seekBar.getId() == R.id.speedBar) {
                    playbackSpeed = progress / 100f;
                    speedPitchControl(playbackSpeed);
                    // Only patterns that have been started get the new rate; moving to 150 calls
                    // setRate(id, 1.5) on them, and a loop started later picks up playbackSpeed
                    // through its play call.
                    if (sound1StreamId != 0) sp2.setRate(sound1StreamId, playbackSpeed);
                    if (sound2StreamId != 0) sp2.setRate(sound2StreamId, playbackSpeed);
                    if (sound3StreamId != 0) sp2.setRate(sound3StreamId, playbackSpeed);
                    if (sound4StreamId != 0) sp2.setRate(sound4StreamId, playbackSpeed);
                    if (sound5StreamId != 0) sp2.setRate(sound5StreamId, playbackSpeed);
                    if (sound6StreamId != 0) sp2.setRate(sound6StreamId, playbackSpeed);
                    if (sound7StreamId != 0) sp2.setRate(sound7StreamId, playbackSpeed);
                    if (sound8StreamId != 0) sp2.setRate(sound8StreamId, playbackSpeed);
                    if (sound9StreamId != 0) sp2.setRate(sound9StreamId, playbackSpeed);
                    if (sound10StreamId != 0) sp2.setRate(sound10StreamId, playbackSpeed);
                    if (sound11StreamId != 0) sp2.setRate(sound11StreamId, playbackSpeed);
                    if (sound12StreamId != 0) sp2.setRate(sound12StreamId, playbackSpeed);
                }

                // Usamos apply() para que sea asíncrono y rápido
                getSharedPreferences("share6", MODE_PRIVATE).edit().putInt("shareSeek6", progress).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        add2 = findViewById(R.id.button4);
        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loop sets count and then count + 1, so each click ends one step higher, for
                // example 100 to 101 and a rate of 1.01; SeekBar keeps progress within its range,
                // so at 200 it stays at 200.
                int count = seekBar2.getProgress();
                for (int i = 0; i <= 1; ++i) {
                    seekBar2.setProgress(count + i);
                }
            }
        });
        minus2 = findViewById(R.id.button3);
        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = seekBar2.getProgress();
                // At 0 the request for -1 is held at the bar's minimum of 0 by SeekBar.
                seekBar2.setProgress(count - 1);
            }
        });


        SharedPreferences spSecuencias = getSharedPreferences("sharecumbia6", MODE_PRIVATE);
        // Loads the pattern volume here so loops started before the settings popup is ever opened
        // already use the saved level, 1.0 when nothing is saved.
        int savedSeqProgress = spSecuencias.getInt("shareSeekcumbia6", 100);
        volumenSecuencias = savedSeqProgress / 100f;

        Button ajustes = findViewById(R.id.btn_ajustes);
        ajustes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Each tap builds a new popup from menu_control; nothing is kept between openings
            // except the prefs and the activity fields it writes.
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.menu_control, null);

            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            PopupWindow popupWindow = new PopupWindow(popupView, width, height);

            Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
            ajustes.startAnimation(rotate);

            // The AudioManager is kept in a field so the device-volume bar's listener can reach
            // it.
            audiocontrol = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audiocontrol.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audiocontrol.getStreamVolume(AudioManager.STREAM_MUSIC);
            SeekBar seekBar1 = popupView.findViewById(R.id.volumenGeneral);
            // This bar works in the device's own music-stream volume steps, so with a maximum of
            // 15, progress 7 sets step 7; flags 0 means no system volume panel appears.
            seekBar1.setMax(maxVolume);
            seekBar1.setProgress(currentVolume);
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    audiocontrol.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // A new listener object is built and stored in seekBarVolume2 each time the popup
            // opens, replacing the previous one.
            seekBarVolume2 = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (seekBar.getId() == R.id.volumenSecuencias) {
                        // progress / 100 becomes volumenSecuencias, so 40 gives 0.4, which is then
                        // applied to every pattern stream that has been started; loops started
                        // later get the same level from their play call.
                        volumeControlSecuencias(progress / 100f);
                        if (sound1StreamId != 0) sp2.setVolume(sound1StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound2StreamId != 0) sp2.setVolume(sound2StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound3StreamId != 0) sp2.setVolume(sound3StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound4StreamId != 0) sp2.setVolume(sound4StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound5StreamId != 0) sp2.setVolume(sound5StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound6StreamId != 0) sp2.setVolume(sound6StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound7StreamId != 0) sp2.setVolume(sound7StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound8StreamId != 0) sp2.setVolume(sound8StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound9StreamId != 0) sp2.setVolume(sound9StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound10StreamId != 0) sp2.setVolume(sound10StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound11StreamId != 0) sp2.setVolume(sound11StreamId, volumenSecuencias, volumenSecuencias);
                        if (sound12StreamId != 0) sp2.setVolume(sound12StreamId, volumenSecuencias, volumenSecuencias);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The pattern volume is saved only when the drag ends, unlike the speed bar,
                    // which saves on every step; onCreate reads this key on the next launch.
                    getSharedPreferences("sharecumbia6", MODE_PRIVATE).edit().putInt("shareSeekcumbia6", seekBar.getProgress()).apply();
                }
            };

            SeekBar seekBarSecuencias = popupView.findViewById(R.id.volumenSecuencias);
            seekBarSecuencias.setMax(100);

            SharedPreferences prefs = getBaseContext().getSharedPreferences("sharecumbia6", MODE_PRIVATE);
            // Reads the same key that the listener writes, and sets the position before attaching
            // the listener, so opening the popup never triggers setVolume.
            int savedProgress = prefs.getInt("shareSeekcumbia6", 100);

            seekBarSecuencias.setProgress(savedProgress);
            seekBarSecuencias.setOnSeekBarChangeListener(seekBarVolume2);

            popupWindow.setOutsideTouchable(true);
            // Focusable lets the popup take touches and close with back, outside touches close it,
            // and the transparent drawable gives the window a background without changing the
            // layout's own look.
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Places the popup 70 px to the right and 80 px below the settings button's lower-left
            // corner.
            popupWindow.showAsDropDown(ajustes, 70, 80);
            }
        });

        // The mode listeners use the loadSec and loadTom fields, which are assigned further down
        // in onCreate; this works because the listeners run only on a tap, after onCreate has
        // finished.
        modoEdicion = findViewById(R.id.btn_modo_edicion);
        modoFull = findViewById(R.id.btn_modo_full);
        modoEdicion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode shows all eleven loader buttons, three for the pattern slots and eight
                // for the pads, and marks the edit button as selected with btn2.
                loadSec1.setVisibility(View.VISIBLE);
                loadSec2.setVisibility(View.VISIBLE);
                loadSec3.setVisibility(View.VISIBLE);
                loadTom1.setVisibility(View.VISIBLE);
                loadTom2.setVisibility(View.VISIBLE);
                loadTom3.setVisibility(View.VISIBLE);
                loadTom4.setVisibility(View.VISIBLE);
                loadTom5.setVisibility(View.VISIBLE);
                loadTom6.setVisibility(View.VISIBLE);
                loadTom7.setVisibility(View.VISIBLE);
                loadTom8.setVisibility(View.VISIBLE);
                modoEdicion.setBackgroundResource(R.drawable.btn2);
                modoFull.setBackgroundResource(R.drawable.btn1);
            }
        });
        modoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full mode sets the same eleven buttons to GONE, so they are hidden and also take
                // up no space in the layout, and marks the full button with btn3.
                loadSec1.setVisibility(View.GONE);
                loadSec2.setVisibility(View.GONE);
                loadSec3.setVisibility(View.GONE);
                loadTom1.setVisibility(View.GONE);
                loadTom2.setVisibility(View.GONE);
                loadTom3.setVisibility(View.GONE);
                loadTom4.setVisibility(View.GONE);
                loadTom5.setVisibility(View.GONE);
                loadTom6.setVisibility(View.GONE);
                loadTom7.setVisibility(View.GONE);
                loadTom8.setVisibility(View.GONE);
                modoFull.setBackgroundResource(R.drawable.btn3);
                modoEdicion.setBackgroundResource(R.drawable.btn1);
            }
        });


        //controles tambores
        //cargar sounds a array
        initOboe();
        // initOboe on the line above must run before these calls. The sixteen WAVs fill native
        // slots 0 to 15, and a pad plays slot (catalog number - 1), so catalog 1 "Cowbell 1" plays
        // slot 0, cowbelltexmex1.wav, and catalog 9 "Tom Low" plays slot 8, tomtexmex3.wav.
        loadAsset(getAssets(), "cowbelltexmex1.wav", 0);
        loadAsset(getAssets(), "tomtexmex1.wav", 1);
        loadAsset(getAssets(), "tomtexmex2.wav", 2);
        loadAsset(getAssets(), "schash.wav", 3);
        loadAsset(getAssets(), "soundkick.wav", 4);
        loadAsset(getAssets(), "tarolatexmex.wav", 5);
        loadAsset(getAssets(), "jamblocktexmex.wav", 6);
        loadAsset(getAssets(), "hihat_close.wav", 7);
        loadAsset(getAssets(), "tomtexmex3.wav", 8);
        loadAsset(getAssets(), "hihat_open.wav", 9);
        loadAsset(getAssets(), "cowbelltexmex2.wav", 10);
        loadAsset(getAssets(), "cabasa.wav", 11);
        loadAsset(getAssets(), "timbal_hi.wav", 12);
        loadAsset(getAssets(), "timbal_low.wav", 13);
        loadAsset(getAssets(), "conga_hi.wav", 14);
        loadAsset(getAssets(), "conga_low.wav",15);

//banco editar tambores
        loadTom1 = findViewById(R.id.btn_edit1);
        // These edit buttons open each pad's sound picker in edit mode and, while pads are played,
        // also show the fade animations as feedback.
        loadTom2 = findViewById(R.id.btn_edit2);
        loadTom3 = findViewById(R.id.btn_edit3);
        loadTom4 = findViewById(R.id.btn_edit4);
        loadTom5 = findViewById(R.id.btn_edit5);
        loadTom6 = findViewById(R.id.btn_edit6);
        loadTom7 = findViewById(R.id.btn_edit7);
        loadTom8 = findViewById(R.id.btn_edit8);
//botones tambores
        playTom1 = findViewById(R.id.btn_tom1);
        playTom2 = findViewById(R.id.btn_tom2);
        playTom3 = findViewById(R.id.btn_tom3);
        playTom4 = findViewById(R.id.btn_tom4);
        playTom5 = findViewById(R.id.btn_tom5);
        playTom6 = findViewById(R.id.btn_tom6);
        playTom7 = findViewById(R.id.btn_tom7);
        playTom8 = findViewById(R.id.btn_tom8);
// sonidos guardados de los pads tambores
        SharedPreferences prefs2 = getSharedPreferences("SoundPrefs6", MODE_PRIVATE);
        // Each pad's catalog number and label come from "SoundPrefs6", where
        // guardarConfiguracion(int, int, String) writes them; by default pad N gets catalog N with
        // its matching label, for example pad 4 gets 4, "Crash".
        sound1 = prefs2.getInt("sound1", 1);
        playTom1.setText(prefs2.getString("sound1_text", "Cowbell 1"));

        sound2 = prefs2.getInt("sound2", 2);
        playTom2.setText(prefs2.getString("sound2_text", "Tom Hi"));

        sound3 = prefs2.getInt("sound3", 3);
        playTom3.setText(prefs2.getString("sound3_text", "Tom Medium"));

        sound4 = prefs2.getInt("sound4", 4);
        playTom4.setText(prefs2.getString("sound4_text", "Crash"));

        sound5 = prefs2.getInt("sound5", 5);
        playTom5.setText(prefs2.getString("sound5_text", "Kick"));

        sound6 = prefs2.getInt("sound6", 6);
        playTom6.setText(prefs2.getString("sound6_text", "Snare"));

        sound7 = prefs2.getInt("sound7", 7);
        playTom7.setText(prefs2.getString("sound7_text", "Jam Block"));

        sound8 = prefs2.getInt("sound8", 8);
        playTom8.setText(prefs2.getString("sound8_text", "Hi-Hat Close"));

        // The touch listeners read sounds[], not sound1 to sound8, so both must be kept in step;
        // mostrarMenuTom updates both when a pad changes.
        sounds[0] = sound1;
        sounds[1] = sound2;
        sounds[2] = sound3;
        sounds[3] = sound4;
        sounds[4] = sound5;
        sounds[5] = sound6;
        sounds[6] = sound7;
        sounds[7] = sound8;


//menu tambores
        loadTom1.setOnClickListener(v -> mostrarMenuTom(1));
        // Each edit button passes its pad number, 1 to 8, which selects the pad field, the pref
        // key and the popup offset in mostrarMenuTom.
        loadTom2.setOnClickListener(v -> mostrarMenuTom(2));
        loadTom3.setOnClickListener(v -> mostrarMenuTom(3));
        loadTom4.setOnClickListener(v -> mostrarMenuTom(4));
        loadTom5.setOnClickListener(v -> mostrarMenuTom(5));
        loadTom6.setOnClickListener(v -> mostrarMenuTom(6));
        loadTom7.setOnClickListener(v -> mostrarMenuTom(7));
        loadTom8.setOnClickListener(v -> mostrarMenuTom(8));

        // This must run after the playTom and loadTom fields are assigned above, because
        // configurarPads copies those references into arrays at the moment it is called.
        configurarPads();
//sonidos secuencias
        sp2 = new SoundPool(99, AudioManager.STREAM_MUSIC, 0);
        // load returns a sound id at once while decoding continues in the background; the final
        // argument is the priority, 1 for every pattern.
        secuencia1 = sp2.load(getApplicationContext(), R.raw.texmex1, 1);
        secuencia2 = sp2.load(getApplicationContext(), R.raw.texmex2, 1);
        secuencia3 = sp2.load(getApplicationContext(), R.raw.texmex3, 1);
        secuencia4 = sp2.load(getApplicationContext(), R.raw.texmex4, 1);
        secuencia5 = sp2.load(getApplicationContext(), R.raw.texmex5, 1);
        secuencia6 = sp2.load(getApplicationContext(), R.raw.texmex6, 1);
        secuencia7 = sp2.load(getApplicationContext(), R.raw.texmex7, 1);
        secuencia8 = sp2.load(getApplicationContext(), R.raw.texmex8, 1);
        secuencia9 = sp2.load(getApplicationContext(), R.raw.texmex9, 1);
        secuencia10 = sp2.load(getApplicationContext(), R.raw.texmex10, 1);
        secuencia11 = sp2.load(getApplicationContext(), R.raw.texmex11, 1);
        secuencia12 = sp2.load(getApplicationContext(), R.raw.texmex12, 1);

        stopSec = findViewById(R.id.btn_stop);
        loadSec1 = findViewById(R.id.btn_load1);
        loadSec2 = findViewById(R.id.btn_load2);
        loadSec3 = findViewById(R.id.btn_load3);
        playSec1 = findViewById(R.id.btn_play1);
        playSec2 = findViewById(R.id.btn_play2);
        playSec3 = findViewById(R.id.btn_play3);

        // Each tap builds the twelve-entry pattern menu; picking entry i stores loop number i + 1
        // in boton1 and in pref "boton1", and relabels the slot, so entry 0 gives "Loop 1".
        loadSec1.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Configurar los botones del menú
            int[] botonesIds = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4,
                    R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8,
                    R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};

            for (int i = 0; i < botonesIds.length; i++) {
                Button btn = popupView.findViewById(botonesIds[i]);
                final int numeroLoop = i + 1;  // Convertir índice (0-11) a número de loop (1-12)
                btn.setOnClickListener(v2 -> {
                    boton1 = numeroLoop;
                    guardarConfiguracion("boton1", numeroLoop);
                    playSec1.setText("Loop " + numeroLoop);  // Usar el mismo formato
                    popupWindow.dismiss();
                });
            }

            popupWindow.setOutsideTouchable(true);
            // Unlike the settings and pad popups this one is not focusable, while an outside touch
            // still closes it.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec1, -15, 0);
        });

        // Same menu as slot 1, except that the choice goes to boton2, pref "boton2" and the
        // playSec2 label.
        loadSec2.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Configurar los botones del menú
            int[] botonesIds = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4,
                    R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8,
                    R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};

            for (int i = 0; i < botonesIds.length; i++) {
                Button btn = popupView.findViewById(botonesIds[i]);
                final int numeroLoop = i + 1;  // Convertir índice (0-11) a número de loop (1-12)
                btn.setOnClickListener(v2 -> {
                    boton2 = numeroLoop;
                    guardarConfiguracion("boton2", numeroLoop);
                    playSec2.setText("Loop " + numeroLoop);  // Usar el mismo formato
                    popupWindow.dismiss();
                });
            }

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec2, -15, 0);
        });

        // Same menu again for the third slot, writing boton3, pref "boton3" and the playSec3
        // label.
        loadSec3.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Configurar los botones del menú
            int[] botonesIds = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4,
                    R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8,
                    R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};

            for (int i = 0; i < botonesIds.length; i++) {
                Button btn = popupView.findViewById(botonesIds[i]);
                final int numeroLoop = i + 1;  // Convertir índice (0-11) a número de loop (1-12)
                btn.setOnClickListener(v2 -> {
                    boton3 = numeroLoop;
                    guardarConfiguracion("boton3", numeroLoop);
                    playSec3.setText("Loop " + numeroLoop);  // Usar el mismo formato
                    popupWindow.dismiss();
                });
            }

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec3, -15, 0);
        });

        // Must come after playSec1 to playSec3 are found above, since it sets their labels; on a
        // fresh install the slots default to Loop 1, 2 and 3.
        cargarConfiguracion();

        // Acting on ACTION_DOWN starts the loop as soon as the finger lands; returning true
        // consumes the whole gesture, so no click handling runs as well.
        playSec1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stopping every known stream first means that pressing a slot while another
                    // loop plays switches patterns instead of layering them.
                    loopSoundStop();
                    // stop_5 marks the slot that is now playing and play_5 resets the other two.
                    playSec1.setBackgroundResource(R.drawable.stop_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);
                    // Exactly one of these twelve blocks matches boton1. It loops the pattern with
                    // no end (-1) at the current volume and rate and saves the returned id, so
                    // boton1 = 4 plays secuencia4 and stores its id in sound4StreamId for later
                    // setRate, setVolume and stop calls.
                    if (boton1 == 1 && secuencia1 != 0) {
                        sound1StreamId = sp2.play(secuencia1, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 2 && secuencia2 != 0) {
                        sound2StreamId = sp2.play(secuencia2, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 3 && secuencia3 != 0) {
                        sound3StreamId = sp2.play(secuencia3, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 4 && secuencia4 != 0) {
                        sound4StreamId = sp2.play(secuencia4, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 5 && secuencia5 != 0) {
                        sound5StreamId = sp2.play(secuencia5, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 6 && secuencia6 != 0) {
                        sound6StreamId = sp2.play(secuencia6, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 7 && secuencia7 != 0) {
                        sound7StreamId = sp2.play(secuencia7, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 8 && secuencia8 != 0) {
                        sound8StreamId = sp2.play(secuencia8, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 9 && secuencia9 != 0) {
                        sound9StreamId = sp2.play(secuencia9, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 10 && secuencia10 != 0) {
                        sound10StreamId = sp2.play(secuencia10, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 11 && secuencia11 != 0) {
                        sound11StreamId = sp2.play(secuencia11, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton1 == 12 && secuencia12 != 0) {
                        sound12StreamId = sp2.play(secuencia12, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound1StreamId);
                    }
                }
                return true;
            }
        });
        // Same handling as slot 1, but the pattern is chosen by boton2 and slot 2 is shown as
        // active.
        playSec2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.stop_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);
                    if (boton2 == 1 && secuencia1 != 0) {
                        sound1StreamId = sp2.play(secuencia1, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 2 && secuencia2 != 0) {
                        sound2StreamId = sp2.play(secuencia2, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 3 && secuencia3 != 0) {
                        sound3StreamId = sp2.play(secuencia3, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 4 && secuencia4 != 0) {
                        sound4StreamId = sp2.play(secuencia4, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 5 && secuencia5 != 0) {
                        sound5StreamId = sp2.play(secuencia5, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 6 && secuencia6 != 0) {
                        sound6StreamId = sp2.play(secuencia6, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 7 && secuencia7 != 0) {
                        sound7StreamId = sp2.play(secuencia7, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 8 && secuencia8 != 0) {
                        sound8StreamId = sp2.play(secuencia8, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 9 && secuencia9 != 0) {
                        sound9StreamId = sp2.play(secuencia9, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 10 && secuencia10 != 0) {
                        sound10StreamId = sp2.play(secuencia10, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 11 && secuencia11 != 0) {
                        sound11StreamId = sp2.play(secuencia11, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton2 == 12 && secuencia12 != 0) {
                        sound12StreamId = sp2.play(secuencia12, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound1StreamId);
                    }
                }
                return true;
            }
        });

        // Same handling again, with the pattern chosen by boton3 and slot 3 shown as active.
        playSec3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.stop_5);
                    if (boton3 == 1 && secuencia1 != 0) {
                        sound1StreamId = sp2.play(secuencia1, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 2 && secuencia2 != 0) {
                        sound2StreamId = sp2.play(secuencia2, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 3 && secuencia3 != 0) {
                        sound3StreamId = sp2.play(secuencia3, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 4 && secuencia4 != 0) {
                        sound4StreamId = sp2.play(secuencia4, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 5 && secuencia5 != 0) {
                        sound5StreamId = sp2.play(secuencia5, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 6 && secuencia6 != 0) {
                        sound6StreamId = sp2.play(secuencia6, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 7 && secuencia7 != 0) {
                        sound7StreamId = sp2.play(secuencia7, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 8 && secuencia8 != 0) {
                        sound8StreamId = sp2.play(secuencia8, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 9 && secuencia9 != 0) {
                        sound9StreamId = sp2.play(secuencia9, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 10 && secuencia10 != 0) {
                        sound10StreamId = sp2.play(secuencia10, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 11 && secuencia11 != 0) {
                        sound11StreamId = sp2.play(secuencia11, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound1StreamId);
                        sp2.stop(sound12StreamId);
                    }
                    if (boton3 == 12 && secuencia12 != 0) {
                        sound12StreamId = sp2.play(secuencia12, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                        sp2.stop(sound2StreamId);
                        sp2.stop(sound3StreamId);
                        sp2.stop(sound4StreamId);
                        sp2.stop(sound5StreamId);
                        sp2.stop(sound6StreamId);
                        sp2.stop(sound7StreamId);
                        sp2.stop(sound8StreamId);
                        sp2.stop(sound9StreamId);
                        sp2.stop(sound10StreamId);
                        sp2.stop(sound11StreamId);
                        sp2.stop(sound1StreamId);
                    }
                }
                return true;
            }
        });


        stopSec.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // autoPause pauses every sp2 stream rather than stopping it; the next
                    // play-button press calls loopSoundStop and then play, so the paused streams
                    // are ended rather than resumed.
                    sp2.autoPause();
                    stopSec.setBackgroundResource(R.drawable.stop_7);
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);
                }
                // stop_7 is shown only while the finger is held, and lifting it restores play_7.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    stopSec.setBackgroundResource(R.drawable.play_7);
                }
                return true;
            }
        });
    }

    /**
     * Builds the sixteen-sound picker for pad tomNumber, 1 to 8. One shared listener maps the
     * tapped button to a catalog number and label, saves them, updates the pad's label, field and
     * sounds[] entry, and closes the popup.
     */
    private void mostrarMenuTom(int tomNumber) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.menu_toms, null);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View.OnClickListener listener = v -> {
            // If the tapped id matches no branch, 0 and an empty label are saved; the pad
            // listener's 1 to 16 range check then plays nothing for that pad.
            int selectedSound = 0;
            String soundName = "";
            int id = v.getId();

            if (id == R.id.btn_load_tom1) {
                selectedSound = 1;
                soundName = "Cowbell 1";
            } else if (id == R.id.btn_load_tom2) {
                selectedSound = 2;
                soundName = "Tom Hi";
            } else if (id == R.id.btn_load_tom3) {
                selectedSound = 3;
                soundName = "Tom Medium";
            } else if (id == R.id.btn_load_tom4) {
                selectedSound = 4;
                soundName = "Crash";
            } else if (id == R.id.btn_load_tom5) {
                selectedSound = 5;
                soundName = "Kick";
            } else if (id == R.id.btn_load_tom6) {
                selectedSound = 6;
                soundName = "Snare";
            } else if (id == R.id.btn_load_tom7) {
                selectedSound = 7;
                soundName = "Jam Block";
            } else if (id == R.id.btn_load_tom8) {
                selectedSound = 8;
                soundName = "Hi-Hat Close";
            } else if (id == R.id.btn_load_tom9) {
                selectedSound = 9;
                soundName = "Tom Low";
            } else if (id == R.id.btn_load_tom10) {
                selectedSound = 10;
                soundName = "Hi-Hat Open";
            } else if (id == R.id.btn_load_tom11) {
                selectedSound = 11;
                soundName = "Cowbell 2";
            } else if (id == R.id.btn_load_tom12) {
                selectedSound = 12;
                soundName = "Cabasa";
            } else if (id == R.id.btn_load_tom13) {
                selectedSound = 13;
                soundName = "Timbal Hi";
            } else if (id == R.id.btn_load_tom14) {
                selectedSound = 14;
                soundName = "Timbal Low";
            } else if (id == R.id.btn_load_tom15) {
                selectedSound = 15;
                soundName = "Conga Hi";
            } else if (id == R.id.btn_load_tom16) {
                selectedSound = 16;
                soundName = "Conga Low";
            }

            // The choice is written to prefs before the in-memory state is updated, under the same
            // keys that onCreate reads on the next launch.
            guardarConfiguracion(tomNumber, selectedSound, soundName);

            // A tomNumber outside 1 to 8 changes only the prefs, with no label or sounds[] update.
            switch (tomNumber) {
                case 1:
                    playTom1.setText(soundName);
                    sound1 = selectedSound;
                    sounds[0] = selectedSound;
                    break;
                case 2:
                    playTom2.setText(soundName);
                    sound2 = selectedSound;
                    sounds[1] = selectedSound;
                    break;
                case 3:
                    playTom3.setText(soundName);
                    sound3 = selectedSound;
                    sounds[2] = selectedSound;
                    break;
                case 4:
                    playTom4.setText(soundName);
                    sound4 = selectedSound;
                    sounds[3] = selectedSound;
                    break;
                case 5:
                    playTom5.setText(soundName);
                    sound5 = selectedSound;
                    sounds[4] = selectedSound;
                    break;
                case 6:
                    playTom6.setText(soundName);
                    sound6 = selectedSound;
                    sounds[5] = selectedSound;
                    break;
                case 7:
                    playTom7.setText(soundName);
                    sound7 = selectedSound;
                    sounds[6] = selectedSound;
                    break;
                case 8:
                    playTom8.setText(soundName);
                    sound8 = selectedSound;
                    sounds[7] = selectedSound;
                    break;
            }
            popupWindow.dismiss();
        };

        // Configurar listeners
        int[] botonesIds = {
                R.id.btn_load_tom1, R.id.btn_load_tom2, R.id.btn_load_tom3, R.id.btn_load_tom4,
                R.id.btn_load_tom5, R.id.btn_load_tom6, R.id.btn_load_tom7, R.id.btn_load_tom8,
                R.id.btn_load_tom9, R.id.btn_load_tom10, R.id.btn_load_tom11, R.id.btn_load_tom12,
                R.id.btn_load_tom13, R.id.btn_load_tom14, R.id.btn_load_tom15, R.id.btn_load_tom16
        };

        // All sixteen buttons share one listener, which tells them apart by view id.
        for (int id : botonesIds) {
            Button btn = popupView.findViewById(id);
            btn.setOnClickListener(listener);
        }

        // Focusable and outside-touchable, so the picker closes on back or on a touch outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Mostrar el PopupWindow con el offset específico para cada tom
        switch (tomNumber) {
            // The negative y offsets, 200 px for pads 1 to 4 and 400 px for pads 5 to 8, raise the
            // picker above its edit button; a tomNumber outside 1 to 8 shows nothing.
            case 1:
                popupWindow.showAsDropDown(loadTom1, -15, -200);
                break;
            case 2:
                popupWindow.showAsDropDown(loadTom2, -15, -200);
                break;
            case 3:
                popupWindow.showAsDropDown(loadTom3, -15, -200);
                break;
            case 4:
                popupWindow.showAsDropDown(loadTom4, -15, -200);
                break;
            case 5:
                popupWindow.showAsDropDown(loadTom5, -15, -400);
                break;
            case 6:
                popupWindow.showAsDropDown(loadTom6, -15, -400);
                break;
            case 7:
                popupWindow.showAsDropDown(loadTom7, -15, -400);
                break;
            case 8:
                popupWindow.showAsDropDown(loadTom8, -15, -400);
                break;
        }
    }

    /**
     * Pad overload: writes "sound" + N and "sound" + N + "_text" in "SoundPrefs6", so choosing
     * Kick for pad 3 stores sound3 = 5 and sound3_text = "Kick"; apply writes asynchronously.
     */
    private void guardarConfiguracion(int tomNumber, int soundId, String soundName) {
        SharedPreferences prefs = getSharedPreferences("SoundPrefs6", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sound" + tomNumber, soundId);
        editor.putString("sound" + tomNumber + "_text", soundName);
        editor.apply();
    }

//pads tambores
    private int[] sounds = new int[8];
    /**
     * Edit buttons and play pads, one of each per pad, indexed 1 to 8 in their names and 0 to 7 in
     * the arrays built by configurarPads.
     */
    private Button loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8;
    private Button playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8;
    /**
     * These defaults of 1 are replaced in onCreate by the saved catalog numbers or by their
     * per-pad defaults.
     */
    int sound1 = 1, sound2 = 1, sound3 = 1, sound4 = 1;
    int sound5 = 1, sound6 = 1, sound7 = 1, sound8 = 1;

    /**
     * Attaches one touch listener per pad. Each listener captures its index and the arrays built
     * here, and plays through the native engine.
     */
    private void configurarPads() {
        // "prefs6" holds vol1 to vol8 as floats from 0 to 1; they are read on every tap, so a
        // change in the volume dialog applies to the next hit without rewiring the pads.
        SharedPreferences prefs = getSharedPreferences("prefs6", MODE_PRIVATE);

        Button[] botonesPads = {playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8};
        View[] feedbackViews = {loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8};

        for (int i = 0; i < botonesPads.length; i++) {
            final int indice = i;
            // The captured index links pad, catalog and volume key, so index 2 reads sounds[2] and
            // "vol3".
            botonesPads[indice].setOnTouchListener((v, event) -> {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    // ACTION_POINTER_DOWN is handled too, so a second finger landing on a pad that
                    // is already held still sounds it.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        botonesPads[indice].setBackgroundResource(R.drawable.stop_6);
                        feedbackViews[indice].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_anim));
                        feedbackViews[indice].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout_anim));
                        float volumen = prefs.getFloat("vol" + (indice + 1), 1.0f);
                        int sonidoAReproducir = sounds[indice];
                        // The range check skips 0, the value stored for an unmatched pick, and any
                        // other out-of-range value; subtracting 1 turns the catalog number into a
                        // native slot, so 16 plays slot 15, conga_low.wav.
                        if (sonidoAReproducir >= 1 && sonidoAReproducir <= 16) {
                            playSoundWithVolume(sonidoAReproducir - 1, volumen);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger restores play_6, which undoes the stop_6 look set on
                        // touch-down.
                        botonesPads[indice].setBackgroundResource(R.drawable.play_6);
                        break;
                }
                return true; // Devolvemos true para manejar el evento completo
            });
        }
    }

    /**
     * Mode buttons, the three pattern loaders, the stop button and the three pattern play buttons,
     * all assigned in onCreate.
     */
    private Button modoFull, modoEdicion, loadSec1, loadSec2, loadSec3, stopSec, playSec1, playSec2, playSec3;
    /**
     * Loop numbers, 1 to 12, assigned to the three slots; cargarConfiguracion replaces these field
     * defaults with the saved values.
     */
    int boton1 = 1, boton2 = 1, boton3 = 1;

    /**
     * Pattern-slot overload: stores the loop number under "boton1", "boton2" or "boton3" in
     * "shareSecuencias6".
     */
    private void guardarConfiguracion(String key, int numeroLoop) {
        SharedPreferences prefs = getSharedPreferences("shareSecuencias6", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, numeroLoop);
        editor.apply();
    }

    private void cargarConfiguracion() {
        SharedPreferences prefs = getSharedPreferences("shareSecuencias6", MODE_PRIVATE);
        // The defaults differ per slot, 1, 2 and 3, so a fresh install offers three different
        // patterns.
        boton1 = prefs.getInt("boton1", 1);
        boton2 = prefs.getInt("boton2", 2);
        boton3 = prefs.getInt("boton3", 3);

        // Actualizar el texto de los botones play
        playSec1.setText("Loop " + boton1);
        playSec2.setText("Loop " + boton2);
        playSec3.setText("Loop " + boton3);
    }

    /**
     * Calls stop on all twelve stored ids; ids of patterns never started are still 0.
     */
    void loopSoundStop() {
        sp2.stop(sound1StreamId);
        sp2.stop(sound2StreamId);
        sp2.stop(sound3StreamId);
        sp2.stop(sound4StreamId);
        sp2.stop(sound5StreamId);
        sp2.stop(sound6StreamId);
        sp2.stop(sound7StreamId);
        sp2.stop(sound8StreamId);
        sp2.stop(sound9StreamId);
        sp2.stop(sound10StreamId);
        sp2.stop(sound11StreamId);
        sp2.stop(sound12StreamId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every pattern loop when the screen leaves the foreground; the native pad engine is
        // not touched here and is released only in onDestroy.
        sp2.stop(sound1StreamId);
        sp2.stop(sound2StreamId);
        sp2.stop(sound3StreamId);
        sp2.stop(sound4StreamId);
        sp2.stop(sound5StreamId);
        sp2.stop(sound6StreamId);
        sp2.stop(sound7StreamId);
        sp2.stop(sound8StreamId);
        sp2.stop(sound9StreamId);
        sp2.stop(sound10StreamId);
        sp2.stop(sound11StreamId);
        sp2.stop(sound12StreamId);

    }

    /**
     * Only stores the level; the caller applies it to the running streams with setVolume.
     */
    public final void volumeControlSecuencias(float volumen) {
        volumenSecuencias = volumen;

    }

    /**
     * Only stores the rate; the speed listener applies it to the running streams with setRate.
     */
    public final void speedPitchControl(float velocidad) {
        playbackSpeed = velocidad;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Los ajustes se guardan en tiempo real en los listeners
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The native engine is released first, then the pool; sp2 is set to null after release so
        // the released pool is not used again.
        nativeReleaseOboe();
        if (sp2 != null) {
            sp2.release();
            sp2 = null;
        }
        if (adView != null) {
            adView.destroy();
        }
    }



    /**
     * Called only from the ad SDK's initialization callback. The view is added to the container
     * and then sized to the screen width before the request is sent.
     */
    private void loadAdaptiveBanner() {

        adView = new AdView(this);
        // The ad unit id comes from the string resource admob_banner_id.
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Converts the screen width from pixels to dp for the adaptive size; 1080 px at density
        // 2.75 gives 392 dp after the int cast.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float density = displayMetrics.density;

        float adWidthPixels = displayMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again whenever the window regains focus, for example after a dialog or
        // focusable popup closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // Hidden bars can be shown briefly with a swipe and then hide again on their own.
            windowInsetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * Shows a dialog with eight bars that edit vol1 to vol8 in "prefs6", the same values the pad
     * listeners read on each tap.
     */
    private void showVolumeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_volumen, null); // layout con los SeekBars de volumen de los pads

        // Referenciar SharedPreferences
        SharedPreferences prefs = getSharedPreferences("prefs6", MODE_PRIVATE);

        // Referenciar SeekBars de los 8 pads
        SeekBar vol1 = dialogView.findViewById(R.id.vol1);
        // The eight bars map one to one to pads 1 to 8 and to keys vol1 to vol8.
        SeekBar vol2 = dialogView.findViewById(R.id.vol2);
        SeekBar vol3 = dialogView.findViewById(R.id.vol3);
        SeekBar vol4 = dialogView.findViewById(R.id.vol4);
        SeekBar vol5 = dialogView.findViewById(R.id.vol5);
        SeekBar vol6 = dialogView.findViewById(R.id.vol6);
        SeekBar vol7 = dialogView.findViewById(R.id.vol7);
        SeekBar vol8 = dialogView.findViewById(R.id.vol8);

        // Cargar valores guardados (convertir 0.0-1.0 → 0-100)
        float v1Norm = prefs.getFloat("vol1", 1.0f);
        float v2Norm = prefs.getFloat("vol2", 1.0f);
        float v3Norm = prefs.getFloat("vol3", 1.0f);
        float v4Norm = prefs.getFloat("vol4", 1.0f);
        float v5Norm = prefs.getFloat("vol5", 1.0f);
        float v6Norm = prefs.getFloat("vol6", 1.0f);
        float v7Norm = prefs.getFloat("vol7", 1.0f);
        float v8Norm = prefs.getFloat("vol8", 1.0f);

        // Multiplying by 100 mirrors the /100 in the listeners, so a value round-trips: 0.75 is
        // shown as 75 and saved back as 0.75, and the default 1.0 is shown as 100.
        vol1.setProgress((int) (v1Norm * 100));
        vol2.setProgress((int) (v2Norm * 100));
        vol3.setProgress((int) (v3Norm * 100));
        vol4.setProgress((int) (v4Norm * 100));
        vol5.setProgress((int) (v5Norm * 100));
        vol6.setProgress((int) (v6Norm * 100));
        vol7.setProgress((int) (v7Norm * 100));
        vol8.setProgress((int) (v8Norm * 100));

        // Listeners para guardar valores (convertir 0-100 → 0.0-1.0)
        vol1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change is written at once as progress / 100, the form the pad touch
                // listener reads.
                prefs.edit().putFloat("vol1", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        vol2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Like vol1, each change is saved at once, for pad 2.
                prefs.edit().putFloat("vol2", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        vol3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol3", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        vol4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol4", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        vol5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol5", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        vol6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol6", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        vol7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol7", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        vol8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol8", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Botón de cerrar
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Volume Pads")
                .setView(dialogView)
                .setPositiveButton("Cerrar", null)
                .show();
        // The custom border replaces the dialog window's default background; it is set after
        // show(), once the dialog's window is available.
        Drawable background = ContextCompat.getDrawable(this, R.drawable.customborder3);
        dialog.getWindow().setBackgroundDrawable(background);
        //tamaño
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60); // 60%
        // A fixed 300 dp height converted to pixels, for example 825 px at density 2.75, while the
        // width is 60% of the screen, so 1080 px gives 648.
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics()); // 300dp

        // Sets the size after show() so it takes the place of the dialog's default wrap sizing.
        dialog.getWindow().setLayout(width, height);

    }

    /**
     * Plays native slot index, 0 to 15 as filled by loadAsset, at volume 0 to 1 taken from the
     * pad's vol pref.
     */
    public static native void playSoundWithVolume(int index, float volume);

    /**
     * Sets up the native engine; onCreate calls it once, before the loadAsset calls.
     */
    public static native void initOboe();

    /**
     * Frees the native engine; called in onDestroy before the SoundPool is released.
     */
    public static native void nativeReleaseOboe();

    /**
     * Loads the named file from the app's assets into native slot index; onCreate fills slots 0 to
     * 15.
     */
    public static native void loadAsset(AssetManager assetManager, String filename, int index);
}
