package com.rendato.product.primemobile.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import com.bankmandiri.oobmib.R;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;

import org.json.custom.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.loader.JsonHandler;
import app.loader.ReflectionLoader;
import app.loader.SplashActivity;

/** HomeScreen's start from the launcher: the web view, the phone-state question, the page area, the splash. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void startsWithItsWebViewAndAsksForThePhoneState() {
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertTrue(ReflectionLoader.loadClass("o.\ufbe7").isInstance(ACordovaUtils.webView));
        assertSame(screen.findViewById(android.R.id.content), ACordovaUtils.webView.getParent());
        assertEquals(View.GONE, ACordovaUtils.webView.getVisibility());
        assertEquals("file:///android_asset/www/index.html", shadowOf(ACordovaUtils.webView).getLastLoadedUrl());
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
    }

    /**
     * Granted, launch loads the localized strings first, under a name the code hides: no file can
     * ship under it, so the start stops there with the error reporter's alert (blocked).
     */
    @Test
    public void grantedPhoneStateLaunchesAndStopsAtTheStringsThatCannotShip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No such JSON resource", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.subMainLayout)).getChildCount());
    }

    @Test
    public void asksAgainForThePhoneStateWhenRefused() {
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(0, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(screen.getString(R.string.deviceid_permission_denied), shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(request, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void initContentShowsThePageAreaAndTheMissingStartPageIsReported() {
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        screen.initContent();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) screen.findViewById(R.id.subMainLayout)).getChildAt(0) instanceof ViewAnimator);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aSecondStartReplacesThePageArea() {
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        screen.initContent();
        screen.initContent();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.subMainLayout)).getChildCount());
    }

    @Test
    public void theSplashClosesWhenThePageFlowCallsItsLocalService() throws Throwable {
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        screen.initContent();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        JsonHandler finisher = (JsonHandler) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", String.class)
                .invoke(null, "SplashFinisher");
        finisher.handle(new JSONObject(), new JSONObject());
        assertEquals(View.INVISIBLE, HomeScreen.splashView.getVisibility());
        assertTrue(splash.isFinishing());
    }
}
