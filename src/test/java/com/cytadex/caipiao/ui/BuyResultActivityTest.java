/*
 * Opens the purchase result screen for a 12 yuan order on lottery "39", checks the amount and
 * balance it shows, then where each of its two buttons leads.
 */
package com.cytadex.caipiao.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cytadex.caipiao.R;
import com.cytadex.caipiao.account.LotteryData;
import com.cytadex.caipiao.model.PrizePool;
import com.cytadex.caipiao.utils.OpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuyResultActivityTest extends RecordsTestBase {

	@Test
	public void showsAmountAndBalanceAndGoesToOrdersOrThePicker() throws Exception {
		login();
		PrizePool dlt = new PrizePool();
		dlt.setName("39");
		// The lottery list is reset to hold only this pool and its issue info is refreshed before
		// the pool is made current.
		LotteryData.lotteries.clear();
		LotteryData.lotteries.add(dlt);
		OpUtil.refreshIsuseInfo("39", context);
		OpUtil.currentLottery = dlt;
		// orderMoney is passed as a long and shown with two decimals, so 12 becomes 12.00元.
		Intent intent = new Intent(context, BuyResultActivity.class).putExtra("orderMoney", 12L);
		BuyResultActivity a = Robolectric.buildActivity(BuyResultActivity.class, intent).setup().get();
		assertEquals("12.00元", ((TextView) a.findViewById(R.id.order_money)).getText().toString());
		assertEquals("1000.00元", ((TextView) a.findViewById(R.id.user_balance)).getText().toString());

		a.findViewById(R.id.buy_btn).performClick();
		assertEquals(Buy_DLT_Activit.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.my_lottery_btn).performClick();
		Intent orders = shadowOf(context).getNextStartedActivity();
		assertEquals(MyAllLotteryActivity.class.getName(), orders.getComponent().getClassName());
		// The orders screen must be asked to open at index 0; the default of -1 makes a missing
		// extra fail the check.
		assertEquals(0, orders.getIntExtra("index", -1));
	}
}
