package net.margaritov.preference.colorpicker;

/**
 * Stand-in for the outside colour-picker library's listener: gets the colour the user picked.
 */
public interface c {

    void a(int color);
}
