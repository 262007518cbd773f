/*
 * Opens the play rules screen with type 0 while a lottery named 39 is current, and checks that the
 * text begins with that lottery's title, so the screen picks its rules from OpUtil.currentLottery.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayDescriptionTest {

	@Test
	public void showsTheRulesOfTheCurrentLottery() {
		// Set before the activity is built, so it is already current during setup.
		OpUtil.currentLottery = new PrizePool();
		OpUtil.currentLottery.setName("39");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayDescription.class).putExtra("type", 0);
		PlayDescription a = Robolectric.buildActivity(PlayDescription.class, intent).setup().get();
		assertTrue(((TextView) a.findViewById(R.id.play_description_text)).getText().toString().startsWith("大乐透"));
	}
}
