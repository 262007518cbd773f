/*
 * Holds one match listing: its sequence, order, status, date, time, league, team names, handicap,
 * odds and choices. getShortHostName and getShortGuestName derive display names from hostName and
 * guestName through a fixed table of full names and short forms. Any name not in the table is cut
 * to at most four characters. homeTeam and awayTeam are separate fields, and the shortening never
 * touches them. The array setters copy their input element by element.
 */
package com.cytadex.caipiao.model;

public class MatchInfo {
	
	private int sequence;
	
	private int order;
	
	private int status;
	
	private String date;
	
	private String time;
	
	private String league;
	
	private String hostName;
	
	private String guestName;
	
	private String handicap;
	
	private String homeTeam;
	
	private String awayTeam;
	
	private double[] odds;
	
	private String[] choices;
	
	/**
	 * Checks exact equality against each full name in order and returns the mapped short form for
	 * the first match. If nothing matches, a name longer than four chars is cut to its first four
	 * UTF-16 chars, so a six-character name keeps its first four. Names of four chars or fewer
	 * come back unchanged. A null name throws NullPointerException at the first equals call.
	 */
	private String shortenTeamName(String name) {
		if (name.equals("洛杉矶快船")) {
			name = "快船";
		} else if (name.equals("芝加哥公牛")) {
			name = "公牛";
		} else if (name.equals("亚特兰大老鹰")) {
			name = "老鹰";
		} else if (name.equals("达拉斯小牛")) {
			name = "小牛";
		} else if (name.equals("波士顿凯尔特人")) {
			name = "凯尔特人";
		} else if (name.equals("费城76人")) {
			name = "76人";
		} else if (name.equals("萨克拉门托国王")) {
			name = "国王";
		} else if (name.equals("底特律活塞")) {
			name = "活塞";
		} else if (name.equals("俄克拉荷马城雷霆")) {
			name = "雷霆";
		} else if (name.equals("印第安那步行者")) {
			name = "步行者";
		} else if (name.equals("夏洛特山猫")) {
			name = "山猫";
		} else if (name.equals("克利夫兰骑士")) {
			name = "骑士";
		} else if (name.equals("奥兰多魔术")) {
			name = "魔术";
		} else if (name.equals("多伦多猛龙")) {
			name = "猛龙";
		} else if (name.equals("华盛顿奇才")) {
			name = "奇才";
		} else if (name.equals("纽约尼克斯")) {
			name = "尼克斯";
		} else if (name.equals("休斯敦火箭")) {
			name = "火箭";
		} else if (name.equals("密尔沃基雄鹿")) {
			name = "雄鹿";
		} else if (name.equals("圣安东尼奥马刺")) {
			name = "马刺";
		} else if (name.equals("菲尼克斯太阳")) {
			name = "太阳";
		} else if (name.equals("迈阿密热火")) {
			name = "热火";
		} else if (name.equals("孟菲斯灰熊")) {
			name = "灰熊";
		} else if (name.equals("新泽西篮网")) {
			name = "篮网";
		} else if (name.equals("明尼苏达森林狼")) {
			name = "森林狼";
		} else if (name.equals("丹佛掘金")) {
			name = "掘金";
		} else if (name.equals("犹他爵士")) {
			name = "爵士";
		} else if (name.equals("波特兰开拓者")) {
			name = "开拓者";
		} else if (name.equals("洛杉矶湖人")) {
			name = "湖人";
		} else if (name.equals("金州勇士")) {
			name = "勇士";
		} else if (name.equals("新奥尔良黄蜂")) {
			name = "黄蜂";
		} else if (name.equals("皇家马德里")) {
			name = "皇家马德";
		} else if (name.equals("帕纳辛纳科斯")) {
			name = "帕纳辛纳";
		} else if (name.equals("贝尔格莱德游击")) {
			name = "贝尔格莱";
		} else if (name.equals("特拉维夫马卡比")) {
			name = "特拉维夫";
		} else if (name.equals("加拉塔萨雷")) {
			name = "加拉塔萨";
		} else if (name.equals("拜仁慕尼黑")) {
			name = "拜仁慕尼";
		} else if (name.equals("新奥尔良黄蜂")) {
			name = "黄蜂";
		} else if (name.length() > 4) {
			name = name.substring(0, 4);
		}
		
		return name;
	}

	public int getSequence() {
		return sequence;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setHomeTeam(String homeTeam) {
		this.homeTeam = homeTeam;
	}

	/**
	 * Copies the values into a new array of the same length, so later changes to the caller's
	 * array do not affect this object. A null argument throws NullPointerException. getOdds,
	 * however, returns this internal array itself.
	 */
	public void setOdds(double[] odds) {
		this.odds = new double[odds.length];
		
		for (int i = 0; i < odds.length; i++) {
			this.odds[i] = odds[i];
		}
	}

	/**
	 * Copies the element references into a new array of the same length, in the same way as
	 * setOdds. getChoices returns the internal array.
	 */
	public void setChoices(String[] choices) {
		this.choices = new String[choices.length];
		
		for (int i = 0; i < choices.length; i++) {
			this.choices[i] = choices[i];
		}
	}

	public String getHomeTeam() {
		return homeTeam;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setAwayTeam(String awayTeam) {
		this.awayTeam = awayTeam;
	}

	public String getShortHostName() {
		return shortenTeamName(this.hostName);
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getShortGuestName() {
		return shortenTeamName(this.guestName);
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public int getStatus() {
		return status;
	}

	public void setHandicap(String handicap) {
		this.handicap = handicap;
	}

	public String getLeague() {
		return league;
	}

	public void setLeague(String league) {
		this.league = league;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String[] getChoices() {
		return choices;
	}

	public double[] getOdds() {
		return odds;
	}
	
}
