// Stand-in for speedviewlib's PointerSpeedometer (not served here): speedTo sets the speed at once
// (no animation), and the view draws it plainly as an arc over 0..100 with the number.
package com.github.anastr.speedviewlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class PointerSpeedometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var speed = 0f
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun speedTo(speed: Float) {
        // Stored as given, at once and unclamped; the library moves the needle over time and keeps
        // the speed within its min and max, 0..100 by default.
        this.speed = speed
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val stroke = size / 20
        val box = RectF(stroke, stroke, size - stroke, size - stroke).apply { offset((width - size) / 2, (height - size) / 2) }
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        canvas.drawArc(box, 135f, 270f * (speed / 100f).coerceIn(0f, 1f), false, paint)
        paint.style = Paint.Style.FILL
        paint.textSize = size / 6
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("%.1f".format(speed), box.centerX(), box.centerY() + paint.textSize / 3, paint)
    }
}
