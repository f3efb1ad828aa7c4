/*
 * Builds RGB sliders and an OK button in code, where the library's dialog offers a hue and
 * saturation panel that confirms when its new-colour swatch is tapped.
 */
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Stand-in for the outside colour-picker library's dialog, which no registry here serves. Three
 * sliders set red, green and blue, starting from the given colour; a strip shows the colour, and
 * the OK button hands it to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Gets the colour the user picked.
     */
    public interface OnColorChangedListener {

        void onColorChanged(int color);
    }

    private final SeekBar[] channels = new SeekBar[3];

    private final View preview;

    private OnColorChangedListener listener = null;

    public ColorPickerDialog(Context context, int color) {
        super(context);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        final int[] values = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            channels[i].setOnSeekBarChangeListener(this);
            layout.addView(channels[i]);
        }
        final Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(this);
        layout.addView(ok);
        setContentView(layout);
        preview.setBackgroundColor(color());
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Alpha is always opaque, so any alpha in the given colour is dropped; the library's colour
     * keeps alpha.
     */
    private int color() {
        return Color.rgb(channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(color());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onColorChanged(color());
        }
        dismiss();
    }
}
