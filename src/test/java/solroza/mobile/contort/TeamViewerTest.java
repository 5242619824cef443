package solroza.mobile.contort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeamViewerTest
{
	private static final String QUICKSUPPORT = "com.teamviewer.quicksupport.market";

	private final Application application = RuntimeEnvironment.getApplication();
	private final Page page = new Page();

	// Installs an app whose one activity takes the given action and category (and scheme, where one is given)
	private ComponentName install(String packageName, String action, String category, String scheme)
	{
		ComponentName activity = new ComponentName(packageName, packageName + ".Main");
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(category);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if(scheme != null)
			filter.addDataScheme(scheme);
		shadowOf(application.getPackageManager()).addActivityIfNotPresent(activity);
		shadowOf(application.getPackageManager()).addIntentFilterForActivity(activity, filter);
		return activity;
	}

	private Intent started()
	{
		return shadowOf(application).getNextStartedActivity();
	}

	@Test
	public void absentAppIsReportedAndNotOpened()
	{
		assertEquals("9 S11 cb1 f", page.exec("TeamViewer", "checkQS"));
		assertEquals("9 S11 cb2 f", page.exec("TeamViewer", "openQS"));
		assertNull(started());
	}

	@Test
	public void installedAppIsReportedAndOpened()
	{
		ComponentName quickSupport = install(QUICKSUPPORT, Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER, null);

		assertEquals("9 S11 cb1 t", page.exec("TeamViewer", "checkQS"));
		assertEquals("9 S11 cb2 t", page.exec("TeamViewer", "openQS"));
		Intent launch = started();
		assertEquals(quickSupport, launch.getComponent());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void installOpensTheStorePage()
	{
		shadowOf(application).checkActivities(true);
		install("store", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "market");

		assertEquals("9 S11 cb1 s", page.exec("TeamViewer", "installQS"));
		assertEquals("market://details?id=" + QUICKSUPPORT, started().getDataString());
	}

	@Test
	public void installWithoutAStoreOpensTheWebPage()
	{
		shadowOf(application).checkActivities(true);
		install("browser", Intent.ACTION_VIEW, Intent.CATEGORY_BROWSABLE, "https");

		assertEquals("9 S11 cb1 s", page.exec("TeamViewer", "installQS"));
		assertEquals("https://play.google.com/store/apps/details?id=" + QUICKSUPPORT, started().getDataString());
	}
}
