/*
 * Collects age, gender, level, status and interest one step at a time on a single screen, then
 * stores the answers and opens the main app screen. Each selection listener writes one selected
 * field and calls updateForm, which shows the line for the first unanswered field and sets the
 * progress bar to match. The back button and system back clear the last answer by reading the
 * progress value, so progress and the selected fields must stay in step. Finishing goes through
 * validform, either from the free button or after the user returns from the premium web page, and
 * writes the answers to the view model, shared preferences and analytics.
 */
package com.zalbera.zalbera.activities.onboarding.boardingform

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.zalbera.zalbera.activities.insideapp.InsideAppActivity
import com.zalbera.zalbera.databinding.ActivityOnBoardingFormBinding
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.UserViewModel

class OnBoardingFormActivity : AppCompatActivity() {

    /**
     * Set on pause while a premium observer is registered, so only a resume that follows a pause
     * counts as coming back from the browser.
     */
    private var isForeground = false
    /**
     * Holds the current premium observer so a second tap can remove the old one before adding a
     * new one.
     */
    private var resumeObserver: LifecycleEventObserver? = null
    private lateinit var sharedPrefs : SharedPreferences
    private lateinit var binding : ActivityOnBoardingFormBinding
    private lateinit var userViewModel : UserViewModel
    private lateinit var firebaseAnalytics : FirebaseAnalytics

    /**
     * Labels for the grids. A click position indexes straight into the same list given to the
     * adapter, so the order here is the order shown.
     */
    private val levels : List<String> = listOf("Autre", "Terminale", "Première", "Seconde", "3ème", "4ème", "5ème", "6ème")
    private val genre : List<String> = listOf("Fille", "Garçon")
    private val statuts : List<String> = listOf("Lycéen(ne)", "Collégien(ne)", "Parent", "Prof", "Autre")
    private val interests : List<String> = listOf("Réviser le code", "Réviser le brevet", "Réviser le bac", "Réviser les 3","Là par curiosité")
    /**
     * Filled in onCreate with 70 labels, from "11 ans" to "80 ans"; each picker index maps to one
     * entry.
     */
    private val ages : MutableList<String> = mutableListOf()

