package com.lannorel.percusioncumbiatropical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import java.util.ArrayList;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Clicks the launcher's button with this text and returns the intent it started. */
    static Intent click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheBankMenuAboutAndPrivacy() {
        menuprincipal launcher = Robolectric.buildActivity(menuprincipal.class).setup().get();
        assertEquals(menucategorias.class.getName(), click(launcher, "Bancos").getComponent().getClassName());
        assertEquals(acercade.class.getName(), click(launcher, "Acerca de").getComponent().getClassName());
        assertEquals(politicas.class.getName(), click(launcher, "Políticas de privacidad").getComponent().getClassName());
    }
}
