/*
 * Provides the shared sign-up screen, inflating fragment_sign_up and getting an AuthViewModel
 * through Koin's sharedViewModel, so the instance is scoped to the host activity rather than to
 * this fragment. It also exposes a LiveData observer that takes a SignUpError and puts each
 * field's message onto the matching input layout.
 */
package mvg.dragonmoney.app.presentation.ui.auth.sign_in_up

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.data.models.http.SignUpError
import mvg.dragonmoney.app.databinding.FragmentSignUpBinding
import mvg.dragonmoney.app.presentation.root.BaseFragment
import mvg.dragonmoney.app.presentation.viewModels.AuthViewModel
import mvg.dragonmoney.app.shared.showError
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

open class SignUpBaseFragment : BaseFragment<FragmentSignUpBinding>(R.layout.fragment_sign_up) {

    protected val authViewModel: AuthViewModel by sharedViewModel()

    /**
     * Overrides the base member with a no-op, so phrase updates are ignored on this screen.
     */
    override val phrasesObserver = Observer<HashMap<String, String>> {}

    protected val registrationErrorObserver =
            Observer<SignUpError> {
                // The lookups run in lifecycleScope, so they are cancelled if the fragment is
                // destroyed before they finish.
                lifecycleScope.launch {
                    with(binding) {
                        // Only the first key in a field's list is turned into a message; a null
                        // field leaves that input as it was.
                        it.emailOrPhone?.let { error ->
                            authViewModel.getErrorByKey(error.first()).let { errorMessage ->
                                emailOrPhoneInputLayout.inputParentLayout.showError(
                                        errorMessage
                                )
                            }
                        }
                        it.password?.let { error ->
                            authViewModel.getErrorByKey(error.first()).let { errorMessage ->
                                passwordInputLayout.inputParentLayout.showError(
                                        errorMessage
                                )
                            }
                        }
                        it.confirmPassword?.let { error ->
                            authViewModel.getErrorByKey(error.first()).let { errorMessage ->
                                confirmPasswordInputLayout.inputParentLayout.showError(
                                        errorMessage
                                )
                            }
                        }
                    }
                }
            }

}
