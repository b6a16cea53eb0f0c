/*
 * Shows a fixed Spanish description of the app in a full-screen view drawn edge to edge under
 * transparent system bars. onCreate inflates the layout, pads the root view by the system bar
 * insets, styles the bars and fills the text view. onWindowFocusChanged then hides the bars each
 * time the window gains focus, and a swipe brings them back briefly.
 */
package com.lannorel.percusioncumbiatropical;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class acercade extends AppCompatActivity {

    /**
     * Assigned only in onCreate, after setContentView, because findViewById can find textView2
     * only once the layout has been inflated.
     */
    TextView texto1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_acercade);
        // EdgeToEdge lets content extend under the bars, so the root view is padded by the insets
        // of the bars that are showing to keep the text clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            // The insets are passed on unconsumed, so child views still receive them.
            return insets;
        });

        Window window = getWindow();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
        windowInsetsController.setAppearanceLightStatusBars(false); // Ícono de batería blanco
        windowInsetsController.setAppearanceLightNavigationBars(false); // Ícono de navegación blanco

        // Establecer la barra de status y navegación con color transparente
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);




        // The description is set in code, which replaces any text the layout gives textView2.
        texto1 = findViewById(R.id.textView2);
        texto1.setText(
                "Percusión cumbia tropical es una aplicación de percusión musical hecha y diseñada " +
                        "para músicos profesionales y afines.\n" +
                        "\n" +
                        "Tiene como función principal simular a una batería electrónica física real con las mismas características, " +
                        "se caracteriza por tener sonidos de muy alta calidad.\n" +
                        "\n" +
                        "Así mismo tiene la función de reproducir patrones de acompañamiento de varios géneros de cumbia con lo que " +
                        "le facilita al ejecutante llevar los tiempos de reproducción y ejecución.\n" +
                        "\n" +
                        "Está diseñada para todo quien le guste la percusión de la cumbia latina, contiene una fácil y amigable " +
                        "interfaz de navegación del usuario.\n" +
                        "\n" +
                        "");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back after dialogs or other windows close, and by then the bars may be
        // showing, so they are hidden again on every gain of focus; losing focus does nothing.
        if (hasFocus) {
            hideSystemUI();
        }
    }

    private void hideSystemUI() {
        WindowInsetsControllerCompat windowInsetsController =
                WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // A swipe from a screen edge shows the bars as a temporary overlay, and they hide
            // again without another call.
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }


}
