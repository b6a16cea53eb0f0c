/*
 * Runs a percussion screen with two audio paths: sixteen one-shot samples handed to native code by
 * index and played from eight assignable pads, and twelve looping tracks held in a SoundPool and
 * started from three assignable play buttons. Settings are kept in several SharedPreferences
 * files: tempo, loop volume, pad sample choices, loop choices and per-pad volumes. onCreate wires
 * the views, loads both sample sets and restores saved choices. After that, the touch handlers
 * read shared fields (sounds, boton1..3, playbackSpeed, volumenSecuencias and the stream id
 * slots), which the menus and seek bars keep updating. onPause stops the stored loop streams, and
 * onDestroy releases the native engine, the pool and the banner.
 */
package com.lannorel.percusioncumbiatropical;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public class percusioncumbia2 extends AppCompatActivity {
    static {
        // Runs once when the class is initialised, so the native library is present before
        // onCreate makes its first native call.
        System.loadLibrary("native-lib");
    }
    /**
     * onCreate calls initOboe before the sixteen loadAsset calls; each loadAsset registers one
     * asset file under a zero-based index.
     */
    public static native void initOboe();
    public static native void loadAsset(AssetManager mngr, String name, int index);

    /**
     * playSoundWithVolume takes the same zero-based index that loadAsset was given, plus a volume
     * read from the per-pad preference. nativeReleaseOboe is called only from onDestroy.
     */
    public static native void playSoundWithVolume(int index, float volume);
    public static native void nativeReleaseOboe();

    /**
     * Fetched each time the settings popup opens and used only by the master volume bar.
     */
    AudioManager audiocontrol;
    /**
     * playbackSpeed is the tempo bar position divided by 100, so 100 gives 1.0 and 150 gives 1.5.
     * volumenSecuencias is the loop volume on the same 0 to 1 scale. Both are read by every new
     * loop play and pushed to running streams when their bars move.
     */
    public TextView textSpeed; float playbackSpeed = 1.0f; private float volumenSecuencias = 1.0f;
    /**
     * Per-pad sample numbers from 1 to 16. The initial 1 is replaced in onCreate by the saved
     * value, or by n for pad n when nothing is saved.
     */
    int sound1=1, sound2=1, sound3=1, sound4=1, sound5=1, sound6=1, sound7=1, sound8=1;

    /**
     * Copy of sound1..sound8 indexed by pad position 0..7. The pad touch handler reads this array,
     * not the separate fields, so mostrarMenuTom updates both.
     */
    private int[] sounds = new int[8];
    /**
     * Loop number, 1 to 12, assigned to each of the three play buttons. cargarConfiguracion
     * restores it and the loop menus change it.
     */
    int boton1=1, boton2=1, boton3=1;
    private Button minus2, add2;
    private Button loadSec1, loadSec2, loadSec3, playSec1, playSec2, playSec3, modoFull, modoEdicion, stopSec;
    private Button loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8;
    private Button playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8;
    /**
     * Pool for the twelve looping tracks. It is created in onCreate and set to null after release
     * in onDestroy.
     */
    private SoundPool sp2;
    /**
     * SoundPool handles for the twelve looping tracks, in load order, so loop n always means
     * secuencia n. A zero handle makes the matching play branch skip.
     */
    private int secuencia1, secuencia2, secuencia3, secuencia4, secuencia5, secuencia6, secuencia7, secuencia8, secuencia9, secuencia10, secuencia11, secuencia12;
    /**
     * Latest stream id returned by play() for each loop, keyed by loop number rather than by play
     * button, and zero until that loop is first played. The tempo and loop-volume listeners touch
     * only non-zero slots, while the stop paths pass all twelve to stop().
     */
    private int sound1StreamId, sound2StreamId, sound3StreamId, sound4StreamId, sound5StreamId, sound6StreamId, sound7StreamId, sound8StreamId, sound9StreamId, sound10StreamId, sound11StreamId, sound12StreamId;
    SeekBar seekBar2;
    /**
     * Listener for the loop-volume bar, rebuilt every time the settings popup opens.
     */
    SeekBar.OnSeekBarChangeListener seekBarVolume2;

    /**
     * Host frame for the banner. The AdView is added to it only after the ads SDK has initialised.
     */
    private FrameLayout adContainerView;
    /**
     * Created only in loadAdaptiveBanner, so it stays null when consent does not allow ads;
     * onDestroy checks for that.
     */
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing lets content extend under the system bars. The insets listener
        // below pads the root view so the controls are not covered.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_percusioncumbia2);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Padding matches the bar sizes reported on each insets pass, so a 24 px status bar
            // gives 24 px of top padding. Returning the insets unconsumed lets child views see
            // them too.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(window, window.getDecorView());
        // Passing false selects light-coloured icons for both bars, which are then made
        // transparent so the layout shows through them.
        windowInsetsController.setAppearanceLightStatusBars(false);
        windowInsetsController.setAppearanceLightNavigationBars(false);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        window.setNavigationBarColor(android.graphics.Color.TRANSPARENT);


        adContainerView = findViewById(R.id.ad_frame);

        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Ads are requested only when the consent information says they may be. Otherwise no
        // banner is created and adView stays null.
        if (consentInformation.canRequestAds()) {
            // The banner is built inside the completion callback, so the SDK has finished
            // initialising before loadAd runs.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    loadAdaptiveBanner();
                }
            });
        }

        Button btnVolumen= findViewById(R.id.btnVolumen);
        // Opens the per-pad volume dialog. The values it writes are read by the pads on every hit,
        // so no reload is needed.
        btnVolumen.setOnClickListener(v -> showVolumeDialog());

        //tempo
        //Initialization
        seekBar2 = findViewById(R.id.speedBar);
        textSpeed = findViewById(R.id.textID);
        //condiciones de la barra
        seekBar2.setMax(200); //limite de la barra
        //Tempo persistente se guarda en prefs, 100 es lo q guarda si no encuentra nada.
        SharedPreferences preferencesSpeed = getSharedPreferences("share2", MODE_PRIVATE);
        // Tempo is kept as a raw bar position in file share2 under shareSeek2. The default 100
        // maps to normal speed 1.0, and the bar's range of 0 to 200 maps to 0.0 to 2.0.
        int savedProgress = preferencesSpeed.getInt("shareSeek2", 100);
        playbackSpeed = savedProgress / 100.0f;
        // setProgress runs before the listener is attached, so restoring the saved value triggers
        // no callback and no write-back.
        seekBar2.setProgress(savedProgress);
        textSpeed.setText("" + savedProgress);
        // Every change, including the programmatic ones from the plus and minus buttons, updates
        // the label, the speed used for new loops and the rate of every loop stream already
        // started, then saves the position.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textSpeed.setText("" + progress);
                // The id test keeps rate changes tied to speedBar. The label update and the save
                // above and below it run for any bar this listener is attached to.
                if (seekBar.getId() == R.id.speedBar) {
                    playbackSpeed = progress / 100.0f;
                    speedPitchControl(playbackSpeed);
                    // Slots still at zero were never played and are skipped. Started slots get the
                    // new rate at once, so moving from 100 to 120 makes a running loop play at 1.2
                    // times.
                    if(sound1StreamId!=0) sp2.setRate(sound1StreamId, playbackSpeed);
                    if(sound2StreamId!=0) sp2.setRate(sound2StreamId, playbackSpeed);
                    if(sound3StreamId!=0) sp2.setRate(sound3StreamId, playbackSpeed);
                    if(sound4StreamId!=0) sp2.setRate(sound4StreamId, playbackSpeed);
                    if(sound5StreamId!=0) sp2.setRate(sound5StreamId, playbackSpeed);
                    if(sound6StreamId!=0) sp2.setRate(sound6StreamId, playbackSpeed);
                    if(sound7StreamId!=0) sp2.setRate(sound7StreamId, playbackSpeed);
                    if(sound8StreamId!=0) sp2.setRate(sound8StreamId, playbackSpeed);
                    if(sound9StreamId!=0) sp2.setRate(sound9StreamId, playbackSpeed);
                    if(sound10StreamId!=0) sp2.setRate(sound10StreamId, playbackSpeed);
                    if(sound11StreamId!=0) sp2.setRate(sound11StreamId, playbackSpeed);
                    if(sound12StreamId!=0) sp2.setRate(sound12StreamId, playbackSpeed);
                }
                //guardar ubicacion de la barra->
                SharedPreferences.Editor editor = getSharedPreferences("share2", MODE_PRIVATE).edit();
                // Guarda el progreso de la barra en las preferencias
                editor.putInt("shareSeek2", progress);
                // Aplica todos los cambios de las preferencias de una vez.
                editor.apply();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //Seekbar increase/decrease:
        add2 = findViewById(R.id.button4);
        // The loop sets the progress first to the current value and then to current plus one, so
        // one tap raises the tempo by one step, for example from 100 to 101. The bar's maximum of
        // 200 caps it.
        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //this will get the current value
                int tempIncrease = seekBar2.getProgress();
                //this will increase the value by 1
                for (int x = 0; x <= 1; ++x) {
                    seekBar2.setProgress(tempIncrease + x);
                }
            }
        });
        minus2 = findViewById(R.id.button3);
        // Lowers the tempo by one step. The bar clamps at its minimum of 0, so further taps there
        // change nothing.
        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //this will get the current value
                int tempDecrease = seekBar2.getProgress();
                //this will decrease the value by 1
                seekBar2.setProgress(tempDecrease - 1);
            }
        });

        // Loop volume is restored from file sharecumbia2 before any loop can play, so the first
        // play already uses it. The default 100 maps to full volume 1.0.
        SharedPreferences preferencesCumbia = getSharedPreferences("sharecumbia2", MODE_PRIVATE);
        int progressCumbia = preferencesCumbia.getInt("shareSeekcumbia2", 100);
        volumenSecuencias = progressCumbia / 100.0f;

        Button ajustes;
        ajustes = findViewById(R.id.btn_ajustes);
        // Builds a new settings popup on every tap, with two bars: one for the device music-stream
        // volume and one for the loop volume.
        ajustes.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.menu_control, null);
                // Inflated with no parent, so the popup takes its size from WRAP_CONTENT on both
                // axes.
                PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // Crear el objeto Animation desde el archivo XML
                Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
                // Iniciar la animación en el botón
                ajustes.startAnimation(rotate);

                //Master volume
                audiocontrol = (AudioManager) getSystemService(AUDIO_SERVICE);
                // The master bar's range is the device's own step count for the music stream. On a
                // device with fifteen steps it runs 0 to 15, so each position maps to one volume
                // step.
                int volumenmaximo = audiocontrol.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int volumenactual = audiocontrol.getStreamVolume(AudioManager.STREAM_MUSIC);
                SeekBar volControl = popupView.findViewById(R.id.volumenGeneral);
                volControl.setMax(volumenmaximo);
                volControl.setProgress(volumenactual);
                volControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Flag 0 changes the level without showing the system volume panel.
                        audiocontrol.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                    }

                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                // Changes apply live. The value is stored through volumeControlSecuencias so later
                // plays use it, then pushed to both channels of every started loop stream. It is
                // saved only when the drag ends, unlike the tempo bar, which saves every step.
                seekBarVolume2 = new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (seekBar.getId() == R.id.volumenSecuencias) {
                            volumeControlSecuencias(progress / 100.0f);
                            if(sound1StreamId!=0) sp2.setVolume(sound1StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound2StreamId!=0) sp2.setVolume(sound2StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound3StreamId!=0) sp2.setVolume(sound3StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound4StreamId!=0) sp2.setVolume(sound4StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound5StreamId!=0) sp2.setVolume(sound5StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound6StreamId!=0) sp2.setVolume(sound6StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound7StreamId!=0) sp2.setVolume(sound7StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound8StreamId!=0) sp2.setVolume(sound8StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound9StreamId!=0) sp2.setVolume(sound9StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound10StreamId!=0) sp2.setVolume(sound10StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound11StreamId!=0) sp2.setVolume(sound11StreamId, volumenSecuencias, volumenSecuencias);
                            if(sound12StreamId!=0) sp2.setVolume(sound12StreamId, volumenSecuencias, volumenSecuencias);
                        }
                    }
                    @Override
                    public final void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public final void onStopTrackingTouch(SeekBar seekBar) {
                        SharedPreferences.Editor editor = getSharedPreferences("sharecumbia2", MODE_PRIVATE).edit();
                        editor.putInt("shareSeekcumbia2", seekBar.getProgress());
                        editor.apply();
                    }
                };

                SeekBar volControlCumbia = popupView.findViewById(R.id.volumenSecuencias);
                // The loop-volume bar runs 0 to 100, so progress/100 gives 0.0 to 1.0; a position
                // of 40 gives 0.4.
                volControlCumbia.setMax(100);
                // The saved position is set before the listener is attached, so opening the popup
                // neither re-applies nor re-saves the volume.
                volControlCumbia.setProgress(getBaseContext().getSharedPreferences("sharecumbia2", MODE_PRIVATE).getInt("shareSeekcumbia2", 100));
                volControlCumbia.setOnSeekBarChangeListener(seekBarVolume2);

                // Outside touches with a background set close this popup, and focusable lets it
                // take input while open. It appears 70 px right of and 80 px below the settings
                // button.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popupWindow.showAsDropDown(ajustes, 70, 80);
            }
        });


        // Modos:
        modoEdicion = findViewById(R.id.btn_modo_edicion);
        modoFull = findViewById(R.id.btn_modo_full);
        // Edit mode shows the eleven configuration buttons (three loop selectors and eight pad
        // selectors) and marks its own button as active. The loadSec fields are assigned later in
        // onCreate, but this listener runs only after onCreate has finished.
        modoEdicion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Full mode uses GONE rather than INVISIBLE, so the hidden buttons also give up their
        // layout space.
        modoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Initialize oboe
        initOboe();
        // Asset index n is what a pad plays for sample number n+1, so a pad set to sample 5 plays
        // index 4. This order must stay in step with the labels in mostrarMenuTom, and initOboe
        // has already run just above.
        loadAsset(getAssets(), "cowell.wav", 0);
        loadAsset(getAssets(), "tom1.wav", 1);
        loadAsset(getAssets(), "tom2.wav", 2);
        loadAsset(getAssets(), "schash.wav", 3);
        loadAsset(getAssets(), "soundkick.wav", 4);
        loadAsset(getAssets(), "snare.wav", 5);
        loadAsset(getAssets(), "yamblok.wav", 6);
        loadAsset(getAssets(), "hihat_close.wav", 7);
        loadAsset(getAssets(), "tom3.wav", 8);
        loadAsset(getAssets(), "hihat_open.wav", 9);
        loadAsset(getAssets(), "cowell_2.wav", 10);
        loadAsset(getAssets(), "cabasa.wav", 11);
        loadAsset(getAssets(), "timbal_hi.wav", 12);
        loadAsset(getAssets(), "timbal_low.wav", 13);
        loadAsset(getAssets(), "conga_hi.wav", 14);
        loadAsset(getAssets(), "conga_low.wav", 15);

        // TOMS----------------------------------------------------------------------------------------
        //botones de configuracion
        loadTom1 = findViewById(R.id.btn_edit1);
        loadTom2 = findViewById(R.id.btn_edit2);
        loadTom3 = findViewById(R.id.btn_edit3);
        loadTom4 = findViewById(R.id.btn_edit4);
        loadTom5 = findViewById(R.id.btn_edit5);
        loadTom6 = findViewById(R.id.btn_edit6);
        loadTom7 = findViewById(R.id.btn_edit7);
        loadTom8 = findViewById(R.id.btn_edit8);

        //Botones de los pads
        playTom1 = findViewById(R.id.btn_tom1);
        playTom2 = findViewById(R.id.btn_tom2);
        playTom3 = findViewById(R.id.btn_tom3);
        playTom4 = findViewById(R.id.btn_tom4);
        playTom5 = findViewById(R.id.btn_tom5);
        playTom6 = findViewById(R.id.btn_tom6);
        playTom7 = findViewById(R.id.btn_tom7);
        playTom8 = findViewById(R.id.btn_tom8);

        //shareSound
        SharedPreferences preferencesSound = getSharedPreferences("SoundPrefs2", MODE_PRIVATE);
        // Each pad's sample number and label come from file SoundPrefs2 under keys soundN and
        // soundN_text. The defaults give pad n sample n, with the label mostrarMenuTom uses for
        // that number.
        sound1 = preferencesSound.getInt("sound1", 1);
        playTom1.setText(preferencesSound.getString("sound1_text", "Cowbell 1"));

        sound2 = preferencesSound.getInt("sound2", 2);
        playTom2.setText(preferencesSound.getString("sound2_text", "Tom Hi"));

        sound3 = preferencesSound.getInt("sound3", 3);
        playTom3.setText(preferencesSound.getString("sound3_text", "Tom Medium"));

        sound4 = preferencesSound.getInt("sound4", 4);
        playTom4.setText(preferencesSound.getString("sound4_text", "Crash"));

        sound5 = preferencesSound.getInt("sound5", 5);
        playTom5.setText(preferencesSound.getString("sound5_text", "Kick"));

        sound6 = preferencesSound.getInt("sound6", 6);
        playTom6.setText(preferencesSound.getString("sound6_text", "Snare"));

        sound7 = preferencesSound.getInt("sound7", 7);
        playTom7.setText(preferencesSound.getString("sound7_text", "Jam Block"));

        sound8 = preferencesSound.getInt("sound8", 8);
        playTom8.setText(preferencesSound.getString("sound8_text", "Hi-Hat Close"));

        // Guarda todos los IDs iniciales de sounds en un array
        sounds[0] = sound1;
        // Seeds the array the pad handler reads. Later choices from mostrarMenuTom update both the
        // field and the array entry.
        sounds[1] = sound2;
        sounds[2] = sound3;
        sounds[3] = sound4;
        sounds[4] = sound5;
        sounds[5] = sound6;
        sounds[6] = sound7;
        sounds[7] = sound8;

        // Asigna un listener a cada botón
        loadTom1.setOnClickListener(v -> mostrarMenuTom(1));
        // Each selector opens the sample menu for its own pad number, 1 to 8.
        loadTom2.setOnClickListener(v -> mostrarMenuTom(2));
        loadTom3.setOnClickListener(v -> mostrarMenuTom(3));
        loadTom4.setOnClickListener(v -> mostrarMenuTom(4));
        loadTom5.setOnClickListener(v -> mostrarMenuTom(5));
        loadTom6.setOnClickListener(v -> mostrarMenuTom(6));
        loadTom7.setOnClickListener(v -> mostrarMenuTom(7));
        loadTom8.setOnClickListener(v -> mostrarMenuTom(8));

        // Must follow the lookups of the pad and selector buttons above, because it copies those
        // references into arrays when called; before the lookups they would still be null.
        configurarPads();

        // Allows up to 99 simultaneous streams on the music stream; the last argument is the
        // sample-rate-conversion quality.
        sp2 = new SoundPool(99, AudioManager.STREAM_MUSIC, 0);
        // Each load returns a handle at once while decoding carries on in the background. Loop n
        // in the menus and buttons refers to secuencia n.
        secuencia1 = sp2.load(getApplicationContext(), R.raw.cumbion1, 1);
        secuencia2 = sp2.load(getApplicationContext(), R.raw.cumbion2, 1);
        secuencia3 = sp2.load(getApplicationContext(), R.raw.cumbion3, 1);
        secuencia4 = sp2.load(getApplicationContext(), R.raw.cumbion4, 1);
        secuencia5 = sp2.load(getApplicationContext(), R.raw.cumbion5, 1);
        secuencia6 = sp2.load(getApplicationContext(), R.raw.cumbion6, 1);
        secuencia7 = sp2.load(getApplicationContext(), R.raw.cumbion7, 1);
        secuencia8 = sp2.load(getApplicationContext(), R.raw.cumbion8, 1);
        secuencia9 = sp2.load(getApplicationContext(), R.raw.cumbion9, 1);
        secuencia10 = sp2.load(getApplicationContext(), R.raw.cumbion10, 1);
        secuencia11 = sp2.load(getApplicationContext(), R.raw.cumbion11, 1);
        secuencia12 = sp2.load(getApplicationContext(), R.raw.cumbion12, 1);

        //Botones de secuencias desde soundpool
        stopSec = findViewById(R.id.btn_stop);
        // Each load button opens the loop menu for its play button, and each play button starts
        // the loop it is assigned.
        loadSec1 = findViewById(R.id.btn_load1);
        loadSec2 = findViewById(R.id.btn_load2);
        loadSec3 = findViewById(R.id.btn_load3);
        playSec1 = findViewById(R.id.btn_play1);
        playSec2 = findViewById(R.id.btn_play2);
        playSec3 = findViewById(R.id.btn_play3);

        // Opens a new popup listing twelve loops. Choosing entry i+1 assigns that loop to the
        // first play button, saves it as boton1 in shareSecuencias2 and relabels the button, so
        // the ninth entry gives "Loop 9".
        loadSec1.setOnClickListener(v -> {
            LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int[] buttonIds = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4, R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8, R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};
            for (int i = 0; i < buttonIds.length; ++i) {
                // Copied to a final local so each entry's lambda keeps its own loop number.
                final int loop = i + 1;
                Button btn = popupView.findViewById(buttonIds[i]);
                btn.setOnClickListener(v2 -> {
                    boton1 = loop;
                    guardarConfiguracion("boton1", boton1);
                    playSec1.setText("Loop " + loop);
                    popupWindow.dismiss();
                });
            }
            popupWindow.setOutsideTouchable(true);
            // Outside touch with a background set closes the popup. Being non-focusable, it does
            // not take key focus from the activity. It opens 15 px left of the load button.
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec1, -15, 0);
        });

        // Same menu as the first loader, but the choice is stored in boton2 and shown on the
        // second play button.
        loadSec2.setOnClickListener(v -> {
            LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int[] buttonIds = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4, R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8, R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};
            for (int i = 0; i < buttonIds.length; ++i) {
                final int loop = i + 1;
                Button btn = popupView.findViewById(buttonIds[i]);
                btn.setOnClickListener(v2 -> {
                    boton2 = loop;
                    guardarConfiguracion("boton2", boton2);
                    playSec2.setText("Loop " + loop);
                    popupWindow.dismiss();
                });
            }
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec2, -15, 0);
        });

        // Same menu again, with the choice stored in boton3 and shown on the third play button.
        loadSec3.setOnClickListener(v -> {
            LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupView = layoutInflater.inflate(R.layout.menu_sec, null);
            PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int[] buttonIds = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4, R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8, R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};
            for (int i = 0; i < buttonIds.length; ++i) {
                final int loop = i + 1;
                Button btn = popupView.findViewById(buttonIds[i]);
                btn.setOnClickListener(v2 -> {
                    boton3 = loop;
                    guardarConfiguracion("boton3", boton3);
                    playSec3.setText("Loop " + loop);
                    popupWindow.dismiss();
                });
            }
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popupWindow.showAsDropDown(loadSec3, -15, 0);
        });

        // Runs after the play buttons are looked up, because it writes their labels.
        cargarConfiguracion();

        // Acts on press rather than on click. It stops every stored loop stream, marks this button
        // as playing, then plays the loop assigned in boton1 with endless looping (-1) at the
        // current volume and speed. Only the branch equal to boton1 runs, so a value outside 1 to
        // 12 leaves silence after the stop.
        playSec1.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                loopSoundStop();
                playSec1.setBackgroundResource(R.drawable.stop_5);
                playSec2.setBackgroundResource(R.drawable.play_5);
                playSec3.setBackgroundResource(R.drawable.play_5);
                if (boton1 == 1 && secuencia1 != 0) {
                    // The new stream id goes into the slot for the loop number, not for the
                    // button. Two buttons assigned the same loop therefore share one slot, and the
                    // later press overwrites its id.
                    sound1StreamId = sp2.play(secuencia1, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 2 && secuencia2 != 0) {
                    sound2StreamId = sp2.play(secuencia2, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound1StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 3 && secuencia3 != 0) {
                    sound3StreamId = sp2.play(secuencia3, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound1StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 4 && secuencia4 != 0) {
                    sound4StreamId = sp2.play(secuencia4, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound1StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 5 && secuencia5 != 0) {
                    sound5StreamId = sp2.play(secuencia5, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound1StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 6 && secuencia6 != 0) {
                    sound6StreamId = sp2.play(secuencia6, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound1StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 7 && secuencia7 != 0) {
                    sound7StreamId = sp2.play(secuencia7, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound1StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 8 && secuencia8 != 0) {
                    sound8StreamId = sp2.play(secuencia8, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound1StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 9 && secuencia9 != 0) {
                    sound9StreamId = sp2.play(secuencia9, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound1StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 10 && secuencia10 != 0) {
                    sound10StreamId = sp2.play(secuencia10, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound1StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 11 && secuencia11 != 0) {
                    sound11StreamId = sp2.play(secuencia11, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound1StreamId); sp2.stop(sound12StreamId);
                }
                if (boton1 == 12 && secuencia12 != 0) {
                    sound12StreamId = sp2.play(secuencia12, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound1StreamId);
                }
            }
            // Returning true consumes the whole gesture, so no click is reported for this button.
            return true;
        });

        // Same flow as the first play button, driven by boton2 and highlighting the second button.
        playSec2.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                loopSoundStop();
                playSec1.setBackgroundResource(R.drawable.play_5);
                playSec2.setBackgroundResource(R.drawable.stop_5);
                playSec3.setBackgroundResource(R.drawable.play_5);
                if (boton2 == 1 && secuencia1 != 0) {
                    sound1StreamId = sp2.play(secuencia1, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 2 && secuencia2 != 0) {
                    sound2StreamId = sp2.play(secuencia2, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound1StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 3 && secuencia3 != 0) {
                    sound3StreamId = sp2.play(secuencia3, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound1StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 4 && secuencia4 != 0) {
                    sound4StreamId = sp2.play(secuencia4, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound1StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 5 && secuencia5 != 0) {
                    sound5StreamId = sp2.play(secuencia5, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound1StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 6 && secuencia6 != 0) {
                    sound6StreamId = sp2.play(secuencia6, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound1StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 7 && secuencia7 != 0) {
                    sound7StreamId = sp2.play(secuencia7, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound1StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 8 && secuencia8 != 0) {
                    sound8StreamId = sp2.play(secuencia8, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound1StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 9 && secuencia9 != 0) {
                    sound9StreamId = sp2.play(secuencia9, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound1StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 10 && secuencia10 != 0) {
                    sound10StreamId = sp2.play(secuencia10, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound1StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 11 && secuencia11 != 0) {
                    sound11StreamId = sp2.play(secuencia11, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound1StreamId); sp2.stop(sound12StreamId);
                }
                if (boton2 == 12 && secuencia12 != 0) {
                    sound12StreamId = sp2.play(secuencia12, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound1StreamId);
                }
            }
            return true;
        });

        // Same flow again, driven by boton3 and highlighting the third button.
        playSec3.setOnTouchListener((v, event) -> {
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                loopSoundStop();
                playSec1.setBackgroundResource(R.drawable.play_5);
                playSec2.setBackgroundResource(R.drawable.play_5);
                playSec3.setBackgroundResource(R.drawable.stop_5);
                if (boton3 == 1 && secuencia1 != 0) {
                    sound1StreamId = sp2.play(secuencia1, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 2 && secuencia2 != 0) {
                    sound2StreamId = sp2.play(secuencia2, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound1StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 3 && secuencia3 != 0) {
                    sound3StreamId = sp2.play(secuencia3, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound1StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 4 && secuencia4 != 0) {
                    sound4StreamId = sp2.play(secuencia4, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound1StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 5 && secuencia5 != 0) {
                    sound5StreamId = sp2.play(secuencia5, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound1StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 6 && secuencia6 != 0) {
                    sound6StreamId = sp2.play(secuencia6, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound1StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 7 && secuencia7 != 0) {
                    sound7StreamId = sp2.play(secuencia7, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound1StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 8 && secuencia8 != 0) {
                    sound8StreamId = sp2.play(secuencia8, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound1StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 9 && secuencia9 != 0) {
                    sound9StreamId = sp2.play(secuencia9, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound1StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 10 && secuencia10 != 0) {
                    sound10StreamId = sp2.play(secuencia10, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound1StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 11 && secuencia11 != 0) {
                    sound11StreamId = sp2.play(secuencia11, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound1StreamId); sp2.stop(sound12StreamId);
                }
                if (boton3 == 12 && secuencia12 != 0) {
                    sound12StreamId = sp2.play(secuencia12, volumenSecuencias, volumenSecuencias, 1, -1, playbackSpeed);
                    sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound1StreamId);
                }
            }
            return true;
        });

        // Stop con stop secuencia
        stopSec.setOnTouchListener((v, event) -> {
            // autoPause pauses every active stream in the pool rather than stopping the stored
            // ids. The slots keep their values, so the tempo and volume listeners still reach
            // them, and the next play press passes them to stop() through loopSoundStop.
            if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
                sp2.autoPause();
                stopSec.setBackgroundResource(R.drawable.stop_7);
                playSec1.setBackgroundResource(R.drawable.play_5);
                playSec2.setBackgroundResource(R.drawable.play_5);
                playSec3.setBackgroundResource(R.drawable.play_5);
            } else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                // Release only restores the button image; playback stays paused.
                stopSec.setBackgroundResource(R.drawable.play_7);
            }
            return true;
        });
    }

    /**
     * Shows the sixteen-entry sample menu for pad tom (1 to 8). A choice saves the sample number
     * and label, updates the pad's text, its field and its sounds entry, then closes the popup, so
     * the next touch on that pad plays the new sample.
     */
    private void mostrarMenuTom(final int tom) {
        View popupView = ((LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.menu_toms, null);
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View.OnClickListener listener = view -> {
            int id = view.getId();
            String soundText = "";
            int soundValue = 0;
            // The listener is attached only to the sixteen ids in tomIds, so one branch always
            // sets the number and label. The tenth entry gives 10 and "Hi-Hat Open", which the pad
            // plays from native index 9.
            if (id == R.id.btn_load_tom1) { soundValue = 1; soundText = "Cowbell 1"; }
            else if (id == R.id.btn_load_tom2) { soundValue = 2; soundText = "Tom Hi"; }
            else if (id == R.id.btn_load_tom3) { soundValue = 3; soundText = "Tom Medium"; }
            else if (id == R.id.btn_load_tom4) { soundValue = 4; soundText = "Crash"; }
            else if (id == R.id.btn_load_tom5) { soundValue = 5; soundText = "Kick"; }
            else if (id == R.id.btn_load_tom6) { soundValue = 6; soundText = "Snare"; }
            else if (id == R.id.btn_load_tom7) { soundValue = 7; soundText = "Jam Block"; }
            else if (id == R.id.btn_load_tom8) { soundValue = 8; soundText = "Hi-Hat Close"; }
            else if (id == R.id.btn_load_tom9) { soundValue = 9; soundText = "Tom Low"; }
            else if (id == R.id.btn_load_tom10) { soundValue = 10; soundText = "Hi-Hat Open"; }
            else if (id == R.id.btn_load_tom11) { soundValue = 11; soundText = "Cowbell 2"; }
            else if (id == R.id.btn_load_tom12) { soundValue = 12; soundText = "Cabasa"; }
            else if (id == R.id.btn_load_tom13) { soundValue = 13; soundText = "Timbal Hi"; }
            else if (id == R.id.btn_load_tom14) { soundValue = 14; soundText = "Timbal Low"; }
            else if (id == R.id.btn_load_tom15) { soundValue = 15; soundText = "Conga Hi"; }
            else if (id == R.id.btn_load_tom16) { soundValue = 16; soundText = "Conga Low"; }
            // Writes soundN and soundN_text to SoundPrefs2, the same keys onCreate reads back on
            // the next launch.
            guardarConfiguracion(tom, soundValue, soundText);
            // A tom outside 1 to 8 only saves the choice and leaves every pad unchanged.
            switch (tom) {
                case 1: playTom1.setText(soundText); sound1 = soundValue; sounds[0] = soundValue; break;
                case 2: playTom2.setText(soundText); sound2 = soundValue; sounds[1] = soundValue; break;
                case 3: playTom3.setText(soundText); sound3 = soundValue; sounds[2] = soundValue; break;
                case 4: playTom4.setText(soundText); sound4 = soundValue; sounds[3] = soundValue; break;
                case 5: playTom5.setText(soundText); sound5 = soundValue; sounds[4] = soundValue; break;
                case 6: playTom6.setText(soundText); sound6 = soundValue; sounds[5] = soundValue; break;
                case 7: playTom7.setText(soundText); sound7 = soundValue; sounds[6] = soundValue; break;
                case 8: playTom8.setText(soundText); sound8 = soundValue; sounds[7] = soundValue; break;
            }
            popupWindow.dismiss();
        };
        int[] tomIds = {R.id.btn_load_tom1, R.id.btn_load_tom2, R.id.btn_load_tom3, R.id.btn_load_tom4, R.id.btn_load_tom5, R.id.btn_load_tom6, R.id.btn_load_tom7, R.id.btn_load_tom8, R.id.btn_load_tom9, R.id.btn_load_tom10, R.id.btn_load_tom11, R.id.btn_load_tom12, R.id.btn_load_tom13, R.id.btn_load_tom14, R.id.btn_load_tom15, R.id.btn_load_tom16};
        for (int id : tomIds) {
            popupView.findViewById(id).setOnClickListener(listener);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Pads 1 to 4 open their menu 200 px above the selector and pads 5 to 8 open it 400 px
        // above. The offsets are raw pixels.
        switch (tom) {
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
     * Overload for pad samples: file SoundPrefs2, keys soundN and soundN_text. Pad 3 set to sample
     * 12 stores sound3=12 and sound3_text="Cabasa".
     */
    private void guardarConfiguracion(int tom, int soundId, String soundText) {
        SharedPreferences prefs = getSharedPreferences("SoundPrefs2", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sound" + tom, soundId);
        editor.putString("sound" + tom + "_text", soundText);
        editor.apply();
    }

    /**
     * Attaches one touch handler per pad. Pad i plays sounds[i] through the native engine at the
     * volume stored under vol(i+1) in prefs2. Both values are read at touch time, so menu and
     * dialog changes apply to the next hit. Pad i is paired with selector i, which is animated on
     * each hit.
     */
    private void configurarPads() {
        SharedPreferences sharedPreferences = getSharedPreferences("prefs2", MODE_PRIVATE);
        Button[] padButtons = {playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8};
        View[] bounceViews = {loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8};
        for (int i = 0; i < padButtons.length; i++) {
            final int padIndex = i;
            final Button button = padButtons[i];
            final View bounceView = bounceViews[i];
            button.setOnTouchListener((view, event) -> {
                switch (event.getActionMasked()) {
                    case android.view.MotionEvent.ACTION_DOWN:
                    // A second finger landing on the same pad while another is down also counts as
                    // a hit.
                    case android.view.MotionEvent.ACTION_POINTER_DOWN:
                        button.setBackgroundResource(R.drawable.stop_6);
                        bounceView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_anim));
                        bounceView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout_anim));
                        // A missing key gives full volume 1.0. The dialog stores values from 0.0
                        // upward as progress/100.
                        float volume = sharedPreferences.getFloat("vol" + (padIndex + 1), 1.0f);
                        int soundId = sounds[padIndex];
                        // Sample numbers start at 1 and native indexes at 0, so sample 1 plays
                        // index 0 and sample 16 plays index 15. Any number outside 1 to 16 is
                        // ignored.
                        if (soundId >= 1 && soundId <= 16) {
                            playSoundWithVolume(soundId - 1, volume);
                        }
                        break;
                    // Only the final finger's release restores the idle image.
                    case android.view.MotionEvent.ACTION_UP:
                        button.setBackgroundResource(R.drawable.play_6);
                        break;
                }
                return true;
            });
        }
    }

    /**
     * Overload for loop assignments: file shareSecuencias2, key boton1, boton2 or boton3.
     */
    private void guardarConfiguracion(String clave, int valor) {
        SharedPreferences prefs = getSharedPreferences("shareSecuencias2", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(clave, valor);
        editor.apply();
    }

    /**
     * The defaults 1, 2 and 3 give each play button a different loop on first run, and the labels
     * show the restored numbers.
     */
    private void cargarConfiguracion() {
        SharedPreferences prefs = getSharedPreferences("shareSecuencias2", MODE_PRIVATE);
        boton1 = prefs.getInt("boton1", 1);
        boton2 = prefs.getInt("boton2", 2);
        boton3 = prefs.getInt("boton3", 3);
        playSec1.setText("Loop " + boton1);
        playSec2.setText("Loop " + boton2);
        playSec3.setText("Loop " + boton3);
    }

    /**
     * Passes all twelve stored stream ids to stop(), including slots never played, which still
     * hold zero.
     */
    void loopSoundStop() {
        sp2.stop(sound1StreamId);
        sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the stored loops whenever the activity leaves the foreground. The slots keep their
        // old ids, and onResume does not restart anything.
        sp2.stop(sound1StreamId);
        sp2.stop(sound2StreamId); sp2.stop(sound3StreamId); sp2.stop(sound4StreamId); sp2.stop(sound5StreamId); sp2.stop(sound6StreamId); sp2.stop(sound7StreamId); sp2.stop(sound8StreamId); sp2.stop(sound9StreamId); sp2.stop(sound10StreamId); sp2.stop(sound11StreamId); sp2.stop(sound12StreamId);
    }

    /**
     * Setter the loop-volume bar calls before pushing the value to live streams; new plays read
     * the field.
     */
    public final void volumeControlSecuencias(float volume) {
        this.volumenSecuencias = volume;
    }

    /**
     * Setter used by the tempo bar; new plays read the stored speed.
     */
    public final void speedPitchControl(float speed) {
        this.playbackSpeed = speed;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The native engine is released first, then the pool, after which sp2 is set to null.
        // adView is destroyed only if the banner was created.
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
     * Called from the ads initialisation callback. It adds the view to the ad frame, sizes it to
     * the screen width and starts one request.
     */
    private void loadAdaptiveBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width in dp: 1080 px at density 2.75 gives 392 (392.7 truncated). The adaptive
        // banner height is derived from that width for the current orientation.
        int initialBannerWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, initialBannerWidth);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window regains focus, so the bars are hidden again when a dialog or
        // popup closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.systemBars());
            // Bars hidden this way reappear briefly on a swipe from the screen edge and then hide
            // again by themselves.
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            );
        }
    }

    /**
     * Builds the per-pad volume dialog afresh on each call. Each of the eight bars shows the
     * stored float from prefs2 times 100 and writes progress/100 back on every change. The value
     * is therefore saved before the dialog closes, and the pads use it on their next hit.
     */
    private void showVolumeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_volumen, null);
        SharedPreferences prefs = getSharedPreferences("prefs2", MODE_PRIVATE);

        SeekBar vol1 = dialogView.findViewById(R.id.vol1);
        SeekBar vol2 = dialogView.findViewById(R.id.vol2);
        SeekBar vol3 = dialogView.findViewById(R.id.vol3);
        SeekBar vol4 = dialogView.findViewById(R.id.vol4);
        SeekBar vol5 = dialogView.findViewById(R.id.vol5);
        SeekBar vol6 = dialogView.findViewById(R.id.vol6);
        SeekBar vol7 = dialogView.findViewById(R.id.vol7);
        SeekBar vol8 = dialogView.findViewById(R.id.vol8);

        float v1 = prefs.getFloat("vol1", 1.0f);
        float v2 = prefs.getFloat("vol2", 1.0f);
        float v3 = prefs.getFloat("vol3", 1.0f);
        float v4 = prefs.getFloat("vol4", 1.0f);
        float v5 = prefs.getFloat("vol5", 1.0f);
        float v6 = prefs.getFloat("vol6", 1.0f);
        float v7 = prefs.getFloat("vol7", 1.0f);
        float v8 = prefs.getFloat("vol8", 1.0f);

        // A stored 0.75 shows as 75. The cast truncates, so 0.757 would also show as 75.
        vol1.setProgress((int)(v1 * 100));
        vol2.setProgress((int)(v2 * 100));
        vol3.setProgress((int)(v3 * 100));
        vol4.setProgress((int)(v4 * 100));
        vol5.setProgress((int)(v5 * 100));
        vol6.setProgress((int)(v6 * 100));
        vol7.setProgress((int)(v7 * 100));
        vol8.setProgress((int)(v8 * 100));

        vol1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions are set before these listeners are attached, so opening the dialog
                // does not rewrite the stored values.
                prefs.edit().putFloat("vol1", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        vol2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol2", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        vol3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol3", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        vol4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol4", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        vol5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol5", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        vol6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol6", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        vol7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol7", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        vol8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                prefs.edit().putFloat("vol8", progress / 100f).apply();
            }
            public void onStartTrackingTouch(SeekBar seekBar) {}
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // The positive button has no listener of its own; tapping it simply closes the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Volume Pads")
                .setView(dialogView)
                .setPositiveButton("Cerrar", null)
                .show();

        // Background and size are applied after show(), once the dialog's window has been created.
        dialog.getWindow().setBackgroundDrawable(
                ContextCompat.getDrawable(this, R.drawable.customborder3));
        // Width is 60% of the screen, so 648 px on a 1080 px screen. Height is a fixed 300 dp,
        // which is 825 px at density 2.75.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.60);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        dialog.getWindow().setLayout(width, height);
    }
}
