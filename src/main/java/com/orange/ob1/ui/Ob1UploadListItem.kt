/*
 * Builds a list row for one uploaded file by inflating its layout into itself. The init block runs
 * initLayout first, so the delete icon, filename and size views are bound before anything reads
 * them. It then applies the themed background, a minimum height and horizontal padding.
 */
package com.orange.ob1.ui

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.orange.ob1.R
import com.orange.ob1.utils.Ob1CoreUIUtils

class Ob1UploadListItem(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

	lateinit var ivDelete: ImageView
		private set
	lateinit var tvFilename: TextView
		private set
	lateinit var tvSize: TextView
		private set

	init {
		initLayout(context)
		setBackgroundColor(Ob1CoreUIUtils.getRessourceColor(context, R.attr.private_ob1_upload_item_background_color))
		// View and ConstraintLayout each keep their own minimum, so both are set to the same
		// dimension.
		minimumHeight = resources.getDimension(R.dimen.ob1_list_item_min_height).toInt()
		minHeight = resources.getDimension(R.dimen.ob1_list_item_min_height).toInt()
		setPadding(resources.getDimension(R.dimen.ob1_dimen_15_27).toInt(), 0, resources.getDimension(R.dimen.ob1_dimen_15_27).toInt(), 0)
	}

	private fun initLayout(context: Context) {
		// With attachToRoot true, inflate returns this item, so the lookups search the inflated
		// children.
		val view = LayoutInflater.from(context).inflate(R.layout.ob1_upload_list_item_layout, this, true)
		ivDelete = view.findViewById(R.id.ob1_upload_list_item_iv_delete)
		tvFilename = view.findViewById(R.id.ob1_upload_list_item_tv_filename)
		tvSize = view.findViewById(R.id.ob1_upload_list_item_tv_size)
		// OR-ing adds the underline and keeps any paint flags already set.
		tvFilename.paintFlags = tvFilename.paintFlags or Paint.UNDERLINE_TEXT_FLAG
		isFocusable = true
	}

}
