/*
 * Checks normalizeLeague: a known full name maps to its short form, and longer other names keep
 * their first four characters.
 */
package com.cytadex.caipiao.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatchRecordTest {

	@Test
	public void knownLeaguesShortenAndOthersAreCutToFour() {
		MatchRecord record = new MatchRecord();
		assertEquals("西甲", record.normalizeLeague("西班牙甲级联赛"));
		assertEquals("英超联赛", record.normalizeLeague("英超联赛加长"));
		assertEquals("中超", record.normalizeLeague("中超"));
	}
}
