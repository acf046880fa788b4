/*
 * Shows the gift info sheet. Dagger fills the config provider and converter in onAttach.
 * onViewCreated observes a LiveData and sets it to the model parsed from the remote config value,
 * or from a string resource when that value is null or empty. onGiftInfoChanged rebuilds the
 * title, the description and one tappable row per content entry, and onGiftContentClick opens the
 * entry's link and closes the sheet.
 */
package ch.valneza.disco.ui.screens.gift

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentGiftInfoBinding
import ch.valneza.disco.di.utils.DaggerUtils
import ch.valneza.disco.model.GiftInfoModel
import ch.valneza.disco.ui.screens.base.BaseActivity
import ch.valneza.unity.disco.base.data.FirebaseConfigValuesProvider
import ch.valneza.unity.ui.base.misc.extensions.appNavigator
import ch.valneza.unity.ui.base.misc.extensions.inflater
import ch.valneza.unitysdk.data.local.db.converter.ObjectToStringConverter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * How to give a subscription as a present: the remote config's "gift_info" (else the shipped
 * text), each of its links opening in the app's browser.
 */
class BottomSheetGiftInfoFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var configValuesProvider: FirebaseConfigValuesProvider

    @Inject
    lateinit var converter: ObjectToStringConverter

    /**
     * Non-null only between onCreateView and onDestroyView, so readers such as onGiftInfoChanged
     * must check it.
     */
    var binding: FragmentGiftInfoBinding? = null
        private set

    private val giftInfo = MutableLiveData<GiftInfoModel>()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit fields are set before
        // onViewCreated reads them. The host activity must be a BaseActivity, or the cast throws.
        DaggerUtils.injectIntoBaseNewFragmentInstance(requireActivity() as BaseActivity, this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentGiftInfoBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle, so no update is delivered after the view and its binding
        // are gone.
        giftInfo.observe(viewLifecycleOwner, GiftInfoFragmentObserver(0, this))
        // takeIf turns an empty value into null, so a missing value and an empty one both fall
        // back to the shipped text.
        val config = configValuesProvider.getParameterByKey(CONFIG_KEY)?.takeIf { it.isNotEmpty() }
        giftInfo.value = converter.fromString(config ?: getString(R.string.gift_info_default), GiftInfoModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val TAG = "BottomSheetGiftInfoFragment"
        private const val CONFIG_KEY = "gift_info"

        @JvmStatic
        fun onGiftInfoChanged(fragment: BottomSheetGiftInfoFragment, model: GiftInfoModel?) {
            // An update that arrives without a view is dropped.
            val binding = fragment.binding ?: return
            binding.fgiTitleTextView.text = model?.title
            binding.fgiDescriptionTextView.text = model?.description
            // Rows of the previous model are removed first, so a second update does not duplicate
            // them.
            binding.fgiContentContainer.removeAllViews()
            // A null model, or one with null contents, adds no rows, and the title and description
            // are then set to null.
            model?.contents.orEmpty().forEach { content ->
                val row = fragment.requireContext().inflater()
                    .inflate(R.layout.item_gift_info_content, binding.fgiContentContainer, false) as TextView
                row.text = content.title
                row.setOnClickListener(BottomSheetGiftInfoClickListener(fragment, content))
                binding.fgiContentContainer.addView(row)
            }
        }

        @JvmStatic
        fun onGiftContentClick(fragment: BottomSheetGiftInfoFragment, content: GiftInfoModel.GiftInfoModelContent, view: View) {
            // An entry without a url only closes the sheet.
            content.url?.let { fragment.requireActivity().appNavigator().openInternalBrowser(it) }
            // The state-loss variant also works after the host has saved its state.
            fragment.dismissAllowingStateLoss()
        }
    }
}
