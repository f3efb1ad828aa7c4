package com.tordazo.name.activities;

/**
 * Plain data holder for one record; its String fields stay null until assigned.
 */
public final class NameRecord2 {

	public int index;

	public String title;

	public String text;

	public String usage;

	public String pronunciation;

	public String translation;

	public String source;

}
