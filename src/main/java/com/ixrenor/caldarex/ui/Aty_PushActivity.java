/*
 * An Activity that adds no behavior beyond the platform defaults.
 */
package com.ixrenor.caldarex.ui;

import android.app.Activity;

public class Aty_PushActivity extends Activity {

}
