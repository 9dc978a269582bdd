/*
 * Room access to the phrase table: bulk insert, observe one row by key, and clear all rows.
 */
package mvg.dragonmoney.app.data.dao.phrasesDb

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity

@Dao
interface PhrasesDao{
    @Insert
    suspend fun insertPhrases(item: List<PhraseAndSettingEntity>) : List<Long>

    @Query("SELECT * FROM phrase_table WHERE key = :key")
    fun getPhrase(key: String): Flow<PhraseAndSettingEntity?>

    @Query("DELETE FROM phrase_table")
    suspend fun deleteAll(): Int
}
