// Stand-in for MPAndroidChart's chart data (not served here): entries, data sets that keep the
// entry lists they are given (not copies) with their styling, and the chart data that groups them.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface

open class Entry(var x: Float, var y: Float)

class BarEntry(x: Float, y: Float) : Entry(x, y)

abstract class DataSet<T : Entry>(val entries: List<T>, val label: String) {
    var color = Color.rgb(140, 234, 255)
    var valueTextColor = Color.BLACK
    var valueTextSize = 17f
    var valueTypeface: Typeface? = null
    var isDrawValuesEnabled = true
        private set

    fun setDrawValues(enabled: Boolean) { isDrawValuesEnabled = enabled }
}

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)

class LineDataSet(entries: List<Entry>, label: String) : DataSet<Entry>(entries, label) {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var mode = Mode.LINEAR
    /**
     * Defaults to 1 here; the library's line data sets start at 2.5.
     */
    var lineWidth = 1f
    var isDrawCirclesEnabled = true
        private set

    fun setDrawCircles(enabled: Boolean) { isDrawCirclesEnabled = enabled }
}

abstract class ChartData<T : DataSet<*>>(val dataSets: List<T>)

class BarData(vararg dataSets: BarDataSet) : ChartData<BarDataSet>(dataSets.toList()) {
    var barWidth = 0.85f
}

class LineData(dataSets: List<LineDataSet>) : ChartData<LineDataSet>(dataSets)
