package mvg.dragonmoney.app.presentation.root

/**
 * What a screen host shows for a view model's errors, messages and loading state.
 */
interface IBaseView {
    fun showServerError()
    fun showNetworkError()
    fun onErrorMessage(message: String)
    fun onMessage(message: String)
    fun showLoading()
    fun dismissLoading()
    fun refreshPhrases()
}
