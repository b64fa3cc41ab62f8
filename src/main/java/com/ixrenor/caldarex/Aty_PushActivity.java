/*
 * Declares an activity that adds no behaviour to the Android Activity base class.
 */
package com.ixrenor.caldarex;

import android.app.Activity;

public class Aty_PushActivity extends Activity {

}
