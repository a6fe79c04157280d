// Stand-in for AndroidX AppCompat's AppCompatActivity, which is not served as a jar here.
// Only what MainActivity calls: the platform's own action bar does the work.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
