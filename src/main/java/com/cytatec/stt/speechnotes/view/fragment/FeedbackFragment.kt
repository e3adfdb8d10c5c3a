/*
 * Collects a written opinion and, when the yes button is tapped, stores it in Firebase Realtime
 * Database under a node named by the app_name string, in a Feedback child. validation checks the
 * input, shows a progress bar and builds a FeedbackModel with the text, device and version data
 * and a formatted timestamp. It then writes the model under a freshly generated push key. The
 * success and failure listeners report the result in a snackbar and hide the progress bar, and
 * success also clears the input field.
 */
package com.cytatec.stt.speechnotes.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.firebase.database.FirebaseDatabase
import com.cytatec.stt.speechnotes.AppUtils
import com.cytatec.stt.speechnotes.R
import com.cytatec.stt.speechnotes.databinding.FragmentFeedbackBinding
import com.cytatec.stt.speechnotes.model.FeedbackModel
import com.cytatec.stt.speechnotes.other.makeGone
import com.cytatec.stt.speechnotes.other.makeInvisible
import com.cytatec.stt.speechnotes.other.makeVisible
import com.cytatec.stt.speechnotes.other.showSnackBar
import com.cytatec.stt.speechnotes.other.showToast
import com.cytatec.stt.speechnotes.view.activity.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FeedbackFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: FragmentFeedbackBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnYes.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).binding.toolbar.ivMenu.makeInvisible()
        (activity as MainActivity).binding.toolbar.tvTitle.text = getString(R.string.feedback)
    }

    override fun onClick(v: View?) {
        // Only btnYes is given this listener, so it is the only view that triggers validation.
        if (v == binding.btnYes){
            validation()
        }
    }

    private fun validation() {
        // length() counts the raw characters, so input made only of spaces passes this check and
        // is posted.
        if (binding.etFeedback.length() == 0){
            context.showToast("Please Enter Your Opinion")
        }else{
            binding.pbFeedback.makeVisible()
            // Write a message to the database
            val database = FirebaseDatabase.getInstance()
            val myRef = database.getReference(getString(R.string.app_name)).child("Feedback")
            val calendar = Calendar.getInstance()
            val time = calendar.time
            // The pattern gives day-month-year with 24-hour time, in the device's default locale
            // and time zone, as a plain string rather than a server timestamp.
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            val latestTimestamp = simpleDateFormat.format(time)

            // push() generates a new unique child key on the client without writing anything. The
            // key is nullable, and the write below happens only when it is present.
            val keyId = myRef.push().key

            val appUtil = AppUtils()
            // The arguments are positional: feedback text, device ID, app version, device ID,
            // timestamp. Null IDs or versions become empty strings.
            val feedbackModel = FeedbackModel(binding.etFeedback.text.toString(),
                appUtil.getDeviceID(requireContext()) ?: "",appUtil.getAppVersion(requireContext()) ?: "",
                appUtil.getDeviceID(requireContext()) ?: "",latestTimestamp)
            keyId?.let {
                myRef.child(it)
                    .setValue(feedbackModel)
                    .addOnSuccessListener {
                        // Firebase task listeners run on the main thread by default, which is why
                        // views are updated directly here.
                        showSnackBar(binding.root, "Feedback Post Successfully")
                        binding.etFeedback.setText("")
                        binding.pbFeedback.makeGone()
                    }.addOnFailureListener {
                        showSnackBar(binding.root, it.message.toString())
                        binding.pbFeedback.makeGone()
                    }
            }
        }
    }

}
