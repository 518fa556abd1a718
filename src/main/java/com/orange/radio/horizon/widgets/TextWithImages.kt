package com.orange.radio.horizon.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView whose text may hold drawables inline: each "[img src=name/]" in the text is drawn as
 * the drawable R.drawable.name, scaled to the text's line height (e.g. "Tap [img src=ic_heart/] to
 * add a favourite").
 */
class TextWithImages @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text?.let { withImages(it) }, BufferType.SPANNABLE)
    }

    private fun withImages(text: CharSequence): CharSequence {
        val matches = IMAGE_TOKEN.findAll(text).toList()
        if (matches.isEmpty()) return text
        val spannable = SpannableString(text)
        val size = lineHeight
        for (match in matches) {
            val id = resources.getIdentifier(match.groupValues[1], "drawable", context.packageName)
            val drawable = if (id != 0) ContextCompat.getDrawable(context, id) else null
            if (drawable != null) {
                drawable.setBounds(0, 0, size, size)
                spannable.setSpan(
                    ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    match.range.first, match.range.last + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    companion object {
        private val IMAGE_TOKEN = Regex("""\[img src=([a-zA-Z0-9_]+)/\]""")
    }
}
