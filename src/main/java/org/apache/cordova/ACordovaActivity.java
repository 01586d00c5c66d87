package org.apache.cordova;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rendato.product.primemobile.html.utils.ACordovaUtils;

import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.ArrayList;

import app.loader.LifecycleHost;
import app.loader.PageFlowActivity;
import o.\ufbe7;

/**
 * The app's Cordova activity: a page-flow activity that also hosts the Cordova web view, built from
 * Cordova's own parts as CordovaActivity builds it (config.xml, plugins, the system web view
 * engine). The web view lies behind the native layout until a page shows it.
 */
public abstract class ACordovaActivity extends PageFlowActivity {

    protected CordovaWebView appView;
    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;
    protected CordovaInterfaceImpl cordovaInterface;
    protected String launchUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getIntent().getExtras());
        launchUrl = parser.getLaunchUrl();
        pluginEntries = parser.getPluginEntries();
        cordovaInterface = new CordovaInterfaceImpl(this);
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
    }

    /** Sets the layout, then adds the Cordova web view to it, hidden, with the start page. */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        appView = new CordovaWebViewImpl(new SystemWebViewEngine(new \ufbe7(this), preferences));
        appView.init(cordovaInterface, pluginEntries, preferences);
        cordovaInterface.onCordovaInit(appView.getPluginManager());
        View view = appView.getView();
        view.setVisibility(View.GONE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(view);
        ACordovaUtils.webView = (SystemWebView) view;
        appView.loadUrlIntoView(launchUrl, false);
    }

    public void addActivityLifeCycleListener(LifecycleHost.LifecycleListener listener) {
    }

    public void removeActivityLifeCycleListener(LifecycleHost.LifecycleListener listener) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (appView != null) {
            appView.handlePause(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appView != null) {
            appView.handleResume(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (appView != null) {
            appView.handleStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (appView != null) {
            appView.handleStop();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (appView != null) {
            appView.onNewIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        cordovaInterface.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (appView != null) {
            appView.handleDestroy();
        }
        super.onDestroy();
    }
}
