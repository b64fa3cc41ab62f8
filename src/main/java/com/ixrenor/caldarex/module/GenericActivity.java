/*
 * Hosts a single fragment chosen from the launching Intent. It sets the title bar, wires a back
 * link that finishes the activity and a right button that opens search, and reports the Action's
 * mTaskId to the server when one is present. On first creation it adds the fragment that
 * FragmentFactory builds from the Action.
 */
package com.ixrenor.caldarex.module;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavilio.net.HttpManager;
import com.ixrenor.caldarex.R;
import com.ixrenor.caldarex.manager.entity.Action;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class GenericActivity extends FragmentActivity {

    /**
     * Posts the task id as one form parameter; PushRecordCallback ignores both outcomes, so the
     * result has no effect on the screen.
     */
    private void pushTaskId(String taskId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("mTaskId", taskId);
        HttpManager.getHttpsInstance("https://api.delivery.example/v1/record/pushDeviceRecord").doAsynPost("https://api.delivery.example/v1/record/pushDeviceRecord", params, new PushRecordCallback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generic);

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        RelativeLayout tvhead = (RelativeLayout) this.findViewById(R.id.rl_title);
        TextView return_title = (TextView) this.findViewById(R.id.textView_return);
        ImageButton btnRight= (ImageButton)findViewById(R.id.btnRight);
        Intent view1 = getIntent();
        return_title.setOnClickListener(new BackClickListener(this));
        btnRight.setOnClickListener(new SearchClickListener(this));
        String name=view1.getStringExtra("android.intent.extra.TITLE_NAME");
        // The search button is hidden only for these two titles.
        if("我的消息".equals(name)||"账户管理".equals(name)){
        	btnRight.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(name)){
            tvTitle.setText(name);
        }
        Serializable contentBody = view1.getSerializableExtra("android.intent.extra.ACTION");
        Action action  = ((Action) contentBody);
        // Both checks are needed: without an Action there is nothing to report, and an absent or
        // empty mTaskId also skips the request.
        if(action != null && !TextUtils.isEmpty(action.getString("mTaskId"))){
            pushTaskId(action.getString("mTaskId"));
        }

        if(contentBody instanceof Action) {
            // Adding only when there is no saved state avoids a second fragment after recreation,
            // because the framework restores the earlier one itself.
            if(savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
						.add(R.id.genericWrap,
								FragmentFactory.createFragment((Action)contentBody))
						.commit();
            }
        }
    }
}
