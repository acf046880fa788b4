/*
 * Shows the stored tenant id in an editable field, saves a new one as an int, and lists the tenant
 * descriptions from the injected provider. The list goes into a LiveData observed for the view's
 * lifecycle, and each value passes through onTenantObserved to showTenants.
 */
package ch.valneza.unity.settings.ui.tenant

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import ch.valneza.unity.disco.base.R
import ch.valneza.unity.disco.base.ui.base.ViewBindingBaseFragment
import ch.valneza.unity.settings.databinding.FragmentTenantIdBinding
import ch.valneza.unitysdk.data.local.UnityPreferenceUtils

import javax.inject.Inject
import javax.inject.Provider

/** The tenants this build serves and the tenant id the content API requests use, which can be changed. */
class TenantIdFragment : ViewBindingBaseFragment<FragmentTenantIdBinding>() {

    @Inject
    lateinit var preferenceUtils: UnityPreferenceUtils

    /** Gives the list of tenant descriptions. */
    @Inject
    lateinit var tenantsProvider: Provider<*>

    private val tenants = MutableLiveData<List<*>>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentTenantIdBinding =
        FragmentTenantIdBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.ftiTenantIdEditText.setText(preferenceUtils.tenantId.toString())
        binding.ftiBackButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
        binding.ftiSaveButton.setOnClickListener {
            // toIntOrNull does not trim. So "42" saves 42, while " 42", plain text or a value
            // beyond Int range saves nothing and shows no toast.
            binding.ftiTenantIdEditText.text.toString().toIntOrNull()?.let { id ->
                preferenceUtils.tenantId = id
                Toast.makeText(it.context, getString(R.string.settings_tenant_saved, id), Toast.LENGTH_SHORT).show()
            }
        }
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. The
        // value set below is delivered once that lifecycle is started.
        tenants.observe(viewLifecycleOwner) { value -> onTenantObserved({ list: List<*> -> showTenants(list) }, value) }
        // The provider is asked again on every view creation; anything other than a List fails
        // this cast.
        tenants.value = tenantsProvider.get() as List<*>
    }

    private fun showTenants(list: List<*>) {
        binding?.ftiTenantsTextView?.text = list.joinToString("\n")
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> onTenantObserved(callback: Function1<T, Unit>, value: Any?) = callback(value as T)
    }
}
