/*
 * Runs a percussion screen with eight touch pads and three loop buttons. Each pad holds a sound
 * number from 1 to 16, chosen in an edit popup and saved in SharedPreferences. Touching a pad
 * plays that sample through the native methods at the pad's own volume, which the volume dialog
 * writes to "prefs4". Each loop button holds a loop number from 1 to 12; touching it stops every
 * SoundPool stream and starts that recording looping at the shared speed and loop volume, and the
 * sliders later retune the stored stream IDs in place. onCreate finds the views, loads the samples
 * and restores saved choices before any handler runs; onPause stops the loops, onDestroy releases
 * the audio, and a banner ad is set up only when consent information allows ad requests.
 */
package com.lannorel.percusioncumbiatropical;

import android.annotation.SuppressLint;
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
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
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
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * All state lives in instance fields that onCreate fills. The view listeners run on the main
 * thread after onCreate returns, so a field assigned late in onCreate is still set before the
 * first click or touch reaches a listener that reads it.
 */
public class percusioncumbia4 extends AppCompatActivity {

    /**
     * Listener for the loop-volume slider in the settings popup. It is rebuilt each time the popup
     * opens, so it always serves that popup's newly inflated SeekBar.
     */
    SeekBar.OnSeekBarChangeListener seekBarVolume2;
    /**
     * Speed slider with range 0 to 200, where 100 means normal playback speed.
     */
    SeekBar seekBar2;
    AudioManager audiocontrol;
    /**
     * Rate passed to SoundPool for every loop, equal to the slider progress divided by 100. A
     * progress of 0 to 200 gives 0.0 to 2.0, and 100 gives 1.0.
     */
    float playbackSpeed = 1.0f;
    /**
     * The single SoundPool that holds all twelve loop recordings. onCreate creates it only after
     * the pads and menus are wired, and onDestroy releases it and sets it to null.
     */
    private SoundPool sp2;
    /**
     * The edit buttons, one per pad, each of which opens the 16-sample menu for its pad. The edit
     * and full mode buttons show or hide them.
     */
    private Button loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8;
    /**
     * The eight pads. configurarPads gives each one a touch listener, and mostrarMenuTom relabels
     * it when its sample changes.
     */
    private Button playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8;
    private Button add2, minus2, stopSec, loadSec1, loadSec2, loadSec3, playSec1, playSec2, playSec3;
    /**
     * Sample IDs returned by SoundPool.load for the twelve loop recordings, numbered by loop. Each
     * play branch skips a loop whose ID is 0.
     */
    private int secuencia1, secuencia2, secuencia3, secuencia4, secuencia5,secuencia6,secuencia7,secuencia8, secuencia9, secuencia10, secuencia11, secuencia12;
    /**
     * Stream IDs from the last play of each loop. Each one stays 0 until its loop has been played
     * once, and the speed and volume sliders use that to skip loops that were never started. Every
     * play stops all other streams, so only the stream most recently started can still be running.
     */
    private int sound1StreamId, sound2StreamId, sound3StreamId, sound4StreamId, sound5StreamId, sound6StreamId, sound7StreamId, sound8StreamId, sound9StreamId, sound10StreamId, sound11StreamId, sound12StreamId;
    private Button modoEdicion;
    private Button modoFull;
    /**
     * Loop volume from 0.0 to 1.0, used for both channels. It is read at every play and reapplied
     * to running streams by the loop-volume slider.
     */
    private float volumenSecuencias = 1.00f;                //variable de volumen
    public TextView textSpeed;
    /**
     * Sound number, 1 to 16, for each pad. The initial 1s are replaced in onCreate by saved
     * values, with defaults 1 to 8 in pad order.
     */
    int sound1 = 1, sound2 = 1, sound3 = 1, sound4 = 1, sound5 = 1, sound6 = 1, sound7 = 1, sound8 = 1;
    /**
     * Mirror of sound1 to sound8 at indexes 0 to 7. The pad touch handler reads this array, not
     * the scalar fields, so mostrarMenuTom writes both to keep them in step.
     */
    private int[] sounds = new int[8];
    /**
     * Loop number, 1 to 12, assigned to each of the three loop buttons. cargarConfiguracion
     * overwrites these with the saved choices, defaulting to 1, 2 and 3.
     */
    int boton1 = 1,boton2 = 1,boton3 = 1;
    /**
     * Stays null unless consent allowed ads and the SDK initialization callback ran
     * loadAdaptiveBanner. onDestroy checks for that null.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    static {
        // Loads the native library once, when the class is initialized, so it is linked before
        // onCreate calls initOboe or loadAsset. If the library cannot be loaded, class
        // initialization fails here.
        System.loadLibrary("native-lib");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content draws under the system bars. The insets listener below therefore pads the
        // root view by the bar sizes so the controls are not covered.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_percusioncumbia4);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = getWindow();
        // Light-appearance false gives light icons on the bars, matching the transparent bar
        // colors set next.
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false); // Iconos de la barra de estado en blanco
        windowInsetsController.setAppearanceLightNavigationBars(false); // Iconos de la barra de navegacion en blanco
        // Ajustamos el color de la barra de estado (opcional)
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);

        // CARGA DE ANUNCIOS
        adContainerView = findViewById(R.id.ad_frame);
        // This only reads consent state that is already known. If ads cannot be requested yet, no
        // banner is set up for this activity instance, and nothing in this class tries again
        // later.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        if (consentInformation.canRequestAds()) {
            // The banner is built from the initialization callback, so the AdView exists only
            // after the SDK reports ready.
            MobileAds.initialize(this, initializationStatus -> { loadAdaptiveBanner(); });
        }
        Button btnVolumen = findViewById(R.id.btnVolumen);
        btnVolumen.setOnClickListener(v -> { showVolumeDialog(); });

        seekBar2 = findViewById(R.id.speedBar);
        textSpeed = findViewById(R.id.textID);
        // Sets the range before restoring progress. Otherwise a saved value above the default
        // maximum of 100 would be clamped.
        seekBar2.setMax(200);
        //Aplicar el valor guardado del seekBar de velocidad.
        SharedPreferences prefs1 = getSharedPreferences("share4", Context.MODE_PRIVATE);
        // Restores the speed from "share4" under key "shareSeek4", defaulting to 100 (speed 1.0).
        // For example, a saved 80 gives a playbackSpeed of 0.8. The progress is set before the
        // listener is attached, so restoring neither fires onProgressChanged nor writes the value
        // back.
        int savedProgress = prefs1.getInt("shareSeek4", 100);
        playbackSpeed = savedProgress / 100.0f;
        seekBar2.setProgress(savedProgress);
        textSpeed.setText("" + savedProgress);

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for user drags and for the setProgress calls made by the plus and minus
                // buttons. All three paths therefore update the label, the rate and the saved
                // value the same way.
                textSpeed.setText(progress + "");
                if (seekBar.getId() == R.id.speedBar) {
                        // For example, progress 125 gives 1.25. speedPitchControl stores the same
                        // value into the same field again.
                        playbackSpeed = progress / 100.0f;
                        speedPitchControl(playbackSpeed);
                        // Retunes every loop stream that has been started at least once; an ID of
                        // 0 means that loop was never played. The IDs stay 0 until a play button
                        // is touched, and sp2 exists by then, so these calls never run before sp2
                        // is created.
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
                //Guardar el valor de seekBar en share4
                SharedPreferences prefsShare4 = getSharedPreferences("share4", Context.MODE_PRIVATE);
                // Saves on every change, including each step of a drag, so the last position is
                // kept across restarts. apply writes the value in the background.
                prefsShare4.edit().putInt("shareSeek4", progress).apply();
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
                int progress = seekBar2.getProgress();
                // The loop first sets the current value, which changes nothing, then sets progress
                // + 1. One press raises the speed by one step, for example 100 to 101. At 200 the
                // SeekBar clamps the value, so the press has no effect.
                for (int i = 0; i <= 1; i++) {
                    seekBar2.setProgress(progress + i);
                }
            }
        });
        minus2 = findViewById(R.id.button3);
        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int progress = seekBar2.getProgress();
                // Lowers the speed by one step. At 0 the SeekBar clamps the value, so the progress
                // stays at 0.
                seekBar2.setProgress(progress - 1);
            }
        });

        //Volumen secuencias.
        SharedPreferences prefsShare = getSharedPreferences("sharecumbia4", Context.MODE_PRIVATE);
        // Restores the loop volume from "sharecumbia4" under key "shareSeekcumbia4" before any
        // loop can play, so the first play already uses it. For example, a saved 60 gives 0.6.
        int savedSeqProgress = prefsShare.getInt("shareSeekcumbia4",100);
        volumenSecuencias = savedSeqProgress / 100.0f;
        Button ajustes = findViewById(R.id.btn_ajustes);
        ajustes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new settings popup is inflated on each press, so both of its sliders start
                // from the current system and saved values every time.
                LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                final View layout =  layoutInflater.inflate(R.layout.menu_control, null);
                PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ajustes.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate));
                // Kept in a field only so the system-volume listener below can reach it. It is set
                // each time the popup opens.
                audiocontrol = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                int maxVolume = audiocontrol.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audiocontrol.getStreamVolume(AudioManager.STREAM_MUSIC);
                SeekBar volumenGeneral = layout.findViewById(R.id.volumenGeneral);
                // The system music volume is counted in device steps from 0 to getStreamMaxVolume,
                // not in percent, so the slider maps one to one onto those steps. Flag 0 changes
                // the volume without showing the system volume panel.
                volumenGeneral.setMax(maxVolume);
                volumenGeneral.setProgress(currentVolume);
                volumenGeneral.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
                // Applies the loop volume to running streams while the user drags, but saves it
                // only in onStopTrackingTouch. A value that changes without a touch being released
                // is therefore not stored.
                seekBarVolume2 = new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // For example, progress 40 gives 0.4 on both channels of every started
                        // stream.
                        if (seekBar.getId() == R.id.volumenSecuencias) {
                                // This must run before the setVolume calls below. They read the
                                // field, so swapping the order would apply the previous slider
                                // position.
                                volumeControlSecuencias(progress / 100.0f);
                                // Only loops played at least once are touched. Setting the volume
                                // on a stream that has already stopped has no effect, and the next
                                // play reads volumenSecuencias directly.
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
                        //Guardar valores.
                        SharedPreferences prefsShare = getSharedPreferences("sharecumbia4", Context.MODE_PRIVATE);
                        // Saves the position when the finger lifts. onCreate and the next popup
                        // read this same key.
                        prefsShare.edit().putInt("shareSeekcumbia4", seekBar.getProgress()).apply();
                    }
                };
                SeekBar seekBarSecuencias = layout.findViewById(R.id.volumenSecuencias);
                seekBarSecuencias.setMax(100);
                // Loads the saved loop volume into the slider before the listener is attached, so
                // opening the popup neither changes the volume nor saves it again.
                seekBarSecuencias.setProgress(getBaseContext().getSharedPreferences("sharecumbia4", Context.MODE_PRIVATE).getInt("shareSeekcumbia4", 100));
                seekBarSecuencias.setOnSeekBarChangeListener(seekBarVolume2);
                popupWindow.setOutsideTouchable(true);
                // Focusable plus outside-touchable lets a tap outside the popup close it. Setting
                // a background drawable is what makes that outside-touch dismissal work on older
                // Android versions.
                popupWindow.setFocusable(true);
                ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
                popupWindow.setBackgroundDrawable(back);
                // The popup is placed 70 px right of and 80 px below the settings button, which
                // also plays its rotate animation.
                popupWindow.showAsDropDown(ajustes, 70, 80);
            }
        });

        // Encuentra los botones
        modoEdicion = findViewById(R.id.btn_modo_edicion);
        modoFull = findViewById(R.id.btn_modo_full);

        // Define el comportamiento para el botón "Edición"
        modoEdicion.setOnClickListener(new View.OnClickListener() {
            // Edit mode shows every edit and loop-load button and swaps the two mode button
            // images. The load fields are assigned further down in onCreate, which finishes before
            // this listener can run.
            @Override
            public void onClick(View v) {
                // Mostrar los botones de edición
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
        // Define el comportamiento para el botón "Full"
        modoFull.setOnClickListener(new View.OnClickListener() {
            // Full mode hides the same buttons with GONE rather than INVISIBLE, so they give up
            // their layout space.
            @Override
            public void onClick(View v) {
                // Ocultar los botones de edición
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

        // --- Efectos
        initOboe();

        // initOboe has to run before these calls. Each sample is registered under index 0 to 15,
        // which is the pad sound number minus one as used in configurarPads. For example, sound
        // number 5 ("Kick") plays index 4, "soundkick.wav". A new sample needs an index here, a
        // button and label in mostrarMenuTom, and a wider range check in configurarPads.
        loadAsset(getAssets(), "cowbellvillero1.wav", 0);
        loadAsset(getAssets(), "tomvillero1.wav", 1);
        loadAsset(getAssets(), "tomvillero2.wav", 2);
        loadAsset(getAssets(), "schash.wav", 3);
        loadAsset(getAssets(), "soundkick.wav", 4);
        loadAsset(getAssets(), "snare.wav", 5);
        loadAsset(getAssets(), "jamblockvillero1.wav", 6);
        loadAsset(getAssets(), "hihat_close.wav", 7);
        loadAsset(getAssets(), "tomvillero3.wav", 8);
        loadAsset(getAssets(), "hihat_open.wav", 9);
        loadAsset(getAssets(), "cowbellvillero2.wav", 10);
        loadAsset(getAssets(), "cabasa.wav", 11);
        loadAsset(getAssets(), "timbal_hi.wav", 12);
        loadAsset(getAssets(), "timbal_low.wav", 13);
        loadAsset(getAssets(), "conga_hi.wav", 14);
        loadAsset(getAssets(), "conga_low.wav", 15);

        // These fields must be set before configurarPads and the label restores below, and before
        // the mode buttons hide or show them.
        loadTom1 = findViewById(R.id.btn_edit1);
        loadTom2 = findViewById(R.id.btn_edit2);
        loadTom3 = findViewById(R.id.btn_edit3);
        loadTom4 = findViewById(R.id.btn_edit4);
        loadTom5 = findViewById(R.id.btn_edit5);
        loadTom6 = findViewById(R.id.btn_edit6);
        loadTom7 = findViewById(R.id.btn_edit7);
        loadTom8 = findViewById(R.id.btn_edit8);

        playTom1 = findViewById(R.id.btn_tom1);
        playTom2 = findViewById(R.id.btn_tom2);
        playTom3 = findViewById(R.id.btn_tom3);
        playTom4 = findViewById(R.id.btn_tom4);
        playTom5 = findViewById(R.id.btn_tom5);
        playTom6 = findViewById(R.id.btn_tom6);
        playTom7 = findViewById(R.id.btn_tom7);
        playTom8 = findViewById(R.id.btn_tom8);

        // Cargar configuración guardada
        SharedPreferences prefs = getSharedPreferences("SoundPrefs4", Context.MODE_PRIVATE);

        // Cargar Tom 1
        sound1 = prefs.getInt("sound1", 1);
        // Each pad restores its sound number and its label from "SoundPrefs4". With the defaults,
        // pad n gets sound n; for example, pad 4 starts as sound 4, "Crash". The label is saved
        // next to the number and read back as is, not worked out from the number again.
        String text1 = prefs.getString("sound1_text", "Cowbell 1");
        playTom1.setText(text1);

        // Cargar Tom 2
        sound2 = prefs.getInt("sound2", 2);
        String text2 = prefs.getString("sound2_text", "Tom Hi");
        playTom2.setText(text2);

        // Cargar Tom 3
        sound3 = prefs.getInt("sound3", 3);
        String text3 = prefs.getString("sound3_text", "Tom Medium");
        playTom3.setText(text3);

        // Cargar Tom 4
        sound4 = prefs.getInt("sound4", 4);
        String text4 = prefs.getString("sound4_text", "Crash");
        playTom4.setText(text4);

        // Cargar Tom 5
        sound5 = prefs.getInt("sound5", 5);
        String text5 = prefs.getString("sound5_text", "Kick");
        playTom5.setText(text5);

        // Cargar Tom 6
        sound6 = prefs.getInt("sound6", 6);
        String text6 = prefs.getString("sound6_text", "Snare");
        playTom6.setText(text6);

        // Cargar Tom 7
        sound7 = prefs.getInt("sound7", 7);
        String text7 = prefs.getString("sound7_text", "Jam Block");
        playTom7.setText(text7);

        // Cargar Tom 8
        sound8 = prefs.getInt("sound8", 8);
        String text8 = prefs.getString("sound8_text", "Hi-Hat Close");
        playTom8.setText(text8);

        // Fills the array that the pad handler reads. It must be filled before any pad can be
        // touched.
        sounds[0] = sound1;
        sounds[1] = sound2;
        sounds[2] = sound3;
        sounds[3] = sound4;
        sounds[4] = sound5;
        sounds[5] = sound6;
        sounds[6] = sound7;
        sounds[7] = sound8;

        // Each edit button opens the sample menu for its own pad number, 1 to 8.
        loadTom1.setOnClickListener(v -> mostrarMenuTom(1));
        loadTom2.setOnClickListener(v -> mostrarMenuTom(2));
        loadTom3.setOnClickListener(v -> mostrarMenuTom(3));
        loadTom4.setOnClickListener(v -> mostrarMenuTom(4));
        loadTom5.setOnClickListener(v -> mostrarMenuTom(5));
        loadTom6.setOnClickListener(v -> mostrarMenuTom(6));
        loadTom7.setOnClickListener(v -> mostrarMenuTom(7));
        loadTom8.setOnClickListener(v -> mostrarMenuTom(8));

        // Must come after the pads and edit buttons are found, because it copies them into local
        // arrays when it runs.
        configurarPads();

        // Allows up to 99 streams on the music stream, with quality 0. SoundPool loads samples in
        // the background, so a loop touched before its load finishes may give no sound.
        sp2 = new SoundPool(99, AudioManager.STREAM_MUSIC, 0);
        // Loop numbers and resource names differ for the first four loops: loop 1 is villero2,
        // loop 2 is villero3, loop 3 is villero4 and loop 4 is villero1. Loops 5 to 12 match their
        // names.
        secuencia1 = sp2.load(getApplicationContext(), R.raw.villero2, 1);
        secuencia2 = sp2.load(getApplicationContext(), R.raw.villero3, 1);
        secuencia3 = sp2.load(getApplicationContext(), R.raw.villero4, 1);
        secuencia4 = sp2.load(getApplicationContext(), R.raw.villero1, 1);
        secuencia5 = sp2.load(getApplicationContext(), R.raw.villero5, 1);
        secuencia6 = sp2.load(getApplicationContext(), R.raw.villero6, 1);
        secuencia7 = sp2.load(getApplicationContext(), R.raw.villero7, 1);
        secuencia8 = sp2.load(getApplicationContext(), R.raw.villero8, 1);
        secuencia9 = sp2.load(getApplicationContext(), R.raw.villero9, 1);
        secuencia10 = sp2.load(getApplicationContext(), R.raw.villero10, 1);
        secuencia11 = sp2.load(getApplicationContext(), R.raw.villero11, 1);
        secuencia12 = sp2.load(getApplicationContext(), R.raw.villero12, 1);

        // --- Por ultimo las secuencias con sus botones ---
        stopSec = findViewById(R.id.btn_stop);
        // The loop buttons must be found before cargarConfiguracion labels them and before the
        // listeners below capture them.
        loadSec1 = findViewById(R.id.btn_load1);
        loadSec2 = findViewById(R.id.btn_load2);
        loadSec3 = findViewById(R.id.btn_load3);
        playSec1 = findViewById(R.id.btn_play1);
        playSec2 = findViewById(R.id.btn_play2);
        playSec3 = findViewById(R.id.btn_play3);

        // Each press builds a new menu_sec popup with twelve buttons. Button i+1 selects loop i+1
        // for slot 1; for example, the seventh button sets boton1 to 7, saves "boton1" = 7 and
        // shows "Loop 7". The choice takes effect on the next press of playSec1, and a loop that
        // is already running keeps playing.
        loadSec1.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int[] buttonIds = {R.id.btn_load_sec1,R.id.btn_load_sec2,R.id.btn_load_sec3,R.id.btn_load_sec4,R.id.btn_load_sec5,R.id.btn_load_sec6,R.id.btn_load_sec7,R.id.btn_load_sec8,R.id.btn_load_sec9,R.id.btn_load_sec10,R.id.btn_load_sec11,R.id.btn_load_sec12};

            for (int i = 0; i < buttonIds.length; i++) {
                final int buttonNum = i + 1;
                Button btn = layout.findViewById(buttonIds[i]);

                // buttonNum is a fresh final copy on each pass, so each button stores its own loop
                // number rather than the last value of the counter.
                btn.setOnClickListener(view -> {
                    boton1 = buttonNum;
                    guardarConfiguracion("boton1", buttonNum);
                    playSec1.setText("Loop " + buttonNum);
                    popupWindow.dismiss();
                });
            }
            popupWindow.setOutsideTouchable(true);
            // Unlike the pad sample menu, this popup is not focusable. It closes on an outside
            // touch or when a loop is chosen.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup is shifted 15 px left and drops down directly below the load button.
            popupWindow.showAsDropDown(loadSec1, -15, 0);
        });

        // Same menu as slot 1, but it writes boton2 and the "boton2" key and relabels playSec2.
        loadSec2.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int[] buttonIds = {R.id.btn_load_sec1,R.id.btn_load_sec2,R.id.btn_load_sec3,R.id.btn_load_sec4,R.id.btn_load_sec5,R.id.btn_load_sec6,R.id.btn_load_sec7,R.id.btn_load_sec8,R.id.btn_load_sec9,R.id.btn_load_sec10,R.id.btn_load_sec11,R.id.btn_load_sec12};

            for (int i = 0; i < buttonIds.length; i++) {
                final int buttonNum = i + 1;
                Button btn = layout.findViewById(buttonIds[i]);

                btn.setOnClickListener(view -> {
                    boton2 = buttonNum;
                    guardarConfiguracion("boton2", buttonNum);
                    playSec2.setText("Loop " + buttonNum);
                    popupWindow.dismiss();
                });
            }
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec2, -15, 0);
        });

        // Same menu again, for slot 3: it writes boton3 and the "boton3" key and relabels
        // playSec3.
        loadSec3.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int[] buttonIds = {R.id.btn_load_sec1,R.id.btn_load_sec2,R.id.btn_load_sec3,R.id.btn_load_sec4,R.id.btn_load_sec5,R.id.btn_load_sec6,R.id.btn_load_sec7,R.id.btn_load_sec8,R.id.btn_load_sec9,R.id.btn_load_sec10,R.id.btn_load_sec11,R.id.btn_load_sec12};

            for (int i = 0; i < buttonIds.length; i++) {
                final int buttonNum = i + 1;
                Button btn = layout.findViewById(buttonIds[i]);

                btn.setOnClickListener(view -> {
                    boton3 = buttonNum;
                    guardarConfiguracion("boton3", buttonNum);
                    playSec3.setText("Loop " + buttonNum);
                    popupWindow.dismiss();
                });
            }
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec3, -15, 0);
        });

        // Must come after playSec1 to playSec3 are found, since it sets their labels. It
        // overwrites boton1 to boton3 with the saved choices.
        cargarConfiguracion(); // Carga las configuraciones guardadas

        // Reacts only to ACTION_DOWN, so a loop starts when the button is touched rather than
        // released. Returning true consumes the whole gesture, so no click reaches the button.
        playSec1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Stops every loop first, then swaps the images so that only this slot shows
                    // the stop image.
                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.stop_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);
                    // Only one branch can match, since boton1 holds a single number from 1 to 12,
                    // and a branch is skipped if its sample ID is 0. A loop count of -1 repeats
                    // forever at the current volume and speed. For example, boton1 = 3 saves the
                    // new stream in sound3StreamId, which the sliders then target. The stops that
                    // follow address only the other eleven IDs, so the new stream keeps running.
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

        // Same sequence as slot 1, driven by boton2. This slot's image turns to stop and the other
        // two return to play.
        playSec2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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

        // Same sequence again, driven by boton3, with only playSec3 showing the stop image.
        playSec3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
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

        // On press, pauses all loops and resets the three play images. On release, it only
        // restores its own image.
        stopSec.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pausar todas las secuencias
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // autoPause pauses every active SoundPool stream instead of stopping it. Each
                    // play press calls loopSoundStop before starting a loop, so a paused loop is
                    // never resumed by this class.
                    sp2.autoPause();
                    stopSec.setBackgroundResource(R.drawable.stop_7);
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopSec.setBackgroundResource(R.drawable.play_7);
                }
                // Consuming the event keeps the ACTION_UP arriving here, so the release image is
                // always set.
                return true; // Indicar que el evento fue manejado
            }
        });

    }

    /**
     * Shows the 16-sample menu for pad tomNumber (1 to 8). When a sample is chosen, it saves the
     * choice, applies it and closes the popup in one place.
     */
    private void mostrarMenuTom(int tomNumber) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = inflater.inflate(R.layout.menu_toms, null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Configurar listeners para los 16 botones
        View.OnClickListener listener = v -> {
            // One listener serves all sixteen buttons and tells them apart by view ID. For
            // example, btn_load_tom9 gives sound 9, "Tom Low", which plays from native index 8,
            // "tomvillero3.wav". An unmatched ID would leave sound 0 and an empty label, which the
            // pad handler's 1 to 16 check then skips.
            int id = v.getId();
            String soundText = "";
            int soundId = 0;

            // Identificar qué botón fue presionado
            if (id == R.id.btn_load_tom1) {
                soundId = 1;
                soundText = "Cowbell 1";
            } else if (id == R.id.btn_load_tom2) {
                soundId = 2;
                soundText = "Tom Hi";
            } else if (id == R.id.btn_load_tom3) {
                soundId = 3;
                soundText = "Tom Medium";
            } else if (id == R.id.btn_load_tom4) {
                soundId = 4;
                soundText = "Crash";
            } else if (id == R.id.btn_load_tom5) {
                soundId = 5;
                soundText = "Kick";
            } else if (id == R.id.btn_load_tom6) {
                soundId = 6;
                soundText = "Snare";
            } else if (id == R.id.btn_load_tom7) {
                soundId = 7;
                soundText = "Jam Block";
            } else if (id == R.id.btn_load_tom8) {
                soundId = 8;
                soundText = "Hi-Hat Close";
            } else if (id == R.id.btn_load_tom9) {
                soundId = 9;
                soundText = "Tom Low";
            } else if (id == R.id.btn_load_tom10) {
                soundId = 10;
                soundText = "Hi-Hat Open";
            } else if (id == R.id.btn_load_tom11) {
                soundId = 11;
                soundText = "Cowbell 2";
            } else if (id == R.id.btn_load_tom12) {
                soundId = 12;
                soundText = "Cabasa";
            } else if (id == R.id.btn_load_tom13) {
                soundId = 13;
                soundText = "Timbal Hi";
            } else if (id == R.id.btn_load_tom14) {
                soundId = 14;
                soundText = "Timbal Low";
            } else if (id == R.id.btn_load_tom15) {
                soundId = 15;
                soundText = "Conga Hi";
            } else if (id == R.id.btn_load_tom16) {
                soundId = 16;
                soundText = "Conga Low";
            }

            // Guardar la configuración
            guardarConfiguracion(tomNumber, soundId, soundText);

            // Actualizar sonido correspondiente
            switch (tomNumber) {
                // Updates the label, the scalar field and the array slot. The pad handler reads
                // only the array, so without that write the pad would keep playing its old sample
                // until the next restart.
                case 1:
                    playTom1.setText(soundText);
                    sound1 = soundId;
                    sounds[0] = soundId;
                    break;
                case 2:
                    playTom2.setText(soundText);
                    sound2 = soundId;
                    sounds[1] = soundId;
                    break;
                case 3:
                    playTom3.setText(soundText);
                    sound3 = soundId;
                    sounds[2] = soundId;
                    break;
                case 4:
                    playTom4.setText(soundText);
                    sound4 = soundId;
                    sounds[3] = soundId;
                    break;
                case 5:
                    playTom5.setText(soundText);
                    sound5 = soundId;
                    sounds[4] = soundId;
                    break;
                case 6:
                    playTom6.setText(soundText);
                    sound6 = soundId;
                    sounds[5] = soundId;
                    break;
                case 7:
                    playTom7.setText(soundText);
                    sound7 = soundId;
                    sounds[6] = soundId;
                    break;
                case 8:
                    playTom8.setText(soundText);
                    sound8 = soundId;
                    sounds[7] = soundId;
                    break;
            }
            popupWindow.dismiss();
        };

        // Configurar listener para todos los botones del menú
        int[] buttonIds = {
                R.id.btn_load_tom1, R.id.btn_load_tom2, R.id.btn_load_tom3, R.id.btn_load_tom4,
                R.id.btn_load_tom5, R.id.btn_load_tom6, R.id.btn_load_tom7, R.id.btn_load_tom8,
                R.id.btn_load_tom9, R.id.btn_load_tom10, R.id.btn_load_tom11, R.id.btn_load_tom12,
                R.id.btn_load_tom13, R.id.btn_load_tom14, R.id.btn_load_tom15, R.id.btn_load_tom16
        };

        // Gives every listed button the shared listener. Each ID has to exist in menu_toms, or
        // findViewById returns null and this call throws.
        for (int id : buttonIds) {
            layout.findViewById(id).setOnClickListener(listener);
        }

        popupWindow.setOutsideTouchable(true);
        // Being focusable lets an outside tap close the menu, and the transparent background is
        // what keeps that working on older Android versions.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Mostrar el popup
        switch (tomNumber) {
            // The negative vertical offsets, in pixels, raise the popup over its anchor: -200 for
            // pads 1 to 4 and -400 for pads 5 to 8. Any other tomNumber shows nothing.
            case 1: popupWindow.showAsDropDown(loadTom1, -15, -200); break;
            case 2: popupWindow.showAsDropDown(loadTom2, -15, -200); break;
            case 3: popupWindow.showAsDropDown(loadTom3, -15, -200); break;
            case 4: popupWindow.showAsDropDown(loadTom4, -15, -200); break;
            case 5: popupWindow.showAsDropDown(loadTom5, -15, -400); break;
            case 6: popupWindow.showAsDropDown(loadTom6, -15, -400); break;
            case 7: popupWindow.showAsDropDown(loadTom7, -15, -400); break;
            case 8: popupWindow.showAsDropDown(loadTom8, -15, -400); break;
        }
    }

