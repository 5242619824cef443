package solroza.mobile.contort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void launcherStartsMainActivityWithThePageAndBothPlugins()
	{
		Page page = new Page();

		assertEquals(MainActivity.class.getName(), page.activity.getPackageManager()
				.getLaunchIntentForPackage("solroza.mobile.contort").getComponent().getClassName());
		assertEquals("file:///android_asset/www/index.html", shadowOf(page.view).getLastLoadedUrl());
		// Both plugins take unknown actions without a word; a service that config.xml lacks answers "class not found".
		assertEquals("", page.exec("keystrokes", "none"));
		assertEquals("", page.exec("TeamViewer", "none"));
		assertEquals("24 F02 cb3 sClass not found", page.exec("missing", "none"));
	}
}
