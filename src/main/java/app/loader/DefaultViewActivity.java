package app.loader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen of a view on a large screen (JsonViewLauncher): a tab bar's tabs become swipe tabs
 * (TabbedActivity), any other view a standard page (StandardLayoutActivity). It hands its intent on
 * and closes.
 */
public class DefaultViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean tabBar = getIntent().hasExtra("a690c3b4-0ee8-4158-aff5-9506b7533ed0");
        startActivity(new Intent(getIntent()).setClass(this, tabBar ? TabbedActivity.class : StandardLayoutActivity.class));
        finish();
    }
}
