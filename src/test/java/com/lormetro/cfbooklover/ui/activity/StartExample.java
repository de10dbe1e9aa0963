/*
 * Walks the app's start as a user would see it: it launches through AppTest.launch, takes each
 * activity started in turn, and prints its visible text and any dialog it shows. AppTest's @Before
 * does not run here, so no test server is started.
 */
package com.lormetro.cfbooklover.ui.activity;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: launches the app (-Dlink=URL as the launch data) and prints each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        System.out.println("== SplashActivity " + System.getProperty("link", ""));
        // The loop ends once a screen, after its 1.5 s settle, has started nothing more.
        for (ActivityController<?> screen = AppTest.launch(System.getProperty("link")); screen != null; screen = AppTest.next()) {
            AppTest.settle(1500);
            System.out.println("== " + screen.get().getClass().getSimpleName());
            print(screen.get().getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The latest dialog is printed only while it is shown and owned by this screen, so an
            // earlier screen's dialog is not repeated.
            if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == screen.get()) {
                print(dialog.getWindow().getDecorView());
            }
        }
    }

    static void print(View view) {
        // Only non-empty TextViews with an on-screen rectangle print; RadioButtons get (x) when
        // checked and ( ) otherwise, and extra lines are indented.
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            String mark = view instanceof RadioButton ? ((RadioButton) view).isChecked() ? "(x) " : "( ) " : "";
            System.out.println("  " + mark + ((TextView) view).getText().toString().replace("\n", "\n  "));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
