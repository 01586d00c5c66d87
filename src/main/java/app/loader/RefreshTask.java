package app.loader;

/**
 * Wraps the owner's initContent as a Runnable so it can be posted.
 */
final class RefreshTask implements Runnable {
	private StartupTask host;
	
	RefreshTask(StartupTask host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.owner.initContent();
	}

}
