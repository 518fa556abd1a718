/*
 * Shows the user's favourite radios as a vertical list, or an empty-state message with a heart
 * icon when there are none. Once the activity exists, the adapter is built, all four views are
 * hidden, the list is given its layout manager, adapter and drag support, and only then is the
 * favourites observer registered and the fetch started. Each resource state picks one of three
 * view setups: list shown, empty state shown, or everything hidden while loading. Row callbacks
 * lead to playback, removal or the details screen. Dragging swaps entries in the adapter's items,
 * and when the drag ends the whole reordered list goes to the view model.
 */
package com.orange.radio.horizon.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlalor.device.analytics.AnalyticsProvider
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.model.radio.RadioPresentation
import com.evtetec.orange.presentation.viewmodel.FavoriteFragmentViewModel
import com.evtetec.orange.presentation.viewmodel.MainActivityViewModel
import com.orange.radio.horizon.R
import com.orange.radio.horizon.base.ConnectionBaseFragment
import com.orange.radio.horizon.extentions.showHide
import com.orange.radio.horizon.main.MainActivity
import com.orange.radio.horizon.radiodetails.RadioDetailsActivity
import com.orange.radio.horizon.widgets.TextWithImages
import java.util.Collections
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FavoriteFragment : ConnectionBaseFragment() {

    /**
     * Holds the empty string until onActivityCreated sets it from the favorites string resource.
     */
    override var title = ""

    companion object {
        fun createInstance(): FavoriteFragment{
            return FavoriteFragment()
        }
    }

    //region variable
    lateinit var favRadioAnalytices: String
    /**
     * Like title, this stays empty until onActivityCreated reads the analytics string resource.
     */
    override var titleOfCurrentFragment: String = ""
    /**
     * Assigned in initAdapter, which must run before initFavoriteRadiosRecyclerView and before any
     * observer callback, because both read this lateinit field.
     */
    lateinit var favoriteRadiosAdapter: FavouriteRadiosAdapter
    lateinit var itemTouchCallback: ItemTouchHelper.SimpleCallback
    //endregion

    //Get view models to the fragment
    private val favoriteFragmentViewModel  by lazy { getViewModel<FavoriteFragmentViewModel>() }
    /**
     * Both view models are resolved through Koin on first access, not when the fragment is
     * constructed.
     */
    private val mainActivityViewModel by lazy { getViewModel<MainActivityViewModel>() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_favorit, container, false)
    }

    /**
     * The steps use requireView, which is valid here because onCreateView has already returned the
     * inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        title = resources.getString(R.string.favorites)
        favRadioAnalytices = getString(R.string.fav_radio_analytices)
        titleOfCurrentFragment = resources.getString(R.string.favourite_analytics)

        // The adapter must exist before the RecyclerView setup below attaches it.
        initAdapter()

        handleHideAtInitialScreen()
        initFavoriteRadiosRecyclerView()
        // Called last, so that a fetch result finds the list and the adapter ready.
        startFetchData()
    }

    //region Adapters
    private fun initAdapter(){
        favoriteRadiosAdapter = FavouriteRadiosAdapter({ radio, position -> onRadioItemClicked(radio, position) },
                {radio,position -> onUnFavoriteItemClicked(radio,position)},
                {radio,position -> onViewDetailsRadioClicked(radio,position)})

    }
    //endregion

    //region Actions
    private fun onUnFavoriteItemClicked(radioPresentation: RadioPresentation,position: Int){
        // The radio is removed from favourites through the shared view model, and its row is
        // dropped locally by the position the adapter reported.
        mainActivityViewModel.removeFromFavorite(radioPresentation)
        favoriteRadiosAdapter.removeFavoriteRadio(position)
    }

    private fun onViewDetailsRadioClicked(radioPresentation: RadioPresentation,position: Int){
        // If the fragment is detached, context is null and no activity is started.
        val radioDetailsIntent = RadioDetailsActivity.startRadioDetailsActivity(context,radioPresentation)
        context?.startActivity(radioDetailsIntent)
    }

    private fun onRadioItemClicked(radio: RadioPresentation, position: Int) {
        // Clears the shared MainActivity flag before playback is requested.
        MainActivity.fabMiniPlayerPlayPauseClick = false
        // The context string joins the favourites analytics label, "/play/" and the radio name;
        // for a label "fav" and radio "Jazz" it is "fav/play/Jazz".
        sendToAnalytics(resources.getString(R.string.fav_radio_analytices),resources.getString(R.string.radio_click),otherContext = "$favRadioAnalytices/play/"+radio.name)
        // Playback is requested only while the fragment has a context.
        context?.let { favoriteFragmentViewModel.playRadio(radio,it) }
    }

    private fun startFetchData(){
        // The observer is registered before the fetch runs, so it is already listening when the
        // first state is delivered.
        initGetAllFavoriteRadiosObserverOffline()
        favoriteFragmentViewModel.getAllFavoriteRadiosExecution()

    }
    private fun initGetAllFavoriteRadiosObserverOffline(){

        favoriteFragmentViewModel.observeOnGetAllFavoriteRadios(this, Observer { resource ->
            when(resource.state){

                Resource.State.SUCCESS -> {
                    // A null list and an empty list both lead to the empty state.
                    if(resource.values == null || resource.values!!.isEmpty()){
                        handleNoFavouritesRadio()
                    }else{
                        // The null check above makes this non-null assertion hold.
                        handleFavouritesRadios(resource.values!!)
                    }
                }
                Resource.State.LOADING -> {
                    // While loading, both the list and the empty state are hidden.
                    handleHideAtInitialScreen()
                }
                // ERROR shows the empty-state views, so the screen is not left blank after LOADING.
                Resource.State.ERROR -> {
                    handleNoFavouritesRadio()
                }
                // NO_RESULTS gives the same empty state as an empty SUCCESS.
                Resource.State.NO_RESULTS -> {
                    handleNoFavouritesRadio()
                }
                else -> {}
            }
        })
    }
    //endregion

    //region Helper functions
    private fun handleFavouritesRadios(radios: List<RadioPresentation?>) {
        // The list is shown and all three empty-state views are hidden.
        requireView().findViewById<RecyclerView>(R.id.RVFavoriteRadios).showHide(true)
        requireView().findViewById<TextView>(R.id.textViewNoFavouritesAddedYet).showHide(false)
        requireView().findViewById<TextWithImages>(R.id.textViewNoFavouritesWithHeartIcon).showHide(false)
        requireView().findViewById<ImageView>(R.id.iconNoFavouriteRadio).showHide(false)

        // The cast succeeds at runtime for any List. onMove later swaps entries in the list the
        // adapter holds in items.
        favoriteRadiosAdapter.items = radios as MutableList<RadioPresentation>
        // A full rebind is used because the whole item list has been replaced.
        favoriteRadiosAdapter.notifyDataSetChanged()
    }

    /**
     * The reverse of handleFavouritesRadios: the three empty-state views are shown and the list is
     * hidden.
     */
    private fun handleNoFavouritesRadio() {
        requireView().findViewById<TextView>(R.id.textViewNoFavouritesAddedYet).showHide(true)
        requireView().findViewById<ImageView>(R.id.iconNoFavouriteRadio).showHide(true)
        requireView().findViewById<TextWithImages>(R.id.textViewNoFavouritesWithHeartIcon).showHide(true)
        requireView().findViewById<RecyclerView>(R.id.RVFavoriteRadios).showHide(false)
    }
    /**
     * Every view is hidden, so nothing shows until a result state arrives.
     */
    private fun handleHideAtInitialScreen(){
        requireView().findViewById<TextView>(R.id.textViewNoFavouritesAddedYet).showHide(false)
        requireView().findViewById<ImageView>(R.id.iconNoFavouriteRadio).showHide(false)
        requireView().findViewById<TextWithImages>(R.id.textViewNoFavouritesWithHeartIcon).showHide(false)
        requireView().findViewById<RecyclerView>(R.id.RVFavoriteRadios).showHide(false)
    }
    private fun initFavoriteRadiosRecyclerView(){
        requireView().findViewById<RecyclerView>(R.id.RVFavoriteRadios).layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        // With splitting off, a second finger cannot send touches to another row while one row is
        // being dragged.
        requireView().findViewById<ViewGroup>(R.id.RVFavoriteRadios).isMotionEventSplittingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.RVFavoriteRadios).adapter = favoriteRadiosAdapter

        // The touch helper is attached only after the adapter is set.
        setRecyclerViewItemTouchListener()

    }
    private fun sendToAnalytics(lable: String,action: String,otherContext: String)
    {
        AnalyticsProvider.logEvent(lable, action, otherContext)
    }
    private fun setRecyclerViewItemTouchListener() {
        // Drag is allowed in all four directions, and the swipe flags are 0, so swiping is off.
        itemTouchCallback =
                object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP.or(
                        ItemTouchHelper.DOWN).or(ItemTouchHelper.START).or(ItemTouchHelper.END), 0
                ) {
                    override fun onMove(recyclerView: RecyclerView,
                                        viewHolder: RecyclerView.ViewHolder,
                                        target: RecyclerView.ViewHolder): Boolean {

                        // Both positions are read at the time of the move, so they match the list
                        // after any earlier swaps in the same drag.
                        val from_position = viewHolder.adapterPosition
                        val to_position = target.adapterPosition
                        // ItemTouchHelper calls onMove once per row crossed, so dragging row 0 to
                        // row 2 becomes swaps 0↔1 and then 1↔2.
                        Collections.swap(favoriteRadiosAdapter.items, from_position, to_position)
                        recyclerView.adapter?.notifyItemMoved(from_position, to_position)
                        // Returning true tells ItemTouchHelper that the move was applied.
                        return true
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        //Not implemented Yet
                    }

                    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                        super.clearView(recyclerView, viewHolder)
                        // Runs once when the drag ends, so the view model gets the final order
                        // rather than every step in between.
                        favoriteFragmentViewModel.updateItemsPositionValues(favoriteRadiosAdapter.items)
                    }
                }

        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(requireView().findViewById(R.id.RVFavoriteRadios))
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
    //endregion
}
