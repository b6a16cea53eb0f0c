/*
 * Runs a percussion screen with two separate audio paths: eight touch pads that fire samples
 * through the native library, and three loop buttons that play looping sequences from a SoundPool.
 * Each pad holds a sound number from 1 to 16 in sounds[]. The number is picked in a popup menu and
 * saved in SoundPrefs, and a touch plays native slot number minus one at a per-pad gain read from
 * prefs1. Each loop button holds a loop number from 1 to 12 (boton1 to boton3, saved in
 * shareSecuencias). A press stops every loop stream and starts the chosen loop at the shared
 * playbackSpeed and volumenSecuencias, which the speed bar and the settings popup also apply live
 * to running streams. onCreate must assign the view fields before configurarPads and
 * cargarConfiguracion run and must call initOboe before loadAsset; onPause stops the loops, and
 * onDestroy releases both audio engines and the ad view.
 */
package com.lannorel.percusioncumbiatropical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * All playback state lives in instance fields shared by the anonymous listeners built in onCreate.
 * Each listener reads the current field value when it fires, not a copy taken when it was
 * registered, so a setting changed in one place is seen by the next touch elsewhere.
 */
public class percusioncumbia1 extends AppCompatActivity {
    /**
     * Per-pad sound numbers for pads 1 to 8, mirrored into sounds[]. The initial 1 is replaced in
     * onCreate by the SoundPrefs value (defaults 1 through 8), and mostrarMenuTom updates each
     * field together with its array slot.
     */
    int sound1=1;
    int sound2=1;
    int sound3=1;
    int sound4=1;
    int sound5=1;
    int sound6=1;
    int sound7=1;
    int sound8=1;

    /**
     * The eight touch pads. configurarPads copies these references into a local array, so they
     * must be assigned before it is called.
     */
    private Button playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8;
    /**
     * Edit buttons, one per pad, that open the sound menu for that pad. configurarPads also
     * animates them as the hit indicator of their pad, and the two mode buttons switch them
     * between VISIBLE and GONE.
     */
    private Button loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8;

    /**
     * The index is the pad number minus one and each value is a sound number from 1 to 16.
     * configurarPads reads it on every touch, so a menu choice takes effect on the next hit; for
     * example sounds[4] == 6 makes pad 5 play native slot 5.
     */
    private int[] sounds = new int[8]; // Almacena los sonidos actuales para cada botón
        /**
         * Loop numbers 1 to 12 assigned to playSec1, playSec2 and playSec3. cargarConfiguracion
         * replaces these initial 1s with the saved values or the defaults 1, 2 and 3. A value
         * outside 1 to 12 makes its play button stop the loops and start nothing.
         */
        int boton1=1;
        int boton2=1;
        int boton3=1;

        /**
         * Each loadSec button opens the twelve-entry loop menu for the playSec button with the
         * same number. The loadSec buttons share the edit-mode visibility toggle with the pad edit
         * buttons.
         */
        private Button loadSec1,loadSec2,loadSec3;
        private Button playSec1,playSec2,playSec3;

        /**
         * Pauses the loop streams without starting another; its touch listener is registered at
         * the end of onCreate.
         */
        private Button stopSec;

        /**
         * Sample IDs returned by sp2.load for loops 1 to 12. A play branch runs only when its
         * sample ID is nonzero.
         */
        private int secuencia1, secuencia2, secuencia3,secuencia4,secuencia5,secuencia6;
        private int secuencia7, secuencia8, secuencia9,secuencia10,secuencia11,secuencia12;

        /**
         * Stream ID of the latest play of loop N. The fields are indexed by loop number, not by
         * button, so two buttons set to the same loop write the same field. Zero means the loop
         * has never been started, and the speed and volume handlers skip such fields.
         */
        private int sound1StreamId, sound2StreamId, sound3StreamId,sound4StreamId,sound5StreamId,sound6StreamId;
        private int sound7StreamId, sound8StreamId, sound9StreamId,sound10StreamId,sound11StreamId,sound12StreamId;

        /**
         * modoEdicion shows the loop and pad edit buttons, and modoFull hides them.
         */
        private Button modoEdicion, modoFull;

        /**
         * Raise or lower the speed bar by one step per click, which goes through the speed bar's
         * listener.
         */
        private Button add2,minus2;
        /**
         * Shows the raw speed-bar progress from 0 to 200, not the derived rate.
         */
        public TextView textSpeed;

        /**
         * adView stays null until consent allows ads and SDK initialization completes; onDestroy
         * checks it before destroying it.
         */
        private FrameLayout adContainerView;
        private AdView adView;

    /**
     * Assigned each time the settings popup opens, so it is null until the first opening.
     */
    AudioManager audiocontrol;
    /**
     * The speed bar, range 0 to 200; its progress divided by 100 becomes playbackSpeed. Inside
     * showVolumeDialog a local variable with the same name hides this field.
     */
    SeekBar seekBar2;
    /**
     * Listener for the sequence-volume bar. A new instance is built and stored here every time the
     * settings popup opens.
     */
    SeekBar.OnSeekBarChangeListener seekBarVolume2;
    /**
     * Rate passed to SoundPool when a loop starts; 1.0 is normal speed. onCreate restores it from
     * the saved speed-bar progress.
     */
    float playbackSpeed = 1.0f;
    /**
     * Pool holding the twelve loop samples. onCreate creates it, and onDestroy releases it and
     * sets it back to null.
     */
    private SoundPool sp2;
    /**
     * Gain from 0.0 to 1.0, used as both the left and the right volume of every loop stream.
     */
    private float volumenSecuencias=1.0f;



    // Native methods
    public static native void initOboe();

    /**
     * Registers a file from the APK assets under a numeric slot. onCreate fills slots 0 to 15
     * right after initOboe.
     */
    public static native void loadAsset(AssetManager assetManager, String filename, int id);

    /**
     * Plays a slot filled by loadAsset at the given gain. configurarPads passes the pad's sound
     * number minus one and the pad's saved gain.
     */
    public static native void playSoundWithVolume(int id, float volume);

    /**
     * Called from onDestroy, paired with the initOboe call made in onCreate.
     */
    public static native void nativeReleaseOboe();

    static {
        // Load the native library
        System.loadLibrary("native-lib");
    }

