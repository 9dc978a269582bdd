/*
 * Room row for a language, keyed by its tag, mapped back to the HTTP response model through
 * toModel.
 */
package mvg.dragonmoney.app.data.models.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import mvg.dragonmoney.app.data.models.http.LanguageResponseModel

/**
 * A second row with the same tag collides with this primary key; isEnabled is false unless set.
 */
@Entity(tableName = "language_table")
data class LanguageEntity(
    @PrimaryKey
    @ColumnInfo(name = "language_tag")
    val tag: String,

    @ColumnInfo(name = "language_name")
    val name: String,

    @ColumnInfo(name = "is_enabled")
    val isEnabled: Boolean = false
){
    /**
     * Builds the response model from the same three stored fields, unchanged.
     */
    fun toModel(): LanguageResponseModel =
        LanguageResponseModel(
            name = name,
            tag = tag,
            isEnabled = isEnabled
        )
}
