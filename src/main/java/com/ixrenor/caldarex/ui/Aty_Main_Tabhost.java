/*
 * Hosts three child activities as tabs of a TabHost and drives the tab choice from a radio group
 * instead of the tab widget's own indicators. The tabs are added in a fixed order, so index 0, 1
 * and 2 in selectTab match the tags the radio listener switches to. A "tabPage" extra picks the
 * shown tab and checks the matching radio, whether it arrives at launch or through onNewIntent.
 * Two back presses within 1500 ms close the app.
 */
package com.ixrenor.caldarex.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.ixrenor.caldarex.R;

public class Aty_Main_Tabhost extends TabActivity 
{	
	private RadioGroup tabRadioGroup;
    /**
     * Last tab index read from the intent's extras; only selectTab sets it.
     */
    private int tabIndex = 0;
    private RadioButton homeRadio;
    private RadioButton cartRadio;
    private RadioButton personRadio;
    private SharedPreferences preferences;
    /**
     * Time of the last back press that showed the exit hint; 0 means none yet, so the first press
     * always shows the hint.
     */
    private long lastBackTime = 0;
    TabHost tabHost;
    private void selectTab()
    {
        // getIntent returns whatever onNewIntent last stored, so a re-delivered intent selects its
        // own tab.
        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null)
        {
            // getInt yields 0 when the extras lack "tabPage", so such an intent opens the first
            // tab.
            tabIndex = bundle.getInt("tabPage");
            tabHost.setCurrentTab(tabIndex);
            homeRadio = (RadioButton) findViewById(R.id.radio_button0);
            cartRadio = (RadioButton) findViewById(R.id.radio_button1);
            personRadio = (RadioButton) findViewById(R.id.radio_button2);
            // Checking a radio also fires the group's listener, which selects the same tab by tag;
            // an index other than 0 to 2 leaves the radios as they were.
            switch(tabIndex)
            {
                 case 0:
                	 	homeRadio.setChecked(true);
                      	cartRadio.setChecked(false);
                      	personRadio.setChecked(false);
                        break;
                 case 1: 
                      	cartRadio.setChecked(true);
                      	homeRadio.setChecked(false);
                      	personRadio.setChecked(false);
                      	break;
                 case 2:
                      	personRadio.setChecked(true);
                      	homeRadio.setChecked(false);
                      	cartRadio.setChecked(false);
                      	break;
            }
        }
        else
        {
            tabHost.setCurrentTab(0);
        }
    }
    
   

    @Override  
    public boolean dispatchKeyEvent(KeyEvent paramKeyEvent) 
    {  
        // Only the first down event of a back press counts; holding the key produces repeats that
        // fall through to the default handling.
        if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN && paramKeyEvent.getRepeatCount() == 0)  
        {  
        	// Example: a press at 10000 ms shows the hint and stores 10000; a second press at
        	// 11200 (1200 ms later) finishes and ends the process, while one at 12000 shows the
        	// hint again.
        	if ((System.currentTimeMillis() - lastBackTime) > 1500)  
        	{  
        	    Toast.makeText(this.getApplicationContext(), "再按一次退出程序.", Toast.LENGTH_SHORT).show();  
        	    lastBackTime = System.currentTimeMillis();  
        	}
        	else
        	{
        		this.finish();
        		System.exit(0);
        	}
        	// Returning true consumes the back press either way, so the default back handling
        	// never runs for it.
        	return true;
        }  
        return super.dispatchKeyEvent(paramKeyEvent);  
    }

    
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_tabhost);
        
        preferences = getSharedPreferences("AUTO_ISCHECK",MODE_PRIVATE);
       
        tabRadioGroup = (RadioGroup)findViewById(R.id.main_radio);

        tabHost = this.getTabHost();

        TabHost.TabSpec spec;
        Intent intent;

        // The order of the addTab calls sets the tab indices 0, 1 and 2 that selectTab relies on.
        intent = new Intent(this, Aty_MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        spec = tabHost.newTabSpec("tabHome").setIndicator("tabHome").setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent(this, Aty_ShoppingCar.class);
        spec = tabHost.newTabSpec("tabShopcar").setIndicator("tabShopcar").setContent(intent);
        tabHost.addTab(spec);
        
        intent = new Intent(this, Aty_Myinfocenter.class);
        spec = tabHost.newTabSpec("tabPerson").setIndicator("tabPerson").setContent(intent);
        tabHost.addTab(spec);

        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) 
            {
                switch (checkedId) 
                {
                    case R.id.radio_button0:
                        tabHost.setCurrentTabByTag("tabHome");
                        break;
                    case R.id.radio_button1:
                        tabHost.setCurrentTabByTag("tabShopcar");
                        break;
                    case R.id.radio_button2:
                        tabHost.setCurrentTabByTag("tabPerson");
                        break;
                }
            }
        });

        selectTab();
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        
        // Storing the new intent lets selectTab read its extras instead of those of the launch
        // intent.
        this.setIntent(intent);
        
        selectTab();
    }

}
