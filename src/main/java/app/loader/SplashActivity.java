package app.loader;

import android.app.Activity;
import android.os.Bundle;

import com.bankmandiri.oobmib.R;

public class SplashActivity extends Activity {
	/**
	 * Holds the last created splash, set in onCreate and never cleared here.
	 */
	public static SplashActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		instance = this;
	}
}
