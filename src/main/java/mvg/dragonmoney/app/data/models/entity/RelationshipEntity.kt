/*
 * A Room row of relationship_entity keyed by guid; unlike CityEntity, name may be null, and
 * toModel passes it through as it is.
 */
package mvg.dragonmoney.app.data.models.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import mvg.dragonmoney.app.models.RelationshipModel

@Entity(tableName = "relationship_entity")
data class RelationshipEntity(
    @PrimaryKey
    @ColumnInfo(name = "guid")
    val guid: String,
    @ColumnInfo(name = "name")
    val name: String?
) {
    fun toModel() = RelationshipModel(guid, name)
}
