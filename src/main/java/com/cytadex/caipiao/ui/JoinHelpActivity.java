/*
 * Shows the game rules screen with no title bar, opened from JoinActivity's rule button; it holds
 * no state.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.cytadex.caipiao.R;

public class JoinHelpActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.join_help_activity);
	}

}
