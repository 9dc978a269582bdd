/*
 * Room row for a bank in banks_table, converted to the app's BankModel for use outside the
 * database layer.
 */
package mvg.dragonmoney.app.data.models.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import mvg.dragonmoney.app.models.BankModel

@Entity(tableName = "banks_table")
class BankEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "bmp_guid")
    val bpmGuid: String,
    @ColumnInfo(name = "bank_title")
    val name: String,
    @ColumnInfo(name = "bank_code")
    val bankCode: String,
    @ColumnInfo(name = "bank_description")
    val description: String
){
    /**
     * Copies every field across one to one; name comes from the bank_title column and bpmGuid from
     * bmp_guid.
     */
    fun toModel(): BankModel =
        BankModel(
            id = id,
            bpmGuid = bpmGuid,
            name = name,
            bankCode = bankCode,
            description = description,
        )
}
