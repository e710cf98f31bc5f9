/*
 * Lets a user book a health check at a named facility on a chosen date, sending clinical answers
 * with the booking. Work runs through a RecordsViewModel shared with the activity, in two gates:
 * checkProfile starts on view creation, and only a Complete profile triggers checkAssessment. An
 * available assessment fills clinicalDataJson (auto-fill mode); otherwise a questionnaire is built
 * whose radio choices fill userAnswers. submitBooking validates the facility name, the date kept
 * in the date field's tag and, in manual mode, that every question is answered, then calls
 * createBooking; the booking observer shows the returned code, and the success dialog resets the
 * fields and switches the parent pager.
 */
package com.valretia.app.ui.records

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.valretia.app.R
import com.valretia.app.data.local.SessionManager
import com.valretia.app.data.model.Assessment
import com.valretia.app.data.model.AssessmentAnswer
import com.valretia.app.data.model.AssessmentQuestion
import com.valretia.app.data.model.AssessmentQuestions
import com.valretia.app.databinding.FragmentBookingFormBinding
import com.valretia.app.ui.profile.EditProfileActivity
import com.valretia.app.utils.DialogHelper
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class BookingFormFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: FragmentBookingFormBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments of that activity share this view model and its
     * profile, assessment, booking and history state; the factory runs only on first access, when
     * a context exists.
     */
    private val viewModel: RecordsViewModel by activityViewModels {
        RecordsViewModelFactory(SessionManager(requireContext()))
    }

    /**
     * Null means manual mode; once an assessment sets it, submitBooking sends this JSON and skips
     * the questionnaire.
     */
    private var clinicalDataJson: String? = null
    
    // Manual input kuisioner state
    private val userAnswers = mutableMapOf<Int, String>() // question id -> option id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBookingFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupObservers()
        setupListeners()
        
        // Mulai dengan check profil
        viewModel.checkProfile()
    }

    /**
     * The three observers chain the flow: a Complete profile starts the assessment check, the
     * assessment result picks the form mode, and the booking state drives the submit button.
     * LiveData hands its latest value to a new observer, so when the view is recreated a
     * remembered Complete or Available state replays these steps.
     */
    private fun setupObservers() {
        // Observer status profil (Gate 1)
        viewModel.profileState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RecordsViewModel.ProfileState.Loading -> {
                    // Both the form and the warning stay hidden until the profile outcome is
                    // known.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.containerBookingForm.visibility = View.GONE
                    binding.cardProfileWarning.visibility = View.GONE
                }
                is RecordsViewModel.ProfileState.Complete -> {
                    binding.progressBar.visibility = View.GONE
                    binding.cardProfileWarning.visibility = View.GONE
                    // Lanjut check asesmen (Gate 2)
                    viewModel.checkAssessment()
                }
                is RecordsViewModel.ProfileState.Incomplete -> {
                    binding.progressBar.visibility = View.GONE
                    binding.cardProfileWarning.visibility = View.VISIBLE
                    binding.containerBookingForm.visibility = View.GONE
                }
                is RecordsViewModel.ProfileState.Error -> {
                    // Form and warning visibility are left as they were; only the spinner is
                    // hidden.
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Observer status asesmen (Gate 2)
        viewModel.assessmentState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RecordsViewModel.AssessmentState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                }
                is RecordsViewModel.AssessmentState.Available -> {
                    binding.progressBar.visibility = View.GONE
                    binding.containerBookingForm.visibility = View.VISIBLE
                    // Example: riskLevel "MODERATE" shows "Tingkat Risiko: Sedang"; any value
                    // outside the three codes is shown unchanged.
                    setupAutoFillMode(state.assessment)
                }
                is RecordsViewModel.AssessmentState.NotAvailable -> {
                    binding.progressBar.visibility = View.GONE
                    binding.containerBookingForm.visibility = View.VISIBLE
                    // Rebuilds the questionnaire and clears earlier answers each time this state
                    // is delivered.
                    setupManualMode()
                }
                is RecordsViewModel.AssessmentState.Error -> {
                    binding.progressBar.visibility = View.GONE
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Observer pembuatan booking
        viewModel.bookingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is RecordsViewModel.BookingState.Loading -> {
                    binding.btnSubmit.isEnabled = false
                    binding.btnSubmit.text = "Memproses..."
                }
                is RecordsViewModel.BookingState.Success -> {
                    binding.btnSubmit.isEnabled = true
                    binding.btnSubmit.text = "Buat Janji Temu"
                    showSuccessDialog(state.response.booking.bookingCode)
                    // Reset right after the dialog is shown, so this Success is handled once here.
                    viewModel.resetBookingState()
                }
                is RecordsViewModel.BookingState.Error -> {
                    binding.btnSubmit.isEnabled = true
                    binding.btnSubmit.text = "Buat Janji Temu"
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                }
                else -> {
                    // Any other booking state restores the idle button.
                    binding.btnSubmit.isEnabled = true
                    binding.btnSubmit.text = "Buat Janji Temu"
                }
            }
        }
    }

    private fun setupListeners() {
        binding.btnCompleteProfile.setOnClickListener {
            // Coming back from that activity runs onResume, which checks an incomplete profile
            // again.
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        }

        binding.etBookingDate.setOnClickListener {
            // The field's text is only for display; the value submitted is kept in its tag by the
            // picker listener.
            showDatePicker()
        }

        binding.btnSubmit.setOnClickListener {
            submitBooking()
        }
    }

    private fun setupAutoFillMode(assessment: Assessment) {
        binding.containerAutoFill.visibility = View.VISIBLE
        binding.containerManualInput.visibility = View.GONE

        // Native risk mapping
        val riskText = when (assessment.riskLevel) {
            "HIGH" -> "Tinggi"
            "MODERATE" -> "Sedang"
            "LOW" -> "Rendah"
            else -> assessment.riskLevel
        }
        binding.tvRiskLevel.text = "Tingkat Risiko: $riskText"
        
        binding.tvAssessmentDate.text = "Data analisis risiko terlampir otomatis."

        // Siapkan JSON string data klinis bawaan asesmen
        // Once set, this JSON is sent with every submit and the manual questionnaire check is
        // skipped.
        clinicalDataJson = Gson().toJson(assessment.answers)
    }

    private fun setupManualMode() {
        binding.containerAutoFill.visibility = View.GONE
        binding.containerManualInput.visibility = View.VISIBLE

        // Bersihkan container dan buat pertanyaan secara dinamis
        binding.containerQuestionnaire.removeAllViews()
        
        // The new radio groups start unchecked, so old entries must go or the completeness count
        // in submitBooking could pass with nothing selected.
        userAnswers.clear()

        // One view per question, added in the order getQuestions returns them.
        for (question in AssessmentQuestions.getQuestions()) {
            val questionView = createDynamicQuestionView(question)
            binding.containerQuestionnaire.addView(questionView)
        }
    }

    private fun createDynamicQuestionView(question: AssessmentQuestion): View {
        val ctx = requireContext()
        val layout = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            // setMargins takes pixels: a 32 px gap below each question block.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, 0, 0, 32) }
        }

        // Question Text
        val qText = TextView(ctx).apply {
            // Shows the question id as its number, e.g. id 3 gives "3. " followed by the question
            // text.
            text = "${question.id}. ${question.question}"
            textSize = 14f
            setTextColor(resources.getColor(R.color.text_primary, null))
            setTypeface(null, android.graphics.Typeface.BOLD)
            setPadding(0, 0, 0, 16)
        }
        layout.addView(qText)

        // Radio Group
        val rg = RadioGroup(ctx)
        for (option in question.options) {
            val rb = RadioButton(ctx).apply {
                text = option.text
                // Generated ids are unique across every group, so findViewById in the listener
                // finds the right button; the option id travels in the tag instead.
                id = View.generateViewId()
                tag = option.id
                textSize = 14f
                setPadding(16, 0, 0, 0)
            }
            rg.addView(rb)
        }

        // Each choice overwrites this question's entry, so userAnswers holds one option per
        // question id; changing an answer keeps only the latest option id.
        rg.setOnCheckedChangeListener { group, checkedId ->
            val rb = group.findViewById<RadioButton>(checkedId)
            val optionId = rb.tag as String
            userAnswers[question.id] = optionId
        }

        layout.addView(rg)
        return layout
    }

    private fun showDatePicker() {
        // The picker works in UTC midnights: tomorrow is today's UTC midnight plus one day.
        val calendarMin = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            timeInMillis = MaterialDatePicker.todayInUtcMilliseconds()
            // Example: if today's UTC midnight is a Monday, minDateTime is Tuesday's UTC midnight.
            add(Calendar.DAY_OF_MONTH, 1) // Minimal besok
        }
        val minDateTime = calendarMin.timeInMillis

        // setStart sets the first month shown; the validator disables earlier days and Sundays.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(minDateTime)
            .setValidator(BookingDateValidator(minDateTime))

        // The preselected day is minDateTime, which may itself be a Sunday.
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText("Pilih Tanggal Pemeriksaan")
            .setSelection(minDateTime)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        picker.addOnPositiveButtonClickListener { selection ->
            val c = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
            // Checks the Sunday rule again on confirm, e.g. for the preselected day when tomorrow
            // is a Sunday; the field is then left unchanged.
            if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                Toast.makeText(requireContext(), "Tidak bisa memilih hari Minggu", Toast.LENGTH_SHORT).show()
                return@addOnPositiveButtonClickListener
            }

            // Both formatters use UTC like the selection, so the day does not shift: a UTC
            // midnight formatted at UTC-5 would print the previous day.
            val serverFmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).apply { timeZone = c.timeZone }
            val serverDateStr = serverFmt.format(c.time)

            // Tampilan UI
            val displayFmt = SimpleDateFormat("dd MMM yyyy", Locale("id", "ID")).apply { timeZone = c.timeZone }
            binding.etBookingDate.setText(displayFmt.format(c.time))
            // The tag holds the yyyy-MM-dd form sent to the server, while the text shows the
            // Indonesian day-month-year form.
            binding.etBookingDate.tag = serverDateStr // Simpan versi server di tag
        }

        picker.show(parentFragmentManager, "DATE_PICKER")
    }

    private fun submitBooking() {
        val faskes = binding.etFaskesName.text.toString().trim()
        // Null when no date has been picked yet or after the success dialog cleared the tag.
        val bookingDate = binding.etBookingDate.tag as? String

        if (faskes.isEmpty()) {
            Toast.makeText(requireContext(), "Nama fasilitas kesehatan harus diisi", Toast.LENGTH_SHORT).show()
            return
        }

        if (bookingDate.isNullOrEmpty()) {
            Toast.makeText(requireContext(), "Tanggal pemeriksaan harus dipilih", Toast.LENGTH_SHORT).show()
            return
        }

        // Siapkan data klinis mode manual jika belum auto
        val finalClinicalData = clinicalDataJson ?: run {
            // Validasi semua pertanyaan telah dijawab
            if (userAnswers.size < AssessmentQuestions.getQuestions().size) {
                Toast.makeText(requireContext(), "Harap jawab semua pertanyaan risiko", Toast.LENGTH_SHORT).show()
                // This return inside the inline run block leaves submitBooking itself, so no
                // booking is sent.
                return
            }
            val answersList = mutableListOf<AssessmentAnswer>()
            for (entry in userAnswers) {
                val qId = entry.key
                val optId = entry.value
                // Each answer's score is read from the matching option, giving
                // AssessmentAnswer(question id, option id, score).
                val q = AssessmentQuestions.getQuestions().find { it.id == qId }!!
                val opt = q.options.find { it.id == optId }!!
                answersList.add(AssessmentAnswer(qId, optId, opt.score))
            }
            // The block's last value, the answers as JSON, becomes finalClinicalData.
            Gson().toJson(answersList)
        }

        // The date sent is the tag's yyyy-MM-dd string, not the displayed text.
        viewModel.createBooking(faskes, bookingDate, finalClinicalData)
    }

    private fun showSuccessDialog(bookingCode: String) {
        // On OK the facility and date are cleared, including the date tag so the next submit needs
        // a new pick; history is reloaded and the parent's pager moves to page index 1.
        // Questionnaire answers are kept.
        DialogHelper.showAlert(
            context = requireContext(),
            title = "Pemeriksaan Berhasil Dijadwalkan!",
            message = "Kode pemeriksaan Anda:\n\n$bookingCode\n\nSimpan kode ini untuk ditunjukkan saat pemeriksaan.",
            positiveLabel = "OK",
            onPositive = {
                // Reset field input
                binding.etFaskesName.text?.clear()
                binding.etBookingDate.text?.clear()
                binding.etBookingDate.tag = null
                // Refresh riwayat di Tab riwayat
                viewModel.loadHistory()
                // Auto-switch ke tab Riwayat (beri tahu induk ViewPager2 di RecordsFragment)
                (parentFragment as? RecordsFragment)?.requireView()?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)?.currentItem = 1
            },
            "OK"
        )
    }

    override fun onResume() {
        super.onResume()
        // Periksa ulang jika status profil di-update dari EditProfileActivity. Only an incomplete or
        // failed profile is checked again: a check in flight or a complete profile keeps the form
        // and the answers already given.
        val state = viewModel.profileState.value
        if (state is RecordsViewModel.ProfileState.Incomplete || state is RecordsViewModel.ProfileState.Error) viewModel.checkProfile()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; observers tied to viewLifecycleOwner stop at the same point.
        _binding = null
    }

    /** Dates from [minDateTime] on, Sundays closed; parcelled with the picker's saved state. */
    class BookingDateValidator(private val minDateTime: Long) : CalendarConstraints.DateValidator {
        /**
         * Example: with minDateTime at Tuesday's UTC midnight, the Monday before is rejected, and
         * any Sunday is rejected whatever the minimum.
         */
        override fun isValid(date: Long): Boolean {
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = date }
            val dayOfWeek = cal.get(Calendar.DAY_OF_WEEK)
            // Hari Minggu tutup
            return dayOfWeek != Calendar.SUNDAY && date >= minDateTime
        }

        override fun describeContents(): Int = 0
        /**
         * Only minDateTime is written, and createFromParcel reads it back, so any new field must
         * be added to both in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeLong(minDateTime)

        companion object {
            // @JvmField exposes CREATOR as a static field, which Parcelable needs to rebuild the
            // validator when the picker's state is restored.
            @JvmField
            val CREATOR = object : Parcelable.Creator<BookingDateValidator> {
                override fun createFromParcel(source: Parcel) = BookingDateValidator(source.readLong())
                override fun newArray(size: Int) = arrayOfNulls<BookingDateValidator>(size)
            }
        }
    }
}
