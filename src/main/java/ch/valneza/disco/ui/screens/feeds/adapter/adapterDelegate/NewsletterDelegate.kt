/*
 * Renders newsletter sign-up entries in a feed list. The delegate claims positions holding a
 * DiscoNewsletterItem, builds a NewsletterHolder for each view and hands it the item on bind. The
 * holder shows the logo, title and description, picks the button label and the terms line from the
 * login flag, then applies the request status on top. Each edit to the input is copied into the
 * item's email. A click passes the input text with the item's id and title to the optional
 * listener.
 */
package ch.valneza.disco.ui.screens.feeds.adapter.adapterDelegate

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ch.valneza.disco.R
import ch.valneza.disco.databinding.ItemNewsletterBinding
import ch.valneza.disco.misc.ui.adapterdelegates.AdapterDelegate
import ch.valneza.disco.model.DiscoFeedItem
import ch.valneza.disco.model.DiscoNewsletterItem
import ch.valneza.disco.model.NewsletterRequestStatus
import ch.valneza.disco.ui.screens.base.BaseViewBindingRecyclerViewHolder
import ch.valneza.unity.disco.base.misc.extensions.loadSvg
import ch.valneza.unity.ui.base.misc.extensions.beGone
import ch.valneza.unity.ui.base.misc.extensions.beVisible
import ch.valneza.unity.ui.base.misc.extensions.beVisibleIf
import ch.valneza.unity.ui.base.misc.extensions.inflater

/**
 * The activity, used as the holder's context, and the nullable send listener are passed unchanged
 * to every holder this delegate creates.
 */
class NewsletterDelegate(val activity: Activity, private val newsletterSendListener: ((email: String, id: String?, title: String?) -> Unit)?) :
    AdapterDelegate<List<DiscoFeedItem>>() {

    class NewsletterHolder(val context: Context, parent: ViewGroup,private val newsletterSendListener:  ((email: String, id: String?, title: String?) -> Unit)?) :
        BaseViewBindingRecyclerViewHolder<DiscoNewsletterItem, ItemNewsletterBinding>(
            ItemNewsletterBinding.inflate(parent.context.inflater(), parent, false)
        ) {

        init {

            // Each edit stores the text as the email of the holder's item, if one is set. It also
            // resets the error look: the error text is hidden, the button hover is cleared and the
            // input background is restored.
            binding.inlInputEditText.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    item?.email = s?.toString()
                    binding.inlEmailValidationErrorTextView.beGone()
                    binding.inlSendButton.isHovered = false
                    binding.inlInputEditText.setBackgroundResource(R.drawable.drawable_newsletter_input_bg)
                }

            })
        }

        /**
         * Logged-in users see the Subscribe label and others see NewsletterSubscribe. The click
         * listener is replaced on each bind, so it captures the item from the latest bind.
         */
        private fun handleSendButton(item: DiscoNewsletterItem) {

            if (item.isUserLoggedIn)
                binding.inlSendButton.setText(R.string.Subscribe)
            else
                binding.inlSendButton.setText(R.string.NewsletterSubscribe)

            binding.inlSendButton.setOnClickListener { sendButton ->
                handleSendButtonClick(item, this, sendButton)
            }
        }

        /**
         * SUCCESS swaps the title and description for the response texts and hides the button and
         * terms. ERROR shows the result container styled as an error. Any other status hides that
         * container.
         */
        private fun setStatus(item: DiscoNewsletterItem) {
            when (item.newsletterStatus) {
                NewsletterRequestStatus.SUCCESS -> {
                    binding.inlDescriptionTextView.text = item.responseText
                    binding.inlTitleTextView.text = item.responseTitle
                    binding.inlSendButton.beGone()
                    binding.inlAcceptTermsTextView.beGone()
                }

                NewsletterRequestStatus.ERROR -> setResultVisibility(
                        item,
                    ContextCompat.getDrawable(itemView.context, R.drawable.ic_newsletter_error),
                    R.drawable.drawable_newsletter_error_bg,
                    ContextCompat.getColor(itemView.context, R.color.newsletter_error_color)
                )

                else -> {
                    binding.inlResponseResultContainer.beGone()
                }
            }
        }

        /**
         * Shows the response text in the result container with the given icon, background and text
         * colour. Only the ERROR branch calls it.
         */
        private fun setResultVisibility(item: DiscoNewsletterItem, drawable: Drawable?, @DrawableRes bg: Int, @ColorInt color: Int) {
            binding.inlResponseResultContainer.beVisible()
            binding.inlResponseResultIconImageView.setImageDrawable(drawable)
            binding.inlResponseResultContainer.setBackgroundResource(bg)
            binding.inlResponseResultTextView.text = item.responseText
            binding.inlResponseResultTextView.setTextColor(color)
        }

        companion object {

            /**
             * The address in the input is sent, even where the holder was bound anew since it was
             * typed. If no listener was given, a click does nothing.
             */
            private fun handleSendButtonClick(item: DiscoNewsletterItem, holder: NewsletterHolder, view: View) {
                val email = holder.binding.inlInputEditText.text?.toString()
                holder.newsletterSendListener?.invoke(email.orEmpty(),item.id,item.title)
            }

        }

        /**
         * A null item leaves the views as they were. Otherwise each view is first reset to its
         * default, because recycled holders keep the previous item's state. setStatus runs last so
         * that its hiding wins: for SUCCESS, the button made visible here ends up gone.
         */
        override fun onBind(item: DiscoNewsletterItem?) {
             super.onBind(item)
            if (item == null) return
            itemView.setTag(R.id.viewType, item)
            binding.inlLogoImageView.loadSvg(item.imageUrl)
            binding.inlTitleTextView.text = item.title
            binding.inlDescriptionTextView.text = item.description
            binding.inlSendButton.isHovered = false
            binding.inlSendButton.beVisible()
            binding.inlAcceptTermsTextView.beVisibleIf(!item.isUserLoggedIn)
            binding.inlResponseResultContainer.beGone()

            handleSendButton(item)
            setStatus(item)
        }
    }


    override fun isForViewType(items: List<DiscoFeedItem>, position: Int): Boolean {
        return items[position] is DiscoNewsletterItem
    }


    override fun onBindViewHolder(
        items: List<DiscoFeedItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // The cast throws if the holder is of another type. A position that does not hold a
        // newsletter item binds nothing, and payloads are ignored.
        holder as NewsletterHolder
        if (items[position] is DiscoNewsletterItem) {
            holder.onBind(items[position] as DiscoNewsletterItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return NewsletterHolder(activity, parent,newsletterSendListener)
    }
}
