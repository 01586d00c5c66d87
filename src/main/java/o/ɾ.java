package o;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

/** The device's location, as the location manager of the main activity (o.\u1484) last knew it. */
public class \u027e {

    /** The newest last-known location of the enabled providers, null before any fix. */
    public static Location \u02ce() throws \u0142 {
        Context context = (Context) \u1484.\u02ce;
        if (context == null) {
            throw new \u0142("Location is not available");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            throw new \u0142("Location is turned off");
        }
        Location newest = null;
        try {
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            throw new \u0142("Location permission is not granted");
        }
        return newest;
    }
}
