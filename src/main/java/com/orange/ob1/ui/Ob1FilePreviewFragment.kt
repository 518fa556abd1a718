/*
 * Shows the file passed in the fragment arguments as a full-screen image and finishes the hosting
 * activity with a result for its caller. onCreateView reads the attachment index and file, binds
 * the views and makes the back button finish the activity. Each onResume runs onSuccess, which
 * calls refreshData to load the image and set up the delete button. The result stays RESULT_OK
 * unless delete is pressed, which replaces it with the attachment index.
 */
package com.orange.ob1.ui

import android.app.Activity.RESULT_OK
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.orange.ob1.R
import com.orange.ob1.utils.setSafeOnClickListener
import java.io.File

class Ob1FilePreviewFragment : Fragment() {
    private var btBack: Button? = null
    private var btDelete: Button? = null
    private var file: File? = null
    private var indexAttachment: Int = 0
    private var ivMainView: ImageView? = null
    private var tvError: TextView? = null

    /**
     * Main entry point of the view
     * System dependent, override this one to start the flow
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Arguments must be set before the view is created, or these non-null assertions throw; a
        // missing file entry makes the cast to File fail, while a missing index falls back to 0.
        indexAttachment = arguments!!.getInt("argIndexAttachment", 0)
        file = arguments!!.getSerializable("argFileUpload") as File
        val rootView = inflater.inflate(R.layout.ob1_file_preview_fragment, container, false)
        ivMainView = rootView.findViewById(R.id.ob1_file_preview_fragment_iv_preview)
        tvError = rootView.findViewById(R.id.ob1_file_preview_fragment_tv_error)
        btDelete = rootView.findViewById(R.id.bt_validate)
        btBack = rootView.findViewById(R.id.bt_cancel)

        btBack?.setSafeOnClickListener {
            activity?.finish()
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
        Log.d("Ob1FilePreviewFragment", "onResume")

        onSuccess()
    }

    /**
     * Populate the views from the given data
     */
    private fun refreshData() {
        // The result is set to RESULT_OK again on every resume, so the caller sees success unless
        // the delete click replaces it with the index.
        activity?.setResult(RESULT_OK)

        file?.let { file ->
            try {
                ivMainView!!.visibility = View.VISIBLE
                tvError!!.visibility = View.GONE
                ivMainView!!.setImageURI(Uri.fromFile(file))
            } catch (e: OutOfMemoryError) {
                ivMainView!!.visibility = View.GONE
                tvError!!.visibility = View.VISIBLE
            }

            // The delete listener is attached only when a file was supplied.
            btDelete!!.setSafeOnClickListener {
                activity?.setResult(indexAttachment)
                activity?.finish()
            }
        }
    }

    private fun onSuccess() {
        refreshData()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
