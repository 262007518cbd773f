/*
 * Shows the rule text for the lottery held in OpUtil.currentLottery.
 */
package com.cytadex.caipiao.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.utils.OpUtil;

public class PlayDescription extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_description);
		String id = OpUtil.currentLottery == null ? "" : OpUtil.currentLottery.getName();
		// Looks up a string resource named play_rule_ plus the lottery name. getIdentifier returns
		// 0 when no such resource exists, and 0 selects play_rule_none.
		int rule = getResources().getIdentifier("play_rule_" + id, "string", getPackageName());
		((TextView) findViewById(R.id.play_description_text)).setText(rule == 0 ? R.string.play_rule_none : rule);
	}
}
