package mvg.dragonmoney.app.presentation.ui.auth

import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.models.UserState
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignInFragment
import mvg.dragonmoney.app.presentation.ui.auth.sign_in_up.SignUpFragment
import mvg.dragonmoney.app.presentation.ui.main.MainActivity
import mvg.dragonmoney.app.shared.openFragment

/**
 * Logged in: the main screens. Otherwise SignUpFragment, with SignInFragment opened over it on the
 * back stack (its "close" goes back to sign-up).
 */
fun handleUserState(state: UserState, activity: AuthActivity) {
    when (state) {
        is UserState.Logged -> MainActivity.start(activity)
        else -> {
            // A recreated activity already holds them.
            if (activity.supportFragmentManager.findFragmentById(R.id.mainContainer) != null) return
            activity.openFragment(SignUpFragment.getInstance())
            activity.openFragment(SignInFragment.getInstance(), addToBackStack = true)
        }
    }
}
