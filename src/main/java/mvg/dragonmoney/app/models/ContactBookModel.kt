package mvg.dragonmoney.app.models

/**
 * A phone-book entry.
 */
data class ContactBookModel(
    val fullName: String,
    val phone: String?
)
