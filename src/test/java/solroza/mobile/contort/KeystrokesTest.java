package solroza.mobile.contort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import solroza.keystrokes.KeystrokesActivity;

@RunWith(RobolectricTestRunner.class)
public class KeystrokesTest
{
	private final Page page = new Page();

	@Test
	public void registeredPageReceivesEachKeyOnTheKeptCallback()
	{
		assertEquals("", page.exec("keystrokes", "register"));
		page.press(KeyEvent.KEYCODE_SHIFT_LEFT);
		page.press(KeyEvent.KEYCODE_O);
		page.press(KeyEvent.KEYCODE_K);
		page.press(KeyEvent.KEYCODE_7);
		page.press(KeyEvent.KEYCODE_ENTER);

		assertEquals("10 S11 cb1 sO10 S11 cb1 sk10 S11 cb1 s714 S11 cb1 sENTER", page.poll());
	}

	@Test
	public void shiftAndKeysWithoutACharacterSendNothing()
	{
		page.exec("keystrokes", "register");
		page.press(KeyEvent.KEYCODE_SHIFT_LEFT);
		page.press(KeyEvent.KEYCODE_SHIFT_RIGHT);
		page.press(KeyEvent.KEYCODE_CTRL_LEFT);

		assertEquals("", page.poll());
	}

	@Test
	public void unregisterStopsTheKeys()
	{
		page.exec("keystrokes", "register");
		page.exec("keystrokes", "unregister");
		page.press(KeyEvent.KEYCODE_K);

		assertEquals("", page.poll());
	}

	@Test
	public void showActivityStartsKeystrokesActivityInANewTaskAndItCloses()
	{
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		page.exec("keystrokes", "showActivity");

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(KeystrokesActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, started.getFlags());
		assertTrue(Robolectric.buildActivity(KeystrokesActivity.class, started).create().get().isFinishing());
	}
}
