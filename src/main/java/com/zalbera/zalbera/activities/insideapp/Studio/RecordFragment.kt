/*
 * A bottom sheet that records a voice clip, lets the user title it, tag it with one level and one
 * subject, and play it back. onCreateView does all the wiring. It fetches the activity-scoped
 * StudioVM and MusicPlayerVM, builds chip groups from AppData lists, and waits for an
 * OpenRecordSheet state to either load an existing Song or create a fresh record ID. The start
 * button does nothing until recordID is set. Stopping resets the recorder, saves through
 * saveAndStayInRecord, and hands the file to the player if it exists. Dismissing saves again
 * through saveAndQuiteRecord, but only when both a file path and an ID are known.
 */
package com.zalbera.zalbera.activities.insideapp.Studio

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.media.MediaRecorder
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.zalbera.zalbera.R
import com.zalbera.zalbera.databinding.FragmentRecordBinding
import com.zalbera.zalbera.models.Song
import com.zalbera.zalbera.models.SongDownload
import com.zalbera.zalbera.viewmodels.AppData
import com.zalbera.zalbera.viewmodels.MusicPlayerVM
import com.zalbera.zalbera.viewmodels.OpenRecordSheet
import com.zalbera.zalbera.viewmodels.StudioVM
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import javax.inject.Inject

