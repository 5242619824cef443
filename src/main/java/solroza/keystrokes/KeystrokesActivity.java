package solroza.keystrokes;

import android.app.Activity;
import android.os.Bundle;

public class KeystrokesActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Closes at once and shows nothing; the plugin's showActivity action launches it.
       finish();
    }
}
