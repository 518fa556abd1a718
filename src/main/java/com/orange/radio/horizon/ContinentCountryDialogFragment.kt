/*
 * Lets the user pick a continent and then one of its countries from two spinners. When confirmed,
 * it either saves the pair through the view model and runs a callback, or opens radio or podcast
 * browsing for that country, depending on the argument it was launched with. onCreate reads the
 * arguments, and onViewCreated requests continents, registers observers and wires both spinners.
 * Choosing a continent fetches its countries. A successful country list can preselect the saved
 * country and starts a second fetch in English, whose result goes to preferences. The view model's
 * accept language is shared state: it is switched to "en" for that fetch and back to the Lingver
 * locale elsewhere.
 */
package com.orange.radio.horizon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.dorlalor.device.utils.ConnectionLiveData
import com.evtetec.orange.presentation.Resource
import com.evtetec.orange.presentation.viewmodel.ContinentCountryFragmentViewModel
import com.orange.radio.horizon.main.ContinentAdapter
import com.orange.radio.horizon.main.CountriesAdapter
import com.orange.radio.horizon.radiobrowsing.RadioBrowsingFragment
import com.orange.radio.horizon.ui.browsePodcast.PodcastBrowsingFragment
import com.org.logger.RLog
import com.yariksoffice.lingver.Lingver
import horizon.radio.orange.com.connectivity.ConnectionModel
import horizon.radio.orange.com.data.pref.PreferencesHelper
import horizon.radio.orange.com.domain.model.continent.Continent
import horizon.radio.orange.com.domain.model.country.Country
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContinentCountryDialogFragment : DialogFragment() {

    companion object {
        /**
         * Used for the first pick: the dialog cannot be cancelled and no saved selection is
         * restored.
         */
        fun createInstance(onCountrySelected: () -> Unit) =
            ContinentCountryDialogFragment().apply {
                this.onCounterySelected = onCountrySelected
                this.canCancelDialog = false
                this.isOpenedForChangeCountry = false
            }

        /**
         * Same as createInstance except that the dialog can be cancelled, and the saved continent
         * and country are preselected when the lists arrive.
         */
        fun createInstanceForChangeCountry(onCountrySelected: () -> Unit) =
            ContinentCountryDialogFragment().run {
                this.onCounterySelected = onCountrySelected
                this.canCancelDialog = true
                this.isOpenedForChangeCountry = true
                this
            }

        /**
         * Sets no callback, so onCounterySelected stays uninitialized; saveContinentAndCountry
         * checks for that before calling it.
         */
        fun createAllCountriesInstance() =
            ContinentCountryDialogFragment().run {
                this.canCancelDialog = true
                this.isOpenedForChangeCountry = false
                this
            }
    }

    /**
     * Filled in onCreate from the "radio_all_countries" argument; when non-empty, Done opens radio
     * browsing instead of saving.
     */
    var dialogOpenFromRadio = ""
        private set

    /**
     * Filled from "podcast_all_countries" only when the radio argument is absent or empty, so
     * radio wins if both are given.
     */
    var dialogOpenFromPodcast = ""
        private set

    private val preferencesHelper by inject<PreferencesHelper>()
    private val continentCountryFragmentViewModel: ContinentCountryFragmentViewModel by viewModel()
    private val countryAdapter: CountriesAdapter by lazy { CountriesAdapter(context!!) }
    private val continentAdapter: ContinentAdapter by lazy { ContinentAdapter(context!!) }
    /**
     * Assigned by onContinentSelected and read by the Done handler and by the English country
     * fetch.
     */
    lateinit var continent: Continent

    /**
     * Makes the saved continent preselect at most once per instance, even if the continent list is
     * delivered again after a reconnect.
     */
    private var isFirstLaunch: Boolean = true
    lateinit var onCounterySelected: () -> Unit
    private var canCancelDialog: Boolean = true
    private var isOpenedForChangeCountry: Boolean = false

    /**
     * Each assignment also enables Done only for a non-null country, so the setter needs the view
     * to exist.
     */
    var country: Country? = null
        set(value) {
            field = value
            requireView().findViewById<TextView>(R.id.textViewDoneCountryAndContinentSelecting)
                .apply {
                    isEnabled = value != null
                }
        }


    /**
     * Index into continentAdapter.items. It can become -1 from getItemPosition, which is why the
     * continent touch listener clamps it with coerceAtLeast(0).
     */
    var currentContinentContentPosition: Int = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_continent_country_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        continentCountryFragmentViewModel.setFirstTimeStartStatus(false)
        // After a reconnect, asks for the continents again if the spinner holds at most one entry,
        // for example when the first request ran while offline.
        ConnectionLiveData.observe(this, Observer<ConnectionModel> {
            if (it.isConnected) {
                requireView().findViewById<AppCompatSpinner>(R.id.SpinnerContinents).apply {
                    if (adapter.count <= 1) {
                        requestContinentList()
                    }
                }
            }
        })
        // The close button is shown only when the dialog was opened from radio or podcast
        // browsing.
        if (dialogOpenFromRadio.isEmpty() && dialogOpenFromPodcast.isEmpty()) {
            requireView().findViewById<TextView>(R.id.textViewCloseCountryAndContinentSelecting).visibility =
                View.INVISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.textViewCloseCountryAndContinentSelecting).visibility =
                View.VISIBLE
        }

        isCancelable = canCancelDialog
        // The request goes out before the observers are registered; the LiveData observer still
        // gets the latest stored value once attached.
        requestContinentList()
        initGetContinentsObserver()
        initGetCountriesObserver()
        initContinentSpinners()
        initCountriesSpinner()

        // Precedence is radio, then podcast, then saving. With no country chosen, the click does
        // nothing.
        requireView().findViewById<TextView>(R.id.textViewDoneCountryAndContinentSelecting).setOnClickListener {
            if (dialogOpenFromRadio.isNotEmpty()) {
                country?.also {
                    openNewInstanceFromRadio(continent, it)
                }

            } else {
                if (dialogOpenFromPodcast.isNotEmpty()) {
                    country?.also {
                        openNewInstanceFromPodcast(continent, it)
                    }
                } else {
                    country?.also {
                        saveContinentAndCountry(continent, it)
                    }

                }
            }
        }
        requireView().findViewById<TextView>(R.id.textViewCloseCountryAndContinentSelecting).setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-empty argument is copied, so an empty string leaves both fields empty and the
        // dialog in save mode.
        arguments?.apply {
            if (getString("radio_all_countries")?.isNotEmpty() == true) {
                dialogOpenFromRadio = arguments?.getString("radio_all_countries").toString()
            } else if (getString("podcast_all_countries")?.isNotEmpty() == true) {
                dialogOpenFromPodcast = arguments?.getString("podcast_all_countries").toString()
            }
        }

    }

    private fun requestContinentList() {
        continentCountryFragmentViewModel.getContinentExecution()
    }


    /**
     * Adds the podcast screen over rootContainer, tagged with its class name and put on the back
     * stack so Back returns to the previous screen. The dialog is dismissed even when
     * fragmentManager is null and nothing was added.
     */
    private fun openNewInstanceFromPodcast(continent: Continent, country: Country) {
        PodcastBrowsingFragment.createInstanceForAllCountries(
            country.name.toString(),
            country.code.toString(),
            continent.code.toString(),
            continent.name.toString()
        ).also {
            fragmentManager?.beginTransaction()?.apply {
                add(R.id.rootContainer, it, it::class.java.name)
                addToBackStack(PodcastBrowsingFragment::class.java.name)
                commit()
            }

        }
        dismiss()
    }

    /**
     * Saves the continent before the country, then notifies the caller, then closes.
     */
    private fun saveContinentAndCountry(continent: Continent, country: Country) {
        continentCountryFragmentViewModel.saveContinent(continent)
        continentCountryFragmentViewModel.saveCountry(country)
        if (::onCounterySelected.isInitialized) onCounterySelected()
        dismiss()
    }

    /**
     * Same flow as openNewInstanceFromPodcast, but for the radio browsing screen.
     */
    private fun openNewInstanceFromRadio(continent: Continent, country: Country) {
        RadioBrowsingFragment.createInstanceForAllCountries(
            country.name.toString(),
            country.code.toString(),
            continent.code.toString(),
            continent.name.toString()
        ).also {
            fragmentManager?.beginTransaction()?.apply {
                add(R.id.rootContainer, it, it::class.java.name)
                addToBackStack(RadioBrowsingFragment::class.java.name)
                commit()
            }
        }
        dismiss()
    }


    private fun initContinentSpinners() {
        continentCountryFragmentViewModel.setAcceptLanguage(Lingver.getInstance().getLocale().language)

        requireView().findViewById<AppCompatSpinner>(R.id.SpinnerContinents).also { spinner ->
            spinner.adapter = continentAdapter
            // Both spinners stay disabled until the continent list arrives; the country spinner
            // stays disabled until its own list arrives.
            spinner.isEnabled = false
            requireView().findViewById<AppCompatSpinner>(R.id.spinnerCountries).isEnabled = false

            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {
                    continentCountryFragmentViewModel.setAcceptLanguage(Lingver.getInstance().getLocale().language)
                    RLog.d("noSeleee", "not")
                }

                // Spinner fires this for the initial position when its adapter is attached. The
                // isSelected flag, set only by a touch or by preselection, filters that call out,
                // so countries are fetched only for a real choice.
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    if (continentAdapter.isSelected) {
                        continentCountryFragmentViewModel.setAcceptLanguage(Lingver.getInstance().getLocale().language)
                        countryAdapter.resetItems()
                        countryAdapter.notifyDataSetChanged()
                        currentContinentContentPosition = position
                        onContinentSelected(continentAdapter.items[position])
                    }
                }

            }

            // Returns false so the spinner still handles the touch and opens its dropdown. While
            // no country is chosen, each touch reloads the countries for the current continent
            // position.
            spinner.setOnTouchListener { v, event ->
                continentAdapter.isSelected = true
                continentCountryFragmentViewModel.setAcceptLanguage(Lingver.getInstance().getLocale().language)
                continentAdapter.notifyDataSetChanged()
                if (country == null) {
                    onContinentSelected(continentAdapter.items[currentContinentContentPosition.coerceAtLeast(0)])
                }
                false
            }
        }
    }

    /**
     * Clears the old country, which disables Done, and keeps the country spinner disabled until
     * the observer receives the list for the new continent code.
     */
    private fun onContinentSelected(continent: Continent) {
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCountries).apply {
            isEnabled = false
        }
        countryAdapter.resetItems()
        countryAdapter.isSelected = false
        country = null
        this.continent = continent
        continentCountryFragmentViewModel.getCountriesExecution(continent.code)
        countryAdapter.notifyDataSetChanged()
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCountries).requestLayout()
    }


    private fun initGetContinentsObserver() {
        continentCountryFragmentViewModel.getContinentsObserver().observe(this, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    if (it.values?.result != null) {
                        continentAdapter.items = it.values?.result as ArrayList<Continent>
                        requireView().findViewById<AppCompatSpinner>(R.id.SpinnerContinents).apply {
                            isEnabled = true
                        }
                        continentCountryFragmentViewModel.setAcceptLanguage(Lingver.getInstance().getLocale().language)
                        // Preselection runs only in change-country mode and only on the first
                        // successful list.
                        if (isFirstLaunch && isOpenedForChangeCountry) {
                            isFirstLaunch = false
                            // Preselect the previously saved continent, if any
                            continentCountryFragmentViewModel.getContinent()?.let { continentObj ->
                                currentContinentContentPosition = continentAdapter.getItemPosition(continentObj.code)
                                // -1 means the saved continent is not in the list, and the spinner
                                // is then left as it is.
                                if (currentContinentContentPosition != -1) {
                                    continentAdapter.isSelected = true
                                    requireView().findViewById<AppCompatSpinner>(R.id.SpinnerContinents)
                                        .setSelection(currentContinentContentPosition)
                                    // onContinentSelected sets continent and fetches that
                                    // continent's countries; the saved country is then preselected
                                    // in the countries observer.
                                    onContinentSelected(continentObj)
                                    continentAdapter.notifyDataSetChanged()
                                    continent = continentObj
                                }
                            }
                        }
                    }
                }

                Resource.State.ERROR -> {

                }

                Resource.State.LOADING -> {

                }
                else -> {}
            }
        })
    }

    private fun initGetCountriesObserver() {
        continentCountryFragmentViewModel.getCountriesList().observe(this, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    it?.values?.result?.let { list ->
                        countryAdapter.items = list as ArrayList<Country>
                        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCountries).apply {
                            isEnabled = true
                        }
                        // Runs on every successful list in change-country mode, so the saved
                        // country is selected again whenever it appears in a newly loaded list.
                        if (isOpenedForChangeCountry) {
                            // Preselect the previously saved country, if any
                            continentCountryFragmentViewModel.getCountry()?.let { countryObj ->
                                val position = countryAdapter.getItemPosition(countryObj.code)
                                // When the saved country code is not in this continent's list,
                                // country stays null and Done stays disabled.
                                if (position != -1) {
                                    countryAdapter.isSelected = true
                                    requireView().findViewById<AppCompatSpinner>(R.id.spinnerCountries)
                                        .setSelection(position)
                                    countryAdapter.notifyDataSetChanged()
                                    country = countryObj
                                }
                            }
                        }
                        // After each localized list, requests the same continent's countries in
                        // English for the preferences list.
                        getFollowAnalyticeslocalizedCountries(continent)
                    }
                }

                Resource.State.LOADING -> {

                }

                Resource.State.ERROR -> {

                }
                else -> {}
            }
        })
    }

    private fun initCountriesSpinner() {
        requireView().findViewById<AppCompatSpinner>(R.id.spinnerCountries).apply {
            isEnabled = false
            adapter = countryAdapter
            // A touch marks the adapter as user-driven. If no country has been picked yet, the
            // first item is taken, so Done becomes usable as soon as the dropdown is touched.
            setOnTouchListener { _, _ ->
                countryAdapter.isSelected = true
                countryAdapter.notifyDataSetChanged()
                if (country == null || country?.code == null) {
                    country = countryAdapter.items.first()
                }
                false
            }

            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) {

                }

                // Country changes only after a touch or preselection. Each selection also starts
                // observing the English country list.
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                    if (countryAdapter.isSelected)
                        country = if (countryAdapter.isSelected) countryAdapter.items[position] else null
                    initGetFACountriesObserver()
                }
            }
        }


    }

    /**
     * Switches the accept language to "en" before the fetch; the FA observer switches it back to
     * the app locale on success.
     */
    fun getFollowAnalyticeslocalizedCountries(continent: Continent) {
        continentCountryFragmentViewModel.setAcceptLanguage("en")
        continentCountryFragmentViewModel.getFACountriesExecution(continent.code)
    }

    private fun initGetFACountriesObserver() {
        continentCountryFragmentViewModel.getFACountriesList().observe(this, Observer {
            when (it.state) {
                Resource.State.SUCCESS -> {
                    // Stores the English country list in preferences, then restores the Lingver
                    // language for later requests.
                    it.values?.result?.let { list -> preferencesHelper.setCountryList(list as ArrayList<Country>) }
                    continentCountryFragmentViewModel.setAcceptLanguage(Lingver.getInstance().getLocale().language)
                }

                Resource.State.LOADING -> {

                }

                Resource.State.ERROR -> {

                }
                else -> {}
            }
        })
    }


}