/**
 * Hilt injects glideInstance here, and the annotation's argument makes BottomSheetDialogFragment
 * the base, which supplies onCreateDialog and dismiss.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class RecordFragment : Hilt_RecordFragment() {

    private var _binding: FragmentRecordBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so use it only after
     * onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Set in onAttach; onCreateView and createChip read it, and reading it before attachment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs once the sheet is on screen, so the behavior exists and the expanded
        // state takes effect instead of the default collapsed height.
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val behavior = bottomSheetDialog.behavior

            // Maximize the dialog
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Taken from the activity's ViewModelProvider, so the OpenRecordSheet state posted by other
     * screens reaches this sheet.
     */
    private lateinit var studioVM : StudioVM

    /**
     * Names both the output file and the AppData song to play; null until loadRecord or
     * initializeNewRecord runs, and nulled again in onDestroy.
     */
    private var recordID : String? = null

    /**
     * One instance serves every take: stop, then reset, returns it to the idle state for the next
     * configuration.
     */
    private lateinit var recorder : MediaRecorder
    /**
     * Non-null means the record has audio; shouldDisplayInfo and onDismiss branch on it.
     */
    private var filePath : String? = null
    /**
     * App-specific external storage root, which can be null when that storage is unavailable.
     */
    private var destination : String? = null


    private var levels : List<String> = AppData.allLevels()
    private var subjects : List<String> = AppData.allSubjects()

    private lateinit var musicPlayerVM: MusicPlayerVM


    @Inject
    lateinit var glideInstance: RequestManager

    /**
     * An empty string means no chip is chosen, and it is passed to the save calls unchanged.
     */
    private var selectedSubject = ""
    private var selectedLevel = ""
    /**
     * True only for records made by initializeNewRecord, false after loadRecord.
     */
    private var isReturnWithoutSavingWillDelete = false
    /**
     * Read by shouldDisplayInfo to choose between the recording layout and the editable layout.
     */
    private var isRecording = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        _binding = FragmentRecordBinding.inflate(inflater, container, false)
        run {
            // requireActivity makes both view models the same instances the activity and its other
            // fragments hold.
            studioVM = activity?.let { ViewModelProvider(requireActivity()).get(StudioVM::class.java) } ?: throw Exception("Invalid Activity")
            musicPlayerVM = activity?.let { ViewModelProvider(requireActivity()).get(MusicPlayerVM::class.java) } ?: throw Exception("Invalid Activity")
            recorder = MediaRecorder()
            // Initialize paths
            destination = mContext.getExternalFilesDir(null)?.absolutePath

            // Set Levels Chips
            levels.forEach { level ->
                binding.recordChipsLevel.addView(createChip(level))
            }

            // Set Subjects Chips
            subjects.forEach { subject ->
                binding.recordChipsSubject.addView(createChip(subject))
            }

            // Listener for Subjects Chips; a chip tapped again is unchecked and gives no ID
            binding.recordChipsSubject.setOnCheckedChangeListener {group,checkedId ->
                selectedSubject = group.findViewById<Chip>(checkedId)?.text?.toString() ?: ""
                // Shows the chosen subject, or blanks the label after a chip is unchecked.
                binding.recordSelectedSubject.text = selectedSubject
            }

            binding.recordChipsLevel.setOnCheckedChangeListener {group,checkedId ->
                selectedLevel = group.findViewById<Chip>(checkedId)?.text?.toString() ?: ""
                binding.recordSelectedLevel.text = selectedLevel
            }
            // Initialize
            binding.recordStartRecording.setOnClickListener {
                // Check if there is a record ID
                if(this.recordID != null) {
                    // Must be set before shouldDisplayInfo so that call hides the editable fields
                    // and the keyboard.
                    isRecording = true
                    shouldDisplayInfo()
                    binding.recordStartRecording.visibility = View.GONE
                    binding.recordStopAnimationRecording.visibility = View.VISIBLE

                    // With recordID "abc123" this gives "<destination>/recordings/abc123.aac", the
                    // same path isPlayable and getFileLocation look for.
                    this.filePath = destination + "/recordings/" + this.recordID + ".aac"

                    // Hidden so the file cannot be played while it is still being written.
                    binding.recordPlayPause.visibility = View.GONE

                    // MediaRecorder needs this order: source, then format, then encoder and its
                    // parameters, then output file, prepare and start. Here that means AAC in an
                    // ADTS stream at 48 kHz and 128 kbit/s.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    recorder.setAudioSamplingRate(48000)
                    recorder.setAudioEncodingBitRate(128000)
                    recorder.setOutputFile(this.filePath)
                    // The recordings folder may not exist yet; prepare fails without it.
                    File(this.filePath!!).parentFile?.mkdirs()

                    recorder.prepare()
                    // Start recording
                    recorder.start()
                }
            }
            // Stop Recording
            binding.recordStopAnimationRecording.setOnClickListener {
                // Cleared first so shouldDisplayInfo brings the editable fields back.
                isRecording = false
                shouldDisplayInfo()
                binding.recordStartRecording.visibility = View.VISIBLE
                binding.recordStopAnimationRecording.visibility = View.GONE
                // Resetting after stop puts the same MediaRecorder back in its initial state, so
                // the next start click can configure it again. A stop before any audio was captured
                // throws, and the unfinished file is dropped.
                try {
                    recorder.stop()
                } catch (e: RuntimeException) {
                    File(this.filePath!!).delete()
                }
                recorder.reset()
                // Runs after stop and reset, so the saved path points to a finished file.
                saveData()
                // Shows the play button and queues the record if the file now exists.
                isPlayable()
            }

            // Glide loads the recording drawable into the stop button so it shows as an animated
            // indicator.
            glideInstance
                .load(R.drawable.recording)
                .into(binding.recordStopAnimationRecording)

            binding.recordEditTitle.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Only non-empty text is copied to the title, so clearing the field keeps
                        // the last title shown.
                        if (s.isNotEmpty()) {
                            binding.recordTitle.setText(s)
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

            // Record playback interface
            musicPlayerVM.playbackState?.observe(viewLifecycleOwner) { playbackState ->
                binding.recordPlayPause.setImageResource(if (playbackState?.state == PlaybackStateCompat.STATE_PLAYING) R.drawable.ic_player_pause else R.drawable.ic_player_play)
            }

            // Play current selected track
            binding.recordPlayPause.setOnClickListener {
                playOrPauseRecord()
            }

            // Set Observer On stateRepresent the State
            studioVM.state.observe(viewLifecycleOwner) { state ->
                if (state is OpenRecordSheet) {
                    // Get and initiate the record if provided
                    if(state.song != null) {
                        // The double-bang is needed because state.song is another object's
                        // property and cannot be smart-cast after the null check.
                        loadRecord(state.song!!)
                    }
                    // Initialize new Record
                    else initializeNewRecord()
                }
            }

            // Validate the record
            binding.recordValidationButton.setOnClickListener {
                // dismiss triggers onDismiss, which does the saving.
                dismiss()
            }

            // The start button becomes visible only when RECORD_AUDIO is granted; on denial the
            // microphone notice is shown instead.
            requestPermission()
            isPlayable()
        }

        return binding.root
    }

    /**
     * If the player is playing, togglePlayPause pauses it. Otherwise the song whose ID equals
     * recordID is queued alone and played, and the icon switches to pause.
     */
    private fun playOrPauseRecord(){
        // Is current song playing or not? if yes pause if  not play
        // Check if current song is playing
        if (musicPlayerVM.playbackState?.value?.state == PlaybackStateCompat.STATE_PLAYING) {
            musicPlayerVM.togglePlayPause()
            binding.recordPlayPause.setImageResource(R.drawable.ic_player_play)
        }
        else {
            val songs = AppData.songs.value
            // Start playing if selected record exists on device
            if (songs?.any { it.ID == this.recordID } == true) {
                // update action : update active song
                val selectedSong = AppData.songs.value?.first { it.ID == this.recordID }

                if (selectedSong != null) {
                    // Update player
                    studioVM.prepareRecordsForPlayer(selectedSong, mutableListOf(selectedSong))
                    // Play First song
                    studioVM.playRecord(selectedSong)

                    musicPlayerVM.playerSelectedSong(selectedSong)
                    binding.recordPlayPause.setImageResource(R.drawable.ic_player_pause)
                }
            }
        }
    }

    /**
     * Runs only when the record's file exists. It marks the matching AppData song as downloaded at
     * that path, sets filePath, and queues the song. The play button is shown even when no song
     * matches.
     */
    private fun isPlayable() {
        if(File(destination + "/recordings/" + this.recordID + ".aac").exists()) {
            val songs = AppData.songs.value
            val selectedSong = songs?.firstOrNull { it.ID == this.recordID }
            if (selectedSong != null) {
                selectedSong.download = SongDownload(true, "$destination/recordings/" + this.recordID + ".aac")
                this.filePath = destination + "/recordings/" + this.recordID + ".aac"

                // Update player
                studioVM.prepareRecordsForPlayer(selectedSong, mutableListOf(selectedSong))
            }
            binding.recordPlayPause.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the record's path when its file exists, else null.
     */
    private fun getFileLocation(): String? {
        if(File(destination + "/recordings/" + this.recordID + ".aac").exists()) {
            return destination + "/recordings/" + this.recordID + ".aac"
        }
        return null
    }
    private fun requestPermission() {
        // Each call registers a new permission contract and launches it at once.
        val launcher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()) { isGranted ->
            if(isGranted) {
                binding.recordStartRecording.visibility = View.VISIBLE
                binding.recordNeedMicrophone.visibility = View.GONE
            } else {
                binding.recordNeedMicrophone.visibility = View.VISIBLE
            }
        }
        launcher.launch(Manifest.permission.RECORD_AUDIO)
    }

    private fun loadRecord(record : Song) {
        // Load data and allow play and save again!
        // Save Record ID
        this.recordID = record.ID
        // The loaded record counts as having audio whenever its download location is non-null.
        this.filePath = record.download.fileLocation
        this.selectedLevel = record.level
        this.selectedSubject = record.subject

        this.binding.recordLyrics.setText(record.lyrics)
        // Init Display Info
        this.binding.recordTitle.setText(record.title)
        this.binding.recordEditTitle.editText?.setText(record.title)
        // A loaded record was already saved, so it is not flagged like a new one.
        this.isReturnWithoutSavingWillDelete = false

        shouldDisplayInfo()
        // Shows the play button now that the record's ID is known.
        isPlayable()
    }

    /**
     * While recording, hides the editable fields and the keyboard. When not recording but filePath
     * is set, shows them with the validation button. With neither, the views are left as they are.
     */
    private fun shouldDisplayInfo() {
        if(isRecording) {
            binding.recordEditableWrapper.visibility = View.GONE
            binding.recordLyrics.setHint("Enregistrement en cours")
            view?.hideKeyboard()
        } else if( this.filePath != null ) {
            binding.recordEditableWrapper.visibility = View.VISIBLE
            binding.recordLyrics.setHint("Appuie pour démarrer le vocal")
            binding.recordValidationButton.visibility = View.VISIBLE
        }
    }

    private fun saveData() {
        // Save Parameters of record
        var title = binding.recordTitle.text.toString()
        // Saves an empty path when nothing has been recorded yet.
        var filePath = this.filePath ?: ""
        var lyrics = binding.recordLyrics.text.toString()
        studioVM.saveAndStayInRecord(this.recordID!!, title, this.selectedSubject, this.selectedLevel, lyrics, filePath)
    }

    private fun initializeNewRecord() {
        // Generate new Random Record ID
        val idParts = UUID.randomUUID().toString().split("-")
        val generatedID = idParts.joinToString("")
        isReturnWithoutSavingWillDelete = true
        this.recordID = generatedID
        clearRecordData()
    }
    /**
     * Resets the title label to its default and clears filePath, so the sheet counts as having no
     * audio until a recording stops.
     */
    private fun clearRecordData() {
        binding.recordEditTitle.editText?.setText("")
        binding.recordTitle.setText("Nouvel Enregistrement")
        binding.recordLyrics.setText("")
        this.filePath = null
    }
    /**
     * Closes the soft keyboard attached to this view's window.
     */
    fun View.hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun onDestroy() {
        // Clears the record so no further save or playback uses the old ID.
        recordID = null
        // Gives back the microphone, ending a recording still running.
        recorder.release()
        super.onDestroy()
    }
    override fun onDismiss(dialog: DialogInterface) {
        // Saves only when both an ID and a file path are known, so a sheet closed before any
        // recording stores nothing.
        if(this.filePath != null && this.recordID != null) {
            // Auto Save when exiting record
            var title = binding.recordTitle.text.toString()
            var lyrics = binding.recordLyrics.text.toString()

            studioVM.saveAndQuiteRecord(this.recordID!!, title, this.selectedSubject, this.selectedLevel, lyrics,
                this.filePath!!
            )
            // Confirms the automatic save to the user.
            Toast.makeText(context, "Vocal Enregistré", Toast.LENGTH_SHORT).show()
        }
        super.onDismiss(dialog)
    }

    // HELPERS
    fun createChip(text: String): Chip {
        // Chips are checkable so the ChipGroup listeners fire. The Material3 elevated filter style
        // is applied first and the colors below override it. setChipBackgroundColorResource runs
        // last, so it wins over the transparent chipBackgroundColor.
        val chip = Chip(mContext)
        val chipDrawable =  ChipDrawable.createFromAttributes(
            mContext,
            null,
            0,
            R.style.Widget_Material3_Chip_Filter_Elevated
        )
        chip.apply {
            this.text = text
            this.isCheckable = true
            this.setChipDrawable(chipDrawable)
            this.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            this.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent))
            this.chipStrokeColor = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.colorize))
            this.checkedIconTint = ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.white))
            this.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(mContext, android.R.color.transparent))
            this.setChipBackgroundColorResource(R.color.chips_color_background)
            this.setEnsureMinTouchTargetSize(false)
        }
        return chip
    }
    companion object {
        val TAG = "Record"
    }
}
