/*
 * Accumulates mouse movement, wheel and button state, and sends the full state to the host after
 * each change through sendMouseReport.
 */
package com.example.bluetoothkeyboardandmic.mouseAndKeyboard.mouseHelper

import android.content.Context
import android.util.Log

class Commands(helper: HidService, appContext: Context?) {
    private var hidHelper: HidService
    private var appContext: Context? = null
    private var leftButtonState = false
    private var middleButtonState = false
    private var rightButtonState = false
    private var positionX = 0f
    private var positionY = 0f
    private var wheelPosition = 0
    init {
        hidHelper = helper
        this.appContext = appContext
    }
    /**
     * Only the whole part of each axis is sent and subtracted, so fractions carry over: positionX
     * 2.7 sends 2 and keeps 0.7. The subtraction and wheel reset happen even with no host
     * connected. sendMouseReport clamps to ±127, so positionX 300 sends 127 yet leaves 0.
     */
    private fun sendUpdate() {
        val x = positionX.toInt()
        val y = positionY.toInt()
        if (hidHelper.getHost() != null && hidHelper.getHost()!!.isConnected) {
            Log.d("sendUpdate", "sendUpdate")
            hidHelper.getHost()!!.sendMouseReport(
                leftButtonState, middleButtonState, rightButtonState, wheelPosition, x, y
            )
        }
        positionX -= x.toFloat()
        positionY -= y.toFloat()
        wheelPosition = 0
    }
    fun changeWheelPosition(delta: Int) {
        // The wheel is a relative delta, cleared after each send.
        wheelPosition += delta
        sendUpdate()
    }
    fun setLeftButtonState(leftButton: Boolean) {
        leftButtonState = leftButton
        sendUpdate()
    }
    fun setMiddleButtonState(middleButton: Boolean) {
        middleButtonState = middleButton
        sendUpdate()
    }
    fun setRightButtonState(rightButton: Boolean) {
        rightButtonState = rightButton
        sendUpdate()
    }
    fun changeXPosition(x: Float) {
        positionX += x
        sendUpdate()
    }
    fun changeYPosition(y: Float) {
        positionY += y
        sendUpdate()
    }
}
