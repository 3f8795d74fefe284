// Part of a small replacement for the MPAndroidChart library: the chart's description. The app
// turns it off and gives it no text, so the replacement has nothing to draw for it.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
