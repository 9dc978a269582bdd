/*
 * Builds the additional-info screen on top of BaseAdditionalInfoFragment. getInstance stores the
 * chosen InfoFrom in the arguments under INFO_FROM, and initView adds a submit handler. Once the
 * required inputs are filled, that handler records STAGE_INFO, passes userModel to the adapter,
 * and then sends the model down one of two paths chosen by infoFrom.
 */
package mvg.dragonmoney.app.presentation.ui.userProfile.additional

import android.os.Bundle
import android.provider.Settings
import mvg.dragonmoney.app.presentation.ui.create_loan.InfoFrom
import mvg.dragonmoney.app.shared.forWhileDisable

class AdditionalInfoFragment : BaseAdditionalInfoFragment() {

    companion object {
        private const val INFO_FROM = "info_from"

        fun getInstance(infoFrom: InfoFrom): AdditionalInfoFragment {
            val fragment = AdditionalInfoFragment()
            val bundle = Bundle()
            bundle.putParcelable(INFO_FROM, infoFrom)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        binding.submitButton.apply {
            setOnClickListener {
                forWhileDisable()
                if (requirementInputsFilled()) {
                    createLoanViewModel.updateStage(STAGE_INFO)
                    additionalAdapter?.bindUserModelForUpdated(userModel)
                    // MY_INFO saves the edited profile. Any other InfoFrom value continues loan
                    // creation instead, which also needs the device's ANDROID_ID.
                    if (infoFrom == InfoFrom.MY_INFO) {
                        userProfileViewModel.updateUserAdditionalInfo(userModel)
                    } else {
                        val androidId = Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
                        createLoanViewModel.updateFromAdditional(userModel, androidId!!)
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        closeFragment(4)
    }
}
