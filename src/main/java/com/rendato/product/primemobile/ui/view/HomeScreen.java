/*
 * Hosts the main screen: onCreate installs the web-view layout and hands the activity to a
 * reflectively loaded static method, and launch either goes straight to initContent (shortcut or
 * returning launch) or runs a chain of reflective startup calls ending with a StartupTask.
 * initContent builds the PageNavigator inside subMainLayout, consumes an optional notification
 * message, then calls applyTheme to style the top banner with drawables and text styles fetched by
 * reflection. Back presses, new intents and permission results lead back to the navigator, the
 * shared Cordova web view or launch. Intent and bundle keys and web-view URLs come from
 * decryptString over encodedData. Exceptions from reflective calls are unwrapped and passed on
 * through rethrow.
 */
package com.rendato.product.primemobile.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.rendato.product.primemobile.common.utils.NotificationMessage;
import com.rendato.product.primemobile.html.utils.ACordovaUtils;
import com.bankmandiri.oobmib.R;

import java.io.Serializable;

import app.loader.BaseFlowStep;
import app.loader.ReflectionLoader;
import app.loader.PhonePermissionClickListener;
import app.loader.LifecycleHost;
import app.loader.LocalizedStrings;
import app.loader.NfcReader;
import app.loader.NotificationDatabase;
import app.loader.StartupTask;
import app.loader.TextStyle;
import app.loader.PageNavigator;
import app.loader.ViewWrapperProvider;

import org.apache.cordova.ACordovaActivity;
import org.apache.cordova.engine.SystemWebView;
import org.json.custom.JSONException;
import org.json.custom.JSONObject;

/**
 * HomeScreen (Main Activity)
 * <p>
 * Hosts the Cordova web view and the page flow, and applies the theme to the top banner.
 */
public class HomeScreen extends ACordovaActivity implements ViewWrapperProvider {
    /**
     * Null until initContent succeeds; applyTheme and onBackPressed check it before use, and wrap
     * returns it as is.
     */
    private PageNavigator navigator;
    /**
     * Read by decryptString in two ways: some entries pick the arguments at call sites, and runs
     * of entries serve as per-character deltas. Changing any entry alters every string decoded
     * from that region.
     */
    public static final byte[] encodedData = {75, -65, 59, -101, -15, -1, 10, -15, 12, -13, 11, -12, 12, -5, -8, -7, -56, 62, -10, -5, -55, 49, 0, 15, -13, 4, -3, -66, 36, -17, -4, 3, 21, -29, 3, 8, -18, 10, 5, -19, 11, -15, -3, -1, 15, -15, -8, 0, -30, 25, -10, 12, -2, -20, 4, -4, -1, 3, -13, -5, 1, -8, -4, 17, -13, 4, -3, -11, 19, -23, 16, -18, 13, -11, 5, 2, -60, 37, 13, -2, -68, 50, -3, 0, 6, -39, 45, -9, -13, 15, -13, 4, -3, -72, -1, 16, 3, -4, -13, -29, 22, 12, -2, -20, 4, -4, 11, -12, 12, -5, -8, -7, -56, 64, -13, 11, -7, -6, 8, -2, -12, 4, -3, -66, 34, -15, -6, 1, 25, -17, -10, 5, -3, -11, 24, -14, -1, -21, 17, -17, 5, -4, -10, -26, 22, 7, 5, -47, 10, -9, -3, -15, -6, 16, -16, -7, 16, 31, -81, 64, 14, -5, -16, 1, -3, -4, 16, -1, -86, 75, -10, 12, -2, -20, 4, -4, 31, 3, -86, 87, -22, 13, -86, 80, -15, 0, 0, 8, -1, -17, 11, -15, -3, 46, -5, -16, 1, -3, -4, 16, -1, -41, 22, 12, -2, -20, 4, -4, -3, -30, 17, 12, -1, -7, 1, -15, -30, 35, 3, -1, -21, 11, -13, 0, -20, 31, -21, 17, -17, -11, 19, -23, 16, -18, 13, -11, 5, 2, -60, 5, -4, -10, -26, 22, 7, 5, 5, -4, -10};
    /**
     * Mutable static, masked at several call sites to derive decryptString arguments. Instance
     * field initializers read its current value at construction time.
     */
    private static int seedValue = 158;
    /**
     * With seedValue 158, the first argument is 158 & 1016 = 152, and the second is 152 >>> 2 =
     * 38. Static fields are set before instance initializers run, so encodedData is already filled
     * here.
     */
    private String savedStateKey = decryptString(seedValue & 1016, (seedValue & 1016) >>> 2, encodedData[23]);
    private String url = "";
    private String defaultTag = decryptString(171, encodedData[77] + 1, encodedData[63]);
    /**
     * Static, so the splash view found by the latest initContent stays reachable through the class
     * rather than through an instance.
     */
    public static ImageView splashView;
    private boolean started = false;

