package mvg.dragonmoney.app.presentation.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import mvg.dragonmoney.app.R
import mvg.dragonmoney.app.databinding.ActivityMainBinding
import mvg.dragonmoney.app.presentation.root.BaseActivity
import mvg.dragonmoney.app.presentation.ui.main.fragments.MainFragment
import mvg.dragonmoney.app.shared.openFragment

/**
 * Host of every screen after sign-in; they are all added to R.id.mainContainer over MainFragment.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingProgressLayout = binding.progressLayout
        // A recreated activity gets its fragments back from the saved state.
        if (savedInstanceState == null) openFragment(MainFragment.getInstance())
    }

    companion object {
        fun start(from: Context) {
            val intent = Intent(from, MainActivity::class.java)
            // Clears the task, so Back cannot return to the auth screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            from.startActivity(intent)
        }
    }
}
