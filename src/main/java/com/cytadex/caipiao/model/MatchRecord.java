/*
 * Carries one match's schedule, teams, scores, odds and status flags as mutable String, boolean
 * and int fields, almost all moved in and out by plain accessors. Three setters differ:
 * setLeagueShort, setHomeTeamShort and setAwayTeamShort pass their argument through
 * normalizeLeague or normalizeTeam before storing it, so the short getters return shortened text.
 * toRow flattens a fixed subset of the fields into a positional list for a table. Implements
 * Serializable, and every field is a String, boolean or int.
 */
package com.cytadex.caipiao.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MatchRecord implements Serializable {
    /**
     * matchTime through remark are read in this class only by toRow; they are filled through their
     * setters and come back out only as list entries.
     */
    private String matchTime;
    private String predict;
    private String winRate;
    private String spread;
    private String totalGoals;
    private String oddsOver;
    private String oddsUnder;
    private String remark;
    private String rq;
    private String rqWin;
    private String rqDraw;
    private String rqLose;
    private String halfWin;
    private String halfDraw;
    private String halfLose;
    private String scoreOdds;
    private String pick1;
    private String pick2;
    private String pick3;
    private String pick4;
    /**
     * oddsWin, oddsDraw and oddsLose are stored apart from winOdds, drawOdds and loseOdds: the
     * first set has getters, the second set is what toRow emits, so setting one set leaves the
     * other untouched.
     */
    private String oddsWin;
    private String oddsDraw;
    private String oddsLose;
    /**
     * handicapWin, handicapDraw and handicapLose are independent of rqWin, rqDraw and rqLose, and
     * only the rq set appears in toRow.
     */
    private String handicapWin;
    private String handicapDraw;
    private String handicapLose;
    private String issueNo;
    private String bestOdds;
    private String resultCode;
    /**
     * All boolean flags start false and change only through their own setters; no method here
     * derives one flag from another or from status.
     */
    private boolean finished;
    private boolean cancelled;
    private boolean hot;
    private boolean open;
    /**
     * Full names are stored as given, and only the short-name fields are normalized, so leagueFull
     * and leagueShort can hold different text for the same league.
     */
    private String leagueFull;
    private String homeTeamFull;
    private String awayTeamFull;
    private String startTime;
    private String endTime;
    private boolean closed;
    private boolean recommended;
    private String issueName;
    private String sportType;
    private String sortKey;
    /**
     * Assigned only through the normalizing setters, so these always hold mapped or truncated
     * text; a null argument throws before assignment and leaves the old value.
     */
    private String leagueShort;
    private String homeTeamShort;
    private String awayTeamShort;
    private String matchId;
    /**
     * A plain int defaulting to 0, with no range check.
     */
    private int count;
    private String roundNo;
    private String playType;
    private String week;
    /**
     * homeScore, awayScore and scoreDetail are separate from halfScore and fullScore and are not
     * part of toRow.
     */
    private String homeScore;
    private String awayScore;
    private String scoreDetail;
    /**
     * Read in this class only by toRow: matchNo through loseOdds fill indexes 0 to 9, and status
     * fills index 12.
     */
    private String status;
    private String matchNo;
    private String matchDate;
    private String league;
    private String homeTeam;
    private String awayTeam;
    private String halfScore;
    private String fullScore;
    private String winOdds;
    private String drawOdds;
    private String loseOdds;

    public String getStartTime() {
        return startTime;
    }

    public void setRqDraw(String rqDraw) {
        this.rqDraw = rqDraw;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setRqLose(String rqLose) {
        this.rqLose = rqLose;
    }

    public void setHalfWin(String halfWin) {
        this.halfWin = halfWin;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setHalfDraw(String halfDraw) {
        this.halfDraw = halfDraw;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHalfLose(String halfLose) {
        this.halfLose = halfLose;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setScoreOdds(String scoreOdds) {
        this.scoreOdds = scoreOdds;
    }

    public String getScoreOdds() {
        return scoreOdds;
    }

    public String getScoreDetail() {
        return scoreDetail;
    }

    public void setPick1(String pick1) {
        this.pick1 = pick1;
    }

    public void setPick2(String pick2) {
        this.pick2 = pick2;
    }

    public boolean isOpen() {
        return open;
    }

    public void setPick3(String pick3) {
        this.pick3 = pick3;
    }

    public void setPick4(String pick4) {
        this.pick4 = pick4;
    }

    public void setOddsWin(String oddsWin) {
        this.oddsWin = oddsWin;
    }

    public void setOddsDraw(String oddsDraw) {
        this.oddsDraw = oddsDraw;
    }

    public void setOddsLose(String oddsLose) {
        this.oddsLose = oddsLose;
    }

    public void setHandicapWin(String handicapWin) {
        this.handicapWin = handicapWin;
    }

    public void setHandicapDraw(String handicapDraw) {
        this.handicapDraw = handicapDraw;
    }

    public void setHandicapLose(String handicapLose) {
        this.handicapLose = handicapLose;
    }

    public void setBestOdds(String bestOdds) {
        this.bestOdds = bestOdds;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setRoundNo(String roundNo) {
        this.roundNo = roundNo;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setLeagueFull(String leagueFull) {
        this.leagueFull = leagueFull;
    }

    public void setHomeTeamFull(String homeTeamFull) {
        this.homeTeamFull = homeTeamFull;
    }

    // One table row of this match; " " and "" entries are column separators.
    public List toRow() {
        // Builds a new list on every call with exactly 34 entries in a fixed order: indexes 0 to 9
        // hold matchNo through loseOdds, 10 to 12 hold matchTime, predict and status, 14 to 18
        // hold spread through winRate, and 20 to 32 hold the rq, half, score, pick and remark
        // fields. Unset fields appear as null entries rather than being skipped, so positions
        // never shift.
        List arrayList = new ArrayList();
        arrayList.add(this.matchNo);
        arrayList.add(this.matchDate);
        arrayList.add(this.league);
        arrayList.add(this.homeTeam);
        arrayList.add(this.awayTeam);
        arrayList.add(this.halfScore);
        arrayList.add(this.fullScore);
        arrayList.add(this.winOdds);
        arrayList.add(this.drawOdds);
        arrayList.add(this.loseOdds);
        arrayList.add(this.matchTime);
        arrayList.add(this.predict);
        arrayList.add(this.status);
        // Index 13; removing or reordering any add shifts every later column a reader looks up by
        // position.
        arrayList.add(" ");
        arrayList.add(this.spread);
        arrayList.add(this.totalGoals);
        arrayList.add(this.oddsOver);
        arrayList.add(this.oddsUnder);
        arrayList.add(this.winRate);
        // Index 19, between winRate at 18 and rq at 20.
        arrayList.add(" ");
        arrayList.add(this.rq);
        arrayList.add(this.rqWin);
        arrayList.add(this.rqDraw);
        arrayList.add(this.rqLose);
        arrayList.add(this.halfWin);
        arrayList.add(this.halfDraw);
        arrayList.add(this.halfLose);
        arrayList.add(this.scoreOdds);
        arrayList.add(this.pick1);
        arrayList.add(this.pick2);
        arrayList.add(this.pick3);
        arrayList.add(this.pick4);
        arrayList.add(this.remark);
        // Index 33, the final slot, so the size stays 34 whatever the field values.
        arrayList.add("");
        return arrayList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setAwayTeamFull(String awayTeamFull) {
        this.awayTeamFull = awayTeamFull;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setScoreDetail(String scoreDetail) {
        this.scoreDetail = scoreDetail;
    }

    // Maps known league names to their short form; other names are cut to four characters.
    public String normalizeLeague(String str) {
        // Calls equals on the argument, so a null name throws NullPointerException here; matching
        // is exact, so any extra whitespace or variant spelling falls through to the length rule.
        if (str.equals("美国职业篮球联盟")) {
            str = "美职篮";
        }
        else if (str.equals("欧洲篮球联赛")) {
            str = "欧洲联赛";
        }
        else if (str.equals("西班牙国王杯")) {
            str = "西国王杯";
        }
        else if (str.equals("西班牙甲级联赛")) {
            str = "西甲";
        }
        else if (str.equals("澳大利亚超级联赛")) {
            // Because the chain is else-if, a mapped result skips the length rule. Every listed
            // short form is four characters or fewer anyway; for example, "西班牙国王杯" becomes "西国王杯".
            str = "澳超赛";
        }
        else if (str.equals("法国甲级联赛")) {
            str = "法甲";
        }
        else if (str.equals("法国乙级联赛")) {
            str = "法乙";
        }
        else if (str.equals("荷兰甲级联赛")) {
            str = "荷甲";
        }
        else if (str.equals("荷兰乙级联赛")) {
            str = "荷乙";
        }
        else if (str.equals("德国甲级联赛")) {
            str = "德甲";
        }
        else if (str.equals("英格兰甲级联赛")) {
            str = "英甲";
        }
        else if (str.equals("英格兰足总杯")) {
            str = "英足总";
        }
        else if (str.length() > 4) {
            str = str.substring(0, 4);
        }
        return str;
    }

    // Maps known team names to their short form; other names are cut to four characters.
    public String normalizeTeam(String str) {
        // Works like normalizeLeague: null throws NullPointerException, matching is exact, and the
        // first matching branch wins.
        if (str.equals("洛杉矶快船")) {
            str = "快船";
        }
        else if (str.equals("芝加哥公牛")) {
            str = "公牛";
        }
        else if (str.equals("亚特兰大老鹰")) {
            str = "老鹰";
        }
        else if (str.equals("达拉斯小牛")) {
            str = "小牛";
        }
        else if (str.equals("波士顿凯尔特人")) {
            // "凯尔特人" is four characters long, the longest mapped form here, so no mapped result
            // exceeds the limit that the fallback applies.
            str = "凯尔特人";
        }
        else if (str.equals("费城76人")) {
            str = "76人";
        }
        else if (str.equals("萨克拉门托国王")) {
            str = "国王";
        }
        else if (str.equals("底特律活塞")) {
            str = "活塞";
        }
        else if (str.equals("俄克拉荷马城雷霆")) {
            str = "雷霆";
        }
        else if (str.equals("印第安那步行者")) {
            str = "步行者";
        }
        else if (str.equals("夏洛特山猫")) {
            str = "山猫";
        }
        else if (str.equals("克利夫兰骑士")) {
            str = "骑士";
        }
        else if (str.equals("奥兰多魔术")) {
            str = "魔术";
        }
        else if (str.equals("多伦多猛龙")) {
            str = "猛龙";
        }
        else if (str.equals("华盛顿奇才")) {
            str = "奇才";
        }
        else if (str.equals("纽约尼克斯")) {
            str = "尼克斯";
        }
        else if (str.equals("休斯敦火箭")) {
            str = "火箭";
        }
        else if (str.equals("密尔沃基雄鹿")) {
            str = "雄鹿";
        }
        else if (str.equals("圣安东尼奥马刺")) {
            str = "马刺";
        }
        else if (str.equals("菲尼克斯太阳")) {
            str = "太阳";
        }
        else if (str.equals("迈阿密热火")) {
            str = "热火";
        }
        else if (str.equals("孟菲斯灰熊")) {
            str = "灰熊";
        }
        else if (str.equals("新泽西篮网")) {
            str = "篮网";
        }
        else if (str.equals("明尼苏达森林狼")) {
            str = "森林狼";
        }
        else if (str.equals("丹佛掘金")) {
            str = "掘金";
        }
        else if (str.equals("犹他爵士")) {
            str = "爵士";
        }
        else if (str.equals("波特兰开拓者")) {
            str = "开拓者";
        }
        else if (str.equals("洛杉矶湖人")) {
            str = "湖人";
        }
        else if (str.equals("金州勇士")) {
            str = "勇士";
        }
        else if (str.equals("新奥尔良黄蜂")) {
            str = "黄蜂";
        }
        else if (str.equals("皇家马德里")) {
            // Several mapped forms equal the name's first four characters: "皇家马德里" becomes "皇家马德",
            // the same result the length fallback would give.
            str = "皇家马德";
        }
        else if (str.equals("帕纳辛纳科斯")) {
            str = "帕纳辛纳";
        }
        else if (str.equals("贝尔格莱德游击")) {
            str = "贝尔格莱";
        }
        else if (str.equals("特拉维夫马卡比")) {
            str = "特拉维夫";
        }
        else if (str.equals("加拉塔萨雷")) {
            str = "加拉塔萨";
        }
        else if (str.equals("拜仁慕尼黑")) {
            str = "拜仁慕尼";
        }
        else if (str.equals("新奥尔良黄蜂")) {
            str = "黄蜂";
        }
        else {
            // Unlisted names longer than four characters are cut to characters 0 to 3; a
            // seven-character name returns four characters and a three-character name returns
            // itself.
            if (str.length() > 4) {
                str = str.substring(0, 4);
            }
        }
        return str;
    }

    public void setIssueName(String issueName) {
        this.issueName = issueName;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setLeagueShort(String leagueShort) {
        // Normalizes before storing, so setLeagueShort("西班牙甲级联赛") makes getLeagueShort return
        // "西甲"; a null argument throws and leaves the previous value in place.
        this.leagueShort = normalizeLeague(leagueShort);
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setHomeTeamShort(String homeTeamShort) {
        // Home and away short names both go through normalizeTeam, so both sides get identical
        // mapping and truncation; null throws NullPointerException.
        this.homeTeamShort = normalizeTeam(homeTeamShort);
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isHot() {
        return hot;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public void setAwayTeamShort(String awayTeamShort) {
        // Same normalization as the home side.
        this.awayTeamShort = normalizeTeam(awayTeamShort);
    }

    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    public String getIssueName() {
        return issueName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getLeagueShort() {
        return leagueShort;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getHomeTeamShort() {
        return homeTeamShort;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getAwayTeamShort() {
        return awayTeamShort;
    }

    public void setLeague(String league) {
        this.league = league;
    }

    public String getOddsWin() {
        return oddsWin;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getOddsDraw() {
        return oddsDraw;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getOddsLose() {
        return oddsLose;
    }

    public void setHalfScore(String halfScore) {
        this.halfScore = halfScore;
    }

    public String getHandicapWin() {
        return handicapWin;
    }

    public void setFullScore(String fullScore) {
        this.fullScore = fullScore;
    }

    public String getHandicapDraw() {
        return handicapDraw;
    }

    public void setWinOdds(String winOdds) {
        this.winOdds = winOdds;
    }

    public String getHandicapLose() {
        return handicapLose;
    }

    public void setDrawOdds(String drawOdds) {
        this.drawOdds = drawOdds;
    }

    public String getBestOdds() {
        return bestOdds;
    }

    public void setLoseOdds(String loseOdds) {
        this.loseOdds = loseOdds;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setPredict(String predict) {
        this.predict = predict;
    }

    public int getCount() {
        return count;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getRoundNo() {
        return roundNo;
    }

    public void setSpread(String spread) {
        this.spread = spread;
    }

    public String getPlayType() {
        return playType;
    }

    public void setTotalGoals(String totalGoals) {
        this.totalGoals = totalGoals;
    }

    public String getWeek() {
        return week;
    }

    public void setOddsOver(String oddsOver) {
        this.oddsOver = oddsOver;
    }

    public String getSportType() {
        return sportType;
    }

    public void setOddsUnder(String oddsUnder) {
        this.oddsUnder = oddsUnder;
    }

    public String getLeagueFull() {
        return leagueFull;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHomeTeamFull() {
        return homeTeamFull;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getAwayTeamFull() {
        return awayTeamFull;
    }

    public void setRqWin(String rqWin) {
        this.rqWin = rqWin;
    }
}
