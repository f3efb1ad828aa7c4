/*
 * Maps a birth date to a row of a twelve-row date-range table, and a birth year to one of three
 * fixed weight sequences.
 */
package com.tordazo.name.utility;

public final class NumerologyTables {
	public static Integer[] weightsFirst  = new Integer[] {8, 7, 6, 5, 4, 3, 2, 1, 9, 8, 7, 6};
	public static Integer[] weightsSecond = new Integer[] {2, 1, 9, 8, 7, 6, 5, 4, 3, 2, 1, 9};
	public static Integer[] weightsThird  = new Integer[] {5, 4, 3, 2, 1, 9, 8, 7, 6, 5, 4, 3};
	
	/**
	 * Each row is {startDay, startMonth, endDay, endMonth}. Each range runs into the following
	 * month, and the row for December ends in January.
	 */
	public static Integer[][] dateTable =
		{
			{4,  2, 5, 3},
			{6,  3, 4, 4},
			{5,  4, 5, 5},
			{6,  5, 5, 6},
			{6,  6, 7, 7},
			{8,  7, 7, 8},
			{8,  8, 7, 9},
			{8,  9, 8, 10},
			{9,  10, 7, 11},
			{8,  11, 7, 12},
			{8,  12, 5, 1},
			{6, 1, 3, 2}
		};
	
	/**
	 * Returns the first row whose range holds the date. Days from startDay on match in the start
	 * month, and days up to endDay match in the end month. Example: 3 Jan matches no earlier row,
	 * then matches {8,12,5,1} because 1 is its end month and 3 <= 5, giving row 10.
	 */
	public static int findRowIndex(int month, int day) {
		int row = 0;
		for(row = 0; row < dateTable.length; row++) {
			int startDay = dateTable[row][0];
			int startMon = dateTable[row][1];
			int endDay = dateTable[row][2];
			int endMon = dateTable[row][3];
			boolean found = month == startMon ? day >= startDay : month == endMon && day <= endDay; 
			if(found) {
				break;
			}
		}
		
		if(row < 0 || row > weightsFirst.length) {
			row = 0;
		}
		
		return row;
	}
	
	/**
	 * Sums the last two digits of the year down to one digit and subtracts it from 9 for 1900–1909
	 * and 2000–2009, or from 10 otherwise. Example: 1985 gives 8+5=13, then 1+3=4, so startPos is
	 * 10-4=6 and the result is weightsThird.
	 */
	public static Integer[] getWeights(int year) {
		int digitSum = year % 100 / 10 + year % 10;
		while(digitSum >= 10) {
			// digitSum is at most 18, so one pass already brings it below 10.
			digitSum = digitSum % 100 / 10 + digitSum % 10;
		}
		
		int startPos = 0;
		
		if(year >= 1900 && year <= 1909 || year >= 2000 && year <= 2009) {
			startPos = 9 - digitSum;
		}else {
			startPos = 10 - digitSum;
		}
		
		// Out-of-range positions become 1. For example, 1909 gives 9-9=0 and 2100 gives 10-0=10.
		if(startPos <= 0 || startPos > 9) {
			startPos = 1;
		}

		Integer[] weights = null;
		
		if(startPos == 1 || startPos == 4 || startPos == 7) {
			weights = weightsFirst;
		}else if(startPos == 2 || startPos == 5 || startPos == 8) {
			weights = weightsSecond;
		}else {
			weights = weightsThird;
		}
		
		// The shared static array itself is returned, not a copy.
		return weights;
	}
}