    /**
     * An empty string marks a step as unanswered, and updateForm and handleBack rely on that.
     */
    private var selectedGenre : String = ""
    private var selectedLevel : String = ""
    private var selectedAge : String = ""
    private var selectedInterest : String = ""
    private var selectedStatuts : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The private "User" preferences file is where validform writes the answers.
        sharedPrefs = this.getSharedPreferences("User", Context.MODE_PRIVATE)!!
        binding = ActivityOnBoardingFormBinding.inflate(layoutInflater)
        firebaseAnalytics = Firebase.analytics
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        for (item in 11..80) ages.add("$item ans")
        binding.onBoardingGenderGrid.adapter = OnBoardingFormAdapter(this, genre)
        binding.onBoardingGenderGrid.onItemClickListener = AdapterView.OnItemClickListener{ _,_,position, _->
            selectedGenre = if (genre[position] == "Garçon") "Male" else "Female"
            updateForm()
        }
        binding.onBoardingLevelGrid.adapter = OnBoardingFormAdapter(this, levels)
        binding.onBoardingLevelGrid.onItemClickListener = AdapterView.OnItemClickListener{ _,_,position, _->
            selectedLevel = levels[position]
            updateForm()
        }
        binding.onBoardingInterestGrid.adapter = OnBoardingFormAdapter(this, interests)
        binding.onBoardingInterestGrid.onItemClickListener = AdapterView.OnItemClickListener{ _,_,position, _->
            selectedInterest = interests[position]
            updateForm()
        }
        binding.onBoardingFormContinueFree.setOnClickListener {
            validform()
        }
        binding.onBoardingStatutGrid.adapter = OnBoardingFormAdapter(this, statuts)
        binding.onBoardingStatutGrid.onItemClickListener = AdapterView.OnItemClickListener{ _,_,position, _->
            selectedStatuts = statuts[position].replace("(ne)", "")
            updateForm()
        }
        val picker = binding.onBoardingAgePicker
        picker.apply {
            wrapSelectorWheel = true
            minValue = 0
            // For 70 labels maxValue is 69, so index 5 shows "16 ans" and stores "16".
            maxValue = ages.size -1
            displayedValues = ages.toTypedArray()
        }
        // Fires only when the wheel moves. The step advances only when the validation button runs
        // updateForm.
        picker.setOnValueChangedListener { _, _, new -> selectedAge = ages[new].replace(" ans", "")}
        binding.onBoardingAgePickerValidation.setOnClickListener {
            // Take the shown value even if the wheel was never scrolled
            selectedAge = ages[picker.value].replace(" ans", "")
            updateForm()
        }
        binding.onBoardingFormGetPremium.setOnClickListener {
            subscribePremium()
        }
        // updateForm runs before setContentView so the first step is already chosen; with all
        // fields empty that is the age step.
        handleBack()
        updateForm()
        setContentView(binding.root)
    }

    /**
     * Each progress value identifies the step on screen. Going back clears the answer from the
     * previous step and lowers progress by 20. For example, at 60 (the status step) it clears
     * selectedLevel, and updateForm then finds level as the first empty field and shows the level
     * line again. Values other than these five do nothing.
     */
    private fun handleBack() {
        binding.onBoardingFormBack.setOnClickListener {
            when (binding.onBoardingFormProgress.progress) {
                100 -> {
                    selectedInterest = ""
                    binding.onBoardingFormProgress.progress = 80
                    updateForm()
                }
                80 -> {
                    selectedStatuts = ""
                    binding.onBoardingFormProgress.progress = 60
                    updateForm()
                }
                60 -> {
                    selectedLevel = ""
                    binding.onBoardingFormProgress.progress = 40
                    updateForm()
                }
                40 -> {
                    selectedGenre = ""
                    binding.onBoardingFormProgress.progress = 20
                    updateForm()
                }
                20 -> {
                    selectedAge = ""
                    binding.onBoardingFormProgress.progress = 0
                    updateForm()
                }
            }
        }
    }

    /**
     * Hides every line, then the first empty field in the order age, gender, level, status,
     * interest picks the single line to show and the progress value. Progress rises by 20 for each
     * answered field, up to 100 when all are set. The age step leaves progress unchanged, which is
     * why handleBack sets it to 0 itself.
     */
    private fun updateForm() {
        binding.onBoardingAgeLine.visibility = View.GONE
        binding.onBoardingGenreLine.visibility = View.GONE
        binding.onBoardingLevelLine.visibility = View.GONE
        binding.onBoradingStatutLine.visibility = View.GONE
        binding.onBoardingInterestLine.visibility = View.GONE
        binding.onBoradingPremiumLine.visibility = View.GONE
        when {
            selectedAge.isEmpty() -> {
                binding.onBoardingAgeLine.visibility = View.VISIBLE
                // Only the gender step shows the back button again, so it stays visible on later
                // steps.
                binding.onBoardingFormBack.visibility = View.GONE
            }
            selectedGenre.isEmpty() -> {
                binding.onBoardingAgeLine.visibility = View.GONE
                binding.onBoardingGenreLine.visibility = View.VISIBLE
                binding.onBoardingFormProgress.progress = 20
                binding.onBoardingFormBack.visibility = View.VISIBLE
            }
            selectedLevel.isEmpty() -> {
                binding.onBoardingGenreLine.visibility = View.GONE
                binding.onBoardingLevelLine.visibility = View.VISIBLE
                binding.onBoardingFormProgress.progress = 40
            }
            selectedStatuts.isEmpty() -> {
                binding.onBoardingLevelLine.visibility = View.GONE
                binding.onBoradingStatutLine.visibility = View.VISIBLE
                binding.onBoardingFormProgress.progress = 60
            }
            selectedInterest.isEmpty() -> {
                binding.onBoradingStatutLine.visibility = View.GONE
                binding.onBoardingInterestLine.visibility = View.VISIBLE
                binding.onBoardingFormProgress.progress = 80
            }
            else -> {
                binding.onBoardingInterestLine.visibility = View.GONE
                binding.onBoradingPremiumLine.visibility = View.VISIBLE
                binding.onBoardingFormProgress.progress = 100
            }
        }
    }

    /**
     * Sends the five answers to the view model, the preferences file and analytics user
     * properties, then starts the main app screen.
     */
    private fun validform() {
        userViewModel.saveUserInfo(selectedGenre, selectedLevel, selectedStatuts, selectedAge, selectedInterest)
        val editor = sharedPrefs.edit()
        // The current school year is saved alongside the answers, together with a flag marking the
        // form as filled.
        editor.putString("currentSchoolYear", AppData.currentSchoolYear)
        editor.putString("gender", selectedGenre)
        editor.putString("level", selectedLevel)
        editor.putString("statut", selectedStatuts)
        editor.putString("age", selectedAge)
        editor.putString("interest", selectedInterest)
        editor.putBoolean("isOnboardingFormFilled", true)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads of the same preferences file see these values.
        editor.apply()
        firebaseAnalytics.setUserProperty("gender", selectedGenre)
        firebaseAnalytics.setUserProperty("level", selectedLevel)
        firebaseAnalytics.setUserProperty("statut", selectedStatuts)
        firebaseAnalytics.setUserProperty("age", selectedAge)
        firebaseAnalytics.setUserProperty("interest", selectedInterest)
        startActivity(Intent(this, InsideAppActivity::class.java))
    }

    /**
     * Does nothing unless both a session and user info are present. Otherwise it opens a web page
     * with the session and mail as query parameters and arms a one-shot resume observer.
     */
    private fun subscribePremium() {
        if (AppData.session != null && AppData.userInfo != null) {
            val session = AppData.session
            // The !! relies on userInfo having been checked as non-null just above.
            val mail = AppData.userInfo!!.mail
            val openURL = Intent(Intent.ACTION_VIEW)
            openURL.data = Uri.parse("https://www.learning-app.example/premium?session=$session&mail=$mail")
            startActivity(openURL)
            // Validate the form once the user comes back from the premium page
            resumeObserver?.let { lifecycle.removeObserver(it) }
            resumeObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (isForeground) {
                        isForeground = false
                        // Removing the observer from inside its own callback keeps validform from
                        // running again on later resumes.
                        lifecycle.removeObserver(resumeObserver!!)
                        validform()
                    }
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    isForeground = true
                }
            }
            // One observer at a time, removed once it fires. A pause sets isForeground, and the
            // next resume (the return from the premium page) runs validform once and clears the
            // flag. A resume with no pause before it does nothing.
            lifecycle.addObserver(resumeObserver!!)
        }
    }

    override fun onBackPressed() {
        // Back steps the form back as its back button does, and leaves the form from the first step
        if (binding.onBoardingFormProgress.progress > 0) binding.onBoardingFormBack.performClick() else super.onBackPressed()
    }
}
