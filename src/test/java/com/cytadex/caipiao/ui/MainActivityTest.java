package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.cytadex.caipiao.GatewayTest;
import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.utils.OpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends GatewayTest {

	@Test
	public void startUpShowsTheHallWithEveryLotteryAndItsIssue() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.layout_main_display) instanceof LotteryData
				&& LotteryData.lotteries.get(0).getResult() != null);
		final ListView list = (ListView) activity.findViewById(R.id.hall_list_view);
		assertEquals(OpUtil.lotteryIcons.size() + 1, list.getCount());
		TextView issue = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.lottery_download_countdown_curcount);
		assertTrue(issue.getText().toString().endsWith("期"));
	}
}
