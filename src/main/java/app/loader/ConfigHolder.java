package app.loader;

public final class ConfigHolder {
	public String uid;
	public String atr;
	
	private static ConfigHolder instance = null;
	
	/**
	 * Created on first call and shared afterwards. Both fields are public and writable by every
	 * caller.
	 */
	public static ConfigHolder getInstance() {
		if (instance == null) {
			instance = new ConfigHolder();
		}
		
		return instance;
	}
}
