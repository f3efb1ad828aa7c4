/*
 * Callback that SexToggleButton invokes with the new index after every setSex call.
 */
package com.tordazo.name.utility;

public interface OnSexChangeListener {

	public abstract void onSexChanged(int sexIndex);
}
