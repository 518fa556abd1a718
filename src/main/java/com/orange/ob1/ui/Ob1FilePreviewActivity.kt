package com.orange.ob1.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.orange.ob1.R
import com.orange.ob1.utils.Ob1CoreUIUtils

/**
 * Activity to display a picture preview in full screen
 *
 */
class Ob1FilePreviewActivity : AppCompatActivity() {

    private var mFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ob1_activity_file_preview)

        setTitle(R.string.ob1_preview_title)

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            mFragment = onCreatePane()
            if (mFragment != null) {
                //we have to retrieve the passed params
                //Bundles are kept from the intent used to start this activity
                mFragment?.arguments = Ob1CoreUIUtils.intentToFragmentArguments(intent)
                supportFragmentManager.beginTransaction()
                    .add(R.id.root_container, mFragment!!, "Ob1FilePreviewFragment").commit()
            }
        } else {
            // Reattach to the restored fragment through the same tag it was added with.
            mFragment = supportFragmentManager.findFragmentByTag("Ob1FilePreviewFragment")
        }

    }

    private fun onCreatePane(): Fragment? {
        return Ob1FilePreviewFragment()
    }

    companion object
}
