/*
 * Runnable posted by the three date spinner listeners. It refreshes the spinners, then calls
 * loadKio with day, month and year taken from the galleries' zero-based positions.
 */
package com.tordazo.name.activities;

final class KiologyRefreshTask implements Runnable {
    final KiologyActivity activity;

	KiologyRefreshTask(KiologyActivity activity) {
        this.activity = activity;
    }

    @Override
	public void run() {
        KiologyActivity.refreshSpinners(activity);
		// Positions become values by an offset: day and month add 1 and year adds 1930, so
		// positions 4, 0 and 60 give 5, 1 and 1990.
		activity.loadKio(activity.dayGallery.getSelectedItemPosition() + 1, activity.monthGallery
                .getSelectedItemPosition() + 1, activity.yearGallery.getSelectedItemPosition()
                + 1930);

	}

}
