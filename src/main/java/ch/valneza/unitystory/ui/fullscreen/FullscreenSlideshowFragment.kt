/*
 * Shows the slideshow full screen. It takes its pictures from its arguments and its start page
 * from the activity's shared view model, and it writes every page change back there.
 */
package ch.valneza.unitystory.ui.fullscreen

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import ch.valneza.disco.R
import ch.valneza.disco.databinding.FragmentFullscreenSlideshowBinding
import ch.valneza.disco.ui.screens.main.components.topbar.TopBarNavClickListener
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unitystory.domain.SlideshowStateModel
import ch.valneza.unitystory.domain.model.DomainArticleElement
import ch.valneza.unitystory.ui.viewmodel.SlideshowViewPagerViewModel

/** A slideshow over the whole screen, opened at the shared page; closed by its button or a fling. */
class FullscreenSlideshowFragment : ViewBindingBaseFragment<FragmentFullscreenSlideshowBinding>() {

    /**
     * Scoped to the activity, so it outlives this fragment and can hand the page back.
     */
    private val viewModel: SlideshowViewPagerViewModel by activityViewModels()

    override fun getBindingInflater() = FragmentFullscreenSlideshowBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a view binding there is nothing to set up.
        val binding = binding ?: return
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val images = requireArguments().getSerializable(ARG_IMAGES) as List<DomainArticleElement>
        val adapter = SlideshowFullscreenViewPagerAdapter(images, null)
        adapter.onFlingAway = { parentFragmentManager.popBackStack() }
        binding.slideshowPager.adapter = adapter
        binding.slideshowPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showPage(position, images.size)
        })
        // ViewPager clamps an out-of-range index into the pages there are.
        binding.slideshowPager.currentItem = viewModel.current.position
        // Page 0 fires no selection when it is set, so the counter and state are written here
        // directly.
        showPage(binding.slideshowPager.currentItem, images.size)
        binding.slideshowClose.setOnClickListener(TopBarNavClickListener(this, 3))
    }

    private fun showPage(position: Int, count: Int) {
        viewModel.current = SlideshowStateModel(position, count)
        // The counter is one-based: position 2 of 5 is shown with 3 and 5.
        binding?.slideshowCounter?.text = getString(R.string.slideshow_counter, position + 1, count)
    }

    companion object {
        private const val ARG_IMAGES = "images"

        fun newInstance(images: List<DomainArticleElement>) =
            FullscreenSlideshowFragment().apply { arguments = bundleOf(ARG_IMAGES to ArrayList(images)) }

        @JvmStatic
        fun onCloseClick(fragment: FullscreenSlideshowFragment, view: View) {
            fragment.parentFragmentManager.popBackStack()
        }
    }
}
