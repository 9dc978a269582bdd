/*
 * Room database over the four reference entities. Its only accessor returns the DAO for all of
 * them.
 */
package mvg.dragonmoney.app.data.dao.appDb

import androidx.room.Database
import androidx.room.RoomDatabase
import mvg.dragonmoney.app.data.models.entity.BankEntity
import mvg.dragonmoney.app.data.models.entity.CityEntity
import mvg.dragonmoney.app.data.models.entity.LanguageEntity
import mvg.dragonmoney.app.data.models.entity.RelationshipEntity

/**
 * Banks, cities, languages and relationships. Room loads the hand-written AppDatabase_Impl.
 */
@Database(
    entities = [BankEntity::class, CityEntity::class, LanguageEntity::class, RelationshipEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * AppDatabase_Impl builds this DAO on the first call and returns the same instance on later
     * calls.
     */
    abstract fun appCommonDao(): AppCommonDao
}
