/*
 * A page that inflates the root_page layout and, on every resume, passes a new FavoriteFragment to
 * the inherited add. An optional "param1" integer is read from the arguments in onCreate.
 */
package com.orange.radio.horizon.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.BasePageFragment

/**
 * A simple [Fragment] subclass.
 */
class FavoritePage : BasePageFragment() {

    private var param1: Int = 0
    private var title:String = "Favourites"
    companion object {

        fun newInstance(): FavoritePage {
            return FavoritePage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt gives 0 when the key is missing, the same as the field's default.
            param1 = it.getInt("param1")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.root_page, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A fresh FavoriteFragment instance is created on each resume, not only the first.
        add(FavoriteFragment.createInstance())
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
