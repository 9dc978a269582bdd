/*
 * Plain value holder describing one bank that can be selected.
 */
package mvg.dragonmoney.app.models

data class BankModel(
    val id: Long,
    val bpmGuid: String,
    val name: String,
    val bankCode: String,
    val description: String
)
