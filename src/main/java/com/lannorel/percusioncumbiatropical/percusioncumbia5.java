/*
 * Runs a percussion screen in which eight pads fire one-shot samples through native methods, and
 * three loop buttons each start one of twelve looping tracks held in a SoundPool. onCreate wires
 * the whole screen in a fixed order: window and insets, an optional banner, the speed bar, the
 * settings popup, the edit and full mode toggles, native setup and asset loading, restoring each
 * pad's sound, loading the loops, and finally the loop and stop handlers. Pad choices, loop
 * choices, speed, loop volume and per-pad volumes are kept in several SharedPreferences files and
 * read back on the next start. The twelve stream-id fields are the state shared by the loop
 * handlers, the speed and volume listeners, loopSoundStop and onPause.
 */
package com.lannorel.percusioncumbiatropical;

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
import android.view.animation.Animation;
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
 * Every piece of screen state lives in fields of this activity, and the anonymous listeners
 * created in onCreate read and write those fields directly.
 */
public class percusioncumbia5 extends AppCompatActivity {

    static {
        // Runs once when the class is initialized, so the library is loaded before onCreate calls
        // initOboe or loadAsset.
        System.loadLibrary("native-lib");
    }

    // Métodos JNI
    public static native void initOboe();
    /**
     * soundIndex is the 0-based native slot, the same number passed to loadAsset; configurarPads
     * subtracts one from a pad's 1-based choice before it calls this method.
     */
    public static native void playSoundWithVolume(int soundIndex, float volume);
    /**
     * Loads a named file from the APK assets into native slot index; onCreate fills slots 0 to 15
     * right after initOboe.
     */
    public static native void loadAsset(AssetManager assetManager, String fileName, int index);
    /**
     * Called from onDestroy, paired with the initOboe call in onCreate.
     */
    public static native void nativeReleaseOboe();

