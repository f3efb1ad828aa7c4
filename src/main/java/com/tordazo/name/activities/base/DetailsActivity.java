/*
 * Base for detail screens that loads the shared details content layout into the base frame.
 */
package com.tordazo.name.activities.base;

import android.os.Bundle;

import com.tordazo.name.R;

public abstract class DetailsActivity extends BaseActivity {

	public final void createDetailsLayout(Bundle in, Integer optionsLayout) {
		createLayout(in, R.layout.c_details, optionsLayout);
	}

}
