/*
 * Shows a list of label strings as clickable items and paints each title with a red-to-violet
 * gradient. Each click is reported to a listener together with the fixed section string the
 * adapter was built with. onBindViewHolder fills a holder for each position, and clicks only have
 * an effect once a listener has been set from outside.
 */
package com.zalbera.zalbera.activities.insideapp.explorer

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalbera.zalbera.R

class ExplorerAdapter(
    val context: Context,
    val section: String,
    val elements: List<String>
) : RecyclerView.Adapter<ExplorerAdapter.ViewHolder>() {
    /**
     * While this is null, item clicks are silently dropped by the safe call in onBindViewHolder.
     */
    var listener: onItemClickListener? = null

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.item_explorer_title)
        val item = view.findViewById<ConstraintLayout>(R.id.item_explorer_item)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_explorer, viewGroup, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.text = elements[position]
        // The gradient spans the measured title width. For example, a title measuring 200 px runs
        // from red at x 0 to violet at x 200, sloping down to y equal to the text size, and REPEAT
        // restarts the colours past that box.
        val width = holder.title.paint.measureText(holder.title.text.toString())
        val textShader: Shader = LinearGradient(
            0f,
            0f,
            width,
            holder.title.textSize,
            intArrayOf(Color.parseColor("#FF0000"), Color.parseColor("#ee82ee")),
            null,
            Shader.TileMode.REPEAT
        )
        // The shader is set on every bind because a recycled holder's paint would otherwise keep
        // the previous title's gradient width.
        holder.title.paint.shader = textShader
        holder.item.setOnClickListener {
            listener?.onItemClick(section, elements[position])
        }
    }

    override fun getItemCount(): Int { return elements.size }

    interface onItemClickListener {
        fun onItemClick(section: String, selection: String)
    }
}
