// Stand-in for JPush's InstrumentedActivity, the Activity base whose resume/pause JPush counts
// for its statistics. There is no JPush service here, so it is a plain Activity.
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
