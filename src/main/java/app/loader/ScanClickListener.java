/*
 * Click handler that picks the reading mode from the launching intent's type extra: exactly
 * SCAN_RESULT starts scan, and anything else starts readFile. A failure is passed, together with
 * the activity, to a reflectively loaded error helper. If that call itself fails, the cause is
 * rethrown unchecked through sneakyThrow.
 */
package app.loader;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

final class ScanClickListener implements View.OnClickListener
{
	private ActivationScanActivity activity;
	
	ScanClickListener(ActivationScanActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
    	try {
	        String s = activity.getIntent().getStringExtra("type");
	        try
	        {
	            // Calling equals on the constant means a missing (null) extra falls through to
	            // readFile instead of throwing.
	            if("SCAN_RESULT".equals(s))
	            	activity.startReading("scan");
	            else
	            	activity.startReading("readFile");
	        }
	        catch(Resources.NotFoundException notfoundexception)
	        {
	        	try {
	        		ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
	        			.invoke(null, activity, notfoundexception);
	        	} catch(Throwable e) {
	        		throw e.getCause();
	        	}
	        }
	        catch(Exception exception)
	        {
	        	try {
	        		ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class)
	        			.invoke(null, activity, exception);
	        	} catch(Throwable e) {
	        		throw e.getCause();
	        	}
	        }
    	} catch(Throwable t) {
    		throw sneakyThrow(t);
    	}
    }

	// Rethrows a checked throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
