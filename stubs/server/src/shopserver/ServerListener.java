/*
 * Stand-in backend start-up for the tests: a JUnit RunListener that surefire registers
 * (property "listener"); it starts shopserver.ShopServer once, before any Robolectric sandbox.
 */
package shopserver;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		ShopServer.startFromProperties();
	}
}
