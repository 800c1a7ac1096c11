/*
 * Holds one colour entry that Gson maps to and from JSON: barcode, value, name, RGBA channels, the
 * amount, gloss and wetness options, and a selection flag. Each numeric setter clamps its input
 * into a fixed range, but Gson fills the annotated fields directly, so values read from JSON skip
 * those clamps.
 */
package ixnodex.osd.common.vto.vo

import com.google.gson.annotations.SerializedName

class VtoColorItem(code: String?, name: String?) {
    /**
     * Delegates with nulls, so barcode and name start as empty strings before Gson overwrites
     * them.
     */
    private constructor() : this(null, null)

    @SerializedName("barcode")
    private var barCode = code ?: ""
    fun getBarcode(): String {
        return barCode
    }

    /**
     * No setter exists, so this stays empty unless JSON supplies it.
     */
    @SerializedName("value")
    private var colorValue = ""
    fun getColorValue(): String {
        return colorValue
    }

    @SerializedName("name")
    private var colorName = name ?: ""
    fun getColorName(): String {
        return colorName
    }

    @SerializedName("red")
    private var colorRed = 0
    fun getColorRed(): Int {
        return colorRed
    }

    fun setColorRed(value: Int) {
        var value = value
        // Clamps to 0..255, so 300 is stored as 255 and -5 as 0.
        if (value < 0) value = 0 else if (value > 255) value = 255
        colorRed = value
    }

    @SerializedName("green")
    private var colorGreen = 0
    fun getColorGreen(): Int {
        return colorGreen
    }

    fun setColorGreen(value: Int) {
        var value = value
        // Same 0..255 clamp as the red channel.
        if (value < 0) value = 0 else if (value > 255) value = 255
        colorGreen = value
    }

    @SerializedName("blue")
    private var colorBlue = 0
    fun getColorBlue(): Int {
        return colorBlue
    }

    fun setColorBlue(value: Int) {
        var value = value
        if (value < 0) value = 0 else if (value > 255) value = 255
        colorBlue = value
    }

    @SerializedName("alpha")
    private var colorAlpha = 0
    fun getColorAlpha(): Int {
        return colorAlpha
    }

    fun setColorAlpha(value: Int) {
        var value = value
        if (value < 0) value = 0 else if (value > 255) value = 255
        colorAlpha = value
    }

    /**
     * The JSON key "amount" is stored in blend, defaulting to full strength 1.
     */
    @SerializedName("amount")
    private var blend = 1.0f

    /****************** Options  */
    fun getAmount(): Float {
        return blend
    }

    fun setAmount(value: Float) {
        var value = value
        // Clamps to 0..1, so 1.3 is stored as 1.
        if (value < 0f) value = 0f else if (value > 1f) value = 1f
        blend = value
    }

    @SerializedName("gloss")
    private var gloss = 1.0f
    fun getGloss(): Float {
        return gloss
    }

    fun setGloss(value: Float) {
        var value = value
        // Gloss alone may go above 1, up to 4, so 5.2 becomes 4.
        if (value < 0f) value = 0f else if (value > 4f) value = 4f
        gloss = value
    }

    /**
     * The JSON key "wetness" is stored in fill.
     */
    @SerializedName("wetness")
    private var fill = 1.0f
    fun getWetness(): Float {
        return fill
    }

    fun setWetness(value: Float) {
        var value = value
        if (value < 0f) value = 0f else if (value > 1f) value = 1f
        fill = value
    }

    /**
     * Selection is written to JSON too, so it survives a round trip.
     */
    @SerializedName("selected")
    private var selected = false
    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(value: Boolean) {
        selected = value
    }
}
