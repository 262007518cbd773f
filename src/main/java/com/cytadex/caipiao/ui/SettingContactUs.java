/*
 * Shows a fixed contact text in the shared text-viewer layout. onCreate looks up the TextView by a
 * numeric id, makes it visible and fills it through fillContactInfo.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytadex.caipiao.R;

public class SettingContactUs extends Activity {
	
	TextView contactView;
	
	/** 联系我们 */
	private void fillContactInfo()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("示例网络有限公司\n\n");
		sb.append("");
		sb.append("");
		sb.append(""); 
		contactView.setText(sb.toString());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text_viewer);
		contactView = (TextView)findViewById(2131362915);
		contactView.setVisibility(View.VISIBLE);
		
		fillContactInfo();
	}

}
