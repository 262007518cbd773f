// Part of the gateway replacement: an in-memory stand-in for the lottery backend (which can't be had).
// The lotteries with their issues and draws, following the clock; tests shift the clock with offsetMillis.
package gateway;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Lotteries {
    /** Added to the system clock by now(); tests set it to move through issues. */
    public static volatile long offsetMillis;

    public static long now() {
        return System.currentTimeMillis() + offsetMillis;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Formats epoch millis as local "yyyy-MM-dd HH:mm:ss". */
    public static String format(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    /** A lottery: high-frequency ones have an issue every 10 minutes from 09:00 to 23:00, the others one a day closing at 20:00. */
    public static final class Lottery {
        public final String id;
        public final String code;
        public final boolean highFrequency;
        final Map<String, String> draws = new HashMap<String, String>();

        Lottery(String id, String code, boolean highFrequency) {
            this.id = id;
            this.code = code;
            this.highFrequency = highFrequency;
        }

        int issuesPerDay() {
            return highFrequency ? 84 : 1;
        }

        /** Issue seq (1-based) of the given day. */
        public Issue issue(LocalDate day, int seq) {
            LocalDateTime start = highFrequency ? day.atTime(9, 0).plusMinutes(10 * (seq - 1)) : day.minusDays(1).atTime(20, 0);
            LocalDateTime end = highFrequency ? start.plusMinutes(10) : day.atTime(20, 0);
            return new Issue(this, day, seq, millis(start), millis(end));
        }

        /** The issue on sale at the given time: the first one whose sale has not closed. */
        public Issue current(long now) {
            LocalDate today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate();
            Issue i = issue(today.minusDays(1), 1);
            while (i.end <= now) {
                i = i.next();
            }
            return i;
        }

        private static long millis(LocalDateTime t) {
            return t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
    }

    /** One issue; name is yyyyMMdd (daily) or yyyyMMdd + 3-digit sequence (high-frequency). */
    public static final class Issue {
        public final Lottery lottery;
        public final LocalDate day;
        public final int seq;
        public final String id;
        public final String name;
        public final long start;
        public final long end;

        Issue(Lottery lottery, LocalDate day, int seq, long start, long end) {
            this.lottery = lottery;
            this.day = day;
            this.seq = seq;
            this.start = start;
            this.end = end;
            String date = day.format(DateTimeFormatter.BASIC_ISO_DATE);
            this.name = lottery.highFrequency ? date + String.format("%03d", seq) : date;
            this.id = String.valueOf(Long.parseLong(lottery.id) * 10000000L + day.toEpochDay() * 100 + seq);
        }

        public Issue next() {
            return seq < lottery.issuesPerDay() ? lottery.issue(day, seq + 1) : lottery.issue(day.plusDays(1), 1);
        }

        public Issue prev() {
            return seq > 1 ? lottery.issue(day, seq - 1) : lottery.issue(day.minusDays(1), lottery.issuesPerDay());
        }
    }

    /** A past draw: issue name, draw time (epoch millis, the issue's sale close) and the numbers. */
    public static final class Draw {
        public final String isuseName;
        public final long drawTime;
        public final String winNumber;

        Draw(String isuseName, long drawTime, String winNumber) {
            this.isuseName = isuseName;
            this.drawTime = drawTime;
            this.winNumber = winNumber;
        }
    }

    private final Map<String, Lottery> lotteries = new LinkedHashMap<String, Lottery>();
    private final Random random = new SecureRandom();

    public Lotteries() {
        String[][] defs = { { "5", "SSQ" }, { "39", "DLT" }, { "6", "FC3D" }, { "63", "PL3" }, { "64", "PL5" },
                { "3", "QXC" }, { "13", "QLC" }, { "74", "SFC" }, { "75", "RX9" }, { "28", "SSC" }, { "62", "11X5" },
                { "70", "JX11X5" } };
        for (String[] d : defs) {
            boolean highFrequency = d[0].equals("28") || d[0].equals("62") || d[0].equals("70");
            lotteries.put(d[0], new Lottery(d[0], d[1], highFrequency));
        }
    }

    /** The lottery with this id, or null. */
    public Lottery get(String id) {
        return lotteries.get(id);
    }

    /** The drawn numbers of an ended issue (drawn once, then kept); "" while the issue is not over. */
    public synchronized String winNumber(Issue i) {
        if (i.end > now()) {
            return "";
        }
        String numbers = i.lottery.draws.get(i.name);
        if (numbers == null) {
            numbers = drawNumbers(i.lottery.id);
            i.lottery.draws.put(i.name, numbers);
        }
        return numbers;
    }

    /** The last count ended issues of a lottery with their draws, newest first (empty for an unknown id). */
    public synchronized List<Draw> history(String lotteryId, int count) {
        List<Draw> list = new ArrayList<Draw>();
        Lottery l = get(lotteryId);
        if (l == null) {
            return list;
        }
        Issue i = l.current(now()).prev();
        for (int k = 0; k < count; k++, i = i.prev()) {
            list.add(new Draw(i.name, i.end, winNumber(i)));
        }
        return list;
    }

    private String drawNumbers(String lotteryId) {
        switch (lotteryId) {
            case "5": return balls(33, 6, true) + "-" + balls(16, 1, true);
            case "39": return balls(35, 5, true) + "-" + balls(12, 2, true);
            case "13": {
                List<Integer> b = shuffled(30);
                return join(b.subList(0, 7), true) + "-" + join(b.subList(7, 8), false);
            }
            case "6": case "63": return symbols("0123456789", 3).replace(" ", "");
            case "64": case "28": return symbols("0123456789", 5).replace(" ", "");
            case "3": return symbols("0123456789", 7).replace(" ", "");
            case "62": case "70": return balls(11, 5, false);
            case "74": case "75": return symbols("310", 14);
            default: throw new IllegalArgumentException("no draw rule for lottery " + lotteryId);
        }
    }

    /** count distinct numbers of 01..max, two digits each, space separated. */
    private String balls(int max, int count, boolean sorted) {
        return join(shuffled(max).subList(0, count), sorted);
    }

    private List<Integer> shuffled(int max) {
        List<Integer> all = new ArrayList<Integer>();
        for (int n = 1; n <= max; n++) {
            all.add(n);
        }
        Collections.shuffle(all, random);
        return all;
    }

    private static String join(List<Integer> numbers, boolean sorted) {
        List<Integer> list = new ArrayList<Integer>(numbers);
        if (sorted) {
            Collections.sort(list);
        }
        StringBuilder sb = new StringBuilder();
        for (int n : list) {
            sb.append(sb.length() == 0 ? "" : " ").append(String.format("%02d", n));
        }
        return sb.toString();
    }

    /** count symbols picked at random (with repeats) from alphabet, space separated. */
    private String symbols(String alphabet, int count) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < count; k++) {
            sb.append(k == 0 ? "" : " ").append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }
}
