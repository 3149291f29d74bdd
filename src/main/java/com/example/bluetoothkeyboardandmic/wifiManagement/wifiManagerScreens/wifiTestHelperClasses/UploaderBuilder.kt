package com.example.bluetoothkeyboardandmic.wifiManagement.wifiManagerScreens.wifiTestHelperClasses

/**
 * Collects the upload target and an optional listener before constructing Uploader.
 */
class UploaderBuilder(val url: String) {
    var listener: Uploader.UploadListener? = null
        private set

    /**
     * Returns the same builder so calls can be chained.
     */
    fun addListener(listener: Uploader.UploadListener) = this.apply {
        this.listener = listener
    }

    fun build() = Uploader(this)
}
