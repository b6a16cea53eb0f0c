/*
 * Launcher activity that only inflates its layout; each handler starts one other screen with an
 * explicit intent and keeps no state, so the handlers can run in any order and any number of
 * times.
 */
package com.lannorel.percusioncumbiatropical;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. Its three buttons open the bank menu, the about screen and the privacy screen.
 */
public class menuprincipal extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's onClick attributes bind to the handlers below by name, so renaming a
        // handler breaks its button.
        setContentView(R.layout.activity_menuprincipal);
    }

    /**
     * Public, with a single View parameter, as the layout's onClick needs.
     */
    public void menucategorias(View view){
        startActivity(new Intent(this, menucategorias.class));
    }

    public void acercade(View view){
        startActivity(new Intent(this, acercade.class));
    }

    public void politicas(View view){
        startActivity(new Intent(this, politicas.class));
    }
}