    /**
     * Builds the whole screen in a fixed order: window and insets, ads, speed and volume settings,
     * edit-mode toggles, native samples, pads, SoundPool loops, loop menus, then the play and stop
     * buttons. Later steps depend on earlier ones, because configurarPads and cargarConfiguracion
     * read view fields that must already be assigned.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing lets content run under the system bars; the insets listener below
        // then pads the root view so the controls sit inside the bar areas.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_percusioncumbia1);
        // Runs whenever the window insets change and turns the current system-bar sizes into
        // padding on the view with id main, so hiding or showing the bars changes the padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // The insets controller is taken from the decor view of this activity's window, the same
        // way hideSystemUI obtains it later.
        Window window = getWindow();
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        // Passing false selects light-colored icons on both the status bar and the navigation bar.
        insetsController.setAppearanceLightStatusBars(false);
        insetsController.setAppearanceLightNavigationBars(false);

        // Transparent bar colors let the content drawn edge to edge show through the bars.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);


// Google Ads
        adContainerView = findViewById(R.id.ad_frame);
        // The UMP consent state decides whether ads may be requested at all. When canRequestAds is
        // false, this activity neither initializes the ad SDK nor builds a banner.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);

        if (consentInformation.canRequestAds()) {
            // The banner is built only inside the completion callback, so the SDK has finished
            // initializing before the first ad request.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    loadAdaptiveBanner();
                }
            });
        }

        // Control de volumen de los pads
        Button btnVolumen = findViewById(R.id.btnVolumen);
        // Opens the per-pad volume dialog. The values it saves are read back on each pad touch, so
        // nothing is cached here.
        btnVolumen.setOnClickListener(v -> {
            showVolumeDialog();
        });

        seekBar2 = findViewById(R.id.speedBar);
        textSpeed = findViewById(R.id.textID);

        // Progress 0 to 200 maps to rates 0.0 to 2.0, and 100 is normal speed.
        seekBar2.setMax(200);


        // Cargar el valor guardado del seekbar de velocidad
        SharedPreferences preferences1 = getSharedPreferences("share1", MODE_PRIVATE);
        // The "share1" file holds only the speed-bar progress, as an int.
        int savedProgress1 = preferences1.getInt("shareSeek1", 100); // 100 es el valor predeterminado si no hay valor guardado

        // Configurar el valor guardado en el seekbar de velocidad
        playbackSpeed = savedProgress1 / 100.0f;
        // This runs before the listener is attached below, so restoring the saved value neither
        // changes any stream rate nor writes the preference again. For example a saved 120 gives
        // playbackSpeed 1.2 and the label "120".
        seekBar2.setProgress(savedProgress1);
        textSpeed.setText("" + savedProgress1);


        // Handles user drags and also the programmatic setProgress calls from the add and minus
        // buttons. Every change updates the label, the rate of running loops and the saved value.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("DefaultLocale")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the raw progress, so a progress of 150 reads "150", not 1.5.
                textSpeed.setText("" + progress);

                // Comprobar qué seekbar está siendo modificado y actualizar el valor correspondiente
                if (seekBar.getId() == R.id.speedBar) {
                    // For example progress 150 gives 1.5f. speedPitchControl stores the same value
                    // again, so playbackSpeed ends up equal to progress / 100 either way.
                    playbackSpeed = progress / 100.0f;
                    speedPitchControl(playbackSpeed);

                    // Only loops that have been started at least once have a nonzero stream ID.
                    // Each of them gets the new rate at once, so a playing loop changes speed
                    // while the bar is being dragged.
                    if (sound1StreamId != 0) {
                        sp2.setRate(sound1StreamId, playbackSpeed);
                    }
                    if (sound2StreamId != 0) {
                        sp2.setRate(sound2StreamId, playbackSpeed);
                    }
                    if (sound3StreamId != 0) {
                        sp2.setRate(sound3StreamId, playbackSpeed);
                    }
                    if (sound4StreamId != 0) {
                        sp2.setRate(sound4StreamId, playbackSpeed);
                    }
                    if (sound5StreamId != 0) {
                        sp2.setRate(sound5StreamId, playbackSpeed);
                    }
                    if (sound6StreamId != 0) {
                        sp2.setRate(sound6StreamId, playbackSpeed);
                    }
                    if (sound7StreamId != 0) {
                        sp2.setRate(sound7StreamId, playbackSpeed);
                    }
                    if (sound8StreamId != 0) {
                        sp2.setRate(sound8StreamId, playbackSpeed);
                    }
                    if (sound9StreamId != 0) {
                        sp2.setRate(sound9StreamId, playbackSpeed);
                    }
                    if (sound10StreamId != 0) {
                        sp2.setRate(sound10StreamId, playbackSpeed);
                    }
                    if (sound11StreamId != 0) {
                        sp2.setRate(sound11StreamId, playbackSpeed);
                    }
                    if (sound12StreamId != 0) {
                        sp2.setRate(sound12StreamId, playbackSpeed);
                    }

                }

                // Guardar el estado de la seekbar de velocidad en las preferencias compartidas
                SharedPreferences preferences1 = getSharedPreferences("share1", MODE_PRIVATE);
                // The value is saved on every progress change, not only when tracking stops, so
                // the last position is kept even if the activity is killed in the middle of a
                // drag.
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putInt("shareSeek1", progress);
                editor1.apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });




        //BUTTONS ADD and MINUS para acelerar y desacelerar
        add2 = findViewById(R.id.button4);
        // Goes through the speed bar, so its listener updates the label, the rate and the saved
        // value.
        add2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int progress = seekBar2.getProgress();
                // The loop calls setProgress with progress + 0 and then with progress + 1, so the
                // bar ends one step higher. For example 100 becomes 101 and the rate 1.01. SeekBar
                // clamps at its maximum of 200, so a click at 200 leaves it at 200.
                for (int i = 0; i <= 1; i++) {
                    seekBar2.setProgress(progress + i);
                }
            }
        });
        // Lowers the bar by one step; SeekBar clamps at 0, so a click at 0 leaves it at 0.
        minus2 = findViewById(R.id.button3);
        minus2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int progress = seekBar2.getProgress();
                seekBar2.setProgress(progress - 1);

            }
        });








        // Cargar el valor guardado del volumen de secuencias
        SharedPreferences preferences6 = getSharedPreferences("sharecumbia1", MODE_PRIVATE);
        // Loaded at startup so that the first loop already plays at the saved gain, even if the
        // settings popup is never opened. The default 100 maps to a gain of 1.0.
        int savedProgress6 = preferences6.getInt("shareSeekcumbia1", 100);
        volumenSecuencias= savedProgress6 / 100.0f;

        // configuración sonidos
        Button ajustes = findViewById(R.id.btn_ajustes);

        // Each click inflates a new popup with a master-volume bar and a sequence-volume bar.
        // Nothing from an earlier popup is reused except the saved preference.
        ajustes.setOnClickListener(new View.OnClickListener() {



            public void onClick(View v) {
                // Inflating with a null parent ignores the layout params of the popup's root, so
                // the popup's size comes from the WRAP_CONTENT values below.
                LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.menu_control, null);

                int width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The popup is local to this click; its bars and listeners exist only while it is
                // shown.
                PopupWindow popupWindow = new PopupWindow(popupView, width, height);


                // Rotates the settings button as visual feedback each time it opens the popup.
                ajustes.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.rotate));

                // --------------------------------VOLUMEN GENERAL para todos los sonidos
                audiocontrol = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Master volume acts on the system STREAM_MUSIC stream, so it changes the device's
                // media volume rather than a gain inside the app. The bar's range is the device's
                // own maximum number of volume steps.
                final int maxVolume = audiocontrol.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audiocontrol.getStreamVolume(AudioManager.STREAM_MUSIC);

                SeekBar volumeSeekbar = popupView.findViewById(R.id.volumenGeneral);
                volumeSeekbar.setMax(maxVolume);
                // The bar starts at the device's current media volume, so opening the popup does
                // not change the volume.
                volumeSeekbar.setProgress(currentVolume);

                volumeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Flag 0 sets the volume without showing the system volume panel. Every
                        // progress change, from the user or not, is applied to the device.
                        audiocontrol.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });



//------------------------------------------volumen específico para secuencias


                seekBarVolume2 = new SeekBar.OnSeekBarChangeListener() {
                    // Applies the new gain only to streams that already exist; loops started later
                    // read volumenSecuencias when they are played.
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        if (seekBar.getId() == R.id.volumenSecuencias) {
                            // Sequence-volume progress 0–100 maps to a gain of 0.0–1.0; for
                            // example, 65 gives 0.65.
                            // The field is updated first, so that the setVolume calls below and
                            // any loop started later both use the new gain.
                            volumeControlSecuencias(progress / 100f);


                            // Both channels get the same gain, so the balance stays centered.
                            if (sound1StreamId != 0) {
                                sp2.setVolume(sound1StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound2StreamId != 0) {
                                sp2.setVolume(sound2StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound3StreamId != 0) {
                                sp2.setVolume(sound3StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound4StreamId != 0) {
                                sp2.setVolume(sound4StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound5StreamId != 0) {
                                sp2.setVolume(sound5StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound6StreamId != 0) {
                                sp2.setVolume(sound6StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound7StreamId != 0) {
                                sp2.setVolume(sound7StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound8StreamId != 0) {
                                sp2.setVolume(sound8StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound9StreamId != 0) {
                                sp2.setVolume(sound9StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound10StreamId != 0) {
                                sp2.setVolume(sound10StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound11StreamId != 0) {
                                sp2.setVolume(sound11StreamId, volumenSecuencias, volumenSecuencias);
                            }
                            if (sound12StreamId != 0) {
                                sp2.setVolume(sound12StreamId, volumenSecuencias, volumenSecuencias);
                            }
                        }
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // The sequence volume is saved only when the user releases the bar, while the
                    // speed bar saves on every change. Values passed during a drag are heard at
                    // once but not stored.
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        SharedPreferences preferences6 = getSharedPreferences("sharecumbia1", MODE_PRIVATE);
                        SharedPreferences.Editor editor6 = preferences6.edit();
                        editor6.putInt("shareSeekcumbia1", seekBar.getProgress());
                        editor6.apply();
                    }
                };


                // Referencia al SeekBar y configuración del valor guardado
                SeekBar seekBar6 = popupView.findViewById(R.id.volumenSecuencias);
                // With a maximum of 100, progress / 100 spans the full gain range from 0.0 to 1.0.
                seekBar6.setMax(100); // El volumen máximo es 100

                // Cargar el valor guardado del volumen
                SharedPreferences preferences61 = getBaseContext().getSharedPreferences("sharecumbia1", MODE_PRIVATE);
                int savedProgress61 = preferences61.getInt("shareSeekcumbia1", 100); // 100 por defecto
                // Set before the listener is attached on the next step, so opening the popup
                // neither reapplies nor saves the gain.
                seekBar6.setProgress(savedProgress61); // Configurar el valor guardado en el SeekBar

                // Establecer el listener para escuchar cambios en el SeekBar
                seekBar6.setOnSeekBarChangeListener(seekBarVolume2);

                // Configuración para cerrar el PopupWindow al tocar fuera de él
                popupWindow.setOutsideTouchable(true);
                // Focusable plus a background drawable lets a touch outside the popup or the back
                // key dismiss it. The loop menus further down are not focusable.
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                // Mostrar el popup

                popupWindow.showAsDropDown(ajustes, 70, 80);

            }});


        // Botones de edición

        modoEdicion = findViewById(R.id.btn_modo_edicion);
        modoFull = findViewById(R.id.btn_modo_full);

// Configurar comportamiento de los botones
        modoEdicion.setOnClickListener(new View.OnClickListener() {
            // Shows the three loop-menu buttons and the eight pad-menu buttons. The fields are
            // assigned later in onCreate, which works because a click can only arrive after
            // onCreate returns.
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

                // The two background images mark which mode is active; the other mode's button
                // gets the neutral image.
                modoEdicion.setBackgroundResource(R.drawable.btn2);
                modoFull.setBackgroundResource(R.drawable.btn1);
            }
        });

        modoFull.setOnClickListener(new View.OnClickListener() {
            // GONE, unlike INVISIBLE, removes the buttons from layout, so neighbouring views can
            // take up their space.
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

                // Full mode gets its own highlight image, different from the one edit mode uses.
                modoFull.setBackgroundResource(R.drawable.btn3);
                modoEdicion.setBackgroundResource(R.drawable.btn1);
            }
        });


        // Inicializar oboe
        initOboe();

        // cargar los audios mediante loadAsset los cuales son obtenidos desde la carpeta assets
        loadAsset(getAssets(), "cowbelltropical1.wav", 0);
        // Slots 0 to 15 match sound numbers 1 to 16 minus one, in the order of the labels in
        // mostrarMenuTom. For example the menu's Kick is number 5 and plays slot 4, soundkick.wav.
        // initOboe is called just above, before any slot is filled.
        loadAsset(getAssets(), "tomtropical1.wav", 1);
        loadAsset(getAssets(), "tomtropical2.wav", 2);
        loadAsset(getAssets(), "schash.wav", 3);
        loadAsset(getAssets(), "soundkick.wav", 4);
        loadAsset(getAssets(), "snare.wav", 5);
        loadAsset(getAssets(), "jamblocksound.wav", 6);
        loadAsset(getAssets(), "hihat_close.wav", 7);
        loadAsset(getAssets(), "tomtropical3.wav", 8);
        loadAsset(getAssets(), "hihat_open.wav", 9);
        loadAsset(getAssets(), "cowbelltropical2.wav", 10);
        loadAsset(getAssets(), "cabasa.wav", 11);
        loadAsset(getAssets(), "timbal_hi.wav", 12);
        loadAsset(getAssets(), "timbal_low.wav", 13);
        loadAsset(getAssets(), "conga_hi.wav", 14);
        loadAsset(getAssets(), "conga_low.wav", 15);


        // Referencias a los componentes de los sonidos 1 al 8 y carga de sonidos guardados para cada botón
        loadTom1 = findViewById(R.id.btn_edit1);
        // These edit buttons must be assigned before configurarPads copies them into its indicator
        // array.
        loadTom2 = findViewById(R.id.btn_edit2);
        loadTom3 = findViewById(R.id.btn_edit3);
        loadTom4 = findViewById(R.id.btn_edit4);
        loadTom5 = findViewById(R.id.btn_edit5);
        loadTom6 = findViewById(R.id.btn_edit6);
        loadTom7 = findViewById(R.id.btn_edit7);
        loadTom8 = findViewById(R.id.btn_edit8);


        // The pad buttons get their labels from SoundPrefs right below and their touch handling in
        // configurarPads.
        playTom1 = findViewById(R.id.btn_tom1);
        playTom2 = findViewById(R.id.btn_tom2);
        playTom3 = findViewById(R.id.btn_tom3);
        playTom4 = findViewById(R.id.btn_tom4);
        playTom5 = findViewById(R.id.btn_tom5);
        playTom6 = findViewById(R.id.btn_tom6);
        playTom7 = findViewById(R.id.btn_tom7);
        playTom8 = findViewById(R.id.btn_tom8);


        // For each pad N, SoundPrefs holds an int soundN and a label soundN_text. The defaults
        // give pad N sound number N with that number's menu label.
        SharedPreferences preferences = getSharedPreferences("SoundPrefs", MODE_PRIVATE);
        // Cargar los valores y el texto para cada botón y configurarlos en playTom1 -8
        // Cargar sonido para playTom1
        sound1 = preferences.getInt("sound1", 1);
        // The label is stored separately from the number, so the pad shows the text saved by
        // mostrarMenuTom without looking it up again.
        String buttonText1 = preferences.getString("sound1_text", "Cowbell 1");
        playTom1.setText(buttonText1);
// Cargar sonido para playTom2
        sound2 = preferences.getInt("sound2", 2);
        String buttonText2 = preferences.getString("sound2_text", "Tom Hi");
        playTom2.setText(buttonText2);
// Cargar sonido para playTom3
        sound3 = preferences.getInt("sound3", 3);
        String buttonText3 = preferences.getString("sound3_text", "Tom Medium");
        playTom3.setText(buttonText3);
// Cargar sonido para playTom4
        sound4 = preferences.getInt("sound4", 4);
        String buttonText4 = preferences.getString("sound4_text", "Crash");
        playTom4.setText(buttonText4);
// Cargar sonido para playTom5
        sound5 = preferences.getInt("sound5", 5);
        String buttonText5 = preferences.getString("sound5_text", "Kick");
        playTom5.setText(buttonText5);
// Cargar sonido para playTom6
        sound6 = preferences.getInt("sound6", 6);
        String buttonText6 = preferences.getString("sound6_text", "Snare");
        playTom6.setText(buttonText6);
// Cargar sonido para playTom7
        sound7 = preferences.getInt("sound7", 7);
        String buttonText7 = preferences.getString("sound7_text", "Jam Block");
        playTom7.setText(buttonText7);
// Cargar sonido para playTom8
        sound8 = preferences.getInt("sound8", 8);
        String buttonText8 = preferences.getString("sound8_text", "Hi-Hat Close");
        playTom8.setText(buttonText8);

// Actualiza el array 'sounds'
        sounds[0] = sound1;
        // configurarPads reads sounds[] on every touch, so it must hold the restored numbers
        // before any pad can be hit.
        sounds[1] = sound2;
        sounds[2] = sound3;
        sounds[3] = sound4;
        sounds[4] = sound5;
        sounds[5] = sound6;
        sounds[6] = sound7;
        sounds[7] = sound8;


// Listeners para cargar nuevos sonidos en los botones
        loadTom1.setOnClickListener(v -> mostrarMenuTom(1));
        // Each edit button passes its 1-based pad number, which mostrarMenuTom uses for the
        // preference key, the field to update and the anchor view.
        loadTom2.setOnClickListener(v -> mostrarMenuTom(2));
        loadTom3.setOnClickListener(v -> mostrarMenuTom(3));
        loadTom4.setOnClickListener(v -> mostrarMenuTom(4));
        loadTom5.setOnClickListener(v -> mostrarMenuTom(5));
        loadTom6.setOnClickListener(v -> mostrarMenuTom(6));
        loadTom7.setOnClickListener(v -> mostrarMenuTom(7));
        loadTom8.setOnClickListener(v -> mostrarMenuTom(8));



        // Configurar los botones del 1 al 8 con listeners para reproducir con animación
        configurarPads();



        // cargar secuencias (Soundpool)

        sp2=new SoundPool(99, AudioManager.STREAM_MUSIC,0);
        // SoundPool(99, STREAM_MUSIC, 0) allows up to 99 streams at once. The returned sample IDs
        // are kept in secuencia1 to secuencia12, and the play buttons refer to loops only through
        // them.
        secuencia1=sp2.load(getApplicationContext(), R.raw.tropical1, 1);
        secuencia2=sp2.load(getApplicationContext(), R.raw.tropical2, 1);
        secuencia3=sp2.load(getApplicationContext(), R.raw.tropical3, 1);
        secuencia4=sp2.load(getApplicationContext(), R.raw.tropical4, 1);
        secuencia5=sp2.load(getApplicationContext(), R.raw.tropical5, 1);
        secuencia6=sp2.load(getApplicationContext(), R.raw.tropical6, 1);

        secuencia7=sp2.load(getApplicationContext(), R.raw.tropical7, 1);
        secuencia8=sp2.load(getApplicationContext(), R.raw.tropical8, 1);
        secuencia9=sp2.load(getApplicationContext(), R.raw.tropical9, 1);
        secuencia10=sp2.load(getApplicationContext(), R.raw.tropical10, 1);
        secuencia11=sp2.load(getApplicationContext(), R.raw.tropical11, 1);
        secuencia12=sp2.load(getApplicationContext(), R.raw.tropical12, 1);




        // Pauses the loops; it is not hidden by modoFull.
        stopSec = findViewById(R.id.btn_stop);

        // Assigned after the mode listeners that reference these buttons were registered; those
        // listeners read the fields only when clicked.
        loadSec1 = findViewById(R.id.btn_load1);
        loadSec2 = findViewById(R.id.btn_load2);
        loadSec3 = findViewById(R.id.btn_load3);


        // playSec1 to playSec3 must be assigned before cargarConfiguracion sets their labels
        // further down.
        playSec1 = findViewById(R.id.btn_play1);
        playSec2 = findViewById(R.id.btn_play2);
        playSec3 = findViewById(R.id.btn_play3);


        //------------------loadSec1-----------------
        loadSec1.setOnClickListener((v) -> {
            // Obtener una instancia del LayoutInflater a partir del contexto de la aplicación
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

            // Inflar el layout del menú desde un recurso XML
            View popupView = inflater.inflate(R.layout.menu_sec, null);

            // Configurar las dimensiones de la ventana emergente
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Each opening builds a new menu_sec popup. Each handler dismisses the popup instance
            // it captured, so only this opening's menu is closed.
            PopupWindow popupWindow = new PopupWindow(popupView, width, height);

            // Referenciar los botones del menú
            Button btnLoadSec1 = popupView.findViewById(R.id.btn_load_sec1);
            // The menu has twelve entries, and btn_load_secN selects loop N.
            Button btnLoadSec2 = popupView.findViewById(R.id.btn_load_sec2);
            Button btnLoadSec3 = popupView.findViewById(R.id.btn_load_sec3);
            Button btnLoadSec4 = popupView.findViewById(R.id.btn_load_sec4);
            Button btnLoadSec5 = popupView.findViewById(R.id.btn_load_sec5);
            Button btnLoadSec6 = popupView.findViewById(R.id.btn_load_sec6);
            Button btnLoadSec7 = popupView.findViewById(R.id.btn_load_sec7);
            Button btnLoadSec8 = popupView.findViewById(R.id.btn_load_sec8);
            Button btnLoadSec9 = popupView.findViewById(R.id.btn_load_sec9);
            Button btnLoadSec10 = popupView.findViewById(R.id.btn_load_sec10);
            Button btnLoadSec11 = popupView.findViewById(R.id.btn_load_sec11);
            Button btnLoadSec12 = popupView.findViewById(R.id.btn_load_sec12);

            // Asignar listeners para cada botón
            btnLoadSec1.setOnClickListener((view) -> {
                // Choosing entry N stores N in boton1, saves it under the key boton1 in
                // shareSecuencias, relabels the play button and closes the menu. The choice does
                // not affect any running stream.
                boton1 = 1;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 1");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec2.setOnClickListener((view) -> {
                boton1 = 2;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 2");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec3.setOnClickListener((view) -> {
                boton1 = 3;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 3");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec4.setOnClickListener((view) -> {
                boton1 = 4;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 4");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec5.setOnClickListener((view) -> {
                boton1 = 5;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 5");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec6.setOnClickListener((view) -> {
                boton1 = 6;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 6");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec7.setOnClickListener((view) -> {
                boton1 = 7;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 7");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec8.setOnClickListener((view) -> {
                boton1 = 8;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 8");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec9.setOnClickListener((view) -> {
                boton1 = 9;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 9");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec10.setOnClickListener((view) -> {
                boton1 = 10;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 10");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec11.setOnClickListener((view) -> {
                boton1 = 11;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 11");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec12.setOnClickListener((view) -> {
                boton1 = 12;
                guardarConfiguracion("boton1",boton1);
                playSec1.setText("Loop 12");
                popupWindow.dismiss();  // Cerrar el popup
            });

            // Configuración para cerrar la ventana al tocar fuera de ella
            popupWindow.setOutsideTouchable(true);
            // Not focusable, so the menu does not take key focus. A touch outside still dismisses
            // it, because it is outside-touchable and has a background drawable.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Mostrar el PopupWindow anclado al botón principal
            popupWindow.showAsDropDown(loadSec1, -15, 0);
        });


        //------------------loadSec2-----------------
        loadSec2.setOnClickListener((v) -> {
            // Obtener una instancia del LayoutInflater a partir del contexto de la aplicación
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

            // Inflar el layout del menú desde un recurso XML
            View popupView = inflater.inflate(R.layout.menu_sec, null);

            // Configurar las dimensiones de la ventana emergente
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Same popup as the first loop menu, but every entry writes boton2 and relabels
            // playSec2.
            PopupWindow popupWindow = new PopupWindow(popupView, width, height);

            // Referenciar los botones del menú
            Button btnLoadSec1 = popupView.findViewById(R.id.btn_load_sec1);
            Button btnLoadSec2 = popupView.findViewById(R.id.btn_load_sec2);
            Button btnLoadSec3 = popupView.findViewById(R.id.btn_load_sec3);
            Button btnLoadSec4 = popupView.findViewById(R.id.btn_load_sec4);
            Button btnLoadSec5 = popupView.findViewById(R.id.btn_load_sec5);
            Button btnLoadSec6 = popupView.findViewById(R.id.btn_load_sec6);
            Button btnLoadSec7 = popupView.findViewById(R.id.btn_load_sec7);
            Button btnLoadSec8 = popupView.findViewById(R.id.btn_load_sec8);
            Button btnLoadSec9 = popupView.findViewById(R.id.btn_load_sec9);
            Button btnLoadSec10 = popupView.findViewById(R.id.btn_load_sec10);
            Button btnLoadSec11 = popupView.findViewById(R.id.btn_load_sec11);
            Button btnLoadSec12 = popupView.findViewById(R.id.btn_load_sec12);

            // Asignar listeners para cada botón
            btnLoadSec1.setOnClickListener((view) -> {
                // Entry N stores N under the key boton2, which cargarConfiguracion reads back on
                // the next start.
                boton2 = 1;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 1");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec2.setOnClickListener((view) -> {
                boton2 = 2;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 2");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec3.setOnClickListener((view) -> {
                boton2 = 3;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 3");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec4.setOnClickListener((view) -> {
                boton2 = 4;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 4");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec5.setOnClickListener((view) -> {
                boton2 = 5;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 5");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec6.setOnClickListener((view) -> {
                boton2 = 6;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 6");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec7.setOnClickListener((view) -> {
                boton2 = 7;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 7");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec8.setOnClickListener((view) -> {
                boton2 = 8;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 8");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec9.setOnClickListener((view) -> {
                boton2 = 9;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 9");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec10.setOnClickListener((view) -> {
                boton2 = 10;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 10");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec11.setOnClickListener((view) -> {
                boton2 = 11;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 11");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec12.setOnClickListener((view) -> {
                boton2 = 12;
                guardarConfiguracion("boton2",boton2);
                playSec2.setText("Loop 12");
                popupWindow.dismiss();  // Cerrar el popup
            });

            // Configuración para cerrar la ventana al tocar fuera de ella
            popupWindow.setOutsideTouchable(true);
            // Same focus and dismissal settings as the first loop menu.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Mostrar el PopupWindow anclado al botón principal
            popupWindow.showAsDropDown(loadSec2, -15, 0);
        });


        //------------------loadSec3-----------------
        loadSec3.setOnClickListener((v) -> {
            // Obtener una instancia del LayoutInflater a partir del contexto de la aplicación
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);

            // Inflar el layout del menú desde un recurso XML
            View popupView = inflater.inflate(R.layout.menu_sec, null);

            // Configurar las dimensiones de la ventana emergente
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Third loop menu; its entries write boton3 and relabel playSec3.
            PopupWindow popupWindow = new PopupWindow(popupView, width, height);

            // Referenciar los botones del menú
            Button btnLoadSec1 = popupView.findViewById(R.id.btn_load_sec1);
            Button btnLoadSec2 = popupView.findViewById(R.id.btn_load_sec2);
            Button btnLoadSec3 = popupView.findViewById(R.id.btn_load_sec3);
            Button btnLoadSec4 = popupView.findViewById(R.id.btn_load_sec4);
            Button btnLoadSec5 = popupView.findViewById(R.id.btn_load_sec5);
            Button btnLoadSec6 = popupView.findViewById(R.id.btn_load_sec6);
            Button btnLoadSec7 = popupView.findViewById(R.id.btn_load_sec7);
            Button btnLoadSec8 = popupView.findViewById(R.id.btn_load_sec8);
            Button btnLoadSec9 = popupView.findViewById(R.id.btn_load_sec9);
            Button btnLoadSec10 = popupView.findViewById(R.id.btn_load_sec10);
            Button btnLoadSec11 = popupView.findViewById(R.id.btn_load_sec11);
            Button btnLoadSec12 = popupView.findViewById(R.id.btn_load_sec12);

            // Asignar listeners para cada botón
            btnLoadSec1.setOnClickListener((view) -> {
                // Entry N stores N under the key boton3; as with the other menus, a running loop
                // keeps playing.
                boton3 = 1;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 1");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec2.setOnClickListener((view) -> {
                boton3 = 2;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 2");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec3.setOnClickListener((view) -> {
                boton3 = 3;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 3");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec4.setOnClickListener((view) -> {
                boton3 = 4;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 4");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec5.setOnClickListener((view) -> {
                boton3 = 5;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 5");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec6.setOnClickListener((view) -> {
                boton3 = 6;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 6");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec7.setOnClickListener((view) -> {
                boton3 = 7;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 7");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec8.setOnClickListener((view) -> {
                boton3 = 8;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 8");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec9.setOnClickListener((view) -> {
                boton3 = 9;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 9");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec10.setOnClickListener((view) -> {
                boton3 = 10;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 10");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec11.setOnClickListener((view) -> {
                boton3 = 11;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 11");
                popupWindow.dismiss();  // Cerrar el popup
            });

            btnLoadSec12.setOnClickListener((view) -> {
                boton3 = 12;
                guardarConfiguracion("boton3",boton3);
                playSec3.setText("Loop 12");
                popupWindow.dismiss();  // Cerrar el popup
            });

            // Configuración para cerrar la ventana al tocar fuera de ella
            popupWindow.setOutsideTouchable(true);
            // The menu is anchored to loadSec3 with the same -15 px horizontal offset as the other
            // two loop menus.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Mostrar el PopupWindow anclado al botón principal
            popupWindow.showAsDropDown(loadSec3, -15, 0);
        });

        // Cargar la configuración
        cargarConfiguracion();

        // Acts on ACTION_DOWN so the loop starts as soon as the finger lands. Returning true for
        // every event consumes the whole gesture, so no click listener runs on this button.
        playSec1.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Stops all twelve loop streams first, so at most one loop plays after this
                    // press. Streams paused by the stop button are ended here too.
                    loopSoundStop();
                    // The pressed button shows the stop image and the other two show the play
                    // image, marking which button started the current loop.
                    playSec1.setBackgroundResource(R.drawable.stop_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);

                    // At most one of the twelve branches matches, because boton1 holds a single
                    // number. For example boton1 == 7 plays secuencia7 and stores its stream in
                    // sound7StreamId.
                    if(boton1==1) {

                        if (secuencia1 != 0) {
                            // Loop count -1 repeats the sample until it is stopped. Volume and
                            // rate come from the current volumenSecuencias and playbackSpeed, so
                            // settings changed while no loop was running still apply here. The new
                            // stream ID replaces the previous one for loop 1.
                            sound1StreamId = sp2.play(secuencia1, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                            // Stops every other loop-stream field and leaves the one just
                            // assigned, so only the new loop keeps playing.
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
                    }
                    if(boton1==2) {

                        if (secuencia2 != 0) {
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
                    }
                    if(boton1==3) {
                        if (secuencia3 != 0) {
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
                    }
                    if(boton1==4) {
                        if (secuencia4 != 0) {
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
                    }
                    if(boton1==5) {
                        if (secuencia5 != 0) {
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
                    }
                    if(boton1==6) {
                        if (secuencia6 != 0) {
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
                    }
                    if(boton1==7) {
                        if (secuencia7 != 0) {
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
                    }
                    if(boton1==8) {
                        if (secuencia8 != 0) {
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
                    }
                    if(boton1==9) {
                        if (secuencia9 != 0) {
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
                    }
                    if(boton1==10) {
                        if (secuencia10 != 0) {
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
                    }
                    if(boton1==11) {
                        if (secuencia11 != 0) {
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
                    }
                    if(boton1==12) {
                        if (secuencia12 != 0) {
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
                        }}}

                // Every event, not only ACTION_DOWN, is reported as handled.
                return true;
            }
        });

        // Same behavior as the first play button, but driven by boton2 and marking playSec2 as
        // active.
        playSec2.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Also ends a loop started by the first or third button, since all stream
                    // fields are stopped here.
                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.stop_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);

                    // The branch bodies match the first button's: the stream of a given loop
                    // number is kept in the same field whichever button started it.
                    if(boton2==1) {

                        if (secuencia1 != 0) {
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
                    }
                    if(boton2==2) {

                        if (secuencia2 != 0) {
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
                    }
                    if(boton2==3) {
                        if (secuencia3 != 0) {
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
                    }
                    if(boton2==4) {
                        if (secuencia4 != 0) {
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
                    }
                    if(boton2==5) {
                        if (secuencia5 != 0) {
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
                    }
                    if(boton2==6) {
                        if (secuencia6 != 0) {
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
                    }
                    if(boton2==7) {
                        if (secuencia7 != 0) {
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
                    }
                    if(boton2==8) {
                        if (secuencia8 != 0) {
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
                    }
                    if(boton2==9) {
                        if (secuencia9 != 0) {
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
                    }
                    if(boton2==10) {
                        if (secuencia10 != 0) {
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
                    }
                    if(boton2==11) {
                        if (secuencia11 != 0) {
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
                    }
                    if(boton2==12) {
                        if (secuencia12 != 0) {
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
                        }}}

                // The whole gesture is consumed, as for the first play button.
                return true;
            }
        });


        // Third play button, driven by boton3 and otherwise identical to the first two.
        playSec3.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // Stopping everything first keeps the rule that only one loop plays, whichever
                    // button pressed last.
                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.stop_5);

                    // boton3 defaults to 3, so on first run this button starts loop 3.
                    if(boton3==1) {

                        if (secuencia1 != 0) {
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
                    }
                    if(boton3==2) {

                        if (secuencia2 != 0) {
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
                    }
                    if(boton3==3) {
                        if (secuencia3 != 0) {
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
                    }
                    if(boton3==4) {
                        if (secuencia4 != 0) {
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
                    }
                    if(boton3==5) {
                        if (secuencia5 != 0) {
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
                    }
                    if(boton3==6) {
                        if (secuencia6 != 0) {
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
                    }
                    if(boton3==7) {
                        if (secuencia7 != 0) {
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
                    }
                    if(boton3==8) {
                        if (secuencia8 != 0) {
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
                    }
                    if(boton3==9) {
                        if (secuencia9 != 0) {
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
                    }
                    if(boton3==10) {
                        if (secuencia10 != 0) {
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
                    }
                    if(boton3==11) {
                        if (secuencia11 != 0) {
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
                    }
                    if(boton3==12) {
                        if (secuencia12 != 0) {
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
                        }}}

                // Consumes every event, matching the other two play buttons.
                return true;
            }
        });


        // Down pauses the loops and redraws all four buttons. Up only restores the stop button's
        // idle image, and other actions fall through to return true.
        stopSec.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // autoPause pauses every active stream in the pool instead of stopping it. The
                    // stream IDs stay set, so the next play press ends them through loopSoundStop,
                    // and the speed and volume handlers still reach them in the meantime.
                    sp2.autoPause();
                    stopSec.setBackgroundResource(R.drawable.stop_7);
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);
                }else
                {
                    // On release the stop button returns to its idle image, and the play buttons
                    // stay in their play state.
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        stopSec.setBackgroundResource(R.drawable.play_7);
                    }
                }

                // Consuming the gesture means the down and up events both arrive here.
                return true;
            }
        });

    }

    // Método para mostrar el menú de selección de sonido
    private void mostrarMenuTom(final int tomNumber) {
        // Builds a new sixteen-entry sound menu on each call. The chosen entry is saved, shown on
        // the pad and written to sounds[], all keyed by tomNumber from 1 to 8.
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.menu_toms, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // One listener serves all sixteen menu buttons and tells them apart by view ID. Entry N
        // gives sound number N, which configurarPads later plays as native slot N - 1.
        View.OnClickListener loadSoundListener = v -> {
            String buttonText = "";
            // These stay 0 and an empty label only if the clicked view matches none of the sixteen
            // IDs. Each of the sixteen IDs registered below matches one branch, and configurarPads
            // ignores a 0 because it accepts only 1 to 16.
            int selectedSound = 0;
            if (v.getId() == R.id.btn_load_tom1) {
                buttonText = "Cowbell 1";
                selectedSound = 1;
            }
            if (v.getId() == R.id.btn_load_tom2) {
                buttonText = "Tom Hi";
                selectedSound = 2;
            }
            if (v.getId() == R.id.btn_load_tom3) {
                buttonText = "Tom Medium";
                selectedSound = 3;
            }
            if (v.getId() == R.id.btn_load_tom4) {
                buttonText = "Crash";
                selectedSound = 4;
            }
            if (v.getId() == R.id.btn_load_tom5) {
                buttonText = "Kick";
                selectedSound = 5;
            }
            if (v.getId() == R.id.btn_load_tom6) {
                buttonText = "Snare";
                selectedSound = 6;
            }
            if (v.getId() == R.id.btn_load_tom7) {
                buttonText = "Jam Block";
                selectedSound = 7;
            }
            if (v.getId() == R.id.btn_load_tom8) {
                buttonText = "Hi-Hat Close";
                selectedSound = 8;
            }
            if (v.getId() == R.id.btn_load_tom9) {
                buttonText = "Tom Low";
                selectedSound = 9;
            }
            if (v.getId() == R.id.btn_load_tom10) {
                buttonText = "Hi-Hat Open";
                selectedSound = 10;
            }
            if (v.getId() == R.id.btn_load_tom11) {
                buttonText = "Cowbell 2";
                selectedSound = 11;
            }
            if (v.getId() == R.id.btn_load_tom12) {
                buttonText = "Cabasa";
                selectedSound = 12;
            }
            if (v.getId() == R.id.btn_load_tom13) {
                buttonText = "Timbal Hi";
                selectedSound = 13;
            }
            if (v.getId() == R.id.btn_load_tom14) {
                buttonText = "Timbal Low";
                selectedSound = 14;
            }
            if (v.getId() == R.id.btn_load_tom15) {
                buttonText = "Conga Hi";
                selectedSound = 15;
            }
            if (v.getId() == R.id.btn_load_tom16) {
                buttonText = "Conga Low";
                selectedSound = 16;
            }
            // Guardar el sonido seleccionado y su texto en preferencias
            guardarConfiguracion(tomNumber, selectedSound, buttonText);
            // Actualizar el botón y su backend
            switch (tomNumber) {
                // Updates the label, the per-pad field and the array slot together. A tomNumber
                // outside 1 to 8 changes nothing here, although the preference above is still
                // written.
                case 1:
                    playTom1.setText(buttonText);
                    sound1 = selectedSound;
                    sounds[0] = selectedSound;
                    break;
                case 2:
                    playTom2.setText(buttonText);
                    sound2 = selectedSound;
                    sounds[1] = selectedSound;
                    break;
                case 3:
                    playTom3.setText(buttonText);
                    sound3 = selectedSound;
                    sounds[2] = selectedSound;
                    break;
                case 4:
                    playTom4.setText(buttonText);
                    sound4 = selectedSound;
                    sounds[3] = selectedSound;
                    break;
                case 5:
                    playTom5.setText(buttonText);
                    sound5 = selectedSound;
                    sounds[4] = selectedSound;
                    break;
                case 6:
                    playTom6.setText(buttonText);
                    sound6 = selectedSound;
                    sounds[5] = selectedSound;
                    break;
                case 7:
                    playTom7.setText(buttonText);
                    sound7 = selectedSound;
                    sounds[6] = selectedSound;
                    break;
                case 8:
                    playTom8.setText(buttonText);
                    sound8 = selectedSound;
                    sounds[7] = selectedSound;
                    break;
            }
            // Dismisses only after the choice is saved and applied.
            popupWindow.dismiss();
        };
        // Asigna el listener a todos los botones de sonido
        int[] buttonIds = {
                R.id.btn_load_tom1, R.id.btn_load_tom2, R.id.btn_load_tom3, R.id.btn_load_tom4,
                R.id.btn_load_tom5, R.id.btn_load_tom6, R.id.btn_load_tom7, R.id.btn_load_tom8,  R.id.btn_load_tom9, R.id.btn_load_tom10, R.id.btn_load_tom11, R.id.btn_load_tom12, R.id.btn_load_tom13, R.id.btn_load_tom14, R.id.btn_load_tom15, R.id.btn_load_tom16
        };

        // Asignar el mismo listener a todos los botones
        for (int buttonId : buttonIds) {
            // Every ID here must exist in menu_toms, because findViewById returns null for a
            // missing view and the call on it would throw.
            popupView.findViewById(buttonId).setOnClickListener(loadSoundListener);
        }
        popupWindow.setOutsideTouchable(true);
        // Focusable, so a touch outside the menu or the back key closes it without changing the
        // pad.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Pads 1 to 4 open the menu 200 px above their edit button, and pads 5 to 8 open it 400 px
        // above. The horizontal offset of -15 px is the same for all pads.
        switch (tomNumber) {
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
     * Writes pad tomNumber's sound number and label to SoundPrefs under soundN and soundN_text,
     * the keys onCreate reads back. For example pad 3 choosing Conga Hi stores sound3 = 15 and
     * sound3_text = "Conga Hi".
     */
    private void guardarConfiguracion(int tomNumber, int selectedSound, String buttonText) {
        SharedPreferences preferences = getSharedPreferences("SoundPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // apply writes the change in the background, so the calling click handler does not wait
        // for disk.
        editor.putInt("sound" + tomNumber, selectedSound); // guardar el sonido
        editor.putString("sound" + tomNumber + "_text", buttonText); // guardar el texto
        editor.apply();
    }
    
// Asignar listeners a cada botón
    
private void configurarPads() {
        // Pad volumes live in prefs1 as the floats vol1 to vol8, written by showVolumeDialog. The
        // preferences object is obtained once and read on every touch.
        SharedPreferences prefs = getSharedPreferences("prefs1", MODE_PRIVATE);

        // These arrays copy the field values at call time, so onCreate must assign playTom1–8 and
        // loadTom1–8 before calling this method; an unassigned field would leave a null here.
        Button[] buttons = {playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8};
        View[] circles = {loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8};

        for (int i = 0; i < buttons.length; i++) {
            // index is a final copy made in each pass, so each lambda keeps the number of its own
            // pad.
            final int index = i;
            buttons[i].setOnTouchListener((v, event) -> {
                // getActionMasked strips the pointer index. ACTION_POINTER_DOWN covers a second
                // finger landing on a pad that is already being touched, so each new finger
                // triggers a hit.
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {

                    buttons[index].setBackgroundResource(R.drawable.stop_6);

                    // The pad's edit button is animated as the hit indicator, whether it is
                    // visible in edit mode or not.
                    circles[index].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_anim));
                    circles[index].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout_anim));
                    // Read on every touch, so a slider change in the volume dialog applies to the
                    // next hit; the gain is 1.0 if never set. For example vol3 = 0.4 plays pad 3
                    // at a gain of 0.4.
                    float padVol = prefs.getFloat("vol" + (index + 1), 1.0f);

                    int soundId = sounds[index];
                    // Accepts only sound numbers 1 to 16 and shifts them to slots 0 to 15. For
                    // example sound number 1 (Cowbell 1) plays slot 0, cowbelltropical1.wav.
                    if (soundId >= 1 && soundId <= 16) {
                        // Reproduce el sonido según el soundId seleccionado
                        playSoundWithVolume(soundId - 1, padVol);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // Only the final lift restores the pad's idle image.
                    buttons[index].setBackgroundResource(R.drawable.play_6);
                }
                // Consuming every event keeps the whole gesture, including extra fingers, on this
                // pad.
                return true;
            });
        }
    }

        /**
         * Stores a loop-button assignment in shareSecuencias under the given key (boton1, boton2
         * or boton3), the same keys cargarConfiguracion reads.
         */
        private void guardarConfiguracion(String boton, int sonido) {
        SharedPreferences preferences = getSharedPreferences("shareSecuencias", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(boton, sonido);
        editor.apply();
        }

        /**
         * The defaults give the three buttons loops 1, 2 and 3 on first run. The labels are
         * rebuilt from the numbers, so they show the loops the play buttons will start.
         */
        private void cargarConfiguracion() {
        SharedPreferences preferences = getSharedPreferences("shareSecuencias", MODE_PRIVATE);
        boton1 = preferences.getInt("boton1", 1); // Sonido por defecto
        boton2 = preferences.getInt("boton2", 2); // Sonido por defecto
        boton3 = preferences.getInt("boton3", 3); // Sonido por defecto
        playSec1.setText("Loop " + boton1);
        playSec2.setText("Loop " + boton2);
        playSec3.setText("Loop " + boton3);
    }



        /**
         * Stops all twelve stream fields; each play button calls it before starting its loop.
         */
        void loopSoundStop(){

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
     * Stops every loop stream when the activity pauses, so loops do not keep playing while it is
     * in the background.
     */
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

    // Set the sequence volume
    public final void volumeControlSecuencias(float volume)
    {
        // Only stores the gain; callers apply it to running streams themselves.
        volumenSecuencias = volume;

    }

    // Set the playback speed
    public final void speedPitchControl(float speed)
    {



        // Only stores the rate; the speed bar's listener applies it to running streams.
        playbackSpeed = speed;
    }

    @Override
    protected void onResume() {
        // Native audio is set up once in onCreate and released in onDestroy, so nothing restarts
        // here. Loops stopped in onPause stay stopped until a play button is pressed.
        super.onResume();
        // No necesitamos reiniciar Oboe aquí ya que se inicia en onCreate (initOboe)
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The native engine is released first and then the SoundPool, which is set to null after
        // release.
        nativeReleaseOboe();
        if (sp2 != null) {
            sp2.release();
            sp2 = null;
        }
        // adView is null when consent blocked ads or initialization had not finished, hence the
        // check.
        if (adView != null) {
            adView.destroy();
        }
    }



    /** Gets the ad size and loads the ad. */
    private void loadAdaptiveBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The ad unit ID comes from a string resource. The view is added to the container before
        // its size is set and the request is made.
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        // Request an anchored adaptive banner with a width of the device.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, the unit the adaptive-banner call takes.
     */
    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        // For example 1080 px at density 2.625 gives 411 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hiding the bars again on every focus gain restores the full-screen state after a dialog,
        // a popup or a swipe has shown them.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    /**
     * Hides both the status bar and the navigation bar.
     */
    private void hideSystemUI() {
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // Bars revealed by a swipe show only for a while and then hide again.
            windowInsetsController.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * Builds a dialog with eight bars, one per pad, each saving progress / 100 as prefs1 volN.
     * configurarPads reads these values on the next touch, so no field is updated here.
     */
    private void showVolumeDialog() {
        // Usando LayoutInflater para inflar el layout del diálogo
        LayoutInflater inflater = LayoutInflater.from(this);
        // A null parent is fine here because the dialog supplies the container when setView is
        // called.
        View dialogView = inflater.inflate(R.layout.dialog_volumen, null);

        // Acceder a SharedPreferences para mantener el estado de los volumenes
        SharedPreferences prefs = getSharedPreferences("prefs1", MODE_PRIVATE);

        // Referenciar los SeekBars que están en el dialogView
        SeekBar seekBar1 = dialogView.findViewById(R.id.vol1);
        // This local seekBar2 hides the speed-bar field with the same name; inside this method it
        // refers to pad 2's volume bar.
        SeekBar seekBar2 = dialogView.findViewById(R.id.vol2);
        SeekBar seekBar3 = dialogView.findViewById(R.id.vol3);
        SeekBar seekBar4 = dialogView.findViewById(R.id.vol4);
        SeekBar seekBar5 = dialogView.findViewById(R.id.vol5);
        SeekBar seekBar6 = dialogView.findViewById(R.id.vol6);
        SeekBar seekBar7 = dialogView.findViewById(R.id.vol7);
        SeekBar seekBar8 = dialogView.findViewById(R.id.vol8);


        // Cargar los valores guardados de los SeekBars
        float vol1 = prefs.getFloat("vol1", 1.0f);
        // A missing value reads as 1.0, which places the bar at progress 100.
        float vol2 = prefs.getFloat("vol2", 1.0f);
        float vol3 = prefs.getFloat("vol3", 1.0f);
        float vol4 = prefs.getFloat("vol4", 1.0f);
        float vol5 = prefs.getFloat("vol5", 1.0f);
        float vol6 = prefs.getFloat("vol6", 1.0f);
        float vol7 = prefs.getFloat("vol7", 1.0f);
        float vol8 = prefs.getFloat("vol8", 1.0f);



        // Establecer el valor de la progress bar según el volumen almacenado
        seekBar1.setProgress((int) (vol1 * 100));
        // For example a stored 0.75 becomes progress 75. These calls come before the listeners are
        // attached, so they do not write the preferences back.
        seekBar2.setProgress((int) (vol2 * 100));
        seekBar3.setProgress((int) (vol3 * 100));
        seekBar4.setProgress((int) (vol4 * 100));
        seekBar5.setProgress((int) (vol5 * 100));
        seekBar6.setProgress((int) (vol6 * 100));
        seekBar7.setProgress((int) (vol7 * 100));
        seekBar8.setProgress((int) (vol8 * 100));


        // Listener para actualizar los volumenes en tiempo real y guardarlos en SharedPreferences
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is saved at once; for example progress 40 stores 0.4 under vol1.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol1", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pad 2's gain, stored under vol2 as progress / 100 on every change.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol2", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pad 3's gain under vol3; the next touch on pad 3 plays at this value.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol3", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pad 4's gain under vol4; a progress of 0 silences the pad without touching its
                // sound choice.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol4", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBar5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pad 5's gain under vol5, written on every move of the bar.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol5", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBar6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pad 6's gain under vol6, following the same progress / 100 rule.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol6", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBar7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pad 7's gain under vol7; closing the dialog needs no extra save step.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol7", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekBar8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Pad 8's gain under vol8, the last of the eight keys configurarPads reads.
                float padVol = progress / 100f;
                prefs.edit().putFloat("vol8", padVol).apply();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });




        // Mostrar el AlertDialog con el diseño del layout inflado
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Volume Pads")
                .setView(dialogView)
                .setPositiveButton("Cerrar", null)
                .show();
        // The custom drawable replaces the dialog window's default background.
        dialog.getWindow().setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.customborder3));

        // Obtener la ventana del diálogo para ajustar el tamaño
        Window window = dialog.getWindow();
        // Resized after show(), once the dialog's window exists and has its own default size.
        if (window != null) {
            // Ajustar el tamaño del diálogo a un 60% del ancho y una altura fija (ejemplo 300dp)
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60); // 60% del ancho
            // 300 dp converted to pixels for this screen; at density 2.625 that is 787 px after
            // truncation. With a 1080 px wide screen the width above comes out at 648 px.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics()); // Altura en dp
            window.setLayout(width, height); // Aplicar el nuevo tamaño
        }
    }





}
