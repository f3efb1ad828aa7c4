/*
 * Carries one number with its planet, symbol, colours and character texts. The number reads 0
 * until it is assigned.
 */
package com.tordazo.name.activities;

/**
 * Plain data holder for one numerology row; its String fields stay null until assigned.
 */
public final class NumerologyRecord {

	public int number;

	public String planetSymbol;

	public String planet;

	public String colors;

	public String character;

	public String characterMinus;

	public String characterPlus;

}
