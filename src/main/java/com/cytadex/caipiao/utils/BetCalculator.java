package com.cytadex.caipiao.utils;

// Bet counting and number helpers of the pickers
public class BetCalculator {
}
