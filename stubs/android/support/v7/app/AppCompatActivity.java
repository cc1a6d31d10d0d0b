// Stand-in for the support library's android.support.v7.app.AppCompatActivity, which no registry
// here serves. Only the members this app calls; the action bar is the framework's own.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        // A new wrapper on each call; the support library reuses one.
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
