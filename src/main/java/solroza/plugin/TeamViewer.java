/*
 * A Cordova plugin that lets JavaScript check for, launch or install one Android app, identified
 * by a fixed package id. execute dispatches on the action name to one of three helpers, each
 * looking up that package through the PackageManager of the application context. It reports each
 * result back through the callback as a boolean or an empty string, and maps two runtime
 * exceptions to error strings.
 */
package solroza.plugin;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
* This class is the Plugin
*/
public class TeamViewer extends CordovaPlugin {
    /**
     * The package id used for the launch-intent lookups and appended to both store URIs.
     */
    private final static String QUICKSUPPORT_PACKAGE = "com.teamviewer.quicksupport.market";

    /*************************   HELPERS   ****************************************/

    private void SendPluginResult(final CallbackContext AcallbackContext, final PluginResult.Status AStatus, final Boolean AMsg) { 
        // Both overloads differ only in payload type; keepCallback leaves the JavaScript callback
        // registered after this result.
        PluginResult result = new PluginResult(AStatus, AMsg);
        result.setKeepCallback(true);
        AcallbackContext.sendPluginResult(result);
    }

    private void SendPluginResult(final CallbackContext AcallbackContext, final PluginResult.Status AStatus, final String AMsg) { 
        PluginResult result = new PluginResult(AStatus, AMsg);
        result.setKeepCallback(true);
        AcallbackContext.sendPluginResult(result);
    }

    /**
     * True only when a launch intent exists and at least one activity resolves it under
     * MATCH_DEFAULT_ONLY; an installed package with no launcher activity gives false.
     */
    private boolean checkQSInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled = false;

        Intent launchIntent = pm.getLaunchIntentForPackage(QUICKSUPPORT_PACKAGE);
        if (launchIntent != null) {
            List<ResolveInfo> list = pm.queryIntentActivities(launchIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            if (list.isEmpty())
                appInstalled = false;
            else
                appInstalled = true;
        }

        return appInstalled;
    }

    /**
     * Returns false and starts nothing when no launch intent exists.
     */
    private boolean openQS(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean appOpened = false;

        Intent launchIntent = pm.getLaunchIntentForPackage(QUICKSUPPORT_PACKAGE);

        if (launchIntent != null) {
            // NEW_TASK is needed because execute passes the application context, not an Activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            appOpened = true;
        }

        return appOpened;
    }

    private void installQS(Context context) {

        // The market: URI opens a store app; if no activity handles it, the catch opens the https
        // store page instead.
        try {
             Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                     Uri.parse("market://details?id=" + QUICKSUPPORT_PACKAGE));
             marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             context.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + QUICKSUPPORT_PACKAGE));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }
    /**************************** Main Part **************************************************/

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        try{ 

            /* Pre defined parameters */
            final Activity activity = cordova.getActivity();
            // The application context outlives the activity, which is why every started intent
            // adds NEW_TASK.
            final Context context = activity.getApplicationContext();

            /* Call different functions based on $action */
            if(action.equals("checkQS")){
                SendPluginResult(callbackContext,PluginResult.Status.OK,checkQSInstalled(context));
            }

            if(action.equals("openQS")){
                SendPluginResult(callbackContext,PluginResult.Status.OK,openQS(context));
            }

            if(action.equals("installQS")){
                installQS(context);
                // The empty-string result only confirms that an intent was started, not that the
                // app was installed.
                SendPluginResult(callbackContext,PluginResult.Status.OK,"");
            }

        }
        catch (IllegalArgumentException e) {
            // Each caught exception is reported as a fixed upper-case code on the same callback.
            SendPluginResult(callbackContext,PluginResult.Status.ERROR,"ILLEGALARGUMENTEXCEPTION");
        }

        catch(IllegalStateException e){
            SendPluginResult(callbackContext,PluginResult.Status.ERROR,"ILLEGALSTATEEXCEPTION");
        }

        return true;
    }
}
