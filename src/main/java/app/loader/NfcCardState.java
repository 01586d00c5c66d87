package app.loader;

/** The UID and ATR, in hex, of the NFC card that NfcReader last read. */
public final class NfcCardState {
	public String uid;
	public String atr;
	
	private static NfcCardState instance = null;
	
	/**
	 * Created on first call and shared afterwards. Both fields are public and writable by every
	 * caller.
	 */
	public static NfcCardState getInstance() {
		if (instance == null) {
			instance = new NfcCardState();
		}
		
		return instance;
	}
}
