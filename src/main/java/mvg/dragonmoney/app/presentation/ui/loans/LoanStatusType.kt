/*
 * Maps each loan status to the three-letter code that kotlinx.serialization reads and writes for
 * it, with `value` holding the same text for use outside serialization. The companion's checks
 * sort statuses into overlapping sets. The view holder uses those sets to choose which amount rows
 * a loan shows.
 */
package mvg.dragonmoney.app.presentation.ui.loans

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LoanStatusType(val value: String) {

    @SerialName("new")
    NEW(value = "new"),

    @SerialName("pnd")
    PENDING(value = "pnd"),

    @SerialName("crt")
    CURRENT(value = "crt"),

    @SerialName("exp")
    EXPIRED(value = "exp"),

    @SerialName("end")
    ENDED(value = "end"),

    @SerialName("cnl")
    CANCELED(value = "cnl"),

    @SerialName("apr")
    APPROVE(value = "apr"),

    @SerialName("rfs")
    READY_FOR_SEND(value = "rfs"),

    @SerialName("ptp")
    PROMISE_TO_PAY(value = "ptp"),

    @SerialName("nba")
    NEED_BANK_ACCOUNT(value = "nba"),

    @SerialName("dnd")
    DENIED(value = "dnd"),

    @SerialName("idt")
    IN_DEBT(value = "idt"),

    @SerialName("prl")
    PROLONGATION(value = "prl"),

    @SerialName("trm")
    TRANSFERRING_MONEY(value = "trm"),

    @SerialName("trf")
    TRANSFERRING_FAILED(value = "trf"),

    @SerialName("pcl")
    PENDING_CANCELED(value = "pcl");

    /**
     * The checks are extension functions declared inside the companion, so callers must bring the
     * companion into scope, as with(LoanStatusType.Companion) does in the view holder.
     */
    companion object {
        fun LoanStatusType.currentProlongation(): Boolean {
            return this == CURRENT || this == PROLONGATION
        }

        fun LoanStatusType.expiredInDebt(): Boolean {
            return this == EXPIRED || this == IN_DEBT
        }

        fun LoanStatusType.ended(): Boolean {
            return this == ENDED
        }
    }
}
