package app.loader;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

/**
 * Singleton that records the scanned NFC tag in the {@link NfcSession}.
 */
public final class NfcReader {

	private LifecycleHost.LifecycleListener listener = null;
	private LifecycleHost.LifecycleListener callback = null;
	private NfcCardState session = null;

	private int counter = 0;

	private byte[] readRecordApdu1 = {(byte) 0x00, (byte) 0xb3, (byte) 0x00, (byte) 0x00, (byte) 0x3f};
	private byte[] readRecordApdu2 = {(byte) 0x00, (byte) 0xb5, (byte) 0x00, (byte) 0x00, (byte) 0x0a};

	final private NfcSession nfcSession;
	
	private static NfcReader instance = null;
	
	private NfcReader() {
		nfcSession = NfcSession.getInstance();
	}
	
	/**
	 * The first call creates the instance and later calls return the same one. No locking is done.
	 */
	public static NfcReader getInstance() {
		if (instance == null) {
			instance = new NfcReader();
		}
		
		return instance;
	}
	
	/**
	 * Only the session callback is cleared; the NfcReader instance is kept.
	 */
	public static void reset() {
		final NfcSession nfcSession = NfcSession.getInstance();
		nfcSession.callback = null;
	}

	/**
	 * Stores the tag's IsoDep, its UID and its historical bytes in the NFC session.
	 * @param intent Intent object which is provided after user tap NFC card on NFC-enabled antenna.
	 */
	public final void handleTagIntent(Intent intent) {
		try {
			// IsoDep.get returns null for tags without IsoDep, so getHistoricalBytes then throws
			// and is caught. Any failure is logged and can leave isoDep or uid set while atr is
			// not.
			nfcSession.isoDep = IsoDep.get((Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG));
			nfcSession.state.uid = ByteUtils.toHex(intent.getByteArrayExtra(NfcAdapter.EXTRA_ID));
			nfcSession.state.atr = ByteUtils.toHex(nfcSession.isoDep.getHistoricalBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
