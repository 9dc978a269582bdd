package mvg.dragonmoney.app.data.dao.phrasesDb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity

/**
 * Settings are stored like phrases, in their own table of the same database.
 */
@Dao
interface SettingsDao {
    @Insert
    suspend fun insertSettings(item: List<PhraseAndSettingEntity>): List<Long>

    /**
     * Emits null for a missing key.
     */
    @Query("SELECT * FROM setting_table WHERE key = :key")
    fun getSetting(key: String): Flow<PhraseAndSettingEntity?>

    @Query("DELETE FROM setting_table")
    suspend fun deleteAll(): Int
}
