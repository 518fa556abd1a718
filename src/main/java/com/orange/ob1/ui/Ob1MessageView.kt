package com.orange.ob1.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.orange.ob1.R
import com.orange.ob1.utils.Ob1CoreUIUtils
import java.io.Serializable

/**
 * Message view represented as a [LinearLayout].
 *
 * This [LinearLayout] mainly defines the layout used.
 * The default style is [MessageStyle.NORMAL].
 */

open class Ob1MessageView : LinearLayout {

	/* The TextView containing the title of the message. */
	val tvTitle: TextView
	/* The TextView containing the text of the message. */
	val tvLabel: TextView
	/* The ImageView containing the icon of the message. */
	val ivIcon: ImageView
	/* The Button used to act. */
	val btAction: TextView
	/* The LinearLayout container of the view. */
	protected val llMain: View
	/* The style of the view. Default style is [Ob1MessageView.MessageStyle.NORMAL]. */
	protected val messageStyle: MessageStyle

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Ob1MessageView)
		val style = if (typedArray.hasValue(R.styleable.Ob1MessageView_omv_style)) {
			typedArray.getInt(R.styleable.Ob1MessageView_omv_style, 0)
		}
		else {
			0
		}
		// Maps the omv_style integer to a style by enum order, with 0 (NORMAL) when it is absent.
		// Reordering MessageStyle changes which style an XML value selects, and a value outside
		// 0..3 throws.
		messageStyle = MessageStyle.values()[style]
		// Must run after messageStyle is assigned, because the layout chosen depends on it, and
		// before the findViewById calls, which need the inflated children.
		inflateLayout()
		tvTitle = findViewById(R.id.ob1_message_view_tv_title)
		tvLabel = findViewById(R.id.ob1_message_view_tv_label)
		ivIcon = findViewById(R.id.ob1_message_view_iv_icon)
		btAction = findViewById(R.id.ob1_message_view_bt_action)
		llMain = findViewById(R.id.ob1_message_view_ll_main)
		if (typedArray.hasValue(R.styleable.Ob1MessageView_omv_status)) {
			val status = typedArray.getInt(R.styleable.Ob1MessageView_omv_status, 0)
			// Same ordinal mapping as the style: the omv_status value indexes MessageStatus in
			// declaration order. Without the attribute, the layout's own icon and background stay.
			setStatus(MessageStatus.values()[status])
		}

		val title = typedArray.getString(R.styleable.Ob1MessageView_omv_title)
		val description = typedArray.getString(R.styleable.Ob1MessageView_omv_label)
		val link = typedArray.getString(R.styleable.Ob1MessageView_omv_action)

		// Runs even when the attributes are absent, so a view declared without title, label or
		// action starts with those children hidden.
		setTitleAndLabel(title, description)
		setAction(link)
		// Recycled only after the last read, since a recycled TypedArray cannot be queried again.
		typedArray.recycle()
	}

	/**
	 * Inflates the layout matching the message style.
	 */
	open fun inflateLayout() {
		val layoutInflater = LayoutInflater.from(context)
		when (messageStyle) {
			MessageStyle.NORMAL -> layoutInflater.inflate(R.layout.ob1_message_view, this)
			MessageStyle.NORMAL_WITH_LINK -> layoutInflater.inflate(R.layout.ob1_message_view_link, this)
			// Both compact styles share one layout. They differ only in that COMPACT hides the
			// label in the text setters.
			MessageStyle.COMPACT, MessageStyle.COMPACT_WITH_LINK -> layoutInflater.inflate(R.layout.ob1_message_view_compact, this)
		}
	}

	/**
	 * Sets the title of the message from a string resource.
	 * A [resId] of 0 hides the title.
	 *
	 * @param resId The title passed as a [StringRes].
	 */
	@SuppressLint("SetTextI18n")
	fun setTitle(@StringRes resId: Int) {
		if (resId != 0) {
			tvTitle.visibility = View.VISIBLE
			tvTitle.setText(resId)
		}
		else {
			tvTitle.visibility = View.GONE
		}
	}

	/**
	 * Sets the title of the message.
	 *
	 * @param title The title.
	 */
	@SuppressLint("SetTextI18n")
	open fun setTitle(title: CharSequence?) {
		if (!TextUtils.isEmpty(title)) {
			tvTitle.visibility = View.VISIBLE
			tvTitle.text = title
		}
		else {
			tvTitle.visibility = View.GONE
		}
	}

	/**
	 * Sets the label of the message from a string resource.
	 * A [label] of 0 hides the label.
	 *
	 * @param label  The text as a [StringRes].
	 */
	fun setLabel(@StringRes label: Int) {
		if (label != 0) {
			tvLabel.setText(label)
			tvLabel.visibility = View.VISIBLE
		}
		else {
			tvLabel.visibility = View.GONE
		}
	}

	/**
	 * Sets the label of the message.
	 *
	 * @param label The text.
	 */
	open fun setLabel(label: CharSequence?) {
		if (!TextUtils.isEmpty(label)) {
			tvLabel.text = label
			tvLabel.visibility = View.VISIBLE
		}
		else {
			tvLabel.visibility = View.GONE
		}
		// Applied after the branch above, so COMPACT hides the label even when text was given.
		if (messageStyle == MessageStyle.COMPACT) {
			tvLabel.visibility = View.GONE
		}
	}

	/**
	 * Sets the title and the label of the message.
	 *
	 * @param title The title.
	 * @param label The text.
	 */
	open fun setTitleAndLabel(title: CharSequence?, label: CharSequence?) {
		if (!TextUtils.isEmpty(title)) {
			tvTitle.visibility = View.VISIBLE
			tvTitle.text = title
		}
		else {
			tvTitle.visibility = View.GONE
		}
		if (!TextUtils.isEmpty(label)) {
			tvLabel.text = label
			tvLabel.visibility = View.VISIBLE
		}
		else {
			tvLabel.visibility = View.GONE
		}
		if (messageStyle == MessageStyle.COMPACT) {
			tvLabel.visibility = View.GONE
		}
	}

	/**
	 * Sets the message status.
	 *
	 * @param status The message status.
	 */
	fun setStatus(status: MessageStatus?) {
		// A null status leaves the current icon and background as they are.
		if (status != null) {
			// Both values are theme attributes, resolved against this view's context theme.
			ivIcon.setImageResource(Ob1CoreUIUtils.getRessourceValue(context, status.resourceAttr))
			llMain.setBackgroundColor(Ob1CoreUIUtils.getRessourceColor(context, status.colorAttr))
		}
	}

	/**
	 * Sets the button text.
	 *
	 * @param text The button text.
	 */
	fun setAction(text: CharSequence?) {
		if (!TextUtils.isEmpty(text)) {
			btAction.text = text
			btAction.visibility = View.VISIBLE

			// Padding is cleared when the button shows and set again when it hides, so repeated
			// calls switch cleanly between the two states.
			tvLabel.setPadding(0, 0, 0, 0)
		}
		else {
			btAction.visibility = View.GONE
			tvLabel.setPadding(0, 0, 0, Ob1CoreUIUtils.getDimensionValuePixelSize(context!!, 21))
		}
	}

	/**
	 * Overrides the status background until the next setStatus call.
	 */
	fun setMessageBackgroundColor(@ColorInt color: Int) {
		llMain.setBackgroundColor(color)
	}

	/**
	 * Each status pairs an icon attribute with a background colour attribute. Declaration order
	 * must match the omv_status values.
	 */
	enum class MessageStatus : Serializable {

		SUCCESS {
			override val resourceAttr: Int
				get() = R.attr.ob1_ico_s_success
			override val colorAttr: Int
				get() = R.attr.ob1_color_functional_success_10
		},
		ERROR {
			override val resourceAttr: Int
				get() = R.attr.ob1_ico_s_error
			override val colorAttr: Int
				get() = R.attr.ob1_color_functional_error_10
		},
		WARNING {
			override val resourceAttr: Int
				get() = R.attr.ob1_ico_s_warning
			override val colorAttr: Int
				get() = R.attr.ob1_color_functional_warning_10
		},
		INFO {
			override val resourceAttr: Int
				get() = R.attr.ob1_ico_s_info
			override val colorAttr: Int
				get() = R.attr.ob1_color_functional_info_10
		};

		abstract val resourceAttr: Int
		abstract val colorAttr: Int
	}

	/**
	 * This defines which variant of layout is used by the message.
	 *
	 * [NORMAL] is the version with source set to [R.layout.ob1_message_view].
	 * It is the default type when instantiating a [Ob1MessageView].
	 *
	 * [COMPACT] is the variant set to [R.layout.ob1_message_view_compact].
	 *
	 * [NORMAL] and [COMPACT] are used for feedback messages.
	 *
	 * [NORMAL_WITH_LINK] and [COMPACT_WITH_LINK] are used for full screen and compact tip messages respectively.
	 */
	enum class MessageStyle : Serializable {
		/**
		 * Declaration order defines the omv_style integers; index 0 is the default.
		 */
		NORMAL,
		COMPACT,
		NORMAL_WITH_LINK,
		COMPACT_WITH_LINK
	}
}