    /**
     * Hands out the navigator itself as the flow step for any web view. This is null before
     * initContent has built it.
     */
    @Override
    public BaseFlowStep wrap(View webView) {
        return navigator;
    }


    /**
     * Theme drawables and text styles are resolved through reflection.
     */
    @Override
    protected void applyTheme() {
        try {
            // A navigator with exactly one page gets the fuller styling below; a missing navigator
            // or any other page count falls through to the second block.
            if (navigator != null && navigator.getPageCount() == 1) {
                LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
                if (mainLayout != null) {
                    Drawable backgroundDrawable;
                    try {
                        // The pattern repeated throughout is to look up a static method by name,
                        // invoke it with this activity and cast the result. On failure, the cause
                        // is thrown, which for a method that threw unwraps the
                        // InvocationTargetException to the original exception.
                        backgroundDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                                .getMethod("\u02ce", Context.class).invoke(null, HomeScreen.this);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    mainLayout.setBackgroundDrawable(backgroundDrawable);

                    Drawable bannerDrawable;
                    try {
                        bannerDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                                .getMethod("\u02cf", Context.class).invoke(null, HomeScreen.this);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    Drawable logoDrawable;
                    try {
                        logoDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                                .getMethod("\u141d", Context.class).invoke(null, HomeScreen.this);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                    final View topLogoView = findViewById(R.id.topLogo);
                    final View topBannerView = findViewById(R.id.topBanner);
                    // Three cases follow. With a logo drawable, the logo is shown and text styled.
                    // Without one, a non-null banner drawable is used. Otherwise the text is
                    // styled and the second reflective drawable is applied.
                    if (logoDrawable != null) {
                        topLogoView.setVisibility(View.VISIBLE);
                        TextStyle textStyle;
                        try {
                            textStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8")
                                    .getMethod("\u02bd", Context.class).invoke(null, HomeScreen.this);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (textStyle != null) {
                            TextView textView = (TextView) mainLayout.findViewById(R.id.topBannerText);
                            textView.setTextColor(textStyle.color);
                            // The banner text is drawn 2sp smaller than the style's size. For
                            // example, a style of 16 gives 14sp.
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize - 2.0f);
                            textView.setTypeface(textStyle.typeface);
                        }
                        Drawable bannerColorDrawable;
                        try {
                            bannerColorDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                                    .getMethod("\u02bb", Context.class).invoke(null, HomeScreen.this);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }

                        topLogoView.setBackgroundDrawable(logoDrawable);
                        topBannerView.setBackgroundDrawable(bannerColorDrawable);
                        LinearLayout topBar = (LinearLayout) topBannerView;
                        // Only the left padding comes from a reflected static int. Top, right and
                        // bottom are copied from mainLayout's padding, not from the bar's own.
                        topBar.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), mainLayout.getPaddingTop(), mainLayout.getPaddingRight(), mainLayout.getPaddingBottom());
                        topBar.setGravity(Gravity.LEFT);

                    } else if (bannerDrawable != null) {
                        topLogoView.setVisibility(View.GONE);
                        topBannerView.setBackgroundDrawable(bannerDrawable);
                    } else {
                        TextStyle textStyle;
                        try {
                            textStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8")
                                    .getMethod("\u02bd", Context.class).invoke(null, HomeScreen.this);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        if (textStyle != null) {
                            TextView textView = (TextView) mainLayout.findViewById(R.id.topBannerText);
                            textView.setTextColor(textStyle.color);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize - 2.0f);
                            textView.setTypeface(textStyle.typeface);
                        }
                        Drawable bannerColorDrawable;
                        try {
                            bannerColorDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                                    .getMethod("\u02bb", Context.class).invoke(null, HomeScreen.this);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        topLogoView.setVisibility(View.GONE);
                        topBannerView.setBackgroundDrawable(bannerColorDrawable);
                    }

                }
                return;
            }

            // The non-single-page layout applies the background and logo but never touches the
            // banner text style.
            LinearLayout mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
            if (mainLayout != null) {
                Drawable backgroundDrawable;
                try {
                    backgroundDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                            .getMethod("\u02ce", Context.class).invoke(null, HomeScreen.this);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                mainLayout.setBackgroundDrawable(backgroundDrawable);

                Drawable bannerColorDrawable;
                try {
                    bannerColorDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                            .getMethod("\u02bb", Context.class).invoke(null, HomeScreen.this);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                Drawable logoDrawable;
                try {
                    logoDrawable = (Drawable) ReflectionLoader.loadClass("o.\ufee8")
                            .getMethod("\u141d", Context.class).invoke(null, HomeScreen.this);
                } catch (Throwable e) {
                    throw e.getCause();
                }

                final View topLogoView = findViewById(R.id.topLogo);
                final View topBannerView = findViewById(R.id.topBanner);
                if (logoDrawable != null) {
                    topLogoView.setVisibility(View.VISIBLE);

                    topLogoView.setBackgroundDrawable(logoDrawable);
                    LinearLayout topBar = (LinearLayout) topBannerView;
                    topBar.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), mainLayout.getPaddingTop(), mainLayout.getPaddingRight(), mainLayout.getPaddingBottom());
                    topBar.setGravity(Gravity.LEFT);

                    // The logo path keeps the banner's existing background when the reflected
                    // drawable is null, rather than clearing it.
                    if (bannerColorDrawable != null) {
                        topBannerView.setBackgroundDrawable(bannerColorDrawable);
                    }

                } else if (bannerColorDrawable != null) {
                    topLogoView.setVisibility(View.GONE);
                    topBannerView.setBackgroundDrawable(bannerColorDrawable);
                }
            }
        } catch (Throwable t) {
            // rethrow lets checked Throwables escape an override that cannot declare them; the
            // throw keyword tells the compiler the method ends here.
            throw rethrow(t);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            Intent launchIntent = getIntent();
            // When the launch intent carries this serializable extra, it is stored in a reflected
            // static field before the layout is set.
            if (launchIntent.hasExtra(decryptString(91, -encodedData[93], encodedData[134]))) {
                Serializable extra = launchIntent.getSerializableExtra(decryptString(91, -encodedData[93], encodedData[134]));
                ReflectionLoader.loadClass("o.\u0407").getField("\u02ca").set(null, extra);
            }

            // The layout must be in place before the reflective call below, and before applyTheme
            // or initContent look up mainLayout, topBanner and subMainLayout.
            setContentView(R.layout.cordova_web_view);

            try {
                ReflectionLoader.loadClass("o.\u4e36").getMethod("\u02ca", HomeScreen.class).invoke(null, this);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }


    /**
     * Initialize and make all background decisions.
     */
    public final void launch() throws Throwable {
        // Configuration is loaded first on every path, including the early returns for shortcut
        // and returning launches.
        LocalizedStrings.loadConfig(this);

        Intent launchIntent = getIntent();
        byte b1 = encodedData[5];
        // Missing extras default to false, so a plain launch skips both early returns and runs the
        // full startup sequence.
        boolean fromShortCut = launchIntent.getBooleanExtra(decryptString(b1, b1 & 42, seedValue & 125), false);
        if (fromShortCut) {
            overridePendingTransition(R.anim.next_view_in, R.anim.next_view_out);
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Activity.class).invoke(null, HomeScreen.this);
            } catch (Throwable e) {
                throw e.getCause();
            }
            initContent();
            return;
        }

        // A returning launch skips the transition animation and the reflective call that the
        // shortcut path makes, and goes straight to initContent.
        boolean isReturning = getIntent().getBooleanExtra(decryptString(241, 32, encodedData[157]), false);
        if (isReturning) {
            initContent();
            return;
        }


        // Sets a reflected static boolean to true before the remaining startup steps; the shortcut
        // and returning paths never reach this.
        ReflectionLoader.loadClass("o.\u1484").getField("\u02bd").setBoolean(null, true);

        try {
            ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca", Context.class).invoke(null, HomeScreen.this);
        } catch (Throwable e) {
            throw e.getCause();
        }

        {
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Activity.class).invoke(null, HomeScreen.this);
            } catch (Throwable e) {
                throw e.getCause();
            }

            // The decoded key and the value returned by the next reflective call are passed
            // together to a two-String static method.
            String keyValue = decryptString(encodedData[77] + 1, -encodedData[76], 27);
            Object value;
            try {
                value = ReflectionLoader.loadClass("o.\u207f").getMethod("\u02ca", Context.class).invoke(null, HomeScreen.this);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", String.class, String.class).invoke(null, keyValue, value);
            } catch (Throwable e) {
                throw e.getCause();
            }
        }

        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", Context.class).invoke(null, HomeScreen.this);
        } catch (Throwable e) {
            throw e.getCause();
        }

