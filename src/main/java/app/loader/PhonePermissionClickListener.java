/*
 * Dialog listener that ignores which button was pressed and always asks, through PermissionHelper,
 * for READ_PHONE_STATE on behalf of the HomeScreen, using request code 0.
 */
package app.loader;

import android.content.DialogInterface;

import com.rendato.product.primemobile.ui.view.HomeScreen;

final public class PhonePermissionClickListener implements DialogInterface.OnClickListener
{
	private HomeScreen screen;
	
	public PhonePermissionClickListener(HomeScreen screen)
    {
        this.screen = screen;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    	PermissionHelper.requestPermissions(screen, new String[] {
            "android.permission.READ_PHONE_STATE"
        }, 0);
    }
}
