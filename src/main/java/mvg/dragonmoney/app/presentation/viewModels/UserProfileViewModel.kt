/*
 * Saves the profile screens' edits of the user and builds the list of additional-info items those
 * screens show. Both update methods turn their input into a UserModel and send it through one
 * private update. The result of that update goes to userUpdateLiveData, field errors go to
 * userUpdateErrorLiveData, and other errors go to the base handler. The item list is built from
 * the given user, with the bank account read against the cached banks, and is posted to
 * userAdditionalItemsLiveData.
 */
package mvg.dragonmoney.app.presentation.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import mvg.dragonmoney.app.data.BaseResponse
import mvg.dragonmoney.app.data.models.http.UserModel
import mvg.dragonmoney.app.data.models.http.UserUpdateError
import mvg.dragonmoney.app.data.repository.appCommonRepository.IAppCommonRepository
import mvg.dragonmoney.app.data.repository.userRepository.UserRepositoryImpl
import mvg.dragonmoney.app.models.AdditionalInfoModel
import mvg.dragonmoney.app.presentation.root.BaseViewModel

class UserProfileViewModel(private val appCommonRepository: IAppCommonRepository) : BaseViewModel() {

    enum class UpdateUserResult { SUCCESS, NEED_VERIFICATION }

    /**
     * The sections the current user has filled in.
     */
    val userProfileButtonsState: Iterable<UserRepositoryImpl.UserInfoSections>
        get() = userRepository.userInfoSections

    val userUpdateLiveData = LiveEvent<UpdateUserResult>()
    val userUpdateErrorLiveData = LiveEvent<UserUpdateError>()
    val userAdditionalItemsLiveData = MutableLiveData<List<AdditionalInfoModel>>()

    /**
     * Only these five fields are replaced in a copy of userModel; the rest is sent to the backend
     * as given.
     */
    fun updateUserMainInfo(lastName: String, firstName: String, middleName: String, idCard: String, phone: String, userModel: UserModel) =
        updateUser(userModel.copy(lastName = lastName, firstName = firstName, middleName = middleName, idCard = idCard, phone = phone))

    fun updateUserAdditionalInfo(userModel: UserModel) = updateUser(userModel)

    /**
     * NEED_VERIFICATION when the backend asks for the (changed) phone to be verified.
     */
    private fun updateUser(userModel: UserModel) {
        viewModelScope.execute({
            when (val response = userRepository.updateUser(userModel)) {
                is BaseResponse.Success -> userUpdateLiveData.value =
                    if (response.data.needPhoneValidation == true) UpdateUserResult.NEED_VERIFICATION else UpdateUserResult.SUCCESS
                is BaseResponse.Error -> handleError(response)
                is BaseResponse.ErrorData -> {
                    // Field errors are posted only when handleFieldError returns true.
                    if (handleFieldError(response)) userUpdateErrorLiveData.value = response.errorFields
                }
            }
        })
    }

    /**
     * The residence and registration addresses and the work; for getting money also the bank
     * account. The registration address starts as "same as residence" when the two match.
     */
    fun bindAdditionalItems(isGetMoney: Boolean, user: UserModel) {
        viewModelScope.execute({
            val living = user.livingAddress
            val registration = user.address
            val items = mutableListOf<AdditionalInfoModel>(
                AdditionalInfoModel.AddressUiModel(id = living?.id, isResidenceAddress = true).apply {
                    living?.let { setModel(it, true) }
                },
                AdditionalInfoModel.AddressUiModel(id = registration?.id, isResidenceAddress = false).apply {
                    registration?.let { setModel(it, false) }
                    // True only when both addresses exist and compareResAndRegAddress finds them
                    // alike; a missing address leaves the item enabled.
                    isDisabled = living != null && registration != null &&
                            AdditionalInfoModel.AddressUiModel.compareResAndRegAddress(living, registration)
                },
                AdditionalInfoModel.WorkUiModel(id = user.work?.id).apply { user.work?.let { setModel(it) } },
            )
            // The bank cache is read only for getting money; setModel gets the cached banks along
            // with the account, and with no account the item is added unset.
            if (isGetMoney) {
                val banks = appCommonRepository.getBanksFromCache()
                items += AdditionalInfoModel.PayAccountUIModel().apply { user.payAccount?.let { setModel(it, banks) } }
            }
            // The list order is residence, registration, work, then the optional account.
            userAdditionalItemsLiveData.value = items
        }, false)
    }
}
