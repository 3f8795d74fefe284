// Part of a small replacement for the MPAndroidChart library: a value axis, labelled with the
// lowest and highest value.
package com.github.mikephil.charting.components;

public class YAxis extends ComponentBase {
}
