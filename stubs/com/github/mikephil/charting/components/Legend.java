// Stand-in for MPAndroidChart's Legend (library not served): only its on/off switch is used.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
