package com.valretia.app.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView

object AvatarHelper {

    /**
     * Sets a round avatar of sizePx by sizePx pixels with the initials of the first two words of
     * name, e.g. "Siti Nurhaliza" gives "SN".
     */
    fun setAvatarToImageView(imageView: ImageView, name: String, sizePx: Int) {
        val initials = name.trim().split(Regex("\\s+"))
            .filter { it.isNotEmpty() }
            .take(2)
            .joinToString("") { it.first().uppercase() }

        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val radius = sizePx / 2f
        canvas.drawCircle(radius, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#D81B60")
        })
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = sizePx * 0.4f
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
        val baseline = radius - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(initials, radius, baseline, textPaint)
        imageView.setImageBitmap(bitmap)
    }
}
