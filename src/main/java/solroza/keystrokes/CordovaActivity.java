package solroza.keystrokes;

import android.view.KeyEvent;

public class CordovaActivity extends org.apache.cordova.CordovaActivity
{
	// Hands each key press to the plugins under the id that keystrokes.onMessage listens for
	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if(event.getAction() == KeyEvent.ACTION_DOWN)
			appView.getPluginManager().postMessage("solroza.keystrokes", event);

		return super.dispatchKeyEvent(event);
	}
}
