package solroza.mobile.contort;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.json.JSONArray;
import org.robolectric.Robolectric;

/** Starts MainActivity and plays the page's part of the Cordova bridge, as cordova.js does through onJsPrompt. */
class Page
{
	final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	final WebView view = activity.findViewById(100);
	private final String secret = prompt("", "gap_init:0");
	private int calls;

	private String prompt(String message, String defaultValue)
	{
		JsPromptResult result = new JsPromptResult(r -> { });
		shadowOf(view).getWebChromeClient().onJsPrompt(view, view.getUrl(), message, defaultValue, result);
		return result.getStringResult();
	}

	// Runs an action with callback id "cb" + its number and returns the results that came at once
	String exec(String service, String action)
	{
		return prompt("[]", "gap:" + new JSONArray().put(Integer.parseInt(secret)).put(service).put(action).put("cb" + ++calls));
	}

	// Returns the results that came later
	String poll()
	{
		return prompt("", "gap_poll:" + secret);
	}

	void press(int keyCode)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}
}
