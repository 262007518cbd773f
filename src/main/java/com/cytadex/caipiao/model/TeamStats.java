/*
 * Holds one team's identity, staff, season standing and match statistics as independent mutable
 * fields, each moved by a plain setter or getter. Nothing is validated, and no field is derived
 * from another. Strings start null, numbers start 0 and active starts false. Implements
 * Serializable.
 */
package com.cytadex.caipiao.model;

import java.io.Serializable;

public class TeamStats implements Serializable {
    private String captain;
    private String country;
    private String league;
    private String coach;
    private String manager;
    private String stadium;
    private String history;
    private String kit;
    private String logo;
    private String website;
    /**
     * team, teamName and shortName are three separate Strings; setting one never updates the
     * others, so callers must set each one they need.
     */
    private String team;
    private String teamName;
    private String shortName;
    private String opponentName;
    private String lastMatch;
    private String nextMatch;
    private String recentForm;
    private String referee;
    private String statusText;
    /**
     * Averages are stored, not computed: avgGoalDiff is not derived from avgScore and avgConceded.
     * All three must be set together to stay consistent, for example 1.8 scored and 1.2 conceded
     * needs an explicit 0.6.
     */
    private double avgScore;
    private double avgConceded;
    private double avgGoalDiff;
    /**
     * No range or scale is enforced, so whether a caller means 0.55 or 55 is up to that caller.
     */
    private double winRate;
    private double rating;
    private double possession;
    /**
     * wins, draws, losses, played and points are independent ints. played is never summed from the
     * other three and points is never calculated from results, so a team with 3 wins and 2 draws
     * shows played 5 only if that value is set too.
     */
    private int wins;
    private int draws;
    private int losses;
    /**
     * rank and position are separate ints with no link between them and no range check; both read
     * 0 when unset.
     */
    private int rank;
    private int points;
    private int played;
    private int position;
    private int seasonYear;
    private int squadSize;
    private int matchCount;
    /**
     * goalsFor and goalsAgainst are stored apart from the averages and matchCount, and no
     * per-match figure is recomputed when they change.
     */
    private int goalsFor;
    private int goalsAgainst;
    private int cleanSheets;
    private int shotsOnTarget;
    private int corners;
    private int yellowCards;
    private int redCards;
    /**
     * Defaults to false, so a TeamStats that never receives setActive reads as inactive.
     */
    private boolean active;

    public String getCaptain() {
        return captain;
    }

    public String getTeamName() {
        return teamName;
    }

    public int getSquadSize() {
        return squadSize;
    }

    public int getPoints() {
        return points;
    }

    public String getOpponentName() {
        return opponentName;
    }

    public int getLosses() {
        return losses;
    }

    public int getGoalsAgainst() {
        return goalsAgainst;
    }

    public int getPlayed() {
        return played;
    }

    public boolean isActive() {
        return active;
    }

    public int getPosition() {
        return position;
    }

    public double getAvgGoalDiff() {
        return avgGoalDiff;
    }

    public String getTeam() {
        return team;
    }

    public void setRating(double d) {
        // Stored as given; negative, zero or NaN values are all accepted.
        this.rating = d;
    }

    public void setCleanSheets(int i) {
        this.cleanSheets = i;
    }

    public void setTeam(String str) {
        this.team = str;
    }

    public void setActive(boolean z) {
        this.active = z;
    }

    public String getLeague() {
        return league;
    }

    public void setPossession(double d) {
        this.possession = d;
    }

    public void setShotsOnTarget(int i) {
        this.shotsOnTarget = i;
    }

    public void setLeague(String str) {
        this.league = str;
    }

    public double getRating() {
        return rating;
    }

    public void setAvgConceded(double d) {
        this.avgConceded = d;
    }

    public void setCorners(int i) {
        this.corners = i;
    }

    public void setReferee(String str) {
        this.referee = str;
    }

    public int getCleanSheets() {
        return cleanSheets;
    }

    public void setAvgScore(double d) {
        this.avgScore = d;
    }

    /**
     * Card and corner counts accept any int, negatives included, since no check is made.
     */
    public void setYellowCards(int i) {
        this.yellowCards = i;
    }

    public void setKit(String str) {
        this.kit = str;
    }

    public int getShotsOnTarget() {
        return shotsOnTarget;
    }

    public void setWinRate(double d) {
        this.winRate = d;
    }

    public void setRedCards(int i) {
        this.redCards = i;
    }

    public void setStatusText(String str) {
        this.statusText = str;
    }

    public int getCorners() {
        return corners;
    }

    public void setAvgGoalDiff(double d) {
        this.avgGoalDiff = d;
    }

    public void setRank(int i) {
        // Any int is accepted, including 0, which is also the unset value, so an unset rank cannot
        // be told apart from a rank set to 0.
        this.rank = i;
    }

    public void setRecentForm(String str) {
        this.recentForm = str;
    }

    public String getKit() {
        return kit;
    }

    public void setWins(int i) {
        this.wins = i;
    }

    public void setShortName(String str) {
        this.shortName = str;
    }

    public int getYellowCards() {
        return yellowCards;
    }

    public void setDraws(int i) {
        this.draws = i;
    }

    public void setLastMatch(String str) {
        this.lastMatch = str;
    }

    public double getPossession() {
        return possession;
    }

    public void setSeasonYear(int i) {
        this.seasonYear = i;
    }

    public void setStadium(String str) {
        this.stadium = str;
    }

    public int getRank() {
        return rank;
    }

    public void setMatchCount(int i) {
        // matchCount is independent of played, and the two can differ if set differently.
        this.matchCount = i;
    }

    public void setCoach(String str) {
        this.coach = str;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setGoalsFor(int i) {
        this.goalsFor = i;
    }

    public void setLogo(String str) {
        this.logo = str;
    }

    public double getAvgConceded() {
        return avgConceded;
    }

    public void setSquadSize(int i) {
        this.squadSize = i;
    }

    public void setWebsite(String str) {
        this.website = str;
    }

    public double getAvgScore() {
        return avgScore;
    }

    public void setPoints(int i) {
        // Overwrites points outright with the given total.
        this.points = i;
    }

    public void setCountry(String str) {
        this.country = str;
    }

    public int getWins() {
        return wins;
    }

    public void setLosses(int i) {
        this.losses = i;
    }

    public void setHistory(String str) {
        this.history = str;
    }

    public int getDraws() {
        return draws;
    }

    public void setGoalsAgainst(int i) {
        this.goalsAgainst = i;
    }

    public void setNextMatch(String str) {
        this.nextMatch = str;
    }

    public String getRecentForm() {
        return recentForm;
    }

    public void setPlayed(int i) {
        this.played = i;
    }

    public void setManager(String str) {
        this.manager = str;
    }

    public String getShortName() {
        return shortName;
    }

    public void setPosition(int i) {
        this.position = i;
    }

    public void setCaptain(String str) {
        this.captain = str;
    }

    public String getLastMatch() {
        return lastMatch;
    }

    public void setTeamName(String str) {
        this.teamName = str;
    }

    public String getStadium() {
        return stadium;
    }

    public void setOpponentName(String str) {
        this.opponentName = str;
    }

    public String getCoach() {
        return coach;
    }

    public int getSeasonYear() {
        return seasonYear;
    }

    public String getLogo() {
        return logo;
    }

    public String getCountry() {
        return country;
    }

    public String getHistory() {
        return history;
    }

    public String getNextMatch() {
        return nextMatch;
    }

    public String getManager() {
        return manager;
    }
}
