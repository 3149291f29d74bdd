// Stand-in for MPAndroidChart's chart components (not served here): legend, axes and description
// only keep what the screens set on them.
package com.github.mikephil.charting.components

import android.graphics.Color
import android.graphics.Typeface

abstract class ComponentBase {
    var textColor = Color.BLACK
    var textSize = 10f
    var typeface: Typeface? = null
}

class Legend : ComponentBase() {
    enum class LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    enum class LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    enum class LegendOrientation { HORIZONTAL, VERTICAL }

    var isWordWrapEnabled = false
    var verticalAlignment = LegendVerticalAlignment.BOTTOM
    var horizontalAlignment = LegendHorizontalAlignment.LEFT
    var orientation = LegendOrientation.HORIZONTAL
    var isDrawInsideEnabled = false
        private set

    fun setDrawInside(enabled: Boolean) { isDrawInsideEnabled = enabled }
}

abstract class AxisBase : ComponentBase() {
    var isDrawGridLinesEnabled = true
        private set

    fun setDrawGridLines(enabled: Boolean) { isDrawGridLinesEnabled = enabled }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position = XAxisPosition.TOP
}

class YAxis : AxisBase()

class Description : ComponentBase() {
    /**
     * Starts empty in this stub, whereas MPAndroidChart's Description starts with the text
     * "Description Label".
     */
    var text = ""
}
