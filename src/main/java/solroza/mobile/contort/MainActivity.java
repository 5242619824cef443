package solroza.mobile.contort;

import solroza.keystrokes.CordovaActivity;

import android.os.Bundle;

public class MainActivity extends CordovaActivity
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// launchUrl and loadUrl are both inherited from CordovaActivity.
		loadUrl(launchUrl);
	}
}
