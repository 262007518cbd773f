package com.cytadex.caipiao.account;

import com.cytadex.caipiao.model.PrizePool;

import java.util.ArrayList;
import java.util.List;

// The lottery hall
public class LotteryData {

	public static List<PrizePool> lotteries = new ArrayList<PrizePool>();
}
