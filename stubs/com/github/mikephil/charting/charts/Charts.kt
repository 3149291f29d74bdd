// Stand-in for MPAndroidChart's charts (not served here): views that keep their data and components
// and draw plainly, scaled to the view: a rectangle per bar entry, a polyline per line data set.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.LineData

abstract class Chart<D : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var data: D? = null
        set(value) { field = value; invalidate() }
    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    var description = Description()
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** No animation here: the chart is simply redrawn. */
    fun animateY(durationMillis: Int) = invalidate()

    /** Calls [draw] with the value-to-pixel scales (x range padded by [xPad]), if there is anything to draw. */
    protected fun plot(xPad: Float, yFromZero: Boolean, draw: (sx: (Float) -> Float, sy: (Float) -> Float) -> Unit) {
        val all = data?.dataSets.orEmpty().flatMap { it.entries }
        // With no data nothing at all is drawn here, while the library writes its no-data message
        // in the view.
        if (all.isEmpty() || width == 0 || height == 0) return
        var (x0, x1) = all.minOf { it.x } - xPad to all.maxOf { it.x } + xPad
        var (y0, y1) = all.minOf { it.y } to all.maxOf { it.y }
        if (yFromZero) { y0 = minOf(y0, 0f); y1 = maxOf(y1, 0f) }
        if (x1 <= x0) { x0 -= 1; x1 += 1 }
        if (y1 <= y0) { y0 -= 1; y1 += 1 }
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        draw({ paddingLeft + (it - x0) / (x1 - x0) * w }, { paddingTop + (y1 - it) / (y1 - y0) * h })
    }
}

class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<BarData>(context, attrs) {
    /** Bars always fill their x slot here, with or without this. */
    fun setFitBars(enabled: Boolean) = invalidate()

    /**
     * Axes, grid lines, legend, description and value labels are kept but never drawn here; the
     * library draws them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = data ?: return
        paint.style = Paint.Style.FILL
        plot(0.5f, true) { sx, sy ->
            for (set in bars.dataSets) {
                paint.color = set.color
                for (e in set.entries) {
                    canvas.drawRect(sx(e.x - bars.barWidth / 2), sy(maxOf(e.y, 0f)), sx(e.x + bars.barWidth / 2), sy(minOf(e.y, 0f)), paint)
                }
            }
        }
    }
}

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chart<LineData>(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lines = data ?: return
        paint.style = Paint.Style.STROKE
        plot(0f, false) { sx, sy ->
            for (set in lines.dataSets) {
                if (set.entries.isEmpty()) continue
                val path = Path()
                // Straight segments whatever the set's mode, and no circles or value labels, which
                // the library draws when they are enabled.
                set.entries.forEachIndexed { i, e -> if (i == 0) path.moveTo(sx(e.x), sy(e.y)) else path.lineTo(sx(e.x), sy(e.y)) }
                paint.color = set.color
                paint.strokeWidth = set.lineWidth * resources.displayMetrics.density
                canvas.drawPath(path, paint)
            }
        }
    }
}
