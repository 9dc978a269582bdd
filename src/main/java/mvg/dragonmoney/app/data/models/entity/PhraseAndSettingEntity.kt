package mvg.dragonmoney.app.data.models.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A phrase or a setting: settings rows use the same columns in their own table.
 */
@Entity(tableName = "phrase_table")
data class PhraseAndSettingEntity(
    @PrimaryKey
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "value")
    val value: String?
)
