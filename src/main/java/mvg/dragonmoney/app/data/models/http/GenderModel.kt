package mvg.dragonmoney.app.data.models.http

/**
 * A gender choice with its display name.
 */
class GenderModel(val type: GenderType, val name: String)
