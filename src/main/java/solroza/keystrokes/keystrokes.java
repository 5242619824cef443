package solroza.keystrokes;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class keystrokes extends CordovaPlugin {
	
	private static boolean lastWasShift;
	private static Context context;
	public static CallbackContext callback = null;

	@Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView)
    {
        super.initialize(cordova, webView);
		
		lastWasShift = false;
    }

	@Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException
    { 
		if("register".equals(action))
		{
			callback = callbackContext;
		}
		else if("unregister".equals(action))
		{
			callback = null;
		}
		else if("showActivity".equals(action))
		{
			context = cordova.getActivity().getApplicationContext(); 
			Intent intent = new Intent(context,KeystrokesActivity.class);
			// Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			context.startActivity(intent);
		}
		
		// Unknown actions also report success.
		return true;
	}
		

	// Receives key events forwarded under the id "solroza.keystrokes" and passes them to the registered callback
	@Override
    public Object onMessage(String id, Object data)
	{
		if(data instanceof KeyEvent && id.equals("solroza.keystrokes"))
		{
			// Read once, as unregister may clear the field from the bridge thread meanwhile
			CallbackContext callback = keystrokes.callback;
			if(callback != null)
			{		
				String resultchar;
			
				// Enter is sent as the word ENTER rather than as a character.
				if(((KeyEvent)data).getKeyCode() == KeyEvent.KEYCODE_ENTER)
					resultchar = "ENTER";
				else if(((KeyEvent)data).getKeyCode() == KeyEvent.KEYCODE_SHIFT_LEFT)
				{
					resultchar = "";
					// Shift sends nothing; it only uppercases the next other key, which then
					// clears the flag.
					lastWasShift = true;
				}
				else
				{
					// A key without a character, such as Ctrl, sends nothing
					resultchar = ((KeyEvent)data).getUnicodeChar() == 0 ? "" : Character.toString((char)((KeyEvent)data).getUnicodeChar());		
					if(lastWasShift)	resultchar = resultchar.toUpperCase();
					
					lastWasShift = false;
				}
				
				if(!resultchar.equals(""))
				{			
					PluginResult pluginresult = new PluginResult(PluginResult.Status.OK, resultchar);
					// Keep the callback open so that every later key reaches the same JavaScript
					// callback.
					pluginresult.setKeepCallback(true);
					callback.sendPluginResult(pluginresult);
				}
			}

			// Matching messages count as handled even when no callback is registered.
			return true;
		}
		
		return super.onMessage(id, data);
	}
}