    /**
     * Writes the keys "sound"+n and "sound"+n+"_text" in "SoundPrefs4", the same keys onCreate
     * reads. For example, choosing Snare for pad 3 writes sound3 = 6 and sound3_text = "Snare".
     */
    private void guardarConfiguracion(int tomNumber, int soundId, String text) {
        SharedPreferences prefs = getSharedPreferences("SoundPrefs4", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sound" + tomNumber, soundId);
        editor.putString("sound" + tomNumber + "_text", text);
        editor.apply();
    }


    /**
     * Wires the eight pads by index. Pad i uses edit button i for its animation, sounds[i] for its
     * sample and the key "vol"+(i+1) for its volume.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void configurarPads() {
        // The preferences handle is captured once, but the volume is read from it on every hit.
        SharedPreferences prefs = getSharedPreferences("prefs4", Context.MODE_PRIVATE);

        Button[] botones = {playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8};
        View[] efectos = {loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8};

        for (int i = 0; i < botones.length; i++) {
            // Each pass captures its own final index, so each lambda addresses its own pad, edit
            // button and array slot.
            final int index = i;
            botones[i].setOnTouchListener((v, event) -> {
                // ACTION_DOWN and ACTION_POINTER_DOWN are treated alike, so a further finger that
                // lands on this pad while another finger is down also counts as a hit.
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        botones[index].setBackgroundResource(R.drawable.stop_6);

                        // Both animations go to the pad's edit button, which is GONE in full mode.
                        efectos[index].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_anim));
                        efectos[index].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout_anim));

                        // Reads this pad's volume, 0.0 to 1.0, from "prefs4" on every hit, so a
                        // change in the volume dialog applies to the very next hit. For example,
                        // pad 2 reads "vol2", with a default of 1.0.
                        float vol = prefs.getFloat("vol" + (index + 1), 1.0f);
                        // Reads the array, not sound1 to sound8, so a change made in
                        // mostrarMenuTom takes effect at once.
                        int numeroSonido = sounds[index]; // Obtener número de sonido

                        // Turns sound numbers 1 to 16 into native indexes 0 to 15, matching the
                        // loadAsset order in onCreate. Any other value, such as 0, plays nothing.
                        if (numeroSonido >= 1 && numeroSonido <= 16) {
                            playSoundWithVolume(numeroSonido - 1, vol); // Ajustar índice (base 0)
                        }
                        break;

                    // The press image is reset on ACTION_UP only.
                    case MotionEvent.ACTION_UP:
                        botones[index].setBackgroundResource(R.drawable.play_6);
                        break;
                }
                // Consuming every event keeps the gesture on this pad and stops any click from
                // being delivered.
                return true;
            });
        }
    }



    // Guardar configuración de los loops
    private void guardarConfiguracion(String boton, int loop) {
        // Stores a loop number under "boton1", "boton2" or "boton3" in "shareSecuencias4", which
        // cargarConfiguracion reads back. Despite the shared name, it uses a different file from
        // the pad overload.
        SharedPreferences prefs = getSharedPreferences("shareSecuencias4", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(boton, loop);
        editor.apply();
    }

    // Cargar configuración de los loops
    private void cargarConfiguracion() {
        // Defaults give slot n loop n, so a first launch shows Loop 1, Loop 2 and Loop 3.
        SharedPreferences prefs = getSharedPreferences("shareSecuencias4", Context.MODE_PRIVATE);

        boton1 = prefs.getInt("boton1", 1); // Valor por defecto: 1
        boton2 = prefs.getInt("boton2", 2);
        boton3 = prefs.getInt("boton3", 3);

        // Actualizar los textos de los botones con el loop seleccionado
        playSec1.setText("Loop " + boton1);
        // Labels are built from the restored numbers. For example, a saved boton2 of 9 shows "Loop
        // 9".
        playSec2.setText("Loop " + boton2);
        playSec3.setText("Loop " + boton3);
    }

    /**
     * These are implemented in native-lib. onCreate calls initOboe once before the loadAsset
     * calls, playSoundWithVolume takes the 0-based index those calls registered, and onDestroy
     * calls nativeReleaseOboe.
     */
    public static native void initOboe();
    // Carga el sonido desde los assets
    public static native void loadAsset(AssetManager assetManager, String fileName, int soundIndex);

    public static native void playSoundWithVolume(int soundIndex, float volume);
    public static native void nativeReleaseOboe();

    /**
     * Stops all twelve loop streams using their last stored IDs. An ID of 0, or one whose stream
     * has already ended, has no effect.
     */
    void loopSoundStop () {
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
     * Stops every loop when the screen leaves the foreground. Nothing in onResume starts them
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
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
     * Sets the loop volume that the next play and the slider's setVolume calls read. The value
     * should be in 0.0 to 1.0, as the slider's progress divided by 100 gives.
     */
    public final void volumeControlSecuencias(float volume) {
        this.volumenSecuencias = volume;
    }
    /**
     * Sets the rate that the next play reads. The speed listener calls this after it has already
     * assigned the same value.
     */
    public final void speedPitchControl(float playbackSpeed){
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Releases the native audio first, then the SoundPool, and last destroys the banner if one was
     * created. sp2 is set to null after release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // --- Limpieza de Efectos y SoundPool ---
        nativeReleaseOboe();

        if (sp2 != null) {
            sp2.release();
            sp2 = null;
        }
        if (adView != null) {
            adView.destroy();
        }
   }

    // --- Prepara la configuración e inicia la carga del anuncio ---
    private void loadAdaptiveBanner() {
        // Creamos el AdView
        adView = new AdView(this);
        // Reads the ad unit ID from a string resource, then adds the view to the frame so it has a
        // parent before the ad loads.
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        // Lo incrustamos en el FrameLayout
        adContainerView.addView(adView);

        // Calculamos el tamaño (SINCRÓNICO)
        // Esto lee las medidas de la pantalla
        AdSize adSize = getAdSize();

        // Asignamos tamaño y cargamos el anuncio INMEDIATAMENTE
        adView.setAdSize(adSize);

        // The request is sent right after the size is set; the AdView needs a size before loadAd
        // is called.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // --- MÉTODO AUXILIAR PARA OBTENER EL TAMAÑO ---
    private AdSize getAdSize() {
        // Obtenemos las métricas de la pantalla actual de forma directa
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Width in dp is pixels divided by density. For example, 1080 px at density 2.625 gives
        // 411.4, cast down to 411 dp, which then sizes the anchored adaptive banner.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Calculamos el ancho en DP (píxeles densidad independientes)
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);

        // Tamaño adaptativo anclado para la orientación actual
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again every time the window regains focus, for example after a dialog or
        // focusable popup closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        // Usamos la versión de COMPATIBILIDAD
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());

        // Transient-by-swipe behavior lets a swipe from the edge show the bars for a moment, after
        // which they hide again without this code running.
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());

            // Comportamiento: las barras aparecen temporalmente al deslizar
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * Builds a new dialog on each call, with eight sliders. Slider n is tied to the key "vol"+n in
     * "prefs4", the same key the pad handler reads for pad n.
     */
    private void showVolumeDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Cargar el diseño del cuadro de diálogo
        View view = inflater.inflate(R.layout.dialog_volumen, null);
        // Uses the same file name as configurarPads. Changing it in only one place would
        // disconnect the dialog from the pads.
        SharedPreferences prefs = getSharedPreferences("prefs4", MODE_PRIVATE);

        // Obtener referencias a los SeekBar
        SeekBar seek1 = view.findViewById(R.id.vol1);
        SeekBar seek2 = view.findViewById(R.id.vol2);
        SeekBar seek3 = view.findViewById(R.id.vol3);
        SeekBar seek4 = view.findViewById(R.id.vol4);
        SeekBar seek5 = view.findViewById(R.id.vol5);
        SeekBar seek6 = view.findViewById(R.id.vol6);
        SeekBar seek7 = view.findViewById(R.id.vol7);
        SeekBar seek8 = view.findViewById(R.id.vol8);

        // Cargar valores guardados o usar valor predeterminado (100%)
        float vol1 = prefs.getFloat("vol1", 1.0f);
        float vol2 = prefs.getFloat("vol2", 1.0f);
        float vol3 = prefs.getFloat("vol3", 1.0f);
        float vol4 = prefs.getFloat("vol4", 1.0f);
        float vol5 = prefs.getFloat("vol5", 1.0f);
        float vol6 = prefs.getFloat("vol6", 1.0f);
        float vol7 = prefs.getFloat("vol7", 1.0f);
        float vol8 = prefs.getFloat("vol8", 1.0f);
        // Configurar valores iniciales en los SeekBar (0-100)
        seek1.setProgress((int)(vol1 * 100));
        // Volumes are stored as floats from 0.0 to 1.0 and shown on the sliders as 0 to 100; for
        // example, 0.75 shows as 75. Values are set before the listeners are attached, so opening
        // the dialog writes nothing.
        seek2.setProgress((int)(vol2 * 100));
        seek3.setProgress((int)(vol3 * 100));
        seek4.setProgress((int)(vol4 * 100));
        seek5.setProgress((int)(vol5 * 100));
        seek6.setProgress((int)(vol6 * 100));
        seek7.setProgress((int)(vol7 * 100));
        seek8.setProgress((int)(vol8 * 100));

        // Configurar listeners para cada SeekBar.
        seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Each change is written at once, so dragging to 40 stores 0.4 and the next hit on pad
            // 1 uses it without any other step. Sliders 2 to 8 do the same for their own keys.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol1", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol2", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol3", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol4", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol5", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol6", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol7", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        seek8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Convertir el progreso (0-100) a un valor flotante (0.0-1.0).
                prefs.edit().putFloat("vol8", progress / 100f).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Crear el cuadro de diálogo.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Volume Pads")
                .setView(view)
                .setPositiveButton("Cerrar", null)
                .show();

        // The window is taken after show(), when it exists, so that the custom background and the
        // size below can be applied.
        Window window = dialog.getWindow();
        Drawable customBg = ContextCompat.getDrawable(this, R.drawable.customborder3);
        window.setBackgroundDrawable(customBg);
        // CONFIGURACIÓN DEL TAMAÑO
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6); // 60% del ancho de pantalla
        // Width is 60 % of the screen width in pixels, and height is 300 dp converted to pixels.
        // For example, a 1080 px wide screen at density 2.625 gives 648 × 787 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());

        // Aplicar tamaño
        dialog.getWindow().setLayout(width, height);
    }
}
