/*
 * TextView that shows a shadow in the title color while pressed and no shadow otherwise, as tap
 * feedback.
 */
package com.tordazo.name.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tordazo.name.activities.base.BaseActivity;

public class SelectableTextView extends TextView {

	public SelectableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SelectableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectableTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(this.isPressed()) {
			this.setShadowLayer(2, 2, 2, BaseActivity.titleColor);
		}else {
			this.setShadowLayer(0, 0, 0, 0);
		}
	}

}
