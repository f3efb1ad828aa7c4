/*
 * Image button that cycles through three selections on each click (0 both, 1 woman, 2 man). It
 * shows a matching icon, notifies an optional listener and turns the selection into an SQL
 * condition on names_sex. Every constructor selects 0 while the listener is still null, so that
 * initial selection fires no callback. The icons are static fields, so each new instance reloads
 * them.
 */
package com.tordazo.name.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.tordazo.name.R;

public class SexToggleButton extends ImageButton {
	public static Drawable manDrawable = null;
	public static Drawable womanDrawable = null;
	public static Drawable bothDrawable = null;

	/**
	 * This field is package-private, and writing it directly skips the icon update and the
	 * listener.
	 */
	int sexIndex = 0;
	private OnSexChangeListener sexListener = null;

	public SexToggleButton(final Context context) {
		super(context);

		setScaleType(ScaleType.FIT_CENTER);
		loadDrawables();
		setSex(0);
	}

	public SexToggleButton(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		setScaleType(ScaleType.FIT_CENTER);
		loadDrawables();
		setSex(0);
	}

	public SexToggleButton(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);

		setScaleType(ScaleType.FIT_CENTER);
		loadDrawables();
		setSex(0);
	}

	private void loadDrawables() {
		final Resources res = this.getResources();
		manDrawable = res.getDrawable(R.drawable.sex_toggle_man);
		womanDrawable = res.getDrawable(R.drawable.sex_toggle_wom);
		bothDrawable = res.getDrawable(R.drawable.sex_toggle_manwom);
	}

	// Builds the SQL condition on names_sex for the current selection
	public final String sexFilter() {
		// Index 1 yields (names_sex='w'), and index 0 yields (names_sex='m' OR names_sex='w'). Any
		// other index leaves (names_sex=) with no value.
		String result = "(names_sex=";
		switch (sexIndex) {
		case 0:
			result += "'m'";
			result += " OR names_sex='w'";
			break;
		case 1:
			result += "'w'";
			break;
		case 2:
			result += "'m'";
			break;
		}
		result += ")";
		
		return result;
	}

	/**
	 * An index outside 0–2 is stored and reported to the listener but leaves the icon unchanged.
	 */
	public final void setSex(final int sex) {
		sexIndex = sex;
		switch (sexIndex) {
		case 0:
			this.setImageDrawable(bothDrawable);
			break;
		case 1:
			this.setImageDrawable(womanDrawable);
			break;
		case 2:
			this.setImageDrawable(manDrawable);
			break;
		}

		if (sexListener != null) {
			sexListener.onSexChanged(sexIndex);
		}
	}

	public final void setOnSexChangeListener(
			final OnSexChangeListener listener) {
		this.sexListener = listener;
	}

	@Override
	public boolean performClick() {
		// The selection advances 0→1→2→0 before super.performClick, so the sex listener fires
		// first and any click listener already sees the new selection.
		sexIndex++;
		if (sexIndex > 2) {
			sexIndex = 0;
		}
		setSex(sexIndex);

		return super.performClick();
	}
}
