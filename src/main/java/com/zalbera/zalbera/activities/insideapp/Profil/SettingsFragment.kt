/*
 * Builds a three-tab settings screen: the contact tab, the premium tab and the profile tab. The
 * profile tab pre-fills its hints and spinners from AppData and sends edits, logout and account
 * deletion to SettingsVM. The contact and premium buttons forward clicks to PremiumVM. Both view
 * models come from the host activity's ViewModelProvider, so every fragment of that activity gets
 * the same instances. onCreateView wires everything before calling setCurrentTab(0), so the
 * contact tab is the one shown first.
 */
package com.zalbera.zalbera.activities.insideapp.Profil

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentSettingsScreenBinding
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.PremiumVM
import com.zalbera.zalbera.viewmodels.SettingsLoading
import com.zalbera.zalbera.viewmodels.SettingsModificationFailed
import com.zalbera.zalbera.viewmodels.SettingsModificationSucceed
import com.zalbera.zalbera.viewmodels.SettingsVM
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class SettingsFragment : Hilt_SettingsFragment()
{
    private var _binding: FragmentSettingsScreenBinding? = null
    /**
     * Throws IllegalStateException whenever _binding is null, for example if it is read before
     * onCreateView has inflated the layout.
     */
    private val binding get() = checkNotNull(_binding)
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so the setup helpers
     * can use it.
     */
    private lateinit var mContext: Context
    private lateinit var settingsVM: SettingsVM
    private lateinit var premiumVM:PremiumVM
    /**
     * setSpinners looks up the stored level and statut by their exact text here, and
     * validateModification sends the selected text. A stored value must therefore match one of
     * these strings, accents included, to be preselected.
     */
    private val levels = listOf("Autre","Terminale","Première","Seconde","3ème","4ème","5ème","6ème")
    private val statuts = listOf("Etudiant","Lycéen","Collégien","Parent","Prof","Autre")

    companion object { val TAG = "Settings" }
    override fun onAttach(context: Context) { super.onAttach(context); mContext = context }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSettingsScreenBinding.inflate(inflater, container, false)
        val root = binding.root

        // Scoped to the activity, not the fragment, so the state survives this fragment's view and
        // is shared with the activity's other fragments.
        settingsVM = activity?.let{ ViewModelProvider(it)[SettingsVM::class.java]}?: throw Exception("Invalid Activity")
        premiumVM = activity?.let{ ViewModelProvider(it)[PremiumVM::class.java]}?: throw Exception("Invalid Activity")

        setInputHint()
        setSpinners()
        setListeners()
        subscribeToObservers()
        links()

        // The listener is registered before setCurrentTab(0), so the initial select also goes
        // through it.
        binding.settingsTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) { tab?.position?.let { index -> setCurrentTab(index) } }
            override fun onTabUnselected(tab: TabLayout.Tab?) { }
            override fun onTabReselected(tab: TabLayout.Tab?) { }
        })

        setCurrentTab(0)
        return root
    }

    /**
     * The tab selection and the visible panel are kept in step. When select() fires onTabSelected,
     * that handler calls back here, and the nested select() hits the already-selected tab, so only
     * the empty onTabReselected runs and the recursion stops. An index other than 0 to 2 changes
     * no visibility.
     */
    private fun setCurrentTab(index:Int){
        binding.settingsTabLayout.getTabAt(index)?.select()
        when(index){
            0 -> {
                binding.settingsInfoContactTab.root.visibility = View.VISIBLE
                binding.settingsPremiumTab.root.visibility = View.GONE
                binding.settingsProfilTab.root.visibility = View.GONE
            }
            1 -> {
                binding.settingsInfoContactTab.root.visibility = View.GONE
                binding.settingsPremiumTab.root.visibility = View.VISIBLE
                binding.settingsProfilTab.root.visibility = View.GONE
            }
            2 -> {
                binding.settingsInfoContactTab.root.visibility = View.GONE
                binding.settingsPremiumTab.root.visibility = View.GONE
                binding.settingsProfilTab.root.visibility = View.VISIBLE
            }
        }

    }

    private fun subscribeToObservers(){
        // The three checks are independent, so any other state leaves the button and spinner as
        // they are. Loading hides the validation button, so no second update can be started until
        // a success or failure state brings it back.
        settingsVM.state.observe(viewLifecycleOwner){ state ->
            if(state is SettingsLoading){
                binding.settingsProfilTab.settingsValidationButton.visibility = View.GONE
                binding.settingsProfilTab.settingsLoading.visibility = View.VISIBLE
            }

            if(state is SettingsModificationSucceed){
                binding.settingsProfilTab.settingsValidationButton.visibility = View.VISIBLE
                binding.settingsProfilTab.settingsLoading.visibility = View.GONE
                Toast.makeText(
                    mContext,
                    "Modification effectuée",
                    Toast.LENGTH_SHORT
                ).show()
            }

            if(state is SettingsModificationFailed){
                binding.settingsProfilTab.settingsValidationButton.visibility = View.VISIBLE
                binding.settingsProfilTab.settingsLoading.visibility = View.GONE
                Toast.makeText(
                    mContext,
                    "Modification échouée",
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }

    private fun setListeners(){
        // Each destructive action asks for confirmation first. The negative buttons do nothing but
        // dismiss the dialog.
        binding.settingsProfilTab.settingsLogoutButton.setOnClickListener{
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle("T'es certain de vouloir te déconnecter?")
            builder.setPositiveButton("Yep, je reviens") { _, _ ->
                settingsVM.disconnectCurrentUser()
            }
            builder.setNegativeButton("Nop, je reste") { _, _ -> }
            builder.show()
        }
        binding.settingsProfilTab.settingsDeleteAccountButton.setOnClickListener{
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle("T'es certain de vouloir te supprimer ton compte? Toutes tes données seront effacées")
            builder.setPositiveButton("Yep, adios") { _, _ ->
                settingsVM.deleteAccount()
            }
            builder.setNegativeButton("Nop, je reste") { _, _ -> }
            builder.show()
        }

        binding.settingsProfilTab.settingsValidationButton.setOnClickListener{
            validateModification()
        }
    }

    private fun setInputHint(){
        val userInfo = AppData.userInfo
        // The stored values go into hints, not text. A field the user leaves untouched therefore
        // reads back as empty in validateModification.
        binding.settingsProfilTab.settingsEditTextFirstName.hint = userInfo?.firstName?:"Prénom"
        binding.settingsProfilTab.settingsEditTextLastName.hint = userInfo?.lastName?:"Nom"
        binding.settingsProfilTab.settingsEditTextMail.hint = userInfo?.mail?:"Mail"
        binding.settingsProfilTab.settingsEditTextPhone.hint = userInfo?.tel?:"Téléphone"
        // The section is shown only when isPremium is "active". A null status leaves the
        // layout's default visibility.
        if(AppData.premiumStatus?.isPremium == "active") binding.settingsProfilTab.settingsPremiumInfo.visibility = View.VISIBLE
    }

    private fun setSpinners(){
        val adapterLevel: ArrayAdapter<String> = ArrayAdapter<String>(mContext, R.layout.support_simple_spinner_dropdown_item, levels)
        val adapterStatut: ArrayAdapter<String> = ArrayAdapter<String>(mContext, R.layout.support_simple_spinner_dropdown_item, statuts)

        binding.settingsProfilTab.settingsSpinnerLevel.adapter = adapterLevel
        binding.settingsProfilTab.settingsSpinnerStatut.adapter = adapterStatut

        // A missing level becomes "", and that, like any value absent from the list, makes indexOf
        // return -1. As an example, a stored "Seconde" gives index 3.
        binding.settingsProfilTab.settingsSpinnerLevel.setSelection(levels.indexOf((AppData.userInfo?.level?:"")))
        binding.settingsProfilTab.settingsSpinnerStatut.setSelection(statuts.indexOf((AppData.userInfo?.statut?:"")))
    }

    private fun validateModification(){
        // If getEditText() returns null, the safe call yields null, and Kotlin's nullable toString
        // turns it into the text "null".
        val firstName = binding.settingsProfilTab.settingsEditTextFirstName.getEditText()?.text.toString()
        val lastName = binding.settingsProfilTab.settingsEditTextLastName.getEditText()?.text.toString()
        val mail = binding.settingsProfilTab.settingsEditTextMail.getEditText()?.text.toString()
        val phone = binding.settingsProfilTab.settingsEditTextPhone.getEditText()?.text.toString()
        // The spinners' item text is sent unchanged, the same strings setSpinners matches on load.
        val statut = binding.settingsProfilTab.settingsSpinnerStatut.selectedItem.toString()
        val level = binding.settingsProfilTab.settingsSpinnerLevel.selectedItem.toString()

        settingsVM.updateUserInfo(firstName,lastName,mail,phone,statut,level)
    }

    private fun links() {
        binding.settingsPremiumTab.premiumSubscribeButton.setOnClickListener{premiumVM.openStripeCheckOut()}
        binding.settingsInfoContactTab.premiumMailBtn.setOnClickListener{premiumVM.contactSendEmail()}
        binding.settingsInfoContactTab.premiumSmsBtn.setOnClickListener{premiumVM.contactSendSMS()}
        binding.settingsPremiumTab.premiumToCgv.setOnClickListener{premiumVM.toCGV()}
        binding.settingsInfoContactTab.premiumInstaButton.setOnClickListener{premiumVM.openLink("https://www.instagram.com/example_account")}
        binding.settingsInfoContactTab.premiumTwitterButton.setOnClickListener{premiumVM.openLink("https://twitter.com/example_account")}
        binding.settingsInfoContactTab.premiumTiktokButton.setOnClickListener{premiumVM.openLink("https://www.tiktok.com/@example_account")}
        binding.settingsInfoContactTab.premimPasscultureButton.setOnClickListener{premiumVM.openLink("https://passcultureapp.page.link/?link=https://passculture.app/offre/21802465&apn=app.passculture.webapp&isi=1557887412&ibi=app.passculture&efr=1&ofl=https://web.passculture.app/accueil/details/AFGK3Y9")}
        // Unlike settingsPremiumInfo, both branches set the visibility here, so the get-premium
        // section is hidden only when the status is "active". A null status therefore shows it.
        if(AppData.premiumStatus?.isPremium == "active") {binding.settingsPremiumTab.PremiumGetPremium.visibility = View.GONE} else {binding.settingsPremiumTab.PremiumGetPremium.visibility = View.VISIBLE}
    }
}
