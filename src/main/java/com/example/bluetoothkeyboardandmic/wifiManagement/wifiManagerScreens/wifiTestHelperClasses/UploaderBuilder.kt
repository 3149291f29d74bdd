package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses

/**
 * Collects the upload target and an optional listener before constructing UploaderClass.
 */
class UploaderBuilder(val url: String) {
    var listener: UploaderClass.UploadListener? = null
        private set

    /**
     * Returns the same builder so calls can be chained.
     */
    fun addListener(listener: UploaderClass.UploadListener) = this.apply {
        this.listener = listener
    }

    fun build() = UploaderClass(this)
}
