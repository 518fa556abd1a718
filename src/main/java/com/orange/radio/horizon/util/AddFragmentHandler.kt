/*
 * Adds fragments to a container as back-stack transactions that use the class name as both tag and
 * entry name. currentFragment relies on that pairing: it reads the top entry's name and looks up
 * the fragment with that tag.
 */
package com.orange.radio.horizon.util

import android.util.Log
import androidx.fragment.app.FragmentManager
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.BaseFragment

class AddFragmentHandler(private val mSupportFragmentManager: FragmentManager?) {

    val currentFragment: BaseFragment?
        get() {
            // With a null manager this check falls through, and the safe calls below yield null.
            if (mSupportFragmentManager != null && mSupportFragmentManager.backStackEntryCount == 0) {
                return null
            }
            // back stack entries are named after the fragment tag they were added with
            val lastFragTag = mSupportFragmentManager?.getBackStackEntryAt(
                    mSupportFragmentManager.backStackEntryCount - 1)?.name
            return mSupportFragmentManager?.findFragmentByTag(lastFragTag) as BaseFragment?
        }

    fun add(newFragment: BaseFragment, containerId: Int = R.id.fragmentHolder) {

        val actualFragmentInList = currentFragment
        // Only class names are compared, so a new instance of the topmost fragment's class is
        // dropped with a warning.
        if (actualFragmentInList != null && actualFragmentInList.javaClass.name == newFragment.javaClass.name) {
            Log.w("Fragment Manager",
                    "Tried to add a fragment of the same type to the backstack. This may be done on purpose in some circumstances but generally should be avoided.")
            return
        }

        // This also skips a class already added lower in the stack, not just on top.
        if (mSupportFragmentManager?.findFragmentByTag(newFragment.javaClass.name) != null)
            return

        val transaction = mSupportFragmentManager?.beginTransaction() ?: return
        transaction.add(containerId, newFragment, newFragment.javaClass.name)
        transaction.addToBackStack(newFragment.javaClass.name)
        transaction.commit()
    }
}
