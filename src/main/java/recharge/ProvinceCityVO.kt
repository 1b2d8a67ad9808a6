/*
 * Holds a list of province names next to a nested list of city-name lists.
 */
package recharge

data class ProvinceCityVO(
    val provinceName: List<String>,
    val cityName: List<List<String>>
)