    // Variables de UI
    private Button
            playSec1, playSec2, playSec3, stopSec,
            loadSec1, loadSec2, loadSec3, loadTom1, loadTom2, loadTom3, loadTom4,
            loadTom5, loadTom6, loadTom7, loadTom8, playTom1, playTom2, playTom3,
            playTom4, playTom5, playTom6, playTom7, playTom8, modoEdicion, modoFull;
    /**
     * Shows the raw progress of the speed bar, for example "125", not the derived rate of 1.25.
     */
    public TextView textSpeed;
    /**
     * Rebuilt each time the settings popup opens, and attached only to that popup's loop-volume
     * bar.
     */
    SeekBar.OnSeekBarChangeListener seekBarVolume2;
    /**
     * Speed bar with a range of 0 to 200, where each 100 steps equal a rate of 1.0.
     */
    SeekBar seekBar2;
    /**
     * add2 raises the speed bar by one step and minus2 lowers it by one step.
     */
    private Button add2, minus2;
    /**
     * Assigned only when the settings popup is opened; it stays null until then.
     */
    AudioManager audiocontrol;
    /**
     * Container that loadAdaptiveBanner adds the banner view to.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null unless consent allowed ads and the SDK init callback ran, which is why onDestroy
     * checks it.
     */
    private AdView adView;
    // Variables de sonido
    float playbackSpeed = 1.0f;
    /**
     * Left and right gain, from 0.0 to 1.0, used by every loop play call and by the live setVolume
     * calls.
     */
    private float volumenSecuencias = 1.0f;
    /**
     * 1-based sound choice for each of the eight pads, in the range 1 to 16; onCreate overwrites
     * these starting values with the saved ones.
     */
    int sound1 = 1, sound2 = 1, sound3 = 1, sound4 = 1, sound5 = 1, sound6 = 1, sound7 = 1, sound8 = 1;
    /**
     * Stream ids returned by sp2.play for loops 1 to 12; a value of zero means that loop was never
     * started, and the speed and volume listeners skip those.
     */
    private int sound1StreamId, sound2StreamId, sound3StreamId, sound4StreamId, sound5StreamId;
    private int sound6StreamId, sound7StreamId, sound8StreamId, sound9StreamId, sound10StreamId;
    private int sound11StreamId, sound12StreamId;
    /**
     * Sample ids returned by sp2.load for raw resources sur1 to sur12; the loop handlers skip any
     * id that is zero.
     */
    private int secuencia1, secuencia2, secuencia3, secuencia4, secuencia5, secuencia6;
    private int secuencia7, secuencia8, secuencia9, secuencia10, secuencia11, secuencia12;
    /**
     * Created in onCreate after the speed listener is attached, then released and set to null in
     * onDestroy.
     */
    private SoundPool sp2;
    // Otras variables
    private int[] sounds = new int[8];
    /**
     * Which loop, from 1 to 12, each of the three play buttons starts; cargarConfiguracion
     * replaces these values with the saved choices.
     */
    int boton1 = 1, boton2 = 1, boton3 = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_percusioncumbia5);
        // With edge-to-edge enabled, the root view is padded by the system bar insets so its
        // content is not drawn underneath them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Window window = getWindow();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        // Passing false asks for light bar icons, to suit a dark background behind the transparent
        // bars set below.
        controller.setAppearanceLightStatusBars(false);
        controller.setAppearanceLightNavigationBars(false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        // Carga adaptativa de los banner
        adContainerView = findViewById(R.id.ad_frame);
        // The banner is only requested when the consent SDK reports that ads may be requested;
        // otherwise no AdView is created and adView stays null.
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);

        if (consentInformation.canRequestAds()) {
            // loadAdaptiveBanner runs from the initialization completion callback, so the banner
            // is built only after the ads SDK has finished starting up.
            MobileAds.initialize(this, initializationStatus -> loadAdaptiveBanner());
        }
        Button btnVolumen = findViewById(R.id.btnVolumen);

        // Opens the dialog with eight per-pad volume sliders.
        btnVolumen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVolumeDialog();  // Llama a la función para mostrar
            }
        });

        // Velocidad de percusion
        seekBar2 = findViewById(R.id.speedBar);
        textSpeed = findViewById(R.id.textID);
        // Range 0 to 200, which maps through progress divided by 100 to a rate of 0.0 to 2.0.
        seekBar2.setMax(200);
        // Defaults to 100, which gives a rate of 1.0; a saved value of 80 gives 0.8. The progress
        // is set before the listener is attached, so this first update neither writes preferences
        // nor touches sp2, which does not exist yet.
        int savedProgress = getSharedPreferences("share5", MODE_PRIVATE).getInt("shareSeek5", 100);
        playbackSpeed = savedProgress / 100f;
        seekBar2.setProgress(savedProgress);
        textSpeed.setText(savedProgress+"");

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Updates the label on every change, whether it comes from a drag or from the add
                // and minus buttons.
                textSpeed.setText(""+progress);
                // The listener is attached only to speedBar, so this check passes on every call
                // made here.
                if (seekBar.getId() == R.id.speedBar) {
                    // speedPitchControl assigns the same value again; the new rate also applies to
                    // any loop started later.
                    playbackSpeed = progress / 100f;
                    speedPitchControl(playbackSpeed);
                    // Only nonzero stream ids are updated, so before any loop has been started sp2
                    // is never touched from here.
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
                // The setting is saved on every progress change, and the saved value is read back
                // at the next onCreate.
                getSharedPreferences("share5", MODE_PRIVATE).edit().putInt("shareSeek5", progress).apply();
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        add2 = findViewById(R.id.button4);
        add2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop sets progress+0 and then progress+1, so the bar ends one step higher;
                // for example, 100 becomes 101. SeekBar limits the value to its maximum, so a bar
                // already at 200 stays at 200.
                int progress = seekBar2.getProgress();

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

                // Lowers the bar by one step; SeekBar limits the value to its minimum, so a bar at
                // 0 stays at 0.
                seekBar2.setProgress(progress -1);
            }
        });

        // Loop volume is read before any loop can start. The default of 100 gives 1.0, and it uses
        // the same file and key that the popup saves when a drag ends.
        volumenSecuencias = getSharedPreferences("sharecumbia5", MODE_PRIVATE).getInt("shareSeekcumbia5", 100) / 100f;

        final Button ajustes = findViewById(R.id.btn_ajustes);
        // Each tap builds a new popup with a new inflated layout, and that layout's bars are
        // initialized from the current values.
        ajustes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Get the layout inflater
                LayoutInflater inflater = (LayoutInflater) getBaseContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);

                //initializing the menu
                final View layout = inflater.inflate(R.layout.menu_control, null);

                // Creating the PopupWindow
                final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                // Creating an animation
                Animation rotate = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.rotate);

                // Rotating the settings button
                ajustes.startAnimation(rotate);
                // The general volume bar drives the device's media stream directly, and no app
                // field stores its value.
                SeekBar seekbarVolume;

                //create instances of the audiomanager class
                audiocontrol = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                // Fetching the Volume levels
                int maxVolume = audiocontrol.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int currentVolume = audiocontrol.getStreamVolume(AudioManager.STREAM_MUSIC);

                // Volumen General
                seekbarVolume = layout.findViewById(R.id.volumenGeneral);

                // Setting the range of the seek bar to the max stream volume
                seekbarVolume.setMax(maxVolume);
                seekbarVolume.setProgress(currentVolume);

                seekbarVolume
                        .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                // Flags of 0 change the media volume without showing the system
                                // volume panel.
                                audiocontrol.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                            }
                        });

                //seekbar for volume control
                seekBarVolume2 = new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The listener is attached only to the volumenSecuencias bar, so this
                        // check always passes.
                        if (seekBar.getId() == R.id.volumenSecuencias) {
                            // Turns progress into a gain, so 40 becomes 0.4. The new value is
                            // applied to every started loop below and is also used by the next
                            // play call.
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
                        // Saved only when the thumb is released, so values passed during a drag
                        // are not written; the saved value is what onCreate reads on the next
                        // start.
                        getSharedPreferences("sharecumbia5", MODE_PRIVATE).edit().putInt("shareSeekcumbia5", seekBar.getProgress()).apply();
                    }
                };
                SeekBar seekBarVolume1 = layout.findViewById(R.id.volumenSecuencias);
                seekBarVolume1.setMax(100);
                // The progress is set before the listener is attached, so opening the popup does
                // not change volumenSecuencias or any running stream.
                seekBarVolume1.setProgress(getBaseContext().getSharedPreferences("sharecumbia5", MODE_PRIVATE).getInt("shareSeekcumbia5", 100));
                seekBarVolume1.setOnSeekBarChangeListener(seekBarVolume2);

                // Some offset to align the pop up
                popup.setOutsideTouchable(true);
                popup.setFocusable(true);
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Shown below the settings button, shifted 70 px right and 80 px down.
                popup.showAsDropDown(ajustes, 70, 80);
            }
        });

        // Edit mode shows the buttons that choose loops and pad sounds, and full mode hides them.
        modoEdicion = findViewById(R.id.btn_modo_edicion);
        modoFull = findViewById(R.id.btn_modo_full);

        modoEdicion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadSec1 to loadTom8 are assigned further down in onCreate, but this listener
                // only runs after onCreate returns, so they are set by the time it runs.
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
                // The backgrounds swap to mark which mode is active.
                modoEdicion.setBackgroundResource(R.drawable.btn2);
                modoFull.setBackgroundResource(R.drawable.btn1);
            }
        });

        modoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GONE removes the edit buttons from the layout, so they take up no space in full
                // mode.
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

        // Inicializar Oboe
        initOboe();

        // Cargar assets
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

        // Configuración de los tomes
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

        // Cargar configuración inicial de sonidos
        SharedPreferences prefs = getSharedPreferences("SoundPrefs5", MODE_PRIVATE);
        sound1 = prefs.getInt("sound1", 1);
        playTom1.setText(prefs.getString("sound1_text", "Cowbell 1"));
        sound2 = prefs.getInt("sound2", 2);
        playTom2.setText(prefs.getString("sound2_text", "Tom Hi"));
        sound3 = prefs.getInt("sound3", 3);
        playTom3.setText(prefs.getString("sound3_text", "Tom Medium"));
        sound4 = prefs.getInt("sound4", 4);
        playTom4.setText(prefs.getString("sound4_text", "Crash"));
        sound5 = prefs.getInt("sound5", 5);
        playTom5.setText(prefs.getString("sound5_text", "Kick"));
        sound6 = prefs.getInt("sound6", 6);
        playTom6.setText(prefs.getString("sound6_text", "Snare"));
        sound7 = prefs.getInt("sound7", 7);
        playTom7.setText(prefs.getString("sound7_text", "Jam Block"));
        sound8 = prefs.getInt("sound8", 8);
        playTom8.setText(prefs.getString("sound8_text", "Hi-Hat Close"));

        // Asignar valores a sounds (1-based)
        sounds[0] = sound1; sounds[1] = sound2; sounds[2] = sound3; sounds[3] = sound4;
        sounds[4] = sound5; sounds[5] = sound6; sounds[6] = sound7; sounds[7] = sound8;

        // Listeners para los botones
        loadTom1.setOnClickListener(v -> mostrarMenuTom(1));
        loadTom2.setOnClickListener(v -> mostrarMenuTom(2));
        loadTom3.setOnClickListener(v -> mostrarMenuTom(3));
        loadTom4.setOnClickListener(v -> mostrarMenuTom(4));
        loadTom5.setOnClickListener(v -> mostrarMenuTom(5));
        loadTom6.setOnClickListener(v -> mostrarMenuTom(6));
        loadTom7.setOnClickListener(v -> mostrarMenuTom(7));
        loadTom8.setOnClickListener(v -> mostrarMenuTom(8));

        // Configurar pads
        configurarPads();

        //cargar las secuencias "cabecera"
        sp2 = new SoundPool(99, AudioManager.STREAM_MUSIC, 0);
        // Each load returns a sample id that is kept for the play buttons; loading does not start
        // playback.
        secuencia1 = sp2.load(getApplicationContext(),R.raw.sur1,1);
        secuencia2 = sp2.load(getApplicationContext(), R.raw.sur2, 1);
        secuencia3 = sp2.load(getApplicationContext(), R.raw.sur3, 1);
        secuencia4 = sp2.load(getApplicationContext(), R.raw.sur4, 1);
        secuencia5 = sp2.load(getApplicationContext(), R.raw.sur5, 1);
        secuencia6 = sp2.load(getApplicationContext(), R.raw.sur6, 1);
        secuencia7 = sp2.load(getApplicationContext(), R.raw.sur7, 1);
        secuencia8 = sp2.load(getApplicationContext(), R.raw.sur8, 1);
        secuencia9 = sp2.load(getApplicationContext(), R.raw.sur9, 1);
        secuencia10 = sp2.load(getApplicationContext(), R.raw.sur10, 1);
        secuencia11 = sp2.load(getApplicationContext(), R.raw.sur11, 1);
        secuencia12 = sp2.load(getApplicationContext(), R.raw.sur12, 1);

        //boton de las secuencias (cabeceras)

        // Seleccion de botones
        stopSec = findViewById(R.id.btn_stop);
        loadSec1 = findViewById(R.id.btn_load1);
        loadSec2 = findViewById(R.id.btn_load2);
        loadSec3 = findViewById(R.id.btn_load3);
        playSec1 = findViewById(R.id.btn_play1);
        playSec2 = findViewById(R.id.btn_play2);
        playSec3 = findViewById(R.id.btn_play3);

        //intento de secuencia
        // botton 1
        loadSec1.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.menu_sec, null);

            final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int[] ids = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4,
                    R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8,
                    R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};

            for (int i = 0; i < 12; i++) {
                // A final copy of i, so each lambda keeps its own loop number; i = 4 stores 5 and
                // labels the button "Loop 5".
                final int index = i + 1;
                Button button = layout.findViewById(ids[i]);
                button.setOnClickListener(btn -> {
                    boton1 = index;
                    // Saved under "boton1" in shareSecuencias5, where cargarConfiguracion reads it
                    // on the next start.
                    guardarConfiguracion("boton1", boton1);
                    playSec1.setText("Loop " + index);
                    popup.dismiss();
                });
            }

            popup.setOutsideTouchable(true);
            // Unlike the settings popup, this one is not focusable; it is outside-touchable with a
            // transparent background.
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Drops down under the edit button, shifted 15 px left.
            popup.showAsDropDown(loadSec1, -15, 0);
        });
        // boton 2
        loadSec2.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.menu_sec, null);

            final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int[] ids = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4,
                    R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8,
                    R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};

            for (int i = 0; i < 12; i++) {
                final int index = i + 1;
                Button button = layout.findViewById(ids[i]);
                button.setOnClickListener(btn -> {
                    boton2 = index;
                    guardarConfiguracion("boton2", boton2);
                    playSec2.setText("Loop " + index);
                    popup.dismiss();
                });
            }

            popup.setOutsideTouchable(true);
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.showAsDropDown(loadSec2, -15, 0);
        });
        //boton 3
        loadSec3.setOnClickListener(v -> {
            LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            final View layout = inflater.inflate(R.layout.menu_sec, null);

            final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            int[] ids = {R.id.btn_load_sec1, R.id.btn_load_sec2, R.id.btn_load_sec3, R.id.btn_load_sec4,
                    R.id.btn_load_sec5, R.id.btn_load_sec6, R.id.btn_load_sec7, R.id.btn_load_sec8,
                    R.id.btn_load_sec9, R.id.btn_load_sec10, R.id.btn_load_sec11, R.id.btn_load_sec12};

            for (int i = 0; i < 12; i++) {
                final int index = i + 1;
                Button button = layout.findViewById(ids[i]);
                button.setOnClickListener(btn -> {
                    boton3 = index;
                    guardarConfiguracion("boton3", boton3);
                    playSec3.setText("Loop " + index);
                    popup.dismiss();
                });
            }

            popup.setOutsideTouchable(true);
            popup.setFocusable(false);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.showAsDropDown(loadSec3, -15, 0);
        });
        // Must run after the playSec buttons are found, because it sets their labels; with nothing
        // saved it gives Loop 1, Loop 2 and Loop 3.
        cargarConfiguracion();

        // Reproducción de las secuencias "cabeceras"
        playSec1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // Stops every stored loop stream first, then marks this button with the stop
                    // drawable and the other two with the play drawable.
                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.stop_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);

                    //inicio secuencia 1 - botn 1
                    if (boton1 == 1) {
                        // A sample id of zero is skipped, so nothing plays for that loop.
                        if (secuencia1 != 0) {
                            // Equal left and right gain, priority 1, a loop count of -1 so it
                            // repeats until stopped, and the current rate. The returned id is kept
                            // so the speed and volume listeners and later stops can reach this
                            // stream, and the other eleven are then stopped.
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

                    //inicio secuencia 2 - botn 1
                    if (boton1 == 2) {
                        if (secuencia2 != 0) {
                            // Same pattern for loop 2: the new stream id goes into sound2StreamId
                            // and every other loop stream is stopped.
                            sound2StreamId = sp2.play(secuencia2, volumenSecuencias , volumenSecuencias, 1, -1, playbackSpeed);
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

                    //inicio secuencia 3 - botn 1
                    if (boton1 == 3) {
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

                    //inicio secuencia 4 - botn 1
                    if (boton1 == 4) {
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

                    //inicio secuencia 5 - botn 1
                    if (boton1 == 5) {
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

                    //inicio secuencia 6 - botn 1
                    if (boton1 == 6) {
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

                    //inicio secuencia 7 - botn 1
                    if (boton1 == 7) {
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

                    //inicio secuencia 8 - botn 1
                    if (boton1 == 8) {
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

                    //inicio secuencia 9 - botn 1
                    if (boton1 == 9) {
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

                    //inicio secuencia 10 - botn 1
                    if (boton1 == 10) {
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

                    //inicio secuencia 11 - botn 1
                    if (boton1 == 11) {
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

                    //inicio secuencia 12 - botn 1
                    if (boton1 == 12) {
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
                        }
                    }

                    // Fin de boton 1
                }
                // Returning true consumes every event of the gesture, so no click is produced and
                // later events are ignored.
                return true;
            }
        });

        // boton 2
        playSec2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){

                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.stop_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);

                    // Like boton1, boton2 selects one of twelve blocks, and a value outside 1 to
                    // 12 starts nothing.
                    if (boton2 == 1) {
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

                    // Inicio secuencia 2 - boton 2
                    if (boton2 == 2) {
                        if (secuencia2 != 0) {
                            sound2StreamId = sp2.play(secuencia2, volumenSecuencias , volumenSecuencias, 1, -1, playbackSpeed);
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

                    //inicio secuencia 3 - botn 2
                    if (boton2 == 3) {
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

                    //inicio secuencia 4 - botn 2
                    if (boton2 == 4) {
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

                    //inicio secuencia 5 - botn 2
                    if (boton2 == 5) {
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

                    //inicio secuencia 6 - botn 2
                    if (boton2 == 6) {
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

                    //inicio secuencia 7 - botn 2
                    if (boton2 == 7) {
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

                    //inicio secuencia 8 - botn 2
                    if (boton2 == 8) {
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

                    //inicio secuencia 9 - botn 2
                    if (boton2 == 9) {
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

                    //inicio secuencia 10 - botn 2
                    if (boton2 == 10) {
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

                    //inicio secuencia 11 - botn 2
                    if (boton2 == 11) {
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

                    //inicio secuencia 12 - botn 2
                    if (boton2 == 12) {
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
                        }
                    }
                    // Fin de boton 2
                }
                return true;
            }
        });

        // boton 3
        playSec3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){

                    loopSoundStop();
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.stop_5);

                    // Like the other buttons, boton3 selects one of twelve blocks, and a value
                    // outside 1 to 12 starts nothing.
                    if (boton3 == 1) {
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

                    //inicio secuencia 2 - boton 3
                    if (boton3 == 2) {
                        if (secuencia2 != 0) {
                            sound2StreamId = sp2.play(secuencia2, volumenSecuencias , volumenSecuencias, 1, -1, playbackSpeed);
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

                    //inicio secuencia 3 - botn 3
                    if (boton3 == 3) {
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

                    //inicio secuencia 4 - botn 3
                    if (boton3 == 4) {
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

                    //inicio secuencia 5 - botn 3
                    if (boton3 == 5) {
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

                    //inicio secuencia 6 - botn 3
                    if (boton3 == 6) {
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

                    //inicio secuencia 7 - botn 3
                    if (boton3 == 7) {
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

                    //inicio secuencia 8 - botn 3
                    if (boton3 == 8) {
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

                    //inicio secuencia 9 - botn 3
                    if (boton3 == 9) {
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

                    //inicio secuencia 10 - botn 3
                    if (boton3 == 10) {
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

                    //inicio secuencia 11 - botn 3
                    if (boton3 == 11) {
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

                    //inicio secuencia 12 - botn 3
                    if (boton3 == 12) {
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
                        }
                    }

                    // Fin de boton 3
                }
                return true;
            }
        });

        //Boton de parar secuencias
        stopSec.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // autoPause pauses every active stream in sp2. The stream ids stay stored, so
                    // the next loop press runs loopSoundStop on them. Pad hits are played natively
                    // and are not affected.
                    sp2.autoPause();
                    stopSec.setBackgroundResource(R.drawable.stop_7);
                    playSec1.setBackgroundResource(R.drawable.play_5);
                    playSec2.setBackgroundResource(R.drawable.play_5);
                    playSec3.setBackgroundResource(R.drawable.play_5);
                } else {
                    // The stop button's drawable changes back only on ACTION_UP; other actions
                    // leave it as it is.
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        stopSec.setBackgroundResource(R.drawable.play_7);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Shows a popup of 16 sounds for the pad numbered tomNumber (1 to 8). A tap on a sound saves
     * its index and label, updates the pad's field, its sounds slot and its text, and then closes
     * the popup.
     */
    private void mostrarMenuTom(int tomNumber) {
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.menu_toms, null);
        PopupWindow popupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // One listener shared by all 16 menu buttons, which maps the tapped view's id to a 1-based
        // index and a display label.
        View.OnClickListener sonidoListener = v -> {
            String nombreSonido;
            int index;
            int id = v.getId();

            if (id == R.id.btn_load_tom1) {
                nombreSonido = "Cowbell 1";
                index = 1;
            } else if (id == R.id.btn_load_tom2) {
                nombreSonido = "Tom Hi";
                index = 2;
            } else if (id == R.id.btn_load_tom3) {
                nombreSonido = "Tom Medium";
                index = 3;
            } else if (id == R.id.btn_load_tom4) {
                nombreSonido = "Crash";
                index = 4;
            } else if (id == R.id.btn_load_tom5) {
                nombreSonido = "Kick";
                index = 5;
            }else if (id == R.id.btn_load_tom6) {
                nombreSonido = "Snare";
                index = 6;
            }else if (id == R.id.btn_load_tom7) {
                nombreSonido = "Jam Block";
                index = 7;
            } else if (id == R.id.btn_load_tom8) {
                nombreSonido = "Hi-Hat Close";
                index = 8;
            } else if (id == R.id.btn_load_tom9) {
                nombreSonido = "Tom Low";
                index = 9;
            } else if (id == R.id.btn_load_tom10) {
                nombreSonido = "Hi-Hat Open";
                index = 10;
            } else if (id == R.id.btn_load_tom11) {
                nombreSonido = "Cowbell 2";
                index = 11;
            } else if (id == R.id.btn_load_tom12) {
                nombreSonido = "Cabasa";
                index = 12;
            } else if (id == R.id.btn_load_tom13) {
                nombreSonido = "Timbal Hi";
                index = 13;
            } else if (id == R.id.btn_load_tom14) {
                nombreSonido = "Timbal Low";
                index = 14;
            } else if (id == R.id.btn_load_tom15) {
                nombreSonido = "Conga Hi";
                index = 15;
            } else if (id == R.id.btn_load_tom16) {
                nombreSonido = "Conga Low";
                index = 16;
            } else {
                nombreSonido = "";
                index = 0;
            }

            // The choice is saved before the UI is updated, using keys such as "sound3" and
            // "sound3_text" for pad 3.
            guardarConfiguracion(tomNumber, index, nombreSonido);
            // For tomNumber 1 to 8, the matching label, field and sounds slot are updated; any
            // other number is saved but changes nothing on screen.
            switch (tomNumber) {
                case 1:
                    playTom1.setText(nombreSonido);
                    sound1 = index; sounds[0] = index;
                    break;
                case 2:
                    playTom2.setText(nombreSonido);
                    sound2 = index; sounds[1] = index;
                    break;
                case 3:
                    playTom3.setText(nombreSonido);
                    sound3 = index; sounds[2] = index;
                    break;
                case 4:
                    playTom4.setText(nombreSonido);
                    sound4 = index; sounds[3] = index;
                    break;
                case 5:
                    playTom5.setText(nombreSonido);
                    sound5 = index; sounds[4] = index;
                    break;
                case 6:
                    playTom6.setText(nombreSonido);
                    sound6 = index; sounds[5] = index;
                    break;
                case 7:
                    playTom7.setText(nombreSonido);
                    sound7 = index; sounds[6] = index;
                    break;
                case 8:
                    playTom8.setText(nombreSonido);
                    sound8 = index; sounds[7] = index;
                    break;
            }
            popupWindow.dismiss();
        };

        // Botones de los 16 sonidos del menú
        int[] buttonIds = {
                R.id.btn_load_tom1, R.id.btn_load_tom2, R.id.btn_load_tom3, R.id.btn_load_tom4,
                R.id.btn_load_tom5, R.id.btn_load_tom6, R.id.btn_load_tom7, R.id.btn_load_tom8,
                R.id.btn_load_tom9, R.id.btn_load_tom10, R.id.btn_load_tom11, R.id.btn_load_tom12,
                R.id.btn_load_tom13, R.id.btn_load_tom14, R.id.btn_load_tom15, R.id.btn_load_tom16
        };

        // Every id in the array must exist in the menu_toms layout, because each button found here
        // is used without a null check.
        for (int id : buttonIds) {
            View btn = menuView.findViewById(id);
            btn.setOnClickListener(sonidoListener);
        }
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Pads 5 to 8 open their menu 400 px up instead of 200 px, presumably because they sit
        // lower on the screen; pads 1 to 4 use 200 px.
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
     * Writes the pad's sound index and label to SoundPrefs5; tom 3 writes "sound3" and
     * "sound3_text", the same keys onCreate reads.
     */
    private void guardarConfiguracion(int tom, int soundIndex, String soundName) {
        SharedPreferences prefs = getSharedPreferences("SoundPrefs5", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("sound" + tom, soundIndex);
        editor.putString("sound" + tom + "_text", soundName);
        editor.apply();
    }

    /**
     * Connects each of the eight pads to its edit button at the same array position, and plays the
     * pad's current sound at its saved volume on each touch-down.
     */
    private void configurarPads() {
        // Uses the same "prefs5" file that showVolumeDialog writes to, so a volume change is heard
        // on the next hit.
        SharedPreferences prefs = getSharedPreferences("prefs5", MODE_PRIVATE);
        Button[] pads = {playTom1, playTom2, playTom3, playTom4, playTom5, playTom6, playTom7, playTom8};
        View[] circles = {loadTom1, loadTom2, loadTom3, loadTom4, loadTom5, loadTom6, loadTom7, loadTom8};
        for (int i = 0; i < 8; i++) {
            // A final copy of the loop index, so each lambda uses its own pad position.
            final int index = i;
            pads[i].setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                // getActionMasked is used so a second finger landing on the same pad
                // (ACTION_POINTER_DOWN) also triggers a hit.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                    pads[index].setBackgroundResource(R.drawable.stop_6);
                    // The edit button at the same index plays the fade animations as visual
                    // feedback for the hit.
                    circles[index].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_anim));
                    circles[index].startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadeout_anim));
                    // Volume is read on every hit, so the pad at index 2 uses "vol3", which
                    // defaults to 1.0.
                    float volume = prefs.getFloat("vol" + (index + 1), 1f);
                    int soundIndex = sounds[index];
                    // Turns the 1-based choice into a native slot; sound 5 plays slot 4, which is
                    // loaded from "soundkick.wav". A value of 0 or any value above 16 plays
                    // nothing.
                    if (soundIndex >= 1 && soundIndex <= 16) {
                        playSoundWithVolume(soundIndex - 1, volume);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // Only ACTION_UP restores the pad's idle drawable.
                    pads[index].setBackgroundResource(R.drawable.play_6);
                }
                return true;
            });
        }
    }

    /**
     * Overload that saves a loop choice under the given key ("boton1", "boton2" or "boton3") in
     * the file cargarConfiguracion reads.
     */
    private void guardarConfiguracion(String botonKey, int valor) {
        SharedPreferences prefs = getSharedPreferences("shareSecuencias5", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(botonKey, valor);
        editor.apply();
    }

    /**
     * Restores the three loop choices, which default to 1, 2 and 3, and writes them into the
     * button labels as "Loop N".
     */
    private void cargarConfiguracion() {
        SharedPreferences prefs = getSharedPreferences("shareSecuencias5", MODE_PRIVATE);
        boton1 = prefs.getInt("boton1", 1);
        boton2 = prefs.getInt("boton2", 2);
        boton3 = prefs.getInt("boton3", 3);
        playSec1.setText("Loop " + boton1);
        playSec2.setText("Loop " + boton2);
        playSec3.setText("Loop " + boton3);
    }

    // Metodos que detienen el loop de los sonidos de la secuencia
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

    @Override
    protected void onPause(){
        super.onPause();
        // Stops all twelve loops when the screen leaves the foreground, but it does not change the
        // play button drawables.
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
     * Stores the loop gain, which is used by later play calls and by the setVolume calls in the
     * loop-volume listener.
     */
    public final void volumeControlSecuencias(float volume){
        volumenSecuencias = volume;
    }

    /**
     * Stores the rate used by later play calls.
     */
    public final void speedPitchControl(float speed){
        playbackSpeed = speed;
    }

    @Override
    protected void onResume() {
        // Does nothing beyond the superclass; loops stopped in onPause stay stopped until a play
        // button is pressed.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the native audio set up by initOboe, then releases the SoundPool and clears
        // sp2.
        nativeReleaseOboe();
        if (sp2 != null) {
            sp2.release();
            sp2 = null;
        }
        if (adView != null) {
            // Called only when a banner was created, which means consent allowed ads and SDK
            // initialization had completed.
            adView.destroy();
        }
    }

    // Usa un tamaño de banner adaptable que coincida con el ancho de la pantalla.
    private void loadAdaptiveBanner() {
        // The ad unit id comes from a string resource, and the view is added to its container
        // before its size is set and the request is made.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determina el ancho de la pantalla en píxeles.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Traduce el ancho de píxeles al ancho de pantalla en dp.
        int adWidthPixels = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Converts pixels to dp; for example, 1080 px at a density of 2.75 gives 392 dp after the
        // int cast.
        int adWidth = (int) (adWidthPixels / density);

        // Devuelve un tamaño de banner adaptable al ancho especificado.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Oculta la barra de estado y la barra de navegación
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the bars again each time the window regains focus, for example after a dialog or
        // popup closes.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        // Configura la visibilidad de la UI del sistema
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(
                getWindow(), getWindow().getDecorView());
        if (controller != null) {
            // Oculta las barras de estado y navegación
            controller.hide(WindowInsetsCompat.Type.systemBars());
            // A swipe from the edge shows the bars only temporarily, and they hide again by
            // themselves.
            controller.setSystemBarsBehavior(
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    // Para el ecualizador de los pads

    private void showVolumeDialog() {
        // Builds a dialog with eight sliders, one per pad, each saving that pad's volume to
        // "prefs5" as it moves.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_volumen, null);
        SharedPreferences prefs = getSharedPreferences("prefs5", Context.MODE_PRIVATE);

        // Referencias a los SeekBars
        SeekBar seekVol1 = dialogView.findViewById(R.id.vol1);
        SeekBar seekVol2 = dialogView.findViewById(R.id.vol2);
        SeekBar seekVol3 = dialogView.findViewById(R.id.vol3);
        SeekBar seekVol4 = dialogView.findViewById(R.id.vol4);
        SeekBar seekVol5 = dialogView.findViewById(R.id.vol5);
        SeekBar seekVol6 = dialogView.findViewById(R.id.vol6);
        SeekBar seekVol7 = dialogView.findViewById(R.id.vol7);
        SeekBar seekVol8 = dialogView.findViewById(R.id.vol8);



        // Cargar valores guardados o por defecto
        float vol1 = prefs.getFloat("vol1", 1.0f);
        float vol2 = prefs.getFloat("vol2", 1.0f);
        float vol3 = prefs.getFloat("vol3", 1.0f);
        float vol4 = prefs.getFloat("vol4", 1.0f);
        float vol5 = prefs.getFloat("vol5", 1.0f);
        float vol6 = prefs.getFloat("vol6", 1.0f);
        float vol7 = prefs.getFloat("vol7", 1.0f);
        float vol8 = prefs.getFloat("vol8", 1.0f);

        // Establecer posiciones
        seekVol1.setProgress((int) (vol1 * 100));
        seekVol2.setProgress((int) (vol2 * 100));
        seekVol3.setProgress((int) (vol3 * 100));
        seekVol4.setProgress((int) (vol4 * 100));
        seekVol5.setProgress((int) (vol5 * 100));
        seekVol6.setProgress((int) (vol6 * 100));
        seekVol7.setProgress((int) (vol7 * 100));
        seekVol8.setProgress((int) (vol8 * 100));

        // Listeners

        seekVol1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change saves progress divided by 100 as "vol1", and the pad's touch
                // listener reads that value on its next hit.
                prefs.edit().putFloat("vol1", progress / 100f).apply();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekVol2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same pattern for pad 2: progress divided by 100 is saved as "vol2".
                prefs.edit().putFloat("vol2", progress / 100f).apply();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekVol3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same pattern for pad 3, saved as "vol3".
                prefs.edit().putFloat("vol3", progress / 100f).apply();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekVol4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same pattern for pad 4, saved as "vol4".
                prefs.edit().putFloat("vol4", progress / 100f).apply();
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekVol5.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same pattern for pad 5, saved as "vol5".
                prefs.edit().putFloat("vol5", progress / 100f).apply();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekVol6.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same pattern for pad 6, saved as "vol6".
                prefs.edit().putFloat("vol6", progress / 100f).apply();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekVol7.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same pattern for pad 7, saved as "vol7".
                prefs.edit().putFloat("vol7", progress / 100f).apply();
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        seekVol8.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The same pattern for pad 8, saved as "vol8".
                prefs.edit().putFloat("vol8", progress / 100f).apply();
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });


        // Crear el diálogo
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Volume Pads")
                .setView(dialogView)
                .setPositiveButton("Cerrar", null)
                .show();

        // The dialog's default window background is replaced with a bordered drawable.
        dialog.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.customborder3));
        // Ajustar el tamaño después de mostrar
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
        // The width is 60% of the screen and the height is 300 dp; for example, 1080 px wide gives
        // 648 px, and density 3.0 gives 900 px high.
        dialog.getWindow().setLayout(width, height);
    }


}
