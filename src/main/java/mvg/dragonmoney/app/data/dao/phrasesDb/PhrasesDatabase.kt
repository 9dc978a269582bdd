package mvg.dragonmoney.app.data.dao.phrasesDb

import androidx.room.Database
import androidx.room.RoomDatabase
import mvg.dragonmoney.app.data.models.entity.PhraseAndSettingEntity

/**
 * Phrases and settings, one table each. Room loads the hand-written PhrasesDatabase_Impl.
 */
@Database(entities = [PhraseAndSettingEntity::class], version = 1, exportSchema = false)
abstract class PhrasesDatabase : RoomDatabase() {
    abstract fun phrasesDao(): PhrasesDao
    abstract fun settingsDao(): SettingsDao
}
