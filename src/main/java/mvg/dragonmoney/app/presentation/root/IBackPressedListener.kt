package mvg.dragonmoney.app.presentation.root

/**
 * A fragment on top of the back stack that implements this takes over Back (see BaseActivity).
 */
interface IBackPressedListener {
    fun onBackPressed()
}
