package solroza.mobile.contort;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start example: mvn -B test -Dtest=StartExample. Prints what the page receives for each call. */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void start()
	{
		Page page = new Page();
		System.out.println("keystrokes register -> " + page.exec("keystrokes", "register"));
		page.press(KeyEvent.KEYCODE_SHIFT_LEFT);
		page.press(KeyEvent.KEYCODE_H);
		page.press(KeyEvent.KEYCODE_I);
		page.press(KeyEvent.KEYCODE_ENTER);
		System.out.println("keys Shift+H, I, Enter -> " + page.poll());
		System.out.println("TeamViewer checkQS -> " + page.exec("TeamViewer", "checkQS"));
	}
}
