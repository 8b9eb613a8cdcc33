package com.zalbera.zalbera.activities.insideapp.Studio

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The lyrics field of the record sheet: its text is painted with the app's pink-to-purple
 * gradient, across the width of the field.
 */
class GradientEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), textSize, Color.parseColor("#E91E63"), Color.parseColor("#791E89"), Shader.TileMode.CLAMP)
    }
}