        // The StartupTask receives this activity twice, as its context and as a second argument,
        // and is handed to a reflective method with the flag false.
        Runnable startupTask = new StartupTask(HomeScreen.this, this);
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Runnable.class, boolean.class)
                    .invoke(null, this, startupTask, false);
        } catch (Throwable e) {
            throw e.getCause();
        }

    }

    /**
     * Builds the page flow in the content area and shows the start page.
     */
    public final void initContent() {
        try {

            // The splash view is looked up on each call and replaces any earlier static reference.
            splashView = (ImageView) findViewById(R.id.splash_id);

            // This local url shadows the field of the same name, so the field stays unchanged.
            String url = getIntent().getStringExtra(decryptString(seedValue & 1011, encodedData[193], -encodedData[33]));

            // Without the url extra, a decoded default page is used; onBackPressed decodes the
            // same string with the same arguments.
            if (url == null) {
                url = decryptString(135, encodedData[113], -encodedData[69]);
            }

            JSONObject pageParams = null;
            // When this boolean extra is set, a NotificationMessage extra is expected; its params
            // become the page parameters, and its view id replaces the start page.
            if (getIntent().getBooleanExtra(decryptString(encodedData[81] + 1, encodedData[77] + 1, -encodedData[69]), false)) {

                try {
                    NotificationMessage message = (NotificationMessage) getIntent().getSerializableExtra(decryptString(encodedData[86], encodedData[77], seedValue & 125));
                    // If the params are not valid JSON, the exception is caught below before
                    // setRead runs. The message then stays unread, pageParams stays null, and url
                    // keeps its earlier value.
                    pageParams = new JSONObject(message.getParams());
                    message.setRead(1);
                    // The read flag is written back through the shared NotificationDatabase
                    // instance before the page flow starts.
                    NotificationDatabase.getInstance(HomeScreen.this).updateMessage(message);
                    url = message.getViewId();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            ViewGroup root = (ViewGroup) findViewById(R.id.subMainLayout);
            ViewAnimator content = PageNavigator.initContainer(HomeScreen.this);
            // Clearing the container first means a repeated initContent, as from onNewIntent
            // through launch, replaces the old page container instead of stacking another.
            root.removeAllViews();
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //Start Page Flow
            try {
                // exitAllowed is set to false before start, so the flow is already configured when
                // the first page opens.
                navigator = new PageNavigator(content, url, pageParams, false);
                navigator.exitAllowed = false;
                navigator.start();
            } catch (Exception e) {
                // A failed flow start is passed with the exception to a reflective static handler,
                // and the method returns without calling applyTheme.
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
                            .invoke(null, HomeScreen.this, e);
                    return;
                } catch (Throwable e1) {
                    throw e1.getCause();
                }
            }
            // Theme runs last, so its page-count check sees the navigator just built.
            applyTheme();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Both sides are decoded from constant arguments, so the branch taken is fixed for the
            // build. The first pops a multi-page flow back with reset, or else leaves the
            // activity.
            if (decryptString(135, encodedData[113], -encodedData[69]).equals(decryptString(234, encodedData[113], 27))) {
                if (navigator != null && navigator.getPageCount() > 1) {
                    navigator.reset();
                    return;
                }
                super.onBackPressed();
                finish();
            } else {
                // The other branch reflectively invokes a method named loadUrl on the shared
                // static web view with a decoded URL, instead of leaving the activity.
                SystemWebView webView = ACordovaUtils.webView;
                String urlToLoad = decryptString(encodedData[17], -encodedData[27], encodedData[38]);
                try {
                    ReflectionLoader.loadClass("o.\ufbe7").getMethod("loadUrl", String.class).invoke(webView, urlToLoad);
                } catch (Throwable e) {
                    throw e.getCause();
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // Writes the value decoded at construction under a decoded bundle key; the restore path
        // below does not read it back.
        savedInstanceState.putString(decryptString(188, -encodedData[143], encodedData[68]), savedStateKey);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            String logTag = decryptString(203, 71, encodedData[72]);
            String stateText = savedInstanceState.toString();
            try {
                // The restored bundle's toString text is passed with a decoded tag to a reflective
                // two-String static method.
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cf", String.class, String.class).invoke(null, logTag, stateText);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addActivityLifeCycleListener(LifecycleHost.LifecycleListener listener) {
    }

    @Override
    public void removeActivityLifeCycleListener(LifecycleHost.LifecycleListener listener) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        try {

            // An intent whose action matches the decoded string goes to the NFC reader singleton
            // and does nothing else.
            if (decryptString(encodedData[38], 57, encodedData[60]).equals(intent.getAction())) {
                NfcReader.getInstance().handleTagIntent(intent);

            } else {
                if (intent.hasExtra(decryptString(91, -encodedData[93], encodedData[134]))) {
                    Serializable message = intent.getSerializableExtra(decryptString(91, -encodedData[93], encodedData[134]));
                    // The message is only delivered to the page when the shared web view exists;
                    // otherwise handling falls through to a full relaunch below.
                    if (ACordovaUtils.webView != null) {
                        SystemWebView webView = ACordovaUtils.webView;
                        String messageId;
                        try {
                            messageId = (String) ReflectionLoader.loadClass("o.\u0407").getMethod("\u02ca").invoke(message);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        boolean appInFront;
                        try {
                            appInFront = (Boolean) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cf").invoke(null);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        Object messageParams;
                        try {
                            messageParams = ReflectionLoader.loadClass("o.\u0407").getMethod("\u02cb").invoke(message);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                        // The URL is decoded pieces joined with the message id, the result of a
                        // reflective boolean call, and the message params, in that order; Java
                        // string concatenation turns the boolean and the params object into their
                        // string forms.
                        String urlToLoad = decryptString(224, -encodedData[27], encodedData[134]) + messageId + decryptString(encodedData[5], encodedData[22], encodedData[124]) + appInFront + decryptString(encodedData[5], encodedData[25], encodedData[124]) + messageParams + decryptString(151, encodedData[60], (encodedData[60] | 32) );
                        try {
                            ReflectionLoader.loadClass("o.\ufbe7").getMethod("loadUrl", String.class).invoke(webView, urlToLoad);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }

                        // Returning here skips setIntent and launch, so the activity's stored
                        // intent stays the earlier one.
                        return;
                    }
                }

                super.onNewIntent(intent);
                // setIntent must come before launch, because launch and initContent read every
                // flag and extra through getIntent.
                setIntent(intent);
                launch();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        try {
            switch (requestCode) {
                case 0: {
                    // Only request code 0 is handled; other codes return silently. Access counts
                    // as granted only when exactly one result comes back and it is
                    // PERMISSION_GRANTED.
                    if (grantResults.length == 1
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        launch();
                    } else {
                        // On denial, a reflective static method gets this activity, the
                        // deviceid_permission_denied string resource and a
                        // PhonePermissionClickListener bound to this activity.
                        PhonePermissionClickListener listener = new PhonePermissionClickListener(HomeScreen.this);
                        try {
                            ReflectionLoader.loadClass("o.\u1484")
                                    .getMethod("\u02ca", Context.class, int.class, DialogInterface.OnClickListener.class)
                                    .invoke(null, HomeScreen.this, R.string.deviceid_permission_denied, listener);
                        } catch (Throwable e) {
                            throw e.getCause();
                        }
                    }
                    return;
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Decodes a string from the encoded byte table.
     */
    public static String decryptString(int i, int j, int k) {
        // The output has 35 - k characters, so k must be at most 34. At k = 35 the first write
        // overflows the empty array, and above 35 the size is negative. For example, k = 33 yields
        // two characters.
        byte byte_array[] = new byte[35 - k];
        // The first byte is j + 40. Each following byte adds encodedData[i + 5], then
        // encodedData[i + 6] and so on, plus 2. Every index read must stay inside the table.
        for (int i2 = 0, j2 = j + 40, i1 = i + 4; ; i2++) {
            byte_array[i2] = (byte) j2;
            if (i2 == byte_array.length - 1)
                return new String(byte_array, 0).intern();
            // Adding 2 to each delta lets the table hold values two lower than the real character
            // steps; the byte cast keeps only the low 8 bits of the running sum.
            j2 += encodedData[++i1] + 2;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
        // without a throws clause. The RuntimeException return type is never produced; it only
        // lets callers write throw rethrow(t).
        throw (T) thrown;
    }

}
